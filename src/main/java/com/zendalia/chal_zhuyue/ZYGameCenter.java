/*
 * A single shared object that holds the SDK's session state: the game code and orientation set by
 * init, the user set through setmUser, and the callback registered by login. login opens the
 * code-login screen or the auto-login countdown screen, depending on the credentials saved in
 * preferences. setLoginSuccess later reports to the callback stored by the most recent login. pay
 * refuses to start until a user has been set. userCenter throttles how often its dialog opens.
 */
package com.zendalia.chal_zhuyue;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zendalia.chal_zhuyue.linstener.ZYLoginCallback;
import com.zendalia.chal_zhuyue.login.ZYCodeLoginAct;
import com.zendalia.chal_zhuyue.login.ZYUserCenterDialog;
import com.zendalia.chal_zhuyue.login.ZYtimeCountAct;
import com.zendalia.chal_zhuyue.login.entity.ZyUserEntity;
import com.zendalia.chal_zhuyue.pay.ZYPayAct;
import com.zendalia.chal_zhuyue.utils.ZYLogUtils;
import com.zendalia.chal_zhuyue.utils.ZYSPUtils;
import com.zendalia.sdk.ZhuyueSDK;
import com.zendalia.service.entity.PayParams;
import com.zendalia.service.entity.ZyCustomEntity;
import com.zendalia.utils.ZYToastUtils;

import zyzhuyue.gamesdk.R;

public class ZYGameCenter {
    private String mGameCode;//平台分配的应用编号
    private ZYLoginCallback mLoginCallback = null;
    private ZyUserEntity mUser;
    /**
     * Time in milliseconds when the user-center dialog was last opened. It starts at 0, so the
     * first call always opens it.
     */
    private long lastClickTime;
    private boolean mIsCurOriLand;//屏幕方向

    public boolean isCurOriLand() {
        return mIsCurOriLand;
    }

    public String getmGameCode() {
        return mGameCode;
    }

    public ZyUserEntity getmUser() {
        return mUser;
    }

    public void setmUser(ZyUserEntity mUser) {
        this.mUser = mUser;
    }


    private static ZYGameCenter instance = null;

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static ZYGameCenter getInstance() {
        if (instance == null) {
            instance = new ZYGameCenter();
        }
        return instance;
    }

    /**
     * SDK初始化并更新状态
     *
     * @param gameCode       game Appcode
     * @param isCurLandscape 屏幕的方向
     */
    public void init(String gameCode, Boolean isCurLandscape) {
        mGameCode = gameCode;
        // Auto-unboxing means a null isCurLandscape throws NullPointerException here.
        mIsCurOriLand = isCurLandscape;
    }

    public void pay(Context context, PayParams data) {
        // mUser is set only through setmUser. Until then a payment attempt shows a toast and
        // returns without opening ZYPayAct.
        if (mUser == null) {
            ZYToastUtils.showToast(context, context.getResources().getString(R.string.zy_please_login_first));
            return;
        }
        Intent intent = new Intent(context, ZYPayAct.class);
        // Price, product, role and notify address travel as separate string extras, besides the
        // full PayParams object added below.
        intent.putExtra("price", data.getMoney());
        intent.putExtra("productId", data.getProductId()); //商品ID
        intent.putExtra("roleId", data.getRoleId());//游戏角色id
        intent.putExtra("notifyUri", data.getNotifyUri());//游戏回调地址
        //PayParams是游戏的实体类，包含支付需要的所有数据
        intent.putExtra("PayParams", data);
        context.startActivity(intent);
    }


    /**
     * 退出当前账号
     *
     * @return clearUserInfo 的结果
     */
    public boolean loginOut(Context context) {
        //清除sdk的账户
        return ZhuyueSDK.getInstance().clearUserInfo();
    }

    public void userCenter(ZyCustomEntity userInfo, Context activity) {
        long currentTime = System.currentTimeMillis();
        // Example: with lastClickTime at 10000, a call at 11500 gives 1500 and is ignored without
        // updating the time. A call at 12001 gives 2001, so the dialog opens and lastClickTime
        // becomes 12001.
        if (currentTime - lastClickTime > 2000) {//用户中心
            lastClickTime = currentTime;
            ZYLogUtils.i("---打开个人中心");
            ZYUserCenterDialog dialog = new ZYUserCenterDialog(userInfo, activity);
            dialog.show();
        }
    }

    /**
     * 登录
     */
    public void login(Context activity, ZYLoginCallback callback) {
        // Overwrites any earlier callback, so only the latest caller of login is told about
        // success.
        mLoginCallback = callback;
        //1.移动端获取登录用户信息，如果不存在则跳转到登录窗口。
        String refreshToken = ZYSPUtils.getString(activity, ZYSPUtils.REFRESHTOKEN, "");
        String number = ZYSPUtils.getString(activity, ZYSPUtils.USERNUMBER, "");

        // Auto-login needs both saved values; if either is missing or empty, the user is sent to
        // the code-login screen.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(refreshToken)) {
            activity.startActivity(new Intent(activity, ZYCodeLoginAct.class));
            return;
        }

        //2.如果存在，则进行自动登录,跳转登录倒计时的界面并进行登录
        Intent intent = new Intent(activity, ZYtimeCountAct.class);
        // Only the saved number goes into the intent; the refresh token is not passed along.
        intent.putExtra("number", number);
        activity.startActivity(intent);

    }

    /**
     * 登录或匿名登陆成功后，将用户数据作为数据返回给渠道端
     *
     * @param uid       渠道的uid
     * @param authToken token信息
     * @param nickName  nickName信息
     */
    public void setLoginSuccess(String nickName, String uid, String authToken) {
        // If login was never called, a success is only logged and no caller is notified.
        if (mLoginCallback != null) {
            ZYLogUtils.i("setLoginSuccess:" + nickName + "  " + uid);
            mLoginCallback.loginListener(nickName, uid, authToken);

        } else {
            ZYLogUtils.i("setLoginSuccess:mLoginCallback is null");
        }
    }

}
