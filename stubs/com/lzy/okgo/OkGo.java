// Stand-in for the OkGo HTTP library (not served): a small working replacement over OkHttp.
// post(url).params(..).execute(callback) sends a form POST on OkHttp's worker thread and runs the
// callback's onStart, onSuccess or onError, and onFinish on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static class PostRequest<T> {
        private final String mUrl;
        private final FormBody.Builder mForm = new FormBody.Builder();

        PostRequest(String url) {
            mUrl = url;
        }

        public PostRequest<T> params(String key, String value) {
            if (value != null) mForm.add(key, value);
            return this;
        }

        public PostRequest<T> params(String key, int value) {
            return params(key, String.valueOf(value));
        }

        /**
         * Always sends a form-encoded POST with no headers, cache mode or retries, which OkGo's
         * own requests can set.
         */
        public void execute(final AbsCallback<T> callback) {
            callback.onStart();
            Request request = new Request.Builder().url(mUrl).post(mForm.build()).build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finish(callback, Response.<T>error(e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    try {
                        finish(callback, Response.success(callback.convertResponse(raw)));
                    } catch (Throwable e) {
                        finish(callback, Response.<T>error(e));
                    } finally {
                        raw.close();
                    }
                }
            });
        }

        private void finish(final AbsCallback<T> callback, final Response<T> response) {
            MAIN.post(() -> {
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            });
        }
    }
}
