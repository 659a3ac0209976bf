/*
 * Test screen with three buttons that drive a channel service. The first button builds a
 * ChannelService through reflection and registers an IZYGameBack whose login callback shows the
 * token and stores the returned uid. The second button asks that service to log in. The third
 * sends a payment with fixed test values plus the stored uid. Buttons two and three do nothing
 * until the first has created the service. Activity results are passed on to the service so the
 * SDK flow started by login can receive them.
 */
package com.zendalia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sdk.chal_hw.R;
import com.zendalia.service.ChannelService;
import com.zendalia.service.IZYGameBack;
import com.zendalia.service.entity.PayParams;

import java.lang.reflect.Constructor;

public class HwMainActivity extends Activity {
    /**
     * Null until the first button's initService succeeds, and it stays null if reflection fails.
     * Each later click of that button replaces it with a new instance and a new callback.
     */
    private ChannelService channelService;
    /**
     * Written only by loginCallBack and read by the pay button as the payer id.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_login);
        //初始化渠道服务并设置回调
        findViewById(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initService(HwMainActivity.this, new IZYGameBack() {
                    @Override
                    public void loginCallBack(int flag, String igg_uid, String token) {
                        Toast.makeText(HwMainActivity.this, "当前登录返回 token：" + token, Toast.LENGTH_SHORT).show();
                        // Keeps the uid so a later payment can be tied to the logged-in account.
                        mUserId = igg_uid;
                    }

                    @Override
                    public void closeLogin() {

                    }

                    @Override
                    public void payCallBack(String msg) {

                    }

                    @Override
                    public void loginOutCallBack(String msg) {

                    }

                    @Override
                    public void quitCallBack(String msg) {

                    }
                });
            }
        });
        //SDK内部直接登录华为
        findViewById(R.id.tv_test2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against clicks made before the first button has created the service.
                if (channelService != null) {
                    channelService.login(HwMainActivity.this);
                }
            }
        });

        findViewById(R.id.tv_test3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channelService != null) {
                    PayParams params = new PayParams();
                    // This is still null if no login callback has arrived yet, and the payment is
                    // sent with it anyway.
                    params.setUserId(mUserId);
                    params.setGame("hxhsl");
                    params.setChannel("110004");
                    params.setZoneId("1245214");
                    params.setMoney("1");
                    params.setCurrency("CHY");
                    params.setNotifyUri("notify_url");
                    params.setRoleId("role_id");
                    params.setRoleName("role_name");
                    params.setExt("ext");
                    params.setProductName("product_name");
                    params.setProductId("1001");
                    params.setOrderId("af724e11-507b-4eef-acb4-597934081606");
                    channelService.pay(params);
                }
            }
        });
    }

    /**
     * Looks the class up by name, fetches its public (Activity, IZYGameBack) constructor and casts
     * the new instance. Any exception is printed and swallowed, leaving channelService as it was.
     */
    private void initService(Activity context, IZYGameBack gameBack) {
        try {
            Class<?> classType = Class.forName("com.zendalia.service.ChannelService");
            Constructor<?> constructor = classType.getConstructor(Activity.class, IZYGameBack.class);
            channelService = (ChannelService) constructor.newInstance(context, gameBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the service exists; before that they are handled by the
        // base class alone.
        if (channelService != null) {
            channelService.onActivityResult(requestCode, resultCode, data);//华为SDK回调
        }
    }
}
