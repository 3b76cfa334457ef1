/*
 * Binds the five views of PayWebActivity (back arrow, title, back area, a WebView and a
 * ProgressBar) from a root view into the activity's fields, and nulls them all on unbind.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  public PayWebActivity_ViewBinding(PayWebActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayWebActivity_ViewBinding(PayWebActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // The WebView and ProgressBar lookups check the view's class, so a layout change to either
    // type fails here with the field name.
    target.pay_web = Utils.findRequiredViewAsType(source, R.id.pay_webview, "field 'pay_web'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.payweb_bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PayWebActivity target = this.target;
    // Rejects a repeated unbind instead of silently nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.pay_web = null;
    target.bar = null;
  }
}
