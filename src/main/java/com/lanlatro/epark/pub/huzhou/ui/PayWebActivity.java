/*
 * Shows a payment web page. The "title" and "url" extras go into the bound title and WebView,
 * which LoadH5Activity.initWeb sets up. The back area is shared through initBack, and the back key
 * steps back through the page history first.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;

/**
 * 网页支付页面：标题取extra "title"，在WebView中打开extra "url"
 */
public class PayWebActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.pay_webview)
    WebView pay_web;
    @BindView(R.id.payweb_bar)
    ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payweb);
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
        LoadH5Activity.initBack(this, back, backview);
        LoadH5Activity.initWeb(pay_web, bar);
        pay_web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page. On the first page it
        // falls through, and the base class closes the activity with the slide-right exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && pay_web.canGoBack()) {
            pay_web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
