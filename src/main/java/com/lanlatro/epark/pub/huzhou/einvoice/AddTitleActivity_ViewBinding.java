/*
 * Connects AddTitleActivity's view fields to the views of its layout by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, so it works only
 * after setContentView. Each lookup throws when its id is missing or the view has the wrong type.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class AddTitleActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which also guards against a second unbind.
   */
  private AddTitleActivity target;

  public AddTitleActivity_ViewBinding(AddTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTitleActivity_ViewBinding(AddTitleActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // backview, company_view, person_view and companyview are plain View fields, so
    // findRequiredView does no type cast for them.
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.company_view = Utils.findRequiredView(source, R.id.addtitle_company_view, "field 'company_view'");
    target.person_view = Utils.findRequiredView(source, R.id.addtitle_person_view, "field 'person_view'");
    target.check_company = Utils.findRequiredViewAsType(source, R.id.addtitle_check_company, "field 'check_company'", ImageView.class);
    target.check_person = Utils.findRequiredViewAsType(source, R.id.addtitle_check_person, "field 'check_person'", ImageView.class);
    target.text_company = Utils.findRequiredViewAsType(source, R.id.addtitle_text_company, "field 'text_company'", TextView.class);
    target.text_person = Utils.findRequiredViewAsType(source, R.id.addtitle_text_person, "field 'text_person'", TextView.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.addtitle_titlename, "field 'titlename'", EditText.class);
    target.taxpayernumber = Utils.findRequiredViewAsType(source, R.id.addtitle_taxpayernumber, "field 'taxpayernumber'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.addtitle_address, "field 'address'", EditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.addtitle_bank, "field 'bank'", EditText.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.addtitle_phonenum, "field 'phonenum'", EditText.class);
    target.companyview = Utils.findRequiredView(source, R.id.addtitle_companyview, "field 'companyview'");
    target.save = Utils.findRequiredViewAsType(source, R.id.addtitle_save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
    AddTitleActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared. Every bound field is then set
    // to null so the activity no longer holds its views.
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
    target.titlename = null;
    target.taxpayernumber = null;
    target.address = null;
    target.bank = null;
    target.phonenum = null;
    target.companyview = null;
    target.save = null;
  }
}
