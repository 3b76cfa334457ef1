/*
 * Lists the user's invoice applications in pages of ten and opens the detail screen for a tapped
 * entry. Each request sends the LastId cursor. On success, the returned items are merged into
 * orderInfos by EInvoiceCode, with held entries replaced in place and new ones appended, and the
 * server's next LastId is stored. Pull-down resets the cursor to zero and pull-up continues from
 * it. A RESULT_OK return from the detail screen puts the list back into its refreshing state.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.InvoiceQueryInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResInvoiceQuery;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EInvoiceHistoryActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.userorder_empty)
    View empty;
    @BindView(R.id.userorder_list)
    PullToRefreshListView orderlist;

    /**
     * Kept across pages and refreshes and never cleared here. Entries are unique by EInvoiceCode.
     */
    private List<InvoiceQueryInfo> orderInfos = new ArrayList<>();
    private OrderListAdapter adapter;
    private Context context;
    private InvoiceQueryInfo detailorderinfo;

    /**
     * Paging cursor sent with every request. Zero asks for the first page; later values come from
     * the previous response.
     */
    private int LastId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicehistory);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
        // Passes the activity, while the refresh listeners pass null. The value is only forwarded
        // to OkHttpClient.post.
        requestOrderlist(context);
    }

    private void initViews(){
        orderlist.setShowIndicator(false);
        title.setText("开票历史");
        adapter = new OrderListAdapter();
        orderlist.setAdapter(adapter);
        orderlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows the abbreviated date and time of this pull.
                String label = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Resetting LastId refetches page one without clearing orderInfos; rows already
                // held stay, repeats replace the held row in place, and any new entries are
                // appended after the old ones.
                LastId = 0;
                requestOrderlist(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");// 刚下拉时，显示的提示
                refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");// 下来达到一定距离时，显示的提示
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");// 刷新时
                // LastId is left as it is, so this asks for the page after the last one received.
                requestOrderlist(null);
            }
        });
        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position runs one ahead of orderInfos, so tapping position 1 opens index 0.
                detailorderinfo = orderInfos.get(position - 1);
                Intent intent = new Intent(context, OpenEInvoiceDetailActivity.class);
                intent.putExtra("invoiceQueryInfo", detailorderinfo);
                // onActivityResult checks only resultCode, so request code 1 is not compared
                // there.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageUtility.setImageAlpha(back,event.getAction());
                // Returning false lets the click listener still handle the tap.
                return false;
            }
        });
    }

    private void requestOrderlist(Context context){
        String url = "https://app.parkapp.example:5011/api/Invoice/EInvoiceQuery";

        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("LastId", LastId);
            // Every request asks for a fixed page of ten entries.
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {
                // Both callbacks call this first, so the refresh indicator stops whatever the
                // outcome.
                orderlist.onRefreshComplete();
                ResInvoiceQuery ret = (ResInvoiceQuery) obj;
                if(ret.RetCode == 0){
                    if(ret.Data.items !=null){
                        for(InvoiceQueryInfo info: ret.Data.items){
                            // For example, with [A, B] held, a response of [B', C] gives [A, B',
                            // C], where B' takes B's slot.
                            if(!contains(info)){
                                orderInfos.add(info);
                            }else{
                                for(int k = 0; k < orderInfos.size(); k++){
                                    if(info.EInvoiceCode.equals(orderInfos.get(k).EInvoiceCode)){
                                        orderInfos.set(k, info);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (orderInfos != null){
                        if(orderInfos.size()==0){
                            empty.setVisibility(View.VISIBLE);
                            orderlist.setVisibility(View.GONE);
                        }
                        else{
                            // The cursor advances only when the merged list is non-empty. An empty
                            // list leaves LastId unchanged and hides the list.
                            LastId = ret.Data.LastId;
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        empty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.GONE);
                    }

                }else if(ret.RetCode == 4){
                    if(orderInfos.size()==0){
                        empty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                orderlist.onRefreshComplete();
                toast(msg);
            }
        }, url, new ResInvoiceQuery(), object,context);
    }

    private Boolean contains(InvoiceQueryInfo info){
        // Matches on EInvoiceCode; a null info never matches, and a later copy of an entry
        // replaces the held one.
        boolean flag = orderInfos != null & orderInfos.size() > 0;
        if(flag){
            for (InvoiceQueryInfo n:orderInfos) {
                if(info != null && info.EInvoiceCode.equals(n.EInvoiceCode)){
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return restarts the refreshing state. Backing out of the detail screen
        // leaves the list as it is.
        if(resultCode==Activity.RESULT_OK){
            orderlist.setRefreshing(true);

        }
    }

    protected class OrderListAdapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return orderInfos != null ? orderInfos.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return orderInfos != null ? orderInfos.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The holder caches the row's three TextViews in the view's tag, so lookups happen
            // only for freshly inflated rows.
            final InvoiceQueryInfo invoiceInfo = orderInfos.get(i);
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_invoice_history_list, null);
                viewHolder = new ViewHolder();
                viewHolder.time = (TextView) view.findViewById(R.id.item_history_addtime);
                viewHolder.orderstatus = (TextView) view.findViewById(R.id.item_history_orderstatus);
                viewHolder.totalprice = (TextView) view.findViewById(R.id.item_history_totalprice);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.time.setText(invoiceInfo.Applytime);
            viewHolder.totalprice.setText(invoiceInfo.InvoicePrice+"元");
            // Status 0 shows the pending label and 1 the issued label. Every other value,
            // including negatives, shows the failure label.
            if(invoiceInfo.OrderStatus == 0){/*待开票*/
                viewHolder.orderstatus.setText("待开票");
            }else if(invoiceInfo.OrderStatus == 1){/*已开票*/
                viewHolder.orderstatus.setText("已开票");
            }else{/*开票失败*/
                viewHolder.orderstatus.setText("开票失败");
            }

            return view;
        }

        public class ViewHolder{
            TextView time;
            TextView orderstatus;
            TextView totalprice;
        }
    }
}
