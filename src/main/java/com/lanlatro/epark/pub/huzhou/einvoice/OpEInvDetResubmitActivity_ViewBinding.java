/*
 * Connects OpEInvDetResubmitActivity's annotated fields to views found by ID under a source view,
 * and sends clicks on the confirm button through a debouncing listener to resubmit. The
 * one-argument constructor uses the activity's window decor view as the source. unbind undoes this
 * once: it nulls the fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class OpEInvDetResubmitActivity_ViewBinding implements Unbinder {
    private OpEInvDetResubmitActivity target;

    private View sureView;

    public OpEInvDetResubmitActivity_ViewBinding(OpEInvDetResubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpEInvDetResubmitActivity_ViewBinding(final OpEInvDetResubmitActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
        target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
        target.mOpEInvDetResubmitEmail = Utils.findRequiredViewAsType(source, R.id.opEInvDetResubmit_email, "field 'mOpEInvDetResubmitEmail'", EditText.class);
        // The description names both the field and the click method, so the error for a missing
        // view says what depends on it.
        View sureView = Utils.findRequiredView(source, R.id.opEInvDetResubmit_sure, "field 'mOpEInvDetResubmitSure' and method 'resubmit'");
        target.mOpEInvDetResubmitSure = Utils.castView(sureView, R.id.opEInvDetResubmit_sure, "field 'mOpEInvDetResubmitSure'", Button.class);
        // Kept so that unbind can remove the listener it attaches next.
        this.sureView = sureView;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.resubmit();
            }
        });
    }

    @Override
    public void unbind() {
        OpEInvDetResubmitActivity target = this.target;
        // A null target shows that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.backview = null;
        target.mOpEInvDetResubmitEmail = null;
        target.mOpEInvDetResubmitSure = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
