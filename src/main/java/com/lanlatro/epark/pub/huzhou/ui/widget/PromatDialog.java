/*
 * A simple message dialog. The constructors choose the CustomProgressDialog style or a theme the
 * caller supplies, onCreate inflates dialog_promat, and setProgressMsg writes into that layout's
 * text view.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;

public class PromatDialog extends Dialog {
	Context context;

	public PromatDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	public PromatDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_promat);
	}



	/**
	 * findViewById returns null until onCreate has set the layout, which happens on the first
	 * show(). A call made earlier is skipped by the null check, so the message is lost.
	 */
	public void setProgressMsg(String msg) {
		TextView tv = (TextView) findViewById(R.id.dialog_promat_content);
		if (tv != null)
			tv.setText(msg);
	}

	@Override
	public void show() {
		super.show();
	}

}
