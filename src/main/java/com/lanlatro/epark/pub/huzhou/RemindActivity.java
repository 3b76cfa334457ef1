/*
 * Shows a plain reminder page. It loads the layout, picks the slide-right exit, binds the
 * title-bar views, sets the title and wires the back area to close the page.
 */
package com.lanlatro.epark.pub.huzhou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;

/**
 * 提醒界面
 */
public class RemindActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding must come after setContentView because the annotated views are looked up in that
        // layout. Before it, back, title and backview are still null.
        ButterKnife.bind(this);
        title.setText("提醒");
        LoadH5Activity.initBack(this, back, backview);
    }
}
