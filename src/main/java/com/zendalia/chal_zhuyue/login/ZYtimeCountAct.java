/*
 * Runs a three-second countdown that shows the saved number, then posts the saved refresh token.
 * On success ZYCodeLoginAct.loginSuccess stores the user and finishes this screen. Any failure
 * opens ZYCodeLoginAct and finishes here instead of showing a toast, and that includes an answer
 * whose data lacks a key.
 */
package com.zendalia.chal_zhuyue.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zendalia.chal_zhuyue.ZYGameCenter;
import com.zendalia.chal_zhuyue.constants.ZYHttpConstants;
import com.zendalia.chal_zhuyue.utils.ZYHttpUtils;
import com.zendalia.chal_zhuyue.utils.ZYSPUtils;
import com.zendalia.service.entity.HWHttpKit;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import zyzhuyue.gamesdk.R;

/**
 * Shows the saved number and counts down, then logs in with the saved refresh token. A refused token leads to
 * code login.
 */
public class ZYtimeCountAct extends Activity {
    private static final int SECONDS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ZYGameCenter.getInstance().isCurOriLand()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.zy_time_count);
        String number = getIntent().getStringExtra("number");
        TextView count = findViewById(R.id.zy_count);
        new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so 2990 ms shows as 3 and 1995 ms as 2; the number
                // is the format's first argument.
                count.setText(getString(R.string.zy_auto_login, number, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                autoLogin(number);
            }
        }.start();
    }

    private void autoLogin(String number) {
        Map<String, String> params = ZYHttpUtils.params();
        // With nothing saved, the default is posted as the token, and the server's answer then
        // decides between login and the code screen.
        params.put("refresh_token", ZYSPUtils.getString(this, ZYSPUtils.REFRESHTOKEN, ""));
        HWHttpKit.jsonPost(this, ZYHttpConstants.REFRESH_TOKEN, params, new ZYHttpUtils.Answer(this) {
            @Override
            public void data(JSONObject data) throws JSONException {
                ZYCodeLoginAct.loginSuccess(ZYtimeCountAct.this, number, data);
            }

            @Override
            public void failFul(int errorCode, String errorMsg) {
                // This override replaces Answer's toast, so a refused token shows no message and
                // leads straight to code login.
                startActivity(new Intent(ZYtimeCountAct.this, ZYCodeLoginAct.class));
                finish();
            }
        });
    }
}
