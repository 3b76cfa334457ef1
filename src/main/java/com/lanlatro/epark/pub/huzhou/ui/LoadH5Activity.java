/*
 * A generic web page screen, plus two static helpers reused by the other simple pages. initBack
 * wires a title bar's back area. initWeb sets up a WebView with JavaScript, DOM storage, in-view
 * link handling and a progress bar. onKeyDown makes the back key step through the WebView history
 * before the page closes.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

/**
 * 通用H5页面：标题取extra "title"，在WebView中打开extra "url"
 */
public class LoadH5Activity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadh5);
        setFinishStyle(FinishStyle.FINISH_POP);
        webView = findViewById(R.id.loadh5_webview);
        ((TextView) findViewById(R.id.common_tiltle)).setText(getIntent().getStringExtra("title"));
        // Runs before loadUrl so the progress bar and web client are in place for the first load.
        initBack(this, (ImageView) findViewById(R.id.ic_common_back), findViewById(R.id.common_backview));
        initWeb(webView, (ProgressBar) findViewById(R.id.loadh5_bar));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页可后退则后退，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back area closes the page and touching it fades the back icon, as on the other title
     * bars. Shared with the other simple pages.
     */
    public static void initBack(final Activity activity, final ImageView back, View backview) {
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is virtual, so BaseActivity pages still apply their own FinishStyle exit.
                activity.finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                // Returning false leaves the touch unconsumed, so the click listener above still
                // fires after the icon fades.
                return false;
            }
        });
    }

    /**
     * JS and DOM storage on, links stay in the WebView, the bar shows the load progress and hides
     * at 100.
     */
    static void initWeb(WebView web, final ProgressBar bar) {
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // Progress 40 keeps the bar visible at 40; at 100 it is removed from the layout
                // with GONE.
                bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
