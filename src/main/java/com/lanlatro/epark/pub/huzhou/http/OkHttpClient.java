/*
 * Sends signed JSON or multipart POST requests through OkGo and turns each reply into a callback
 * on an OnApiResponse. Before sending, post and postImg add Version, Nonce and AppId to the
 * params, build a sorted key=value string with Auth.generateSignforJSON, sign it with
 * Auth.hmacSHA256 and store the result as Sign. A request may show a progress dialog held in the
 * static progressDialogBar, and it keeps its own reference so its callback closes that dialog even
 * after a later request has replaced the shared one. RetCode 0, 4 and 1006 count as success, 5
 * clears the stored user and notifies the static login listener, and other codes fail with the
 * server's message.
 */
package com.lanlatro.epark.pub.huzhou.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.ui.widget.ProgressDialogBar;
import com.lanlatro.epark.pub.huzhou.util.JsonUtilLog;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpClient {
    static final String TAG = "OkHttpClient";
    /**
     * Set for the whole process by setLoginListener; called after onFailure whenever a reply
     * carries RetCode 5, and skipped while null.
     */
    static OnLoginListener gLoginListener;

    public interface OnLoginListener {
        void onNeedLogin();
    }

    public static void setLoginListener(OnLoginListener gLoginListener) {
        OkHttpClient.gLoginListener = gLoginListener;
    }

    /**
     * Both post methods take this raw, so T is unchecked: onSuccess gets the bean parsed into
     * pubBean's class, or in post the formatted reply text for the parking point info endpoint.
     */
    public abstract static class OnApiResponse<T> {
        public abstract void onSuccess(T obj);

        protected final void onDefaultFailure(String failMessage, int retCode) {
        }

        public abstract void onFailure(String failMessage);

    }

    /**
     * Static helpers that build the request signature; generateSignforJSON and hmacSHA256 return
     * null instead of throwing when a step fails.
     */
    static class Auth {

        /**
         * Returns the current Unix time in whole seconds as a decimal string, so two requests
         * within the same second get the same value.
         */
        static String Cnonce() {
            long time = (new Date()).getTime() / 1000;
            return "" + time;
        }

        /**
         * Builds the string to sign: each kept key written as key=value and joined by &. Keys
         * whose value is a JSONArray or an empty string are skipped, so {"b":"2","a":"1","c":""}
         * gives "a=1&b=2". Returns null if any key or value cannot be read.
         */
        static String generateSignforJSON(JSONObject info) {
            JSONArray _infos = info.names();
            List list = new ArrayList();
            for (int i = 0, len = _infos.length(); i < len; i++) {
                try {
                    list.add(_infos.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Natural String order makes the result independent of insertion order; it is
            // case-sensitive, so "AppId" sorts before "Nonce" and any uppercase key before a
            // lowercase one.
            Collections.sort(list);
            String mainMessage = "";
            try {
                for (Object name : list) {
                    String key = String.valueOf(name);
                    //如果参数里面有时JSON数组，就continue，不进行参数加密。
                    if (info.get(key) instanceof JSONArray) {
                        Logutil.i(TAG, "ignore param: " + key);
                        continue;
                    }
                    String value = info.getString(key);
                    if (value == null || value.equals("")) {
                        continue;
                    }
                    mainMessage += key + "=" + value + "&";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            // Drops the & left after the last kept pair; an input with no kept keys yields the
            // empty string.
            if (mainMessage.endsWith("&")) {
                mainMessage = mainMessage.substring(0, mainMessage.length() - 1);
            }
            return mainMessage;
        }

        private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        /**
         * Writes each byte as two lowercase hex digits, high nibble first; masking with 0xf0
         * before the shift keeps the sign bits of negative bytes out, so byte 0xAF gives "af".
         */
        private static String toHexString(byte[] b) {
            StringBuilder sb = new StringBuilder(b.length * 2);
            for (int i = 0; i < b.length; i++) {
                sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
                sb.append(HEX_DIGITS[b[i] & 0x0f]);
            }
            return sb.toString();
        }

        /**
         * Computes HMAC-SHA256 of data with key, both as UTF-8 bytes, and returns the 32-byte
         * digest as 44 Base64 characters without line breaks. Any failure, including a null data
         * string from generateSignforJSON, returns null.
         */
        static String hmacSHA256(String data, String key) {
            try {
                byte[] secretBytes = key.getBytes("UTF-8");
                byte[] dataBytes = data.getBytes("UTF-8");
                SecretKeySpec secKey = new SecretKeySpec(secretBytes, "HmacSHA256");
                Mac hmac = Mac.getInstance(secKey.getAlgorithm());
                hmac.init(secKey);
                return Base64.encodeToString(hmac.doFinal(dataBytes), Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The dialog from the most recent showprogress call; replaced by each new request that has a
     * context and set to null when dismissed.
     */
    public static ProgressDialogBar progressDialogBar;

    public static ProgressDialog progressDialog;

    /**
     * 统一的post请求，添加header和处理返回结果
     *
     * @param onApiResponse 回调
     * @param url           服务器地址
     * @param pubBean       用于解析返回结果的实体类
     * @param params        参数
     */
    public static void post(final OnApiResponse onApiResponse, final String url, final Object pubBean, JSONObject params, final Context context) {
        if (context != null) {
            showprogress(context);
        }
        // Captured now because progressDialogBar is static and a later request may replace it
        // before this reply arrives; when context is null this picks up whatever dialog is
        // currently shared.
        final ProgressDialogBar requestDialog = progressDialogBar;
        try {
            try {
                // Version comes from the application context, so it is added even when context is
                // null; a failed lookup only leaves Version out.
                PackageManager pm = BotongparkApplacation.getContext().getPackageManager();
                String version = pm.getPackageInfo(BotongparkApplacation.getContext().getPackageName(), 0).versionName;
                params.put("Version", version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Version, Nonce and AppId are put before signing so Sign covers them; Sign is put
            // afterwards so it is not part of its own input.
            String nonce = Auth.Cnonce();
            params.put("Nonce", nonce);
            params.put("AppId", HttpUrl.AppId);
            String sign = Auth.hmacSHA256(Auth.generateSignforJSON(params), HttpUrl.SecretKey);
            params.put("Sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logutil.i(TAG, "==> " + url);
        if (params != null) {
            Logutil.i(TAG, "params: \n" + params.toString());
        }
        // A fresh random id per request, sent as the X-RequestId header.
        String uuid = UUID.randomUUID().toString();

        // The JSON body is the full params object, Sign included, and the request is tagged with
        // the caller's context.
        OkGo.<String>post(url)
                .tag(context)
                .headers("X-RequestId", "" + uuid)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissprogress(requestDialog);
                        String text = response.body();
                        // Only text that looks like a JSON object or array is unescaped and
                        // pretty-printed; the formatted text, not the raw body, is what gets
                        // parsed below.
                        if ((text.startsWith("{") && text.endsWith("}")) || (text.startsWith("[") && text.endsWith("]"))) {
                            text = JsonUtilLog.formatJson(JsonUtilLog.decodeUnicode(text));
                        }
                        // The parking point info reply is logged raw; every other reply is logged
                        // formatted together with its url.
                        if (url.endsWith("/api/Parkings/GetParkingCurrentPointInfo")){
                            Logutil.i("TAG", response.body());
                        }else {
                            Logutil.i("TAG", url+"Success==> " + text);
                        }
                        Object res = null;
                        try {
                            // this endpoint hands the raw text to the caller without parsing
                            if (url.endsWith("/api/Parkings/GetParkingCurrentPointInfo")){
                                onApiResponse.onSuccess(text);
                            }else {
                                Logutil.i("TAG","responce：5");
                                try {
                                    Logutil.i("TAG","responce：10");
                                    // pubBean is used only for its class, as the target type of
                                    // the parse; a parse failure leaves res null.
                                    res = JsonUtil.fromJson(text, pubBean.getClass());
                                } catch (Exception e) {
                                    Logutil.d("TAG", "onSuccess: " + e.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Logutil.d(TAG, "onSuccess: " + e.getMessage());
                        }
                        // The return code is read from the reply text, not from the parsed bean,
                        // so a reply without an integer RetCode fails with the busy message even
                        // when the bean parsed.
                        if (res != null) {
                            JSONObject jsonObject=null;
                            Integer retCode=null;
                            try {
                                jsonObject = new JSONObject(text);
                                retCode = jsonObject.getInt("RetCode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onApiResponse.onFailure("系统繁忙");
                                return;
                            }
                            Logutil.i("TAG","responce：6");
                            // Example: RetCode 4 passes the parsed bean to onSuccess, RetCode 5
                            // logs the user out, and RetCode 7 with a Message passes that message
                            // to onFailure.
                            if (retCode == 0 || retCode == 4 || retCode == 1006) {
                                Logutil.i("TAG","responce：7");
                                onApiResponse.onSuccess(res);
                            } else if (retCode == 5) {
                                // Stored user data is cleared before the caller hears of the
                                // failure, and the login listener runs last.
                                UserInfo.clearAll();
                                onApiResponse.onFailure("您的账号已失效，请重新登录！");
                                if (gLoginListener != null) {
                                    gLoginListener.onNeedLogin();
                                }
                            } else {
                                // Any other code passes the server's Message to onFailure. If
                                // Message is absent, the generic busy message is passed instead.
                                try {
                                    String s = jsonObject.getString("Message");
                                    onApiResponse.onFailure(s);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onApiResponse.onFailure("系统繁忙");
                                }
                            }
                        } else {
                            Logutil.i("TAG","responce：8");
                            // The parking point info endpoint already got onSuccess with the text
                            // above, so it gets no failure here.
                            if (!url.endsWith("/api/Parkings/GetParkingCurrentPointInfo")){
                                onApiResponse.onFailure("系统繁忙");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP errors close this request's dialog and report only the
                        // generic busy message.
                        dismissprogress(requestDialog);
                        onApiResponse.onFailure("系统繁忙");
                    }
                });
    }

    /**
     * 统一的post请求，添加header和处理返回结果
     *
     * @param onApiResponse 回调
     * @param url           服务器地址
     * @param pubBean       用于解析返回结果的实体类
     * @param params        参数
     */
    public static void postImg(final OnApiResponse onApiResponse, final String url, final Object pubBean, JSONObject params, String path, final Context context) {
        if (context != null) {
            showprogress(context);
        }
        final ProgressDialogBar requestDialog = progressDialogBar;
        try {
            try {
                // Unlike post, Version comes from the passed context, so a null context makes this
                // lookup throw; the catch then leaves Version out of the signature.
                PackageManager pm = context.getPackageManager();
                String version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
                params.put("Version", version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String nonce = Auth.Cnonce();
            params.put("Nonce", nonce);

            params.put("AppId", HttpUrl.AppId);
            String sign = Auth.hmacSHA256(Auth.generateSignforJSON(params), HttpUrl.SecretKey);
            params.put("Sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logutil.i(TAG, "==> " + url);
        if (params != null) {
            Logutil.i(TAG, "params: \n" + params.toString());
        }
        String uuid = UUID.randomUUID().toString();

        // AccessToken is read from the shared user info at call time.
        // Nonce and Sign are the ones signed above.
        OkGo.<String>post(url)
                .tag(context)
                .headers("X-RequestId", "" + uuid)
                .params("Nonce", params.optString("Nonce"))
                .params("AppId", HttpUrl.AppId)
                .params("Sign", params.optString("Sign"))
                .params("AccessToken", UserInfo.sharedUserInfo().AccessToken)
                .params("Image", new File(path))
                .isMultipart(true)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissprogress(requestDialog);
                        String serverSaid = response.body();
                        Logutil.i("TAG","responce："+serverSaid);
                        Object res = null;
                        try {
                            // Parse errors are swallowed; res stays null and the caller gets the
                            // busy message.
                            res = JsonUtil.fromJson(serverSaid, pubBean.getClass());
                        } catch (Exception e) {
                        }
                        if (res != null) {
                            // pubBean must be a ResBase or a subclass: this cast is outside any
                            // try, and RetCode and Message are taken from the bean rather than
                            // from the raw text.
                            ResBase b = (ResBase) res;
                            if (b.RetCode == 0 || b.RetCode == 4 || b.RetCode == 1006) {
                                onApiResponse.onSuccess(res);
                            } else if (b.RetCode == 5) {
                                UserInfo.clearAll();
                                onApiResponse.onFailure("您的账号已失效，请重新登录！");
                                if (gLoginListener != null) {
                                    gLoginListener.onNeedLogin();
                                }
                            } else {
                                onApiResponse.onFailure(b.Message);
                            }
                        } else {
                            onApiResponse.onFailure("系统繁忙");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissprogress(requestDialog);
                        onApiResponse.onFailure("系统繁忙");
                    }
                });
    }

    /**
     * Replaces the shared reference. A dialog still open from an earlier call is then tracked
     * only by the request that opened it.
     */
    public static void showprogress(Context context) {
        progressDialogBar = ProgressDialogBar.createDialog(context);
        progressDialogBar.show();
    }

    /**
     * Closes one given dialog by swapping it into the shared field, reusing the no-argument
     * dismissal, then restoring the shared dialog if it was a different one. Example: request A
     * shows dA, request B shows dB; when A finishes, dA is closed and the field returns to dB. If
     * bar was the shared dialog, the field ends null.
     */
    private static void dismissprogress(ProgressDialogBar bar) {
        ProgressDialogBar current = progressDialogBar;
        progressDialogBar = bar;
        dismissprogress();
        if (current != bar) {
            progressDialogBar = current;
        }
    }

    public static void dismissprogress() {
        if (progressDialogBar != null) {
            if (progressDialogBar.isShowing()){
                // A Dialog wraps the context it was created with, so unwrapping reaches the
                // original Activity when there was one.
                Context context = ((ContextWrapper) progressDialogBar.getContext()).getBaseContext();
                // dismissing a dialog of a finishing or destroyed activity would crash
                if (context instanceof Activity){
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()){
                        progressDialogBar.dismiss();
                    }
                }else {
                    progressDialogBar.dismiss();
                }
            }
            // Cleared even when the dismiss was skipped for a finishing activity, so that dialog
            // is no longer tracked.
            progressDialogBar = null;
        }
    }

}
