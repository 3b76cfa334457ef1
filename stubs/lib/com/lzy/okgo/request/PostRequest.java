// Replacement for OkGo, which no registry serves: a POST builder run asynchronously by okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request.Builder request;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private RequestBody json;
    private boolean multipart;

    public PostRequest(String url) {
        request = new Request.Builder().url(url);
    }

    public PostRequest<T> tag(Object tag) {
        request.tag(tag);
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        request.header(key, value);
        return this;
    }

    public PostRequest<T> upJson(JSONObject body) {
        json = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString());
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    public void execute(Callback<T> callback) {
        CLIENT.newCall(request.post(json != null ? json : paramsBody()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onError gets only a null body here, while an OkGo Response also carries the
                // exception that failed the call.
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    boolean ok = r.isSuccessful();
                    deliver(callback, ok ? callback.convertResponse(r) : null, ok);
                } catch (IOException e) {
                    deliver(callback, null, false);
                }
            }
        });
    }

    private static <T> void deliver(Callback<T> callback, T body, boolean success) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                callback.onSuccess(new Response<>(body));
            } else {
                callback.onError(new Response<>(body));
            }
        });
    }

    // null values are left out
    private RequestBody paramsBody() {
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            if (v instanceof File) {
                parts.addFormDataPart(e.getKey(), ((File) v).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), (File) v));
            } else if (v != null && multipart) {
                parts.addFormDataPart(e.getKey(), (String) v);
            } else if (v != null) {
                form.add(e.getKey(), (String) v);
            }
        }
        // File params reach the server only in the multipart body, which here needs
        // isMultipart(true); OkGo switches to multipart by itself once a file is added.
        return multipart ? parts.build() : form.build();
    }
}
