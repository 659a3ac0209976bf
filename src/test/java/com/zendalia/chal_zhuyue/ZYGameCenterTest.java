/*
 * Drives ZYGameCenter's login, pay and user-centre flows end to end against StandInServer,
 * starting each SDK screen from the intent that the game's activity recorded. Every test begins
 * logged out, and answers are awaited with Wait.until because HWHttpKit replies from a worker
 * thread via the main looper.
 */
package com.zendalia.chal_zhuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zendalia.Wait;
import com.zendalia.app.ZYApplication;
import com.zendalia.chal_zhuyue.login.ZYCodeLoginAct;
import com.zendalia.chal_zhuyue.login.ZYtimeCountAct;
import com.zendalia.chal_zhuyue.pay.ZYPayAct;
import com.zendalia.chal_zhuyue.utils.ZYSPUtils;
import com.zendalia.service.entity.PayParams;
import com.zendalia.service.entity.ZyCustomEntity;
import com.zendalia.stubs.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zyzhuyue.gamesdk.R;

@RunWith(RobolectricTestRunner.class)
public class ZYGameCenterTest {
    /**
     * The singleton lives across tests, which is why startGame calls loginOut before each one.
     */
    private final ZYGameCenter center = ZYGameCenter.getInstance();
    private final List<String> logins = new ArrayList<>();
    private Activity game;

    @Before
    public void startGame() throws Exception {
        StandInServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // With true, the code-login screen comes up in sensor landscape, as codeLogin asserts.
        center.init("game1", true);
        center.loginOut(game);
    }

    /** Starts the screen that the game's activity was asked to start last. */
    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent passes its extras, such as the countdown's number or
        // the pay screen's price, on to the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in on the code-login screen with the SMS code that the server sent; gives the callback's uid. */
    private String codeLogin() throws Exception {
        center.login(game, (nickName, uid, token) -> logins.add(uid + " " + token));
        ZYCodeLoginAct screen = next(ZYCodeLoginAct.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        ((EditText) screen.findViewById(R.id.zy_phone)).setText("13800001234");
        screen.findViewById(R.id.zy_get_code).performClick();
        // The code request answers asynchronously; the code can be typed only once StandInServer's
        // outbox holds it for this number.
        Wait.until(() -> StandInServer.outbox.containsKey("13800001234"));
        ((EditText) screen.findViewById(R.id.zy_code)).setText(StandInServer.outbox.get("13800001234"));
        screen.findViewById(R.id.zy_login).performClick();
        Wait.until(() -> screen.isFinishing());
        return logins.get(0).split(" ")[0];
    }

    @Test
    public void appStartHandsContextToSdkSoLogoutClearsUser() {
        // Expects the manifest's ZYApplication; loginOut must then report true and empty the saved
        // refresh token.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZYApplication);
        ZYSPUtils.putString(game, ZYSPUtils.USERNUMBER, "13800001234");
        ZYSPUtils.putString(game, ZYSPUtils.REFRESHTOKEN, "refresh");
        assertTrue(center.loginOut(game));
        assertEquals("", ZYSPUtils.getString(game, ZYSPUtils.REFRESHTOKEN, ""));
    }

    @Test
    public void loginByCodeThenByCountdownWithRefreshToken() throws Exception {
        String uid = codeLogin();
        center.login(game, (nickName, id, token) -> logins.add(id + " " + token));
        // The number saved by the code login makes the second login open the countdown instead of
        // the code screen.
        ZYtimeCountAct countdown = next(ZYtimeCountAct.class);
        assertTrue(((TextView) countdown.findViewById(R.id.zy_count)).getText().toString().startsWith("13800001234"));
        // Advances the three-second CountDownTimer so that onFinish posts the refresh token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Wait.until(() -> logins.size() == 2);
        assertEquals(uid, logins.get(1).split(" ")[0]);
        // Same uid but different uid-token strings, so the refresh login must have returned a new
        // token.
        assertNotEquals(logins.get(0), logins.get(1));
    }

    @Test
    public void emptyPhoneIsRefused() {
        center.login(game, (nickName, uid, token) -> logins.add(uid));
        // Both fields are empty; the phone is checked first, so its prompt is the toast.
        next(ZYCodeLoginAct.class).findViewById(R.id.zy_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payWithoutUserAsksForLogin() {
        // With no user after startGame's logout, pay answers with a log-in prompt toast.
        center.pay(game, new PayParams());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayOpensThePayPageOfTheNewOrder() throws Exception {
        codeLogin();
        PayParams params = new PayParams();
        params.setMoney("6");
        params.setProductId("1001");
        center.pay(game, params);
        ZYPayAct screen = next(ZYPayAct.class);
        screen.findViewById(R.id.zy_ali_pay).performClick();
        // The create-order and pay-page posts both run before ZYPayAct starts the ACTION_VIEW
        // activity, hence the wait.
        Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address must carry a 36-character order id and money=6, the price given to pay.
        assertTrue(page.getDataString().matches("https://cashier\\.billing\\.example/pay/alipay\\?order=[-0-9a-f]{36}&money=6"));
    }

    @Test
    public void userCenterShowsInfoOnceWithinTwoSeconds() {
        ZyCustomEntity info = new ZyCustomEntity();
        info.setUid("100001");
        info.setNickName("玩家1234");
        center.userCenter(info, game);
        center.userCenter(info, game);
        // The second call, right after the first, adds no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TextView uid = ShadowDialog.getLatestDialog().findViewById(R.id.zy_uid);
        assertEquals("账号：100001", uid.getText().toString());
    }
}
