/*
 * A new thread per request does the blocking HttpURLConnection work. A Handler on the main looper
 * delivers the single callback, so callers may touch views and show toasts in it.
 */
package com.zendalia.service.entity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts the params as one JSON object off the main thread and answers on the main thread: successFul with the body
 * on HTTP 200, else failFul with the status (-1 when the server can't be reached) and a message.
 */
public class HWHttpKit {
    public static void jsonPost(Context context, String url, Map<String, String> params, HWHttpCallback callback) {
        // Serialized on the caller's thread before the worker starts, so later changes to params
        // don't reach the request.
        byte[] body = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int status = -1;
            String answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                status = connection.getResponseCode();
                // Below 400 the body comes from the input stream; from 400 up it comes from the
                // error stream, which may be null and then gives an empty answer.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // status keeps whatever getResponseCode returned if the failure came later; only a
                // failure before that leaves -1.
                answer = e.toString();
            }
            // Copies into effectively final locals, because the lambda can't capture the
            // reassigned status and answer.
            int code = status;
            String response = answer;
            main.post(() -> {
                // Only exactly 200 counts as success; a 201 or 304 body still goes to failFul.
                if (code == 200) {
                    callback.successFul(response);
                } else {
                    callback.failFul(code, response);
                }
            });
        }).start();
    }
}
