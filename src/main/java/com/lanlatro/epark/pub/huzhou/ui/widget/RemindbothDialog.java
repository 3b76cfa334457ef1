/*
 * A two-button prompt built the same way as the message dialog. onCreate inflates
 * dialog_both_parkapp, and after that callers set the message text and wire both buttons through
 * the setters.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;

public class RemindbothDialog extends Dialog {
	Context context;

	public RemindbothDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	public RemindbothDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_both_parkapp);
	}

	/**
	 * The same listener is attached to the confirm and return buttons, so it must tell them apart
	 * by view id. btnText replaces only the confirm button's label. There is no null check here,
	 * so calling this before show() has run onCreate throws a NullPointerException.
	 */
	public void setButtonOnClickListener(View.OnClickListener listener,String btnText) {
		TextView btnok = (TextView) findViewById(R.id.dialog_both_parkapp_sure);
		TextView btnCancel = (TextView) findViewById(R.id.dialog_both_parkapp_return);
		btnok.setText(btnText);
		btnok.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);
	}

	/**
	 * As with the other message setter, the view is null before onCreate runs, and an early call
	 * is ignored.
	 */
	public void setProgressMsg(String msg) {
		TextView tv = (TextView) findViewById(R.id.dialog_both_parkapp_content);
		if (tv != null)
			tv.setText(msg);
	}

}
