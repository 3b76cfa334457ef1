/*
 * Connects a SearchCardActivity to its layout views and sends their clicks to its onViewClicked
 * method. The constructor finds each required view in source and assigns it to the activity's
 * field. For the seven clickable views (backview, sure, ll_pwsercar, rl_blue, rl_yellow, rl_green,
 * rl_yg) it also keeps the view and attaches a DebouncingOnClickListener that forwards the click.
 * unbind clears all seventeen activity fields and removes those seven listeners; a second call
 * throws.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.winterpei.LicensePlateView;

public class SearchCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SearchCardActivity target;

  /**
   * The seven View fields hold the click views only so unbind can detach them; view2131231725
   * holds rl_green and view2131231730 holds rl_yellow, though rl_yellow is wired first.
   */
  private View view2131230979;

  private View view2131231361;

  private View view2131231001;

  private View view2131231723;

  private View view2131231725;

  private View view2131231730;

  private View view2131231731;

  public SearchCardActivity_ViewBinding(SearchCardActivity target) {
    // Searches from the window's decor view, so setContentView must already have run;
    // SearchCardActivity calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCardActivity_ViewBinding(final SearchCardActivity target, View source) {
    this.target = target;

    View view;
    // back and title get no listeners; touches on the back area are handled through backview
    // instead.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    // backview is assigned without castView because the activity declares it as a plain View.
    target.backview = view;
    view2131230979 = view;
    // Each clickable view gets its own debouncing listener, which drops rapid repeat clicks and
    // then calls onViewClicked to dispatch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createcar_sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.createcar_sure, "field 'sure'", Button.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPlateView and mContainer must exist in the layout; a missing id or a wrong class throws
    // here with the quoted field name.
    target.mPlateView = Utils.findRequiredViewAsType(source, R.id.activity_lpv, "field 'mPlateView'", LicensePlateView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pwsercar, "field 'll_pwsercar' and method 'onViewClicked'");
    target.ll_pwsercar = Utils.castView(view, R.id.ll_pwsercar, "field 'll_pwsercar'", LinearLayout.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_powercar and tv_powercar change only when ll_pwsercar is clicked, so they get no listener
    // of their own.
    target.bt_powercar = Utils.findRequiredViewAsType(source, R.id.bt_powercar, "field 'bt_powercar'", TextView.class);
    target.tv_powercar = Utils.findRequiredViewAsType(source, R.id.tv_powercar, "field 'tv_powercar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_blue, "field 'rl_blue' and method 'onViewClicked'");
    target.rl_blue = Utils.castView(view, R.id.rl_blue, "field 'rl_blue'", RelativeLayout.class);
    view2131231723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yellow, "field 'rl_yellow' and method 'onViewClicked'");
    target.rl_yellow = Utils.castView(view, R.id.rl_yellow, "field 'rl_yellow'", RelativeLayout.class);
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_green, "field 'rl_green' and method 'onViewClicked'");
    target.rl_green = Utils.castView(view, R.id.rl_green, "field 'rl_green'", RelativeLayout.class);
    view2131231725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yg, "field 'rl_yg' and method 'onViewClicked'");
    target.rl_yg = Utils.castView(view, R.id.rl_yg, "field 'rl_yg'", RelativeLayout.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check images get no listeners; setBgNormal shows one of them and hides the rest.
    target.img_blue = Utils.findRequiredViewAsType(source, R.id.img_blue, "field 'img_blue'", ImageView.class);
    target.img_green = Utils.findRequiredViewAsType(source, R.id.img_green, "field 'img_green'", ImageView.class);
    target.img_yellow = Utils.findRequiredViewAsType(source, R.id.img_yellow, "field 'img_yellow'", ImageView.class);
    target.img_yg = Utils.findRequiredViewAsType(source, R.id.img_yg, "field 'img_yg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.sure = null;
    target.mPlateView = null;
    target.mContainer = null;
    target.ll_pwsercar = null;
    target.bt_powercar = null;
    target.tv_powercar = null;
    target.rl_blue = null;
    target.rl_yellow = null;
    target.rl_green = null;
    target.rl_yg = null;
    target.img_blue = null;
    target.img_green = null;
    target.img_yellow = null;
    target.img_yg = null;

    // Each stored click view drops its listener, which captures the activity, before its reference
    // is released.
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    view2131231725.setOnClickListener(null);
    view2131231725 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
  }
}
