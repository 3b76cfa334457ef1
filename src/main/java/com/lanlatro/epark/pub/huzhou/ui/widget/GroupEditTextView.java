/*
 * Six one-character EditText boxes act as a single code entry, keeping only one box focusable at a
 * time so typing moves forward and delete moves back. pos tracks the active box index, parkStr
 * caches the combined trimmed text of all boxes, and length holds that text's length from the
 * previous change. A touch re-derives the active box from parkStr, the delete key steps pos back,
 * and each text change posts a task that advances focus and reports the combined text to the
 * optional listener. setTextStr, cleartextStr and the sizing and input-type setters let the host
 * preset, reset or style the boxes.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatro.epark.pub.huzhou.R;

public class GroupEditTextView extends LinearLayout implements View.OnTouchListener, View.OnKeyListener {
	private EditText fastpark_edit1;
	private EditText fastpark_edit2;
	private EditText fastpark_edit3;
	private EditText fastpark_edit4;
	private EditText fastpark_edit5;
	private EditText fastpark_edit6;
	/**
	 * Last combined text; initEditFocus uses its length to pick which box to focus.
	 */
	private String parkStr = "";
	/**
	 * Index of the active box, 0 to 5; onKey and the text watcher both move it.
	 */
	private int pos = 0;
	/**
	 * Length of parkStr after the previous change, compared with the new length to tell typing
	 * from deletion.
	 */
	private int length = 0;
	private EditText[] fastpark_text;
	private OnInputFinishListener onInputFinishListener = null;

	public GroupEditTextView(Context context) {
		super(context);
		initView();
	}

	public GroupEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's views to this LinearLayout, so the
		// findViewById calls below find the six boxes.
		View view = layoutInflater.inflate(R.layout.display_text, this);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		fastpark_edit1 = (EditText) findViewById(R.id.fastpark_edit1);
		fastpark_edit2 = (EditText) findViewById(R.id.fastpark_edit2);
		fastpark_edit3 = (EditText) findViewById(R.id.fastpark_edit3);
		fastpark_edit4 = (EditText) findViewById(R.id.fastpark_edit4);
		fastpark_edit5 = (EditText) findViewById(R.id.fastpark_edit5);
		fastpark_edit6 = (EditText) findViewById(R.id.fastpark_edit6);
		fastpark_edit1.setOnTouchListener(this);
		fastpark_edit2.setOnTouchListener(this);
		fastpark_edit3.setOnTouchListener(this);
		fastpark_edit4.setOnTouchListener(this);
		fastpark_edit5.setOnTouchListener(this);
		fastpark_edit6.setOnTouchListener(this);
		fastpark_edit1.setOnKeyListener(this);
		fastpark_edit2.setOnKeyListener(this);
		fastpark_edit3.setOnKeyListener(this);
		fastpark_edit4.setOnKeyListener(this);
		fastpark_edit5.setOnKeyListener(this);
		fastpark_edit6.setOnKeyListener(this);
		fastpark_edit1.addTextChangedListener(new CustomTextWatcher(fastpark_edit1));
		fastpark_edit2.addTextChangedListener(new CustomTextWatcher(fastpark_edit2));
		fastpark_edit3.addTextChangedListener(new CustomTextWatcher(fastpark_edit3));
		fastpark_edit4.addTextChangedListener(new CustomTextWatcher(fastpark_edit4));
		fastpark_edit5.addTextChangedListener(new CustomTextWatcher(fastpark_edit5));
		fastpark_edit6.addTextChangedListener(new CustomTextWatcher(fastpark_edit6));

		// Array order matches box order, so index i is box i+1, and the index arithmetic in the
		// handlers relies on this.
		fastpark_text = new EditText[] { fastpark_edit1, fastpark_edit2, fastpark_edit3, fastpark_edit4, fastpark_edit5, fastpark_edit6 };

	}

	public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
		this.onInputFinishListener = onInputFinishListener;
	}

	/**
	 * 输入焦点的初始去向
	 */
	private void initEditFocus() {
		// With no text, the first box takes focus, the rest are made unfocusable, and the soft
		// keyboard is asked to show.
		if (parkStr.equals("")) {
			fastpark_edit1.requestFocus();
			fastpark_edit2.setFocusable(false);
			fastpark_edit3.setFocusable(false);
			fastpark_edit4.setFocusable(false);
			fastpark_edit5.setFocusable(false);
			fastpark_edit6.setFocusable(false);
			fastpark_edit1.setCursorVisible(true);
			InputMethodManager imm = (InputMethodManager) fastpark_edit1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(fastpark_edit1, 0);
		} else {
			int lengths = parkStr.length();
			fastpark_edit1.setFocusable(false);
			fastpark_edit2.setFocusable(false);
			fastpark_edit3.setFocusable(false);
			fastpark_edit4.setFocusable(false);
			fastpark_edit5.setFocusable(false);
			fastpark_edit6.setFocusable(false);
			// Otherwise the box right after the last typed character is focused; for example,
			// three characters focus index 3, while six or more clamp to the last box. This branch
			// does not request the soft keyboard.
			if (0 <= lengths && lengths < 6) {
				fastpark_text[lengths].setFocusable(true);
				fastpark_text[lengths].setFocusableInTouchMode(true);
				fastpark_text[lengths].requestFocus();
				pos = lengths;
			} else {
				fastpark_text[5].setFocusable(true);
				fastpark_text[5].setFocusableInTouchMode(true);
				fastpark_text[5].requestFocus();
				pos = 5;
			}
		}
	}

	/**
	 * touch事件以初始化焦点去向
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN resets focus, and returning false lets the touched EditText still
		// handle the touch itself.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initEditFocus();
		}
		return false;
	}

	/**
	 * 删除按键的响应事件
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down of delete is handled, and returning false leaves the event to the
		// focused box as well.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (pos > 0) {
				// Except on a filled last box, delete clears the previous box and moves back; for
				// example, pos 3 clears index 2 and sets pos to 2. On the last box with text, it
				// clears that box and stays there.
				if (pos != 5 || fastpark_text[pos].getText().toString().equals("")) {
					fastpark_text[pos - 1].setText("");
					pos--;
					fastpark_text[pos].setFocusable(true);
					fastpark_text[pos].setFocusableInTouchMode(true);
					fastpark_text[pos].requestFocus();
				} else {
					fastpark_text[pos].setText("");
					fastpark_text[pos].setFocusable(true);
					fastpark_text[pos].setFocusableInTouchMode(true);
					fastpark_text[pos].requestFocus();
				}
				
				// Every other box is made unfocusable so only the active one can take focus.
				for (int i = 0; i < fastpark_text.length; i++) {
					if (i != pos) {
						fastpark_text[i].setFocusable(false);
					}
				}
			}
		}
		return false;
	}

	private class CustomTextWatcher implements TextWatcher {
		
		public CustomTextWatcher(EditText e) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The focus work runs about 1 ms later on the UI queue through the first box, after
			// this callback returns, rather than inside it.
			fastpark_edit1.postDelayed(new Runnable() {

				@Override
				public void run() {
					for (int i = 0; i < fastpark_text.length; i++) {
						// Checked first so a focused last box keeps focus with pos 5 and never
						// advances past index 5.
						if (i == 5 && fastpark_edit6.isFocused()) {
							fastpark_edit6.setFocusable(true);
							fastpark_edit6.setFocusableInTouchMode(true);
							fastpark_edit6.requestFocus();
							pos = 5;
							break;
						} else if (fastpark_text[i].isFocused() && fastpark_text[i].getText().toString().length() == 1) {
							// Focus advances only when the combined text did not shrink: typing a
							// second character takes length from 1 to 2 and advances, while a
							// deletion from 2 to 1 does not.
							if (length <= getEditString().length()) {
								fastpark_text[i + 1].setFocusable(true);
								fastpark_text[i + 1].setFocusableInTouchMode(true);
								fastpark_text[i + 1].requestFocus();
								pos = i + 1;
								break;
							}

						}
					}
					// parkStr and length refresh on every change, and the listener receives the
					// current text each time, not only when all six boxes are filled.
					parkStr = getEditString();
					length = parkStr.length();
					if (onInputFinishListener != null) {
						onInputFinishListener.onInputFinish(parkStr);
					}
				}
			}, 1);
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	public interface OnInputFinishListener {
		public void onInputFinish(String string);
	}

	public void setTextStr(String string) {
		if (string != null) {
			// parkStr is updated for any non-null string, but the boxes are filled and disabled
			// only when it has exactly six characters. Any other length only changes which box the
			// next touch focuses.
			parkStr = string;
			int lenght = parkStr.length();
			if (lenght == 6) {
				for (int i = 0; i < lenght; i++) {
					String substring = string.substring(i, i + 1);
					// Each setText fires that box's watcher, which later recomputes parkStr from
					// the boxes.
					fastpark_text[i].setText(substring);
					fastpark_text[i].setFocusable(false);
					fastpark_text[i].setEnabled(false);
				}
			}
		}
	}

	public void cleartextStr() {
		for (int i = 0; i < 6; i++) {
			fastpark_text[i].setText("");
			// Re-enables boxes that setTextStr disabled. These setText calls also fire the
			// watchers, which report the emptied text to the listener.
			fastpark_text[i].setEnabled(true);
		}
		pos = 0;
		fastpark_text[0].setFocusable(true);
		fastpark_text[0].setFocusableInTouchMode(true);
		fastpark_text[0].requestFocus();
	}
	
	public EditText getEditView() {
		return fastpark_text[0];
	}

	/**
	 * Each box is trimmed before joining, so a box holding only spaces adds nothing to the
	 * combined text or its length.
	 */
	private String getEditString() {
		return fastpark_edit1.getText().toString().trim() + fastpark_edit2.getText().toString().trim()
				+ fastpark_edit3.getText().toString().trim() + fastpark_edit4.getText().toString().trim()
				+ fastpark_edit5.getText().toString().trim() + fastpark_edit6.getText().toString().trim();
	}
	
	public void setinputtype(int flags) {
		// The same input type flags are applied to all six boxes.
		fastpark_edit1.setInputType(flags);
		fastpark_edit2.setInputType(flags);
		fastpark_edit3.setInputType(flags);
		fastpark_edit4.setInputType(flags);
		fastpark_edit5.setInputType(flags);
		fastpark_edit6.setInputType(flags);
	}

	public void setheight(int dp) {
		// The argument is written unchanged into LayoutParams.height, which is measured in pixels.
		// The cast requires each box's parent to be a LinearLayout.
		LinearLayout.LayoutParams laypra = (LinearLayout.LayoutParams) fastpark_edit1.getLayoutParams();
		laypra.height = dp;
		fastpark_edit1.setLayoutParams(laypra);
		LinearLayout.LayoutParams laypra2 = (LinearLayout.LayoutParams) fastpark_edit2.getLayoutParams();
		laypra2.height = dp;
		fastpark_edit2.setLayoutParams(laypra2);
		LinearLayout.LayoutParams laypra3 = (LinearLayout.LayoutParams) fastpark_edit3.getLayoutParams();
		laypra3.height = dp;
		fastpark_edit3.setLayoutParams(laypra3);
		LinearLayout.LayoutParams laypra4 = (LinearLayout.LayoutParams) fastpark_edit4.getLayoutParams();
		laypra4.height = dp;
		fastpark_edit4.setLayoutParams(laypra4);
		LinearLayout.LayoutParams laypra5 = (LinearLayout.LayoutParams) fastpark_edit5.getLayoutParams();
		laypra5.height = dp;
		fastpark_edit5.setLayoutParams(laypra5);
		LinearLayout.LayoutParams laypra6 = (LinearLayout.LayoutParams) fastpark_edit6.getLayoutParams();
		laypra6.height = dp;
		fastpark_edit6.setLayoutParams(laypra6);
		
		
	}

	public void settextsize(float dp) {
		// TextView.setTextSize(float) reads the value in scaled pixels (sp).
		fastpark_edit1.setTextSize(dp);
		fastpark_edit2.setTextSize(dp);
		fastpark_edit3.setTextSize(dp);
		fastpark_edit4.setTextSize(dp);
		fastpark_edit5.setTextSize(dp);
		fastpark_edit6.setTextSize(dp);
	}
	
	
	
	
}
