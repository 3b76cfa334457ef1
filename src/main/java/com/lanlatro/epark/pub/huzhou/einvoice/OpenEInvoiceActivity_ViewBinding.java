/*
 * Binds each annotated field of OpenEInvoiceActivity to its view by id and wires the three
 * @OnClick methods. The constructor looks up every view as required, casting it to the field's
 * type. unbind() nulls the same fields and removes the three click listeners it added. The
 * one-argument constructor searches the window's decor view, so binding must follow
 * setContentView, as onCreate does.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class OpenEInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private OpenEInvoiceActivity target;

    /**
     * The views that received click listeners are kept so unbind can detach them.
     */
    private View companyNameClick;
    private View sureClick;
    private View allviewClick;

    public OpenEInvoiceActivity_ViewBinding(OpenEInvoiceActivity target) {
        // Uses the decor view as the root, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public OpenEInvoiceActivity_ViewBinding(final OpenEInvoiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with IllegalStateException when the id is missing or the
        // view has another type; the quoted description names the field in that message.
        target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
        target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
        target.company_view = Utils.findRequiredView(source, R.id.openeinvoice_company_view, "field 'company_view'");
        target.person_view = Utils.findRequiredView(source, R.id.openeinvoice_person_view, "field 'person_view'");
        target.check_company = Utils.findRequiredViewAsType(source, R.id.openeinvoice_check_company, "field 'check_company'", ImageView.class);
        target.check_person = Utils.findRequiredViewAsType(source, R.id.openeinvoice_check_person, "field 'check_person'", ImageView.class);
        target.text_company = Utils.findRequiredViewAsType(source, R.id.openeinvoice_text_company, "field 'text_company'", TextView.class);
        target.text_person = Utils.findRequiredViewAsType(source, R.id.openeinvoice_text_person, "field 'text_person'", TextView.class);
        View view;
        // One lookup serves both the field and the click method, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.open_companyname, "field 'mOpenCompanyname' and method 'companyname'");
        target.mOpenCompanyname = Utils.castView(view, R.id.open_companyname, "field 'mOpenCompanyname'", EditText.class);
        companyNameClick = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap does not call companyname twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.companyname();
            }
        });
        target.mOpenTaxpayernumber = Utils.findRequiredViewAsType(source, R.id.open_taxpayernumber, "field 'mOpenTaxpayernumber'", EditText.class);
        target.mOpenPrice = Utils.findRequiredViewAsType(source, R.id.open_price, "field 'mOpenPrice'", TextView.class);
        target.mOpenEmail = Utils.findRequiredViewAsType(source, R.id.open_email, "field 'mOpenEmail'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.open_companyAddress, "field 'mAddress'", EditText.class);
        target.mBankAccount = Utils.findRequiredViewAsType(source, R.id.open_bankAccount, "field 'mBankAccount'", EditText.class);
        target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.open_companyMobileNumber, "field 'mMobileNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.open_sure, "field 'sure' and method 'sure'");
        target.sure = Utils.castView(view, R.id.open_sure, "field 'sure'", Button.class);
        sureClick = view;
        // Debounced, so a double tap on the button does not run sure() and open two confirm
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.sure();
            }
        });
        view = Utils.findRequiredView(source, R.id.openeinvoice_allview, "field 'allview' and method 'allview'");
        target.allview = view;
        allviewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.allview();
            }
        });
        target.companyview = Utils.findRequiredView(source, R.id.openeinvoice_companyview, "field 'companyview'");
        target.titlelist = Utils.findRequiredViewAsType(source, R.id.openeinvoice_titlelist, "field 'titlelist'", ListView.class);
    }

    /**
     * Clears the fields first, then the listeners, leaving the activity with no view references
     * from this binding.
     */
    @Override public void unbind() {
        OpenEInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.backview = null;
        target.company_view = null;
        target.person_view = null;
        target.check_company = null;
        target.check_person = null;
        target.text_company = null;
        target.text_person = null;
        target.mOpenCompanyname = null;
        target.mOpenTaxpayernumber = null;
        target.mOpenPrice = null;
        target.mOpenEmail = null;
        target.mAddress = null;
        target.mBankAccount = null;
        target.mMobileNumber = null;
        target.sure = null;
        target.allview = null;
        target.companyview = null;
        target.titlelist = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer refer to the activity.
        companyNameClick.setOnClickListener(null);
        companyNameClick = null;
        sureClick.setOnClickListener(null);
        sureClick = null;
        allviewClick.setOnClickListener(null);
        allviewClick = null;
    }
}
