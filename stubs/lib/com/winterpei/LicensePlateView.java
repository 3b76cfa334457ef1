// Replacement for LicensePlateView, which no registry serves: one plate input on the system keyboard.
package com.winterpei;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

/** A province character, then capitals and digits: 7 characters, 8 with the last box shown; reports the text on every change. */
public class LicensePlateView extends LinearLayout {

    public interface InputListener {

        void inputComplete(String content);

        void deleteContent(String content);
    }

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使";
    private static final String SUFFIXES = "港澳学警挂领";
    private final EditText edit;
    private InputListener listener;
    private int length;

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edit = new EditText(context);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMaxLength(7);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    // prefilled by setEditContent: not reported
                } else if (s.length() < length) {
                    listener.deleteContent(s.toString());
                } else {
                    listener.inputComplete(s.toString());
                }
                length = s.length();
            }
        });
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    /** The system keyboard is used, so the container is left as it is. */
    public void setKeyboardContainerLayout(RelativeLayout container) {
    }

    /** Prefills the input without reporting it. */
    public void setEditContent(String content, boolean flag) {
        InputListener l = listener;
        listener = null;
        edit.setText(content);
        edit.setSelection(edit.length());
        listener = l;
    }

    /**
     * The library shows its eighth box here; this stub has no boxes and only lets the input reach
     * eight characters.
     */
    public void showLastView() {
        setMaxLength(8);
    }

    public void hideLastView() {
        setMaxLength(7);
    }

    public void onSetTextColor(int colorRes) {
        edit.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void setMaxLength(int max) {
        edit.setFilters(new InputFilter[]{this::plateChars, new InputFilter.LengthFilter(max)});
        if (edit.length() > max) {
            edit.getText().delete(max, edit.length());
        }
    }

    /**
     * Filters typing where the library's own keyboard offers only valid keys: a province first,
     * then capitals, digits or suffix characters; returning null keeps the edit as typed when
     * nothing was dropped.
     */
    private CharSequence plateChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = Character.toUpperCase(source.charAt(i));
            if (dstart + kept.length() == 0 ? PROVINCES.indexOf(c) >= 0 : c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || SUFFIXES.indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        return kept.toString().contentEquals(source.subSequence(start, end)) ? null : kept;
    }
}
