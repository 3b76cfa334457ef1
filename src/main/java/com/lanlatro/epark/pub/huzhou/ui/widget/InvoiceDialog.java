/*
 * Dialog with an invoice layout whose content text and buttons are set after creation; both
 * buttons share one click listener.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;

public class InvoiceDialog extends Dialog {
    Context context;
    public InvoiceDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }
    public InvoiceDialog(Context context, int font) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_invoice);
    }

    public void setButtonOnClickListener(View.OnClickListener listener, String hint) {
        // These views come from the layout set in onCreate, so call this only after the dialog has
        // been created, such as after show(). The shared listener must tell the two buttons apart
        // by their view.
        TextView sure = (TextView) findViewById(R.id.dialog_order_invoice_sure);
        TextView goOrder = (TextView) findViewById(R.id.dialog_order_invoice_return);
        sure.setText(hint);
        sure.setOnClickListener(listener);
        goOrder.setOnClickListener(listener);
    }

    /**
     * 设置对话框的内容文字
     */
    public void setProgressMsg(String msg) {
        TextView dialogMsg = (TextView) findViewById(R.id.dialog_order_invoice_content);
        // The null check makes a call before the layout exists do nothing instead of failing.
        if (dialogMsg != null) {
            dialogMsg.setText(msg);
        }
    }
}
