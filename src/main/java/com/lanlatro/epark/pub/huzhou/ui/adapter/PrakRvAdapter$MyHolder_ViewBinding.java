/*
 * Binds the five view fields of PrakRvAdapter.MyHolder to views in the item layout when
 * constructed, and clears them again in unbind. Each lookup is required, so a missing id or a view
 * of the wrong type fails at construction with a message naming the field.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class PrakRvAdapter$MyHolder_ViewBinding implements Unbinder {
  private PrakRvAdapter.MyHolder target;

  public PrakRvAdapter$MyHolder_ViewBinding(PrakRvAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.park_rv_item_title, "field 'tv_title'", TextView.class);
    target.item_img = Utils.findRequiredViewAsType(source, R.id.park_rv_item_img, "field 'item_img'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.park_rv_item_tvcontent, "field 'tv_content'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.park_rv_item_tvdetail, "field 'tv_detail'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.park_rv_item_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    PrakRvAdapter.MyHolder target = this.target;
    // unbind may run only once. The target is nulled right after this check, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views it was bound to.
    target.tv_title = null;
    target.item_img = null;
    target.tv_content = null;
    target.tv_detail = null;
    target.tv_pay = null;
  }
}
