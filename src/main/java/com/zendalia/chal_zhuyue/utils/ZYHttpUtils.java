/*
 * Builds request maps and turns HWHttpKit's raw callbacks into parsed data or toasts; each screen
 * starts from params() and answers through an Answer subclass.
 */
package com.zendalia.chal_zhuyue.utils;

import android.content.Context;

import com.zendalia.chal_zhuyue.ZYGameCenter;
import com.zendalia.service.entity.HWHttpCallback;
import com.zendalia.utils.ZYToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests to the SDK's servers carry the game code; their answers are {"code", "err", "data"}.
 */
public class ZYHttpUtils {
    public static Map<String, String> params() {
        // A fresh map per call, so callers can add fields without affecting other requests.
        Map<String, String> params = new HashMap<>();
        params.put("game", ZYGameCenter.getInstance().getmGameCode());
        return params;
    }

    /**
     * Hands on the data of a successful answer; shows the server's error as a toast.
     */
    public abstract static class Answer implements HWHttpCallback {
        private final Context context;

        public Answer(Context context) {
            this.context = context;
        }

        public abstract void data(JSONObject data) throws JSONException;

        @Override
        public void successFul(String response) {
            try {
                // Only the data object of a 200 body is handed on; a body that lacks it or isn't
                // JSON goes to failFul with 200 and the parse message.
                data(new JSONObject(response).getJSONObject("data"));
            } catch (JSONException e) {
                failFul(200, e.getMessage());
            }
        }

        @Override
        public void failFul(int errorCode, String errorMsg) {
            String err = errorMsg;
            try {
                // Server errors carry JSON with err; anything else, such as HWHttpKit's exception
                // text with status -1, is toasted as it came.
                err = new JSONObject(errorMsg).getString("err");
            } catch (JSONException ignored) {
            }
            ZYToastUtils.showToast(context, err);
        }
    }
}
