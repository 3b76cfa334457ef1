/*
 * Shows the monthly-parking user notice as fixed text in a TextView, plus a web page in a WebView
 * that is built in code and added to a container from the layout. onCreate runs initView, which
 * creates the WebView and starts the load, and then initEvent, which wires the buttons. A
 * WebViewClient lays a loading overlay over the page from start to finish and cancels loads that
 * hit certificate errors. A WebChromeClient drives the progress bar and, below API 23, shows an
 * error panel based on the page title. Button clicks are only forwarded to the listener.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.util.DisplayUtil;

/**
 * 停车包月用户须知对话框，内嵌网页
 */
public class MonthCardAccountDialog extends Dialog {


    private TextView mBt1, cancel, content, title;

    private onBtnclickListener bt1OnclickListener;
    private Context mContext;

    FrameLayout mFlWebviewContain;

    /**
     * Error panel. Only onReceivedTitle shows it, and nothing in this class hides it again.
     */
    RelativeLayout mRlLoadError;

    ProgressBar mWebProgress;

    WebView mWebView;
    WebSettings mWebSettings;
    /**
     * The overlay currently laid over the web view during a page load. It is replaced at each page
     * start and removed when the page finishes.
     */
    private View loadingView;
    public void setBt1OnclickListener(onBtnclickListener listener) {
        this.bt1OnclickListener = listener;
    }

    public interface onBtnclickListener {

        void onBtClick();

        void onCancel();
    }

    public MonthCardAccountDialog(Context context) {
        super(context, R.style.dialog_full);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_card_dialog_center);
        // Outside taps are ignored, but setCancelable keeps its default, so the back key can still
        // dismiss this dialog.
        this.setCanceledOnTouchOutside(false);
        DisplayUtil.setDialogAttributes(mContext, this);
        initView();
        initEvent();

    }


    private void initView() {
        mRlLoadError = findViewById(R.id.rl_load_error);
        mWebProgress = findViewById(R.id.web_progress);
        mFlWebviewContain = findViewById(R.id.fl_webview_contain);
        title = (TextView) findViewById(R.id.title);
        mBt1 = (TextView) findViewById(R.id.agree1);
        cancel = (TextView) findViewById(R.id.cancel1);
        content = (TextView) findViewById(R.id.content);
        title.setText("停车包月用户须知");
        String tip = "甲方：示例运营方  \n" +
                "乙方：车位使用方\n" +
                "\n" +
                "第一条 甲方权利义务\n" +
                "甲方收取乙方停车包月费为场地车位费，此费用不包含车辆保管费和场地设施设备维护费及乙方与第三方所发生的费用。即双方只构成车位提供与使用关系，不构成保管关系。因各种原因造成乙方车辆及物品丢失、损坏等问题，甲方不承担任何赔偿责任；\n" +
                "甲方车场如出现改造、调整等情况使本协议不能履行时，甲方提前15天告知乙方，乙方包月费用如有结余，甲方将予以退还相关费用，乙方须无条件配合与支持；\n" +
                "甲方有义务配合司法机关对相关停车场进行信息调取等工作；\n" +
                "\n" +
                "乙方权利义务\n" +
                "乙方进场车辆须遵守甲方车场管理规定，按照标识、标线文明停车。\n" +
                "车辆停好后，车主随身带走车内贵重物品并管好车门窗，将防盗系统调至警备状态，如有财物丢失，乙方自行承担损失；\n" +
                "乙方不得将装有剧毒、易燃、易爆、枪支等危险品的车辆停进车场。10人以上中型载人车、1吨以上载物车及其他特种车辆不得停进车场；\n" +
                "乙方进场车辆应爱护场内各项设施设备，造成损坏的，乙方必须承担修复或赔偿责任；\n" +
                "若无其他第三方不可抗拒力原因导致乙方不能在该停车场停车，充值金额原则上不予退还。\n" +
                "";
        // The notice appears twice: as this fixed text here, and as the web page loaded into the
        // container below.
        content.setText(tip);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created with the dialog's context and sized to fill its container,
        // instead of being declared in the layout.
        mWebView = new WebView(mContext);
        mWebView.setLayoutParams(params);
        mFlWebviewContain.addView(mWebView);
        mWebView.loadUrl("https://portal.example/monthly.html");
        initWebView();
    }

    private void initWebView() {
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true); //支持js
        // 设置可以支持缩放
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        // With no cache, every opening of the dialog fetches the page from the network again.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问本地文件
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        //是否自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        //设置默认的文本编码名称
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        mWebSettings.setDomStorageEnabled(true);//开启DOM storage API功能
        // Page script reaches the JsInterface instance under the name AndroidWebView.
        mWebView.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, a secure page may load some insecure sub-resources under WebView's
            // compatibility rules.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                // Returning false lets the WebView load each navigation itself, so links that are
                // followed stay inside the dialog.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start removes any earlier overlay, then inflates a new one and lays it
                // over the page at full size.
                if (loadingView != null) {
                    view.removeView(loadingView);
                }
                loadingView = View.inflate(mContext, R.layout.h5_load, null);
                view.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Takes the overlay from onPageStarted off the web view once the page is done.
                view.removeView(loadingView);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of going on, so that page is
                // not shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            //设置加载进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: 40 shows the bar at 40. 100 fills the bar and then hides it. Any value
                // above 100 only hides it.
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

            //监听js中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //特殊处理404 500 链接加载失败
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页")) {
                        mRlLoadError.setVisibility(View.VISIBLE);
                    }
                }

            }

            //上传文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }


        });
    }


    /**
     * Bound to page script as AndroidWebView. Its one exposed method, jsString, always returns the
     * constant "Android".
     */
    public class JsInterface {

        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public String jsString() {
            return "Android";
        }
    }

    private void initEvent() {
        // Both buttons only report to the listener. Whether and when the dialog closes is up to
        // the caller.
        mBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bt1OnclickListener != null) {
                    bt1OnclickListener.onBtClick();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bt1OnclickListener != null) {
                    bt1OnclickListener.onCancel();
                }
            }
        });
    }


}
