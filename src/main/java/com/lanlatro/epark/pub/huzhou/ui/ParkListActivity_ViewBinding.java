/*
 * Binds the four views of ParkListActivity to its fields by id and clears them in unbind; the
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ParkListActivity_ViewBinding implements Unbinder {
  private ParkListActivity target;

  public ParkListActivity_ViewBinding(ParkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkListActivity_ViewBinding(ParkListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // backview is looked up without a type check, so any View may use this id.
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.parklist = Utils.findRequiredViewAsType(source, R.id.parklist, "field 'parklist'", ListView.class);
  }

  @Override
  public void unbind() {
    ParkListActivity target = this.target;
    // Calling unbind twice throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.parklist = null;
  }
}
