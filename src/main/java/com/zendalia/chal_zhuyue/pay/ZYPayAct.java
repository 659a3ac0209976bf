/*
 * Pays in two posts. The chosen button creates an order from the intent's extras and its
 * PayParams, then asks that pay method's endpoint for a page for the returned order id and opens
 * it. If either post fails, Answer shows the error and the screen stays open for another tap.
 */
package com.zendalia.chal_zhuyue.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.zendalia.chal_zhuyue.ZYGameCenter;
import com.zendalia.chal_zhuyue.constants.ZYHttpConstants;
import com.zendalia.chal_zhuyue.utils.ZYHttpUtils;
import com.zendalia.service.entity.HWHttpKit;
import com.zendalia.service.entity.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import zyzhuyue.gamesdk.R;

/**
 * Shows the price and product; a pay method's button creates the order and opens that method's pay page.
 */
public class ZYPayAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ZYGameCenter.getInstance().isCurOriLand()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.zy_pay);
        ((TextView) findViewById(R.id.zy_price)).setText(getString(R.string.zy_price, getIntent().getStringExtra("price")));
        ((TextView) findViewById(R.id.zy_product)).setText(getString(R.string.zy_product, getIntent().getStringExtra("productId")));
        // Both buttons share pay; only the endpoint that fetches the pay page differs.
        findViewById(R.id.zy_wx_pay).setOnClickListener(v -> pay(ZYHttpConstants.WX_PAY));
        findViewById(R.id.zy_ali_pay).setOnClickListener(v -> pay(ZYHttpConstants.ALI_PAY));
    }

    private void pay(String payUrl) {
        Intent intent = getIntent();
        // PayParams supplies only userId, zoneId, orderId and ext; money, product, role and notify
        // address come from separate string extras.
        PayParams payParams = (PayParams) intent.getSerializableExtra("PayParams");
        Map<String, String> order = new HashMap<>();
        order.put("money", intent.getStringExtra("price"));
        order.put("productid", intent.getStringExtra("productId"));
        order.put("roleid", intent.getStringExtra("roleId"));
        order.put("notifyUri", intent.getStringExtra("notifyUri"));
        order.put("userId", payParams.getUserId());
        order.put("zoneId", payParams.getZoneId());
        order.put("orderid", payParams.getOrderId());
        order.put("ext", payParams.getExt());
        // Requires ZYGameCenter to hold a user, as loginSuccess sets; the token is read once and
        // reused for the page request.
        String token = ZYGameCenter.getInstance().getmUser().getToken();
        Map<String, String> params = ZYHttpUtils.params();
        params.put("token", token);
        // The order goes as a JSON string nested inside the outer JSON body, so the server
        // receives params as text, not as an object.
        params.put("params", new JSONObject(order).toString());
        HWHttpKit.jsonPost(this, ZYHttpConstants.CREATEORDER, params, new ZYHttpUtils.Answer(this) {
            @Override
            public void data(JSONObject data) throws JSONException {
                Map<String, String> pageParams = ZYHttpUtils.params();
                pageParams.put("token", token);
                // The create-order answer names the id Orderid, while the page request sends it as
                // orderid.
                pageParams.put("orderid", data.getString("Orderid"));
                HWHttpKit.jsonPost(ZYPayAct.this, payUrl, pageParams, new ZYHttpUtils.Answer(ZYPayAct.this) {
                    @Override
                    public void data(JSONObject page) throws JSONException {
                        // The url goes to whatever app handles it, and this screen finishes right
                        // after.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getString("url"))));
                        finish();
                    }
                });
            }
        });
    }
}
