// Replacement for Android-PickerView, which no registry serves: a date dialog then a time dialog.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {

        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        Context context = builder.context;
        // Two framework dialogs run in turn, with the date's confirm opening the time dialog,
        // where the library shows one sheet of wheels; cancelling either dialog never reaches the
        // listener.
        DatePickerDialog dates = new DatePickerDialog(context, (dp, year, month, day) -> {
            TimePickerDialog times = new TimePickerDialog(context, (tp, hour, minute) -> {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, day, hour, minute, 0);
                chosen.set(Calendar.MILLISECOND, 0);
                builder.listener.onTimeSelect(chosen.getTime(), null);
            }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);
            times.setTitle(builder.title());
            times.show();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dates.setTitle(builder.title());
        dates.show();
    }

    /** Year to minute are always picked; the framework pickers keep their own text size. */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String titleText;
        private int titleSize;
        private int titleColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The array is ignored here; in the library it chooses which of the year-to-second wheels
         * show.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }

        private CharSequence title() {
            SpannableString title = new SpannableString(titleText);
            title.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), 0);
            title.setSpan(new AbsoluteSizeSpan(titleSize, true), 0, title.length(), 0);
            return title;
        }
    }
}
