/*
 * Shows a bottom-anchored, full-width picker dialog. The constructors only store the activity,
 * listeners, items and title. onCreate inflates the layout, places the window, and binds the list
 * and the button. Row taps go to SelectDialogListener and then close the dialog. The button closes
 * the dialog and then calls SelectDialogBtListener when one was given.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;

import java.util.List;

/**
 * Bottom sheet with a title and a list to pick from. A row tap is passed on and closes the sheet.
 * The bottom button is "添加车牌" when a button listener is given, otherwise "取消".
 */
public class BottomCirTraDialog extends Dialog {
    private Activity activity;
    private SelectDialogListener listener;
    private SelectDialogBtListener btListener;
    private List<String> items;
    private String title;

    public BottomCirTraDialog(Activity activity, SelectDialogListener listener, List<String> items, String title) {
        // Without a button listener, the bottom button only cancels.
        this(activity, listener, null, items, title);
    }

    public BottomCirTraDialog(Activity activity, SelectDialogListener listener, SelectDialogBtListener btListener,
                              List<String> items, String title) {
        super(activity, R.style.CustomProgressDialog);
        this.activity = activity;
        this.listener = listener;
        this.btListener = btListener;
        this.items = items;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_cirtra);
        Window window = getWindow();
        // Bottom gravity plus zero decor padding lets the sheet sit flush on the bottom edge
        // across the full width.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The MATCH_PARENT width takes effect only once the changed attributes are written back
        // here.
        window.setAttributes(lp);

        ((TextView) findViewById(R.id.bottomcirtra_title)).setText(title);
        ListView list = (ListView) findViewById(R.id.bottomcirtra_list);
        // Each string becomes one row in list order, so the position given to the listener is its
        // index in items.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called before dismiss. It must be non-null, because every row
                // tap calls it without a check.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        TextView bt = (TextView) findViewById(R.id.bottomcirtra_bt);
        bt.setText(btListener != null ? "添加车牌" : "取消");
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the button listener can open another screen or dialog
                // after this one closes.
                dismiss();
                if (btListener != null)
                    btListener.onBtClick(v);
            }
        });
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface SelectDialogBtListener {
        void onBtClick(View v);
    }
}
