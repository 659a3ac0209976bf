/*
 * Connects a game SDK interface to Huawei Mobile Services. Construction registers the application,
 * initializes the game service, shows the floating buoy and checks for updates; later calls drive
 * login, logout, quit, sharing and in-app payment. Login tries a silent sign-in, falls back to the
 * interactive sign-in screen, then fetches the player and reports openId and access token through
 * IZYGameBack. Payment creates an order on the backend, checks the IAP environment, looks up the
 * product and launches the purchase screen; on return it verifies the purchase token with the
 * backend, then consumes the purchase and reports the result. mPayData and mZyOrderId hold the
 * current payment and are read by every later payment callback. Request codes 10000, 6666 and
 * 10009 bring activity results back into these flows through onActivityResult.
 */
package com.zendalia.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.zendalia.listener.ShareCallback;
import com.zendalia.service.entity.CreateRoleParams;
import com.zendalia.service.entity.HWHttpCallback;
import com.zendalia.service.entity.HWHttpKit;
import com.zendalia.service.entity.HWOrderEntity;
import com.zendalia.service.entity.HWSPUtils;
import com.zendalia.service.entity.LevelUpParams;
import com.zendalia.service.entity.LoginParams;
import com.zendalia.service.entity.PayParams;
import com.zendalia.service.entity.ShareParams;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every HMS client is obtained from mActivity, so the activity passed in must stay valid while
 * sign-in, purchase or update screens are open.
 */
public class ChannelService implements IChannelService {
    private Activity mActivity;
    /**
     * Receives every result this class produces, as JSON strings or login triples; callbacks
     * dereference it without null checks, so it must be non-null.
     */
    private IZYGameBack mIZYGameBack;
    /**
     * Set only by share and read in onActivityResult for request code 10009.
     */
    private ShareCallback mShareCallback;
    /**
     * The payment in progress, set by pay; showProductList reads its product id, and result
     * callbacks read its order id, falling back to an empty string when it is null.
     */
    private PayParams mPayData;
    /**
     * Order id from the backend's new-order response; it is sent as the developer payload of the
     * purchase and echoed in every payCallBack. It keeps its previous value when a later order
     * creation fails.
     */
    private String mZyOrderId;

    /**
     * The application must be registered with HMS before init creates the JosApps client; init
     * runs asynchronously, so the constructor returns before initialization finishes.
     */
    public ChannelService(Activity activity, IZYGameBack iZYGameBack) {
        mActivity = activity ;
        mIZYGameBack = iZYGameBack ;
        HuaweiMobileServicesUtil.setApplication(activity.getApplication());
        init();
    }

    @Override
    public void login(Context context) {
        // The context argument is ignored; sign-in always runs against mActivity.
        huaweiLogin();
    }

