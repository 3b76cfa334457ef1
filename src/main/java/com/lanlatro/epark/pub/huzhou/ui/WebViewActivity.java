/*
 * Shows a web page whose address and title come from the launching intent, with a loading overlay
 * and a progress bar while it loads. Each page start is checked for a payment-notify address. A
 * match sends the user to a wallet, month-card or payment-success screen, chosen by the channel
 * and type extras. Page file pickers are answered by an image chooser started with request code
 * 99, and its result returns through onActivityResult. A small JavaScript bridge lets the page
 * close the screen.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResRechargeNew;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    WebView wvShow;
    LinearLayout common_backview,common_right_ll;
    RelativeLayout mRlLoadError;
    String mWebURl;
    TextView commonTiltle;
    ProgressBar mWebProgress;
    ImageView common_right_img;
    View loadingView;
    /**
     * Stays null when the intent has no "channel" extra, and then payment-notify pages trigger no
     * navigation.
     */
    String channel = "";
    double money =0;
    int time=0;
    int type = 0;
    String timelong;
    /**
     * The pending file-chooser callback: set in onShowFileChooser and cleared once its result is
     * delivered.
     */
    ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    private void initData() {
        wvShow.loadUrl(mWebURl);
    }

    private void initView() {

        Intent intent = getIntent();
        String text = intent.getStringExtra("title");
        channel = intent.getStringExtra("channel");
        mWebURl =intent.getStringExtra("url");
        type  = getIntent().getIntExtra("type",0);
        money = getIntent().getDoubleExtra("money",0);
        // The "timelong" extra is read as a String when type is 1 and as an int otherwise, and is
        // passed on to PaySuccessActivity in the same form.
        if (type==1)
        {
            timelong = getIntent().getStringExtra("timelong");
        }else {
            time = getIntent().getIntExtra("timelong",0);
        }
        common_backview = findViewById(R.id.common_backview);
        mRlLoadError = findViewById(R.id.rl_load_error);
        mWebProgress = findViewById(R.id.web_progress);
        commonTiltle = findViewById(R.id.common_tiltle);
        common_right_img = findViewById(R.id.common_right_img);
        common_right_img.setBackground(getResources().getDrawable(R.mipmap.diandianidan_image));
        common_right_ll = findViewById(R.id.common_right_ll);
        // Opens the fixed download page in an external viewer through an ACTION_VIEW intent.
        common_right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://pilot.app.ecny.pbcdci.cn/download/index.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        common_backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        //设置标题
        commonTiltle.setText(text);
        wvShow = findViewById(R.id.wv_body);
        //设置支持js
        wvShow.getSettings().setJavaScriptEnabled(true);
        wvShow.getSettings().setDefaultTextEncodingName("utf-8");
        //添加js方法
        wvShow.addJavascriptInterface(new JsInterface(this), "androidYZH");
        wvShow.getSettings().setDomStorageEnabled(true);
        //覆写WebViewClient方法可监测当前加载地址
        wvShow.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = "";
                if (Build.VERSION.SDK_INT >= 21) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                // 始终交由WebView自身加载
                return false;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Removing the previous overlay first keeps at most one loading overlay over the
                // page; onPageFinished removes it again.
                if (loadingView != null) {
                    view.removeView(loadingView);
                }
                loadingView = View.inflate(WebViewActivity.this, R.layout.h5_load,null);
                view.addView(loadingView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The right-hand button shows only when the page address exactly equals the
                // download page address.
                if (url.equals("https://pilot.app.ecny.pbcdci.cn/download/index.html")){
                    common_right_ll.setVisibility(View.VISIBLE);
                }else {
                    common_right_ll.setVisibility(View.GONE);
                }

                // Either capitalisation of the notify path counts as a completed payment.
                if (url.contains("paymentnotify") || url.contains("PaymentNotify")) {
                    if (channel != null) {
                        // The wallet channel goes to MainnewActivity; any other channel is routed
                        // by type.
                        if (channel.equals("我的钱包")) {
                            toast("支付成功");
                            Intent intent = new Intent(WebViewActivity.this, MainnewActivity.class);
                            dismissToActivity(intent);
                        } else {
                            // Types 15 and 16 fire the order query and navigate at once, without
                            // waiting for its response.
                            if(type == 15||type== 16){
                                GetPaymentOrder();
                                Intent intent = new Intent(WebViewActivity.this,MonthCardManagerActivity.class);
                                Toast.makeText(WebViewActivity.this,"支付成功",Toast.LENGTH_LONG).show();
                                popToActivity(intent);
                                finish();
                            }else {
                                // Every other type opens PaySuccessActivity with the type, money
                                // and duration received in the intent.
                                Intent intent = new Intent(WebViewActivity.this, PaySuccessActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("money", money);
                                if (type==1)
                                {
                                    intent.putExtra("timelong", timelong);
                                } else {
                                    intent.putExtra("timelong", time);
                                }

                                popToActivity(intent);

                            }

                        }

                    }
                }

                Log.d("WebView", "your current url when webpage loading.." + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Passing a view that is no longer a child, such as one already removed, has no
                // effect on the WebView.
                view.removeView(loadingView);
                Log.d("WebView", "your current url when webpage loading.. finish" + url);
            }

            //SSL证书验证失败时停止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }
        });

        //覆写WebChromeClient方法可以监测加载进度、JS对话框弹出。
        wvShow.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown and advanced; at 100 it is filled and hidden.
                if (newProgress < 100) {
                    mWebProgress.setVisibility(View.VISIBLE);
                    mWebProgress.setProgress(newProgress);
                } else if (newProgress == 100) {
                    mWebProgress.setProgress(100);
                    mWebProgress.setVisibility(View.GONE);
                } else {
                    mWebProgress.setVisibility(View.GONE);
                }

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            //在安卓6.0以下版本中,通过获取网页的标题判断是否能够正常显示页面，否则显示错误信息
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (Build.VERSION.SDK_INT < 23) {
                    // Example: a title such as "404 Not Found" on such a device shows the error
                    // layout over the page.
                    if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页")) {
                        mRlLoadError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier unanswered callback is completed with null before being replaced, so
                // the WebView is never left waiting on it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 99);
                // Returning true tells the WebView that this code will answer filePathCallback.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && mFilePathCallback != null) {
            // parseResult turns the picker's result code and intent into a Uri array, or null when
            // cancelled; clearing the field lets the next chooser start fresh.
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFilePathCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键：网页可后退则后退，否则关闭当前页面。
        if (keyCode == KeyEvent.KEYCODE_BACK && wvShow.canGoBack()) {
            wvShow.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    private void goBack() {
        finish();
    }

    /**
     * Posts the current order number from the static HttpUrl.OrderId; a success response is
     * ignored and a failure is only toasted.
     */
    private void GetPaymentOrder(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("PaymentOrderNo", HttpUrl.OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking.example:5011/api/Transaction/GetPaymentOrder", new ResRechargeNew(), jsonObject, this);
    }

    /**
     * Only its methods annotated with JavascriptInterface are callable from the page.
     */
    public class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void H5Finish() {//提供给js代码调用无参方法
            // Bridge calls arrive on a WebView background thread, so finish is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public String jsString() {//提供给js代码调用无参方法
            // Returns a fixed marker string that page script can read.
            return "Android";
        }
    }
}
