/*
 * Connects a CityListActivity's back icon, title, back area, indexed city list and search box to
 * its fields, and clears them on unbind. The search box and list must exist in the layout, since
 * each required lookup fails on a missing view or a wrong type.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.widget.ContactListViewImpl;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  /**
   * Searches from the window's decor view, so setContentView must come first.
   */
  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'listview'", ContactListViewImpl.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.citylist_ed_seach, "field 'searchBox'", EditText.class);
  }

  /**
   * Nulls the target before the fields, so unbind works once and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    CityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.listview = null;
    target.searchBox = null;
  }
}
