/*
 * A single Robolectric test that starts StandInServer and builds HwMainActivity through its full
 * setup. It then prints the title and the three test views' text, asserting nothing.
 */
package com.zendalia;

import android.widget.TextView;

import com.sdk.chal_hw.R;
import com.zendalia.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates ZYApplication from the manifest and the launcher HwMainActivity, as Android does,
 * with the stand-in server up. Prints what the test screen shows. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        StandInServer.start();
        HwMainActivity activity = Robolectric.buildActivity(HwMainActivity.class).setup().get();
        StringBuilder screen = new StringBuilder(activity.getTitle() + ":");
        // Builds a line such as Title: [a] [b] [c] from the three TextViews in order.
        for (int id : new int[]{R.id.tv_test, R.id.tv_test2, R.id.tv_test3}) {
            screen.append(" [").append(((TextView) activity.findViewById(id)).getText()).append("]");
        }
        System.out.println(screen);
    }
}
