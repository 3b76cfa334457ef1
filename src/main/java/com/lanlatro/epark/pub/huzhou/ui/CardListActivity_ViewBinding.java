/*
 * Assigns CardListActivity's header views, list and empty-state view from ids under a root view,
 * and nulls them on unbind. When only the activity is given, the root is its window's decor view.
 * unbind works once and throws on any later call.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class CardListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at unbind so that a later call can tell the bindings are already gone.
   */
  private CardListActivity target;

  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong class fails at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.manage = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'manage'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.empty = Utils.findRequiredView(source, R.id.carmanage_empty, "field 'empty'");
    target.carlist = Utils.findRequiredViewAsType(source, R.id.carmanage_carlist, "field 'carlist'", ListView.class);
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.manage = null;
    target.backview = null;
    target.empty = null;
    target.carlist = null;
  }
}
