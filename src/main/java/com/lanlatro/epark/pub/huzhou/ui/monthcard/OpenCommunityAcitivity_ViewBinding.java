/*
 * Binds the community-opening screen, assigning header widgets and a list view to the activity's
 * fields. The back area and a rules view send debounced clicks to the activity's onViewClicked
 * handler. The rules view has no field on the activity and is kept only here for cleanup. unbind
 * nulls the fields, removes both listeners and throws if run twice.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class OpenCommunityAcitivity_ViewBinding implements Unbinder {
  private OpenCommunityAcitivity target;

  private View commonBackView;

  private View mcOpencomRuleView;

  public OpenCommunityAcitivity_ViewBinding(OpenCommunityAcitivity target) {
    // The content view must already be set, since lookups start at the decor view and missing ids
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public OpenCommunityAcitivity_ViewBinding(final OpenCommunityAcitivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    target.backview = view;
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is only assigned and takes no listener, so unbind just nulls it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    View view1 = Utils.findRequiredView(source, R.id.mc_opencom_rule, "method 'onViewClicked'");
    mcOpencomRuleView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenCommunityAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.recyclerView = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
    // Removing the listener releases the activity captured by it.
    mcOpencomRuleView.setOnClickListener(null);
    mcOpencomRuleView = null;
  }
}