    @Override
    public void userCenter() {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public boolean logout(Context context) {
        // Sign-out runs asynchronously; the game hears about it through loginOutCallBack only
        // after it completes, while this method returns false at once.
        AccountAuthManager.getService(mActivity, getHuaweiIdParams()).signOut()
            .addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Log.i("zy_sdk_huawei", "signOut complete") ;
                    JSONObject jsonObject = new JSONObject() ;
                    try {
                        // Code 1 with msg success is the same success shape used for logout and
                        // quit.
                        jsonObject.put("code", 1) ;
                        jsonObject.put("msg", "success") ;
                        mIZYGameBack.loginOutCallBack(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        return false;
    }

    @Override
    public void quit(Context context) {
        JSONObject jsonObject = new JSONObject() ;
        try {
            jsonObject.put("code", 1) ;
            jsonObject.put("msg", "success") ;
            // quitCallBack runs synchronously before the process is killed, so anything the game
            // schedules for later from it will not run.
            mIZYGameBack.quitCallBack(jsonObject.toString());
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(PayParams data) {
        // The payment is stored before the order request so the asynchronous steps can read it.
        // Money must be a decimal integer string: createOrder parses it with Integer.parseInt, and
        // a NumberFormatException is not caught here.
        mPayData = data ;
        try {
            createOrder(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReStart(Context context) {

    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onResume(Context context) {
        // The context must be an Activity; the buoy is shown on resume and hidden on pause,
        // matching the activity's visible period.
        Games.getBuoyClient((Activity) context).showFloatWindow();
    }

    @Override
    public void onPause(Context context) {
        Games.getBuoyClient((Activity) context).hideFloatWindow();
    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void onDestory(Context context) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void refreshToken(Context context) {

    }

    @Override
    public void closeLogin(Context context) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // The permission helper is reached by reflection as a static method, hence the null
            // receiver; a missing class or method is caught and ignored.
            Class customPermissionUtil = Class.forName("com.zendalia.utils.CustomPermissionUtil");
            Method handlePermissionResult = customPermissionUtil.getDeclaredMethod("handlePermissionResult",int.class,String[].class,int[].class);
            handlePermissionResult.invoke(null,requestCode,permissions,grantResults);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void share(int shareType, ShareParams shareParams, ShareCallback shareCallback) {
        Log.i("zy_sdk", "share");
        // Stored before the reflective call so onActivityResult can answer request code 10009.
        mShareCallback = shareCallback ;
        try {
            // ZYShare is reached by reflection as a singleton through its static getInstance. If
            // the class or method is absent, or the share call throws, only a log line is written
            // and shareCallback is not called from here.
            Class shareClass = Class.forName("com.zendalia.plugin.ZYShare");
            Method getInstanceMethod = shareClass.getMethod("getInstance");
            Object shareObj = getInstanceMethod.invoke(null);
            Method method = shareClass.getMethod("share", int.class, ShareParams.class,ShareCallback.class);
            method.invoke(shareObj, shareType, shareParams,shareCallback);
        } catch (ClassNotFoundException e) {
            Log.i("zy_sdk", "share error");
        } catch (NoSuchMethodException e) {
            Log.i("zy_sdk", "share error");
        } catch (IllegalAccessException e) {
            Log.i("zy_sdk", "share error");
        } catch (InvocationTargetException e) {
            Log.i("zy_sdk", "share error");
        }

    }

    @Override
    public boolean isDyCloud() {
        return false;
    }

    @Override
    public int getExitFlag() {
        return 0;
    }

    @Override
    public void levelUpReport(LevelUpParams levelUpParams, IZhuYueCallback iZhuYueCallback) {

    }

    @Override
    public void exitReport(LoginParams loginParams, IZhuYueCallback iZhuYueCallback) {

    }

    @Override
    public void loginReport(LoginParams loginParams, IZhuYueCallback iZhuYueCallback) {

    }

    @Override
    public void createRoleReport(CreateRoleParams createRoleParams, IZhuYueCallback iZhuYueCallback) {

    }

    public void init() {
        // The game sign-in defaults are used for the anti-addiction setup; when the anti-addiction
        // service calls onExit, the process ends immediately.
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME ;
        JosAppsClient appsClient = JosApps.getJosAppsClient(mActivity);
        ResourceLoaderUtil.setmContext(mActivity);
        appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                System.exit(0) ;
            }
        }))
        .addOnSuccessListener(aVoid -> {
            // The update check starts only after init succeeds, right after the buoy is shown.
            Games.getBuoyClient(mActivity).showFloatWindow() ;
            checkUpdate();
        }).addOnFailureListener(e -> {
            // Only ApiException failures are examined. Status 907135003 makes init call itself
            // again, re-running this whole setup; 7401, 7002 and other codes are only logged.
            if(e instanceof ApiException) {
                int statusCode = ((ApiException) e).getStatusCode();
                if (statusCode == 7401) {
                    Log.i("zy_sdk_huawei", "has reject the protocol");
                } else if (statusCode == 7002) {
                    Log.i("zy_sdk_huawei", "network error");
                } else if (statusCode == 907135003) {
                    Log.i("zy_sdk_huawei", "init statusCode=" + statusCode);
                    init();
                } else {
                    Log.i("zy_sdk_huawei", e.getMessage());
                }
            }
        });

    }

    public void huaweiLogin() {
        // Silent sign-in is tried first and goes on to the player on success. An ApiException
        // failure opens the interactive sign-in screen with request code 10000, whose result
        // returns through onActivityResult; other failures do nothing.
        AccountAuthManager.getService(mActivity, getHuaweiIdParams()).silentSignIn()
                .addOnSuccessListener(authAccount -> {
                    Log.i("zy_sdk_huawei", "display:" + authAccount.getDisplayName()) ;
                    getGamePlayer();
                }).addOnFailureListener(e -> {
                    if(e instanceof ApiException) {
                        Log.i("zy_sdk_huawei", "signIn failed:" + ((ApiException)e).getStatusMessage()) ;
                        Intent intent = AccountAuthManager.getService(mActivity, getHuaweiIdParams()).getSignInIntent();
                        mActivity.startActivityForResult(intent, 10000);
                    }
        });
    }

    /**
     * A new params object is built on each call from the game sign-in defaults, so sign-in,
     * sign-out and the sign-in intent all use the same settings.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * Reached after a silent sign-in, or after an interactive sign-in that succeeds in
     * onActivityResult.
     */
    public void getGamePlayer() {
        Games.getPlayersClient(mActivity).getGamePlayer()
            .addOnSuccessListener(new OnSuccessListener<Player>() {
                @Override
                public void onSuccess(Player player) {
                    String at = player.getAccessToken() ;
                    String displayName = player.getDisplayName() ;
                    String unionId = player.getUnionId() ;
                    String openId = player.getOpenId() ;
                    String playerId = player.getPlayerId() ;
                    // Login is reported only when openId and the access token are both non-null
                    // and not the literal text "null"; otherwise loginCallBack is not called at
                    // all.
                    if(openId != null && at != null && !openId.equals("null") && !at.equals("null") ) {
                        mIZYGameBack.loginCallBack(1, openId, at);
                    }
                    Log.i("zy_sdk_hauwei", "accessToken present:" + (at != null)) ;
                    Log.i("zy_sdk_hauwei", "displayName:" + displayName) ;
                    Log.i("zy_sdk_hauwei", "unionId:" + unionId) ;
                    Log.i("zy_sdk_hauwei", "openId:" + openId) ;
                    Log.i("zy_sdk_hauwei", "playId:" + playerId) ;
                    // Owned purchases are rechecked each time the player is fetched, whether or
                    // not login was reported.
                    iAPPurchase() ;
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        // Statuses 7400 and 7018 rerun init; other failures leave login
                        // unreported.
                        if (7400 == apiException.getStatusCode() || 7018 == apiException.getStatusCode()) {
                            init();
                        }
                    }
                }
            });
    }

    /**
     * The request sends a stored paytoken plus all payment fields as one JSON string under the
     * params key. For example, money "600" is sent as the number 600; a parse error throws before
     * any request is made.
     */
    private void createOrder(PayParams payData) throws JSONException {
        Map<String,String> params = new HashMap<>() ;
        params.put("paytoken", HWSPUtils.getString(mActivity, HWSPUtils.PAYTOKEN, "")) ;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", payData.getUserId()) ;
        jsonObject.put("game", payData.getGame()) ;
        jsonObject.put("channel", payData.getChannel()) ;
        jsonObject.put("zoneId", payData.getZoneId()) ;
        jsonObject.put("money", Integer.parseInt(payData.getMoney())) ;
        jsonObject.put("currency", payData.getCurrency()) ;
        jsonObject.put("notifyUri", payData.getNotifyUri()) ;
        jsonObject.put("orderid", payData.getOrderId()) ;
        jsonObject.put("roleid", payData.getRoleId()) ;
        jsonObject.put("roleName", payData.getRoleName()) ;
        jsonObject.put("ext", payData.getExt()) ;
        jsonObject.put("productname", payData.getProductName()) ;
        jsonObject.put("productid", payData.getProductId()) ;
        params.put("params", jsonObject.toString()) ;


        // The response must hold code, err and data, where data is itself a JSON string containing
        // Orderid. A missing key throws JSONException, and the payment stops after the stack trace
        // is printed. Only a non-empty order id moves on to isApplyIAP.
        HWHttpKit.jsonPost(mActivity, "https://pay.gamevendor.example/pay/new_order", params, new HWHttpCallback() {
            @Override
            public void successFul(String response) {
                //解析Json
                try {
                    HWOrderEntity orderEntity = new HWOrderEntity();
                    JSONObject jsonObject = new JSONObject(response);
                    orderEntity.setCode(jsonObject.getInt("code"));
                    orderEntity.setErr(jsonObject.getString("err"));
                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                    HWOrderEntity.DataBean dataBean = new HWOrderEntity.DataBean();
                    dataBean.setOrderid(dataObject.getString("Orderid"));
                    orderEntity.setData(dataBean);
                    if(!TextUtils.isEmpty(orderEntity.getData().getOrderid())){
                        String id = orderEntity.getData().getOrderid();
                        Log.i("zy_sdk", "orderid-----------:" + id) ;
                        mZyOrderId = id ;
                        isApplyIAP();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failFul(int errorCode, String errorMsg) {
                // A failed order request is only logged; the game gets no payCallBack for it.
                Log.d("zy_sdk", "create order error：" + errorCode + "   " + errorMsg);
            }
        });
    }

    private void isApplyIAP() {
        // The environment must be ready before the product is queried; on failure nothing is
        // reported to the game and the payment stops.
        Iap.getIapClient(mActivity).isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.i("zy_sdk_huawei", result.toString());
                showProductList();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Request code 10009 is treated as a finished share and always reported as success, through
       // the callback stored by the last share call.
       if(requestCode == 10009){
            mShareCallback.shareBack(1, "分享成功");
        }
        // 6666 is the request code goPay uses for the purchase screen.
        if(requestCode == 6666) {
            if (data == null) {
                Log.e("zy_sdk_huawei", "data is null");
                return;
            }
            // The return code selects the branch; codes other than the four handled below pass
            // through without any callback.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(mActivity).parsePurchaseResultInfoFromIntent(data);
            Log.i("zy_sdk_huawei", "code:" + purchaseResultInfo.getReturnCode()) ;
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    Log.i("zy_sdk_huawei", "ORDER_STATE_SUCCESS") ;
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                    Log.i("zy_sdk_huawei", "AppPurchaseData:" + inAppPurchaseData) ;
                    Log.i("zy_sdk_huawei", "AppPurchaseDataSignature:" + inAppDataSignature) ;
                    try {
                        // The purchase token goes to the backend first; consumption and the
                        // success callback happen only after verification succeeds.
                        InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                        String token = inAppPurchaseDataBean.getPurchaseToken();
                        verifyHuawei(token, inAppPurchaseData, inAppPurchaseDataBean.getProductId());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break ;
                // A failed purchase is only logged; no payCallBack is sent.
                case OrderStatusCode.ORDER_STATE_FAILED:
                    Log.i("zy_sdk_huawei", "ORDER_STATE_FAILED") ;

                    // 支付失败。
                    break ;
                // When the product is already owned, the owned-purchase list is rechecked so that
                // earlier unconsumed purchases are verified and consumed.
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    Log.i("zy_sdk_huawei", "ORDER_PRODUCT_OWNED") ;
                    // 存在已购商品。请检查该商品发货是否成功和补单。
                    iAPPurchase();
                    break ;
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    Log.i("zy_sdk_huawei", "ORDER_STATE_CANCEL") ;

                    try {
                        JSONObject jsonObject = new JSONObject() ;
                        // Status -1 reports a cancel; cpOrderId is empty when no payment is
                        // stored.
                        jsonObject.put("status", -1) ;
                        jsonObject.put("zyOrderId", mZyOrderId) ;
                        jsonObject.put("cpOrderId", mPayData != null ? mPayData.getOrderId() : "") ;
                        jsonObject.put("resultMsg", "取消支付") ;
                        mIZYGameBack.payCallBack(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 用户已取消。
                    break ;
            }
        }

        // 10000 is the interactive sign-in started by huaweiLogin. On success the player is
        // fetched, as after a silent sign-in. Status 2012 closes the login and reports
        // loginCallBack with code 0 and empty ids; other failures are only logged.
        if(requestCode == 10000) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                getGamePlayer();
            }
            else {
                Log.e("zy_sdk_huawei", "sign in failed:" + ((ApiException)authAccountTask.getException()).getStatusCode());
                if(((ApiException)authAccountTask.getException()).getStatusCode() == 2012) {
                    mIZYGameBack.closeLogin();
                    mIZYGameBack.loginCallBack(0, "", "");
                }
            }
        }
    }

    /**
     * Receives update-check results; the context is held weakly so a pending check does not keep
     * the activity alive.
     */
    private class Callback implements CheckUpdateCallBack {
        private WeakReference<Context> mContextWeakReference;
        public Callback(Context context) {
            this.mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent == null) {
                return;
            }
            // The status and fail extras are only logged; only the update info and the
            // compulsory-cancel flag change what happens next.
            Log.i("zy_sdk_huawei", "check update status is:"+intent.getIntExtra("status", -99));
            int rtnCode = intent.getIntExtra("failcause", -99);
            String rtnMessage = intent.getStringExtra("failreason");
            boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

            Log.i("zy_sdk_huawei", "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
            // 从意图中获取查询到的版本信息。
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");

            // The update dialog is shown only when update info is present and the weakly held
            // context is still reachable.
            if (info instanceof ApkUpgradeInfo) {
                ApkUpgradeInfo apkUpgradeInfo = (ApkUpgradeInfo) info;
                Context context = mContextWeakReference.get();
                if (null != context) {
                    JosApps.getAppUpdateClient(context).showUpdateDialog(context, apkUpgradeInfo, false);
                }
                Log.i("zy_sdk_huawei", "check update success and there is a new update");
            }
            Log.i("zy_sdk_huawei", "check update isExit=" + isExit);
            // If the user cancels a compulsory update, the process exits, even after a dialog was
            // shown above.
            if (isExit) {
                System.exit(0);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int i) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }
    }

    /**
     * Queries only the stored payment's product id, with price type 0, the same type used by goPay
     * and the owned-purchase query. Each returned product starts its own purchase, so an empty
     * list or a failed query ends the payment without any callback.
     */
    private void showProductList() {
        List<String> products = new ArrayList<>() ;
        products.add(mPayData.getProductId()) ;
        ProductInfoReq productInfoReq = new ProductInfoReq();
        productInfoReq.setPriceType(0);
        productInfoReq.setProductIds(products);

        Task<ProductInfoResult> task = Iap.getIapClient(mActivity).obtainProductInfo(productInfoReq);

        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                List<ProductInfo> list = result.getProductInfoList() ;
                for(int i = 0; i < list.size(); i ++) {
                    goPay(list.get(i));
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * The backend order id goes in as the developer payload, so it comes back inside the purchase
     * data.
     */
    private void goPay(ProductInfo productInfo) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productInfo.getProductId());
        req.setPriceType(0);
        req.setDeveloperPayload(mZyOrderId);

        Task<PurchaseIntentResult> task = Iap.getIapClient(mActivity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // The purchase screen is launched only when the status has a resolution, using
                // request code 6666, which onActivityResult handles; a send failure or a task
                // failure is dropped without a callback.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(mActivity, 6666);

                    } catch (IntentSender.SendIntentException exp) {

                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Consumes a verified purchase so it leaves the owned list. If the purchase data cannot be
     * parsed, the token stays empty and the consume request is still sent.
     */
    private void onPurchase(String inAppPurchaseData) {
        Log.i("zy_sdk_huawei", "消耗商品：:" + inAppPurchaseData) ;
        String purchaseToken = "" ;
        try {
            InAppPurchaseData inAppPurchaseDataBeanConsume = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBeanConsume.getPurchaseToken() ;
        } catch (JSONException e) {

        }
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(mActivity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                try {
                    JSONObject jsonObject = new JSONObject() ;
                    // Status 1 is the only positive payment result the game receives, and it is
                    // sent only after consumption succeeds.
                    jsonObject.put("status", 1) ;
                    jsonObject.put("zyOrderId", mZyOrderId) ;
                    jsonObject.put("cpOrderId", mPayData == null ? "" : mPayData.getOrderId());
                    jsonObject.put("resultMsg", "购买成功");
                    mIZYGameBack.payCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                try {
                    JSONObject jsonObject = new JSONObject() ;
                    // Status -2 means paid but not delivered; verifyHuawei sends the same shape
                    // when backend verification fails.
                    jsonObject.put("status", -2) ;
                    jsonObject.put("zyOrderId", mZyOrderId) ;
                    jsonObject.put("cpOrderId", mPayData == null ? "" : mPayData.getOrderId());
                    jsonObject.put("resultMsg", "支付成功，发货失败");
                    mIZYGameBack.payCallBack(jsonObject.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Lists owned, unconsumed purchases of price type 0 and sends each one through verifyHuawei,
     * so a purchase whose earlier verification or consumption failed is retried after each player
     * fetch or ORDER_PRODUCT_OWNED result. The resulting callbacks carry the current mZyOrderId
     * and mPayData, not values taken from the listed purchase.
     */
    private void iAPPurchase() {
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(mActivity).obtainOwnedPurchases(ownedPurchasesReq);
        //2.获取待发货列表。
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                //3.获取待发货商品的某个具体信息。
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // Signatures are read at the same index as the data list, so the two lists
                        // must be the same length.
                        String inAppSignature = result.getInAppSignature().get(i);
                        //4.校验签名并发货成功后，要进行消耗。
                        Log.i("zy_sdk_huawei", "补单 inAppPurchaseData:" + inAppPurchaseData) ;
                        Log.i("zy_sdk_huawei", "补单 inAppSignature:" + inAppSignature) ;
                         try {
                             InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                             String purchaseToken = inAppPurchaseDataBean.getPurchaseToken() ;
                             String product = inAppPurchaseDataBean.getProductId() ;

                             verifyHuawei(purchaseToken, inAppPurchaseData, product);
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures are only logged; no payCallBack is sent.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    Log.i("zy_sdk_huawei", "OnFailureListener:" + returnCode+"  " + status.getErrorString());
                }
            }
        });
    }

    

    /**
     * The backend checks the purchase token and product against the game code stored in
     * preferences.
     */
    private void verifyHuawei(String token, String inAppPurchaseData, String product) {
        Map<String,String> params = new HashMap<>() ;
        params.put("game", HWSPUtils.getString(mActivity, HWSPUtils.GAMECODE, "")) ;
        params.put("purchaseToken", token) ;
        params.put("productId", product) ;

        HWHttpKit.jsonPost(mActivity, "https://pay.gamevendor.example/pay/verify_huawei", params, new HWHttpCallback() {
            @Override
            public void successFul(String response) {
                // The response body is not read, so any successful HTTP callback counts as
                // verified and leads to consumption.
                Log.i("zy_sdk_huawei", "验证成功：" + inAppPurchaseData) ;
                onPurchase(inAppPurchaseData);
            }

            @Override
            public void failFul(int errorCode, String errorMsg) {
                // A failed verification reports status -2 and leaves the purchase unconsumed, so
                // iAPPurchase will find it again on the next check.
                try {
                    JSONObject jsonObject = new JSONObject() ;
                    jsonObject.put("status", -2) ;
                    jsonObject.put("zyOrderId", mZyOrderId) ;
                    jsonObject.put("cpOrderId", mPayData == null ? "" : mPayData.getOrderId());
                    jsonObject.put("resultMsg", "支付成功，发货失败");
                    mIZYGameBack.payCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkUpdate() {
        // Runs from init's success listener; results go to Callback, which may show an update
        // dialog or exit the process.
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(mActivity);
        // 调用checkAppUpdate，并在其中注册检查更新回调接口，请确保传入的参数均不为null。
        appUpdateClient.checkAppUpdate(mActivity, new Callback(mActivity));
    }
}
