/*
 * Logs a user in by phone number and SMS code through two HWHttpKit posts wrapped in
 * ZYHttpUtils.Answer, so server errors show as toasts and the screen stays open. A successful
 * login runs loginSuccess, which ZYtimeCountAct also calls after a refresh-token login, so saving
 * the user and finishing happen in one place.
 */
package com.zendalia.chal_zhuyue.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zendalia.chal_zhuyue.ZYGameCenter;
import com.zendalia.chal_zhuyue.constants.ZYHttpConstants;
import com.zendalia.chal_zhuyue.login.entity.ZyUserEntity;
import com.zendalia.chal_zhuyue.utils.ZYHttpUtils;
import com.zendalia.chal_zhuyue.utils.ZYSPUtils;
import com.zendalia.service.entity.HWHttpKit;
import com.zendalia.utils.ZYToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import zyzhuyue.gamesdk.R;

/**
 * Login with the phone number and the code that the server sends to it by SMS.
 */
public class ZYCodeLoginAct extends Activity {
    private EditText mPhone;
    private EditText mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks sensor landscape or sensor portrait by ZYGameCenter.isCurOriLand; ZYGameCenterTest
        // expects landscape after init with true.
        setRequestedOrientation(ZYGameCenter.getInstance().isCurOriLand()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.zy_code_login);
        mPhone = findViewById(R.id.zy_phone);
        mCode = findViewById(R.id.zy_code);
        findViewById(R.id.zy_get_code).setOnClickListener(v -> requestCode());
        findViewById(R.id.zy_login).setOnClickListener(v -> login());
    }

    private void requestCode() {
        String phone = mPhone.getText().toString().trim();
        // Only emptiness is checked after trimming; any other text is sent as typed.
        if (TextUtils.isEmpty(phone)) {
            ZYToastUtils.showToast(this, getString(R.string.zy_input_phone));
            return;
        }
        Map<String, String> params = ZYHttpUtils.params();
        params.put("phone", phone);
        HWHttpKit.jsonPost(this, ZYHttpConstants.SMSCODE, params, new ZYHttpUtils.Answer(this) {
            @Override
            public void data(JSONObject data) {
                ZYToastUtils.showToast(ZYCodeLoginAct.this, getString(R.string.zy_code_sent));
            }
        });
    }

    private void login() {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            // The phone prompt wins when both are empty; phone "" with code "1234" toasts
            // zy_input_phone, and phone "13800001234" with code "" toasts zy_input_code.
            ZYToastUtils.showToast(this, getString(TextUtils.isEmpty(phone) ? R.string.zy_input_phone : R.string.zy_input_code));
            return;
        }
        Map<String, String> params = ZYHttpUtils.params();
        params.put("phone", phone);
        params.put("code", code);
        // The trimmed phone is captured for loginSuccess, which saves it as the number that the
        // next countdown login shows.
        HWHttpKit.jsonPost(this, ZYHttpConstants.LOGIN, params, new ZYHttpUtils.Answer(this) {
            @Override
            public void data(JSONObject data) throws JSONException {
                loginSuccess(ZYCodeLoginAct.this, phone, data);
            }
        });
    }

    /**
     * Saves the number and refresh token for the next auto-login, hands the user to ZYGameCenter and closes.
     */
    static void loginSuccess(Activity activity, String number, JSONObject data) throws JSONException {
        // All four keys are read before anything is saved, so a missing one throws JSONException,
        // which Answer.successFul turns into failFul; neither preferences nor ZYGameCenter change
        // and the activity stays open.
        ZyUserEntity user = new ZyUserEntity(data.getString("uid"), data.getString("nickname"),
                data.getString("token"), data.getString("refresh_token"));
        ZYSPUtils.putString(activity, ZYSPUtils.USERNUMBER, number);
        ZYSPUtils.putString(activity, ZYSPUtils.REFRESHTOKEN, data.getString("refresh_token"));
        // setmUser runs before setLoginSuccess, so anything that setLoginSuccess triggers already
        // sees the new user, whose token ZYPayAct sends with orders.
        ZYGameCenter.getInstance().setmUser(user);
        ZYGameCenter.getInstance().setLoginSuccess(data.getString("nickname"), data.getString("uid"),
                data.getString("token"));
        activity.finish();
    }
}
