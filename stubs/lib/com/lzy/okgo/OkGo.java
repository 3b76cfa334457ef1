// Replacement for OkGo, which no registry serves: the POST entry point, backed by okhttp3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: requests use a shared okhttp3 client. */
    public OkGo init(Application app) {
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
