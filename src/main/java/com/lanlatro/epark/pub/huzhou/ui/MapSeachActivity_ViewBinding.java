/*
 * Binds the four view fields of MapSeachActivity to the layout's views by resource ID and clears
 * them on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form accepts any root view.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class MapSeachActivity_ViewBinding implements Unbinder {
  private MapSeachActivity target;

  public MapSeachActivity_ViewBinding(MapSeachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapSeachActivity_ViewBinding(MapSeachActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is not found under source or the view found
    // is of a different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.parkseach_back, "field 'back'", ImageView.class);
    target.backview = Utils.findRequiredView(source, R.id.parkseach_backview, "field 'backview'");
    target.seach = Utils.findRequiredViewAsType(source, R.id.parkseach_seachtext, "field 'seach'", EditText.class);
    target.seach_list = Utils.findRequiredViewAsType(source, R.id.parkseach_list, "field 'seach_list'", ListView.class);
  }

  @Override
  public void unbind() {
    MapSeachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backview = null;
    target.seach = null;
    target.seach_list = null;
  }
}
