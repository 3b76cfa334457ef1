/*
 * Collects invoice-title details for a set of parking orders, confirms them in a bottom dialog and
 * posts an e-invoice apply request. onCreate reads the order codes, total and discount from the
 * intent, then fetches the saved titles and splits them into a company list (TitleType 1) and a
 * person list (TitleType 2). The company/person toggle swaps which list the adapter shows, and
 * picking a row fills the form. sure() validates the form, showSureDialog previews it, and
 * confirming calls requestEInvoiceApply, which opens the result screen when RetCode is 0. The
 * TitleType field is shared state read by validation, the dialog, the request body and the
 * adapter.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResTitle;
import com.lanlatro.epark.pub.huzhou.bean.TitleInfo;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenEInvoiceActivity extends BaseActivity {

    @BindView(R.id.ic_common_back) ImageView back;

    @BindView(R.id.common_tiltle) TextView title;

    @BindView(R.id.common_backview) View backview;

    @BindView(R.id.openeinvoice_company_view) View company_view;

    @BindView(R.id.openeinvoice_person_view) View person_view;

    @BindView(R.id.openeinvoice_check_company) ImageView check_company;

    @BindView(R.id.openeinvoice_check_person) ImageView check_person;

    @BindView(R.id.openeinvoice_text_company) TextView text_company;

    @BindView(R.id.openeinvoice_text_person) TextView text_person;

    @BindView(R.id.open_companyname) EditText mOpenCompanyname;
    @BindView(R.id.open_taxpayernumber) EditText mOpenTaxpayernumber;
    @BindView(R.id.open_price) TextView mOpenPrice;
    @BindView(R.id.open_email) EditText mOpenEmail;
    @BindView(R.id.open_companyAddress) EditText mAddress;
    @BindView(R.id.open_bankAccount) EditText mBankAccount;
    @BindView(R.id.open_companyMobileNumber) EditText mMobileNumber;

    @BindView(R.id.open_sure) Button sure;
    @BindView(R.id.openeinvoice_allview) View allview;
    @BindView(R.id.openeinvoice_companyview) View companyview;
    @BindView(R.id.openeinvoice_titlelist) ListView titlelist;
    /**
     * titleInfos is replaced by the server list on success; the company and person lists are only
     * appended to and never cleared.
     */
    private List<TitleInfo> titleInfos = new ArrayList<>();
    private List<TitleInfo> company_titleInfos = new ArrayList<>();
    private List<TitleInfo> person_titleInfos = new ArrayList<>();
    private TitleListAdapter adapter;

    private Context context;

    /**
     * Intent "type", 0 when absent; it picks the apply endpoint and whether EInvoiceType is sent.
     */
    private int type;

    /**
     * Passed through to the request unchanged; it stays null if the intent has no such extra.
     */
    String orderCodeList;

    float countPrice;

    float discountCharge;

    /**
     * 1 selects the company title and 2 the person title; it starts at 1 to match the company list
     * shown after loading.
     */
    private int TitleType = 1;

    /**
     * Kept in a field so the confirm and cancel listeners can dismiss it.
     */
    AlertDialog dialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openeinvoice);
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        context = this;
        initViews();
        // Runs after initViews because the success callback calls adapter.setTitleInfos, which
        // needs the adapter created there.
        requestTitleList();
    }

    private void initViews() {
        if (getIntent().hasExtra("orderCodeList")) {
            orderCodeList = getIntent().getStringExtra("orderCodeList");
        }
        if (getIntent().hasExtra("countPrice")) {
            countPrice = getIntent().getFloatExtra("countPrice", 0);
            // Float string concatenation, so 12.5 shows as "12.5元" and 10 shows as "10.0元"; the
            // label is set only when the extra is present.
            mOpenPrice.setText(countPrice + "元");
        }
        if (getIntent().hasExtra("discountCharge")) {
            discountCharge = getIntent().getFloatExtra("discountCharge", 0);
        }
        type = getIntent().getIntExtra("type", 0);
        title.setText("开具电子发票");
        adapter = new TitleListAdapter();
        titlelist.setAdapter(adapter);

        company_view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TitleType = 1;
                check_company.setImageResource(R.mipmap.icon_pay_checktrue);
                check_person.setImageResource(R.mipmap.icon_pay_checkfalse);
                companyview.setVisibility(View.VISIBLE);
                // Switching does not clear the form fields; leftover company fields are left out
                // of the request for person titles.
                adapter.setTitleInfos(company_titleInfos);
            }
        });
        person_view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TitleType = 2;
                check_company.setImageResource(R.mipmap.icon_pay_checkfalse);
                check_person.setImageResource(R.mipmap.icon_pay_checktrue);
                companyview.setVisibility(View.GONE);
                adapter.setTitleInfos(person_titleInfos);
            }
        });

        titlelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes whichever list the adapter currently holds, so the row
                // matches the selected toggle.
                TitleInfo titleInfo = (TitleInfo) adapter.getItem(position);
                mOpenCompanyname.setText(titleInfo.TitleName);
                mOpenTaxpayernumber.setText(titleInfo.TaxpayerNumber);
                mAddress.setText(titleInfo.BusinessAddress);
                mBankAccount.setText(titleInfo.BankAccount);
                mMobileNumber.setText(titleInfo.PhoneNumber);
                titlelist.setVisibility(View.GONE);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Returns false so the touch is not consumed and the click listener above still fires
        // finish().
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    /**
     * Tapping the title field reveals the saved-title list; tapping allview or choosing a row
     * hides it again.
     */
    @OnClick(R.id.open_companyname)
    void companyname() {
        titlelist.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.openeinvoice_allview)
    void allview() {
        titlelist.setVisibility(View.GONE);
    }

    @OnClick(R.id.open_sure)
    void sure() {
        final String TitleName = mOpenCompanyname.getText().toString();
        final String TaxpayerNumber = mOpenTaxpayernumber.getText().toString();
        final String EMail = mOpenEmail.getText().toString();
        final String BusinessAddress = mAddress.getText().toString();
        final String BankAccount = mBankAccount.getText().toString();
        final String PhoneNumber = mMobileNumber.getText().toString();
        if (TitleName.equals("")) {
            toast("请填写发票抬头");
            return;
        }
        if (TitleType == 1) {
            if (TaxpayerNumber.equals("")) {
                toast("请填写纳税人识别号");
                return;
            }
        }
        if (EMail.equals("")) {
            toast("请输入电子邮箱");
            return;
        }
        showSureDialog(TitleName, TaxpayerNumber, EMail, BusinessAddress, BankAccount, PhoneNumber);
    }

    /**
     * Sends only the access token. A non-zero RetCode is ignored without a message, and a
     * transport failure shows errMsg. Items whose TitleType is neither 1 nor 2 end up in neither
     * list.
     */
    private void requestTitleList() {
        String url = "https://app.parking.example:5011/api/Invoice/InvoiceTitleList";
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.OnApiResponse response = new OkHttpClient.OnApiResponse() {
            @Override public void onSuccess(Object obj) {
                ResTitle resTitle = (ResTitle) obj;
                if (resTitle.RetCode == 0) {
                    titleInfos = resTitle.Data.Items;
                    for (TitleInfo titleInfo : titleInfos) {
                        if (titleInfo.TitleType == 1) {
                            company_titleInfos.add(titleInfo);
                        } else if (titleInfo.TitleType == 2) {
                            person_titleInfos.add(titleInfo);
                        }
                    }
                    // Shows the company list, matching TitleType's starting value of 1.
                    adapter.setTitleInfos(company_titleInfos);
                }
            }

            @Override public void onFailure(String errMsg) {
                toast(errMsg);
            }
        };
        OkHttpClient.post(response, url, new ResTitle(), requestObject, null);
    }

    /**
     * The parameters run address, phone, bank account, unlike showSureDialog's order; the call
     * from the dialog passes each value under its matching name.
     */
    private void requestEInvoiceApply(final String TitleName, final String TaxpayerNumber, final String BusinessAddress, final String PhoneNumber, final String BankAccount,
            final String EMail) {
        String url = "";
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            requestObject.put("TitleName", TitleName);
            requestObject.put("TitleType", TitleType);
            // Optional fields are left out of the JSON when empty rather than sent as "", and
            // company-only fields are left out for person titles.
            if (TitleType == 1 && !BusinessAddress.equals("")) {
                requestObject.put("BusinessAddress", BusinessAddress);
            }
            if (TitleType == 1 && !BankAccount.equals("")) {
                requestObject.put("BankAccount", BankAccount);
            }
            if (TitleType == 1 && !PhoneNumber.equals("")) {
                requestObject.put("PhoneNumber", PhoneNumber);
            }
            if (TitleType == 1 && !TaxpayerNumber.equals("")) {
                requestObject.put("TaxpayerNumber", TaxpayerNumber);
            }
            requestObject.put("EMail", EMail);
            requestObject.put("OrderCodeList", orderCodeList);
            // The discount is sent even when the intent had none, as 0 passed through
            // MathsUtil.m2.
            requestObject.put("DiscountCharge", MathsUtil.m2(discountCharge));
            requestObject.put("InvoicePrice", MathsUtil.m2(countPrice));
            // EInvoiceType is added only for type 1.
            if (type == 1) {
                requestObject.put("EInvoiceType", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is chosen after the body is built: 0 selects the standard apply path and 1
        // the coupon path, and any other value leaves url as the empty string set above.
        switch (type) {
            case 0:
                url = "https://app.parking.example:5011/api/Invoice/EInvoiceApply";
                break;
            case 1:
                url = "https://app.parking.example:5011/api/Invoice/CouponEInvoiceApply";
                break;
            default:
                break;
        }
        OkHttpClient.OnApiResponse response = new OkHttpClient.OnApiResponse() {
            @Override public void onSuccess(Object obj) {
                ResBase resBase = (ResBase) obj;
                if (resBase.RetCode == 0) {
                    // The finish style changes from the FINISH_POP set in onCreate because the
                    // result screen is pushed before this one finishes.
                    setFinishStyle(FinishStyle.FINISH_NONE);
                    Intent intent = new Intent(OpenEInvoiceActivity.this, OpenEInvoiceResultActivity.class);
                    pushActivity(intent);
                    finish();
                }
            }

            @Override public void onFailure(String errMsg) {
                toast(errMsg);
            }
        };
        OkHttpClient.post(response, url, new ResBase(), requestObject, null);
    }

    /**
     * Holds a reference to the list it is given, not a copy, so it shows the company or person
     * list that the activity owns.
     */
    protected class TitleListAdapter extends BaseAdapter {

        private List<TitleInfo> titleInfos = new ArrayList<>();

        public void setTitleInfos(List<TitleInfo> titleInfos) {
            this.titleInfos = titleInfos;
            notifyDataSetChanged();
        }

        @Override public int getCount() {
            return titleInfos.size();
        }

        @Override public Object getItem(int position) {
            return titleInfos.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder tag. It inflates with a null parent, so the
         * item root's layout params are not applied.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            TitleInfo titleInfo = titleInfos.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_opentitle_list, null);
                mHolder = new ViewHolder();
                mHolder.titlename = (TextView) convertView.findViewById(R.id.item_opentitle_titlename);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // Only rows matching the currently selected title type are shown
            if (TitleType == titleInfo.TitleType) {
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.GONE);
            }
            mHolder.titlename.setText(titleInfo.TitleName);
            return convertView;
        }

        public class ViewHolder {
            TextView titlename;
        }
    }

    /**
     * Builds a dialog anchored to the bottom of the screen. show() must come before
     * window.setContentView, because AlertDialog installs its own content when shown and would
     * replace this layout. The width comes from BotongparkApplacation.getWIDTH().
     */
    private void showSureDialog(final String TitleName, final String TaxpayerNumber, final String EMail, final String BusinessAddress, final String BankAccount, final String PhoneNumber) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_open_invoice);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupWindowTheme);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = BotongparkApplacation.getWIDTH();
        window.setAttributes(lp);

        RelativeLayout dialog_open_invoice_sure = (RelativeLayout) window.findViewById(R.id.dialog_open_invoice_sure);
        View dialog_open_taxpayernumberview = window.findViewById(R.id.dialog_open_taxpayernumberview);
        ImageView dialog_open_invoice_cancel = (ImageView) window.findViewById(R.id.dialog_open_invoice_cancel);
        TextView dialog_open_companyname = (TextView) window.findViewById(R.id.dialog_open_companyname);
        TextView dialog_open_taxpayernumber = (TextView) window.findViewById(R.id.dialog_open_taxpayernumber);
        TextView dialog_open_email = (TextView) window.findViewById(R.id.dialog_open_email);
        dialog_open_companyname.setText(TitleName);
        // The taxpayer row is shown only for company titles; for person titles it is hidden, so
        // the dialog matches what the request sends.
        if (TitleType == 1) {
            dialog_open_taxpayernumber.setText(TaxpayerNumber);
            dialog_open_taxpayernumberview.setVisibility(View.VISIBLE);
        } else if (TitleType == 2) {
            dialog_open_taxpayernumberview.setVisibility(View.GONE);
        }
        dialog_open_email.setText(EMail);
        dialog_open_invoice_sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Dismisses first, then sends; a later failure appears as a toast on this screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                requestEInvoiceApply(TitleName, TaxpayerNumber, BusinessAddress, PhoneNumber, BankAccount, EMail);
            }
        });
        dialog_open_invoice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
