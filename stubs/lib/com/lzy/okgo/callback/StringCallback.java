// Replacement for OkGo, which no registry serves: a callback whose body is the response text.
package com.lzy.okgo.callback;

import java.io.IOException;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
