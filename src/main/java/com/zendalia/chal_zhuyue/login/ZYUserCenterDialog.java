/*
 * A plain Dialog that fills its uid and nickname views from the ZyCustomEntity through the zy_uid
 * and zy_nick format strings. setContentView must run first, because findViewById only finds views
 * of the set layout.
 */
package com.zendalia.chal_zhuyue.login;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zendalia.service.entity.ZyCustomEntity;

import zyzhuyue.gamesdk.R;

/**
 * Shows the user info the game handed in.
 */
public class ZYUserCenterDialog extends Dialog {
    public ZYUserCenterDialog(ZyCustomEntity userInfo, Context context) {
        super(context);
        setContentView(R.layout.zy_user_center);
        ((TextView) findViewById(R.id.zy_uid)).setText(context.getString(R.string.zy_uid, userInfo.getUid()));
        ((TextView) findViewById(R.id.zy_nick)).setText(context.getString(R.string.zy_nick, userInfo.getNickName()));
    }
}
