/*
 * Lists the shared ParkMapinfo entries in a ListView and opens ParkDetailActivity for the tapped
 * entry. initViews takes the list from ParkMapinfo.sharedParkMapinfos, gives it to a
 * ParkListAdapter, and wires up the back control and the item clicks. Item clicks index that same
 * list, so the adapter has to show its entries in the same order.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.ui.adapter.ParkListAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import java.util.ArrayList;

public class ParkListActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.parklist)
    ListView parklist;
    private ArrayList<ParkMapinfo> parkInfos;
    private ParkListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parklist);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("路段列表");
        // The activity keeps this reference so that item clicks read from the same list the
        // adapter was given.
        parkInfos = ParkMapinfo.sharedParkMapinfos();
        adapter = new ParkListAdapter(context);
        // The adapter is attached to the list first and receives its data afterwards.
        parklist.setAdapter(adapter);
        adapter.setParkMapInfos(parkInfos);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the click listener still
                // finishes the activity.
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
        parklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used directly as an index into parkInfos; for example, tapping the
                // top row (position 0) sends the first ParkMapinfo.
                ParkMapinfo parkinfo = parkInfos.get(i);
                Intent intent = new Intent(context, ParkDetailActivity.class);
                // Sent as the "parkMapinfo" extra, which putExtra only accepts because ParkMapinfo
                // is Serializable or Parcelable.
                intent.putExtra("parkMapinfo", parkinfo);
                pushActivity(intent);
            }
        });
    }

}
