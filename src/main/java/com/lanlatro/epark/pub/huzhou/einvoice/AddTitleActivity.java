/*
 * Shows a form for adding an invoice title and posts it to the invoice-title endpoint. Tapping the
 * company or person row sets TitleType and shows or hides the company fields. Tapping save runs
 * requestTitleManage, which trims and checks the input, builds a JSON body with the user's
 * AccessToken and posts it through OkHttpClient. On a zero RetCode the activity returns RESULT_OK
 * to its caller and closes.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTitleActivity extends BaseActivity {

    @BindView(R.id.ic_common_back) ImageView back;
    @BindView(R.id.common_tiltle) TextView title;
    @BindView(R.id.common_backview) View backview;
    @BindView(R.id.addtitle_company_view) View company_view;
    @BindView(R.id.addtitle_person_view) View person_view;
    @BindView(R.id.addtitle_check_company) ImageView check_company;
    @BindView(R.id.addtitle_check_person) ImageView check_person;
    @BindView(R.id.addtitle_text_company) TextView text_company;
    @BindView(R.id.addtitle_text_person) TextView text_person;
    @BindView(R.id.addtitle_titlename) EditText titlename;
    @BindView(R.id.addtitle_taxpayernumber) EditText taxpayernumber;
    @BindView(R.id.addtitle_address) EditText address;
    @BindView(R.id.addtitle_bank) EditText bank;
    @BindView(R.id.addtitle_phonenum) EditText phonenum;
    @BindView(R.id.addtitle_companyview) View companyview;
    @BindView(R.id.addtitle_save) Button save;

    /**
     * Kept so the anonymous listeners and the HTTP call can pass the activity as a Context.
     */
    private Context context;
    /**
     * The str_ fields are refilled from the edit texts on every save tap, trimmed of surrounding
     * spaces.
     */
    private String str_titlename;
    private String str_taxpayernumber;
    private String str_address;
    private String str_bank;
    private String str_phonenum;

    // 发票抬头类型
    // 1    企业抬头
    // 2    个人抬头
    private int TitleType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtitle);
        context = this;
        // ButterKnife.bind must follow setContentView, since the binding looks the views up in the
        // window's decor view and throws on any id it can't find.
        ButterKnife.bind(this);
        setFinishStyle(BaseActivity.FinishStyle.FINISH_POP);
        initViews();
    }

    private void initViews() {
        title.setText("添加发票抬头");
        ButtonUtility.setButtonFocusChanged(save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTitleManage();
            }
        });
        company_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch matches the starting state, because TitleType begins at 1.
                TitleType = 1;
                check_company.setImageResource(R.mipmap.icon_pay_checktrue);
                check_person.setImageResource(R.mipmap.icon_pay_checkfalse);
                companyview.setVisibility(View.VISIBLE);
            }
        });
        person_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleType = 2;
                check_company.setImageResource(R.mipmap.icon_pay_checkfalse);
                check_person.setImageResource(R.mipmap.icon_pay_checktrue);
                // Hiding the company fields keeps whatever text they hold, but
                // requestTitleManage() sends them empty for a personal title.
                companyview.setVisibility(View.GONE);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the click listener on backview
                // still fires after the alpha change.
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    //    点击添加抬头
    private void requestTitleManage(){
        // Every field is read and trimmed up front, whatever the title type, so input made only of
        // spaces counts as empty.
        str_titlename = titlename.getText().toString().trim();
        str_taxpayernumber = taxpayernumber.getText().toString().trim();
        str_bank = bank.getText().toString().trim();
        str_address = address.getText().toString().trim();
        str_phonenum = phonenum.getText().toString().trim();
        if(TitleType == 1){
            if(TextUtils.isEmpty(str_titlename)){
                toast("请输入发票抬头");
                return;
            }
            if(TextUtils.isEmpty(str_taxpayernumber)){
                toast("请输入税号");
                return;
            }else
                if(str_taxpayernumber.length()!=15 && str_taxpayernumber.length()!=18 && str_taxpayernumber.length()!=20){
                    toast("请输入15、18、20位的纳税人识别号");
                    return;
                }
        }else if(TitleType == 2){
            if(TextUtils.isEmpty(str_titlename)){
                toast("请输入发票抬头");
                return;
            }
            // Personal titles send the four company fields as empty strings, so stale text left in
            // the hidden fields is not sent.
            str_taxpayernumber = "";
            str_address = "";
            str_bank = "";
            str_phonenum = "";
        }

        // A JSONException while filling the body is only printed, so the post still goes out with
        // whatever keys were put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("type",0);
//                抬头名称
            jsonObject.put("TitleName", str_titlename);
//                抬头类型
            jsonObject.put("TitleType", TitleType);

//                纳税人识别号
            if(str_taxpayernumber!=null)
                jsonObject.put("TaxpayerNumber", str_taxpayernumber);
//                企业地址
            if(str_address!=null)
                jsonObject.put("BusinessAddress", str_address);
//                银行账号
            if(str_bank!=null)
                jsonObject.put("BankAccount", str_bank);
//                电话
            if(str_phonenum!=null)
                jsonObject.put("PhoneNumber", str_phonenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://app.parking-service.example:5011/api/Invoice/InvoiceTitleManage";
        // The callback casts response_data to ResBase, the type of the instance handed to post,
        // and its RetCode decides the outcome.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response_data) {
                final ResBase res = (ResBase) response_data;
                // With a non-zero RetCode nothing is shown and the form stays open for another
                // try.
                if(res.RetCode==0){
                    toast("添加成功");
                    // EInvoiceActivity checks RESULT_OK before refreshing the title list.
                    setResult(RESULT_OK);
                    finish();
                }

            }

            @Override
            public void onFailure(String msg) {
                // A failure shows the message from OkHttpClient and keeps the form open.
                toast(msg);
            }
        }, url, new ResBase(), jsonObject, context);
    }
}
