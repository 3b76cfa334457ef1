/*
 * Finds the create-plate screen's views in a root view, stores them in the activity's
 * package-visible fields, and sends clicks on seven of them to the activity's single onViewClicked
 * method. Each click-wired view is also kept in a private field of this binder so that unbind can
 * detach its listener later. Every lookup is required, so the layout must already hold all these
 * ids when the binder is built. unbind may run only once: it clears the activity's fields and then
 * removes the listeners.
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

public class CreatePlateActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null marks the bindings as cleared, which is how a second
     * unbind is detected.
     */
    private CreatePlateActivity target;

    /**
     * These seven fields keep the views that got click listeners, apart from the activity's
     * fields, so unbind can still reach them after the activity's references are set to null.
     */
    private View backviewView;
    private View sureView;
    private View llPwsercarView;
    private View rlBlueView;
    private View rlYellowView;
    private View rlGreenView;
    private View rlYgView;

    public CreatePlateActivity_ViewBinding(CreatePlateActivity target) {
        // Searches from the window's decor view, so ids are looked up across the whole activity;
        // the activity must have set its content view before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreatePlateActivity_ViewBinding(final CreatePlateActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
        // The description string only feeds the error raised when the id is missing; backview is
        // stored as a plain View with no cast.
        View view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
        target.backview = view;
        backviewView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.createcar_sure, "field 'sure' and method 'onViewClicked'");
        // castView checks that the found view is a Button and names field 'sure' in the error if
        // it is not.
        target.sure = Utils.castView(view1, R.id.createcar_sure, "field 'sure'", Button.class);
        sureView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The plate view and its container are only looked up; no listener is attached to either.
        target.mPlateView = Utils.findRequiredViewAsType(source, R.id.activity_lpv, "field 'mPlateView'", LicensePlateView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mContainer'", RelativeLayout.class);
        // All seven clickable views call the same onViewClicked, so the activity must tell them
        // apart by the clicked view's id.
        View view2 = Utils.findRequiredView(source, R.id.ll_pwsercar, "field 'll_pwsercar' and method 'onViewClicked'");
        target.ll_pwsercar = Utils.castView(view2, R.id.ll_pwsercar, "field 'll_pwsercar'", LinearLayout.class);
        llPwsercarView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bt_powercar = Utils.findRequiredViewAsType(source, R.id.bt_powercar, "field 'bt_powercar'", TextView.class);
        target.tv_powercar = Utils.findRequiredViewAsType(source, R.id.tv_powercar, "field 'tv_powercar'", TextView.class);
        // The four colour rows follow the same pattern: find, cast to RelativeLayout, remember for
        // unbind, and route the click to onViewClicked.
        View view3 = Utils.findRequiredView(source, R.id.rl_blue, "field 'rl_blue' and method 'onViewClicked'");
        target.rl_blue = Utils.castView(view3, R.id.rl_blue, "field 'rl_blue'", RelativeLayout.class);
        rlBlueView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rl_yellow, "field 'rl_yellow' and method 'onViewClicked'");
        target.rl_yellow = Utils.castView(view4, R.id.rl_yellow, "field 'rl_yellow'", RelativeLayout.class);
        rlYellowView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_green, "field 'rl_green' and method 'onViewClicked'");
        target.rl_green = Utils.castView(view5, R.id.rl_green, "field 'rl_green'", RelativeLayout.class);
        rlGreenView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rl_yg, "field 'rl_yg' and method 'onViewClicked'");
        target.rl_yg = Utils.castView(view6, R.id.rl_yg, "field 'rl_yg'", RelativeLayout.class);
        rlYgView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four image views get no listeners; they are only made available to the activity.
        target.img_blue = Utils.findRequiredViewAsType(source, R.id.img_blue, "field 'img_blue'", ImageView.class);
        target.img_green = Utils.findRequiredViewAsType(source, R.id.img_green, "field 'img_green'", ImageView.class);
        target.img_yellow = Utils.findRequiredViewAsType(source, R.id.img_yellow, "field 'img_yellow'", ImageView.class);
        target.img_yg = Utils.findRequiredViewAsType(source, R.id.img_yg, "field 'img_yg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first because the field is cleared at once while the activity's fields
        // still need resetting.
        CreatePlateActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity's view fields to null stops it from holding views after unbinding.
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

        // Listeners are removed through the binder's own copies, because the activity's fields
        // were nulled above; each copy is then dropped too.
        backviewView.setOnClickListener(null);
        backviewView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        llPwsercarView.setOnClickListener(null);
        llPwsercarView = null;
        rlBlueView.setOnClickListener(null);
        rlBlueView = null;
        rlYellowView.setOnClickListener(null);
        rlYellowView = null;
        rlGreenView.setOnClickListener(null);
        rlGreenView = null;
        rlYgView.setOnClickListener(null);
        rlYgView = null;
    }
}
