/*
 * Connects an AddtimeSuccessActivity to the views of its content: the constructors look up nine
 * views by id and store them in the activity's fields, and unbind clears those fields again.
 * Construction must happen before the activity reads the fields, and unbind may run only once per
 * instance.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class AddtimeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private AddtimeSuccessActivity target;

  public AddtimeSuccessActivity_ViewBinding(AddtimeSuccessActivity target) {
    // Searches the whole window decor view, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddtimeSuccessActivity_ViewBinding(AddtimeSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // class; the quoted name is used in that message.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.parkname = Utils.findRequiredViewAsType(source, R.id.addtime_success_parkname, "field 'parkname'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.addtime_success_duration, "field 'duration'", TextView.class);
    target.timelong = Utils.findRequiredViewAsType(source, R.id.addtime_success_timelong, "field 'timelong'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.addtime_success_price, "field 'price'", TextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.addtime_success_rmb, "field 'rmb'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.addtime_success_cancel, "field 'cancel'", Button.class);
  }

  @Override
  public void unbind() {
    AddtimeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.parkname = null;
    target.duration = null;
    target.timelong = null;
    target.price = null;
    target.rmb = null;
    target.cancel = null;
  }
}
