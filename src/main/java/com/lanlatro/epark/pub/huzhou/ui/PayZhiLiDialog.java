package com.lanlatro.epark.pub.huzhou.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * Pay mode sheet: balance, WeChat or Alipay. The caller places it at the bottom and wires the rows after show().
 */
public class PayZhiLiDialog extends Dialog {

    public PayZhiLiDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_zhili);
    }
}
