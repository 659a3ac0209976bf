/*
 * The game must forward its activity's lifecycle calls and results here. In ChannelServiceTest,
 * login, pay and share start activities for result whose outcomes arrive only through
 * onActivityResult, so without forwarding no IZYGameBack or ShareCallback answer comes.
 */
package com.zendalia.service;

import android.content.Context;
import android.content.Intent;

import com.zendalia.listener.ShareCallback;
import com.zendalia.service.entity.CreateRoleParams;
import com.zendalia.service.entity.LevelUpParams;
import com.zendalia.service.entity.LoginParams;
import com.zendalia.service.entity.PayParams;
import com.zendalia.service.entity.ShareParams;

/**
 * What a channel build offers the game: account, payment, sharing, reports and the activity's lifecycle.
 */
public interface IChannelService {
    void login(Context context);

    void userCenter();

    void realNameRegister();

    boolean logout(Context context);

    /**
     * ChannelServiceTest expects a success message on quitCallBack, then System.exit with 0.
     */
    void quit(Context context);

    void pay(PayParams data);

    void onReStart(Context context);

    void onStart(Context context);

    void onCreate(Context context);

    /**
     * ChannelServiceTest sees the float buoy shown on resume and hidden on pause.
     */
    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestory(Context context);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void refreshToken(Context context);

    void closeLogin(Context context);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void share(int shareType, ShareParams shareParams, ShareCallback shareCallback);

    boolean isDyCloud();

    int getExitFlag();

    void levelUpReport(LevelUpParams levelUpParams, IZhuYueCallback iZhuYueCallback);

    void exitReport(LoginParams loginParams, IZhuYueCallback iZhuYueCallback);

    void loginReport(LoginParams loginParams, IZhuYueCallback iZhuYueCallback);

    void createRoleReport(CreateRoleParams createRoleParams, IZhuYueCallback iZhuYueCallback);
}
