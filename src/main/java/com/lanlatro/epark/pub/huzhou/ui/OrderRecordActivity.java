/*
 * Shows the user's past parking orders as a paged list and opens a detail screen for a tapped row.
 * onCreate binds the views, wires the list and starts the request for page 1. Each pull-up raises
 * PageIndex and asks for the next page of 10. Results are appended to out_orderRecordinfos, which
 * also backs the adapter and the row taps. When a later page is empty or fails, PageIndex steps
 * back so the next pull-up retries it; when page 1 is empty or fails, the empty view is shown.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetVoucherInfoBean;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.OrderlistAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecordActivity extends BaseActivity {
    @BindView(R.id.orderrecord_back)
    ImageView back;
    @BindView(R.id.orderrecord_backview)
    View backview;
    @BindView(R.id.orderrecord_list)
    PullToRefreshListView order_list;
    @BindView(R.id.orderreocrd_empty)
    View empty;
    private OrderlistAdapter adapter;
    /**
     * Grows with every successful page and is never cleared, so row i - 1 of the list always
     * matches entry i - 1 here.
     */
    private List<GetVoucherInfoBean.DataBean> out_orderRecordinfos = new ArrayList<>();
    private Context context;
    /**
     * One-based page number sent with the request. It is raised before a pull-up request and
     * lowered again when that page brings nothing, so it always names the last page that loaded.
     */
    int PageIndex = 1;
    private View bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderrecord);
        context = OrderRecordActivity.this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Must follow setContentView, because the bound views are searched in the window. It must
        // also precede initviews(), which uses the bound fields at once.
        ButterKnife.bind(this);

        initviews();
        requestOrderlist(context);
    }

    private void initviews() {
order_list.setShowIndicator(false);
        // Inflated without a parent and added to the inner ListView before setAdapter, since older
        // ListView versions accept footers only before an adapter is set.
        bottom = LayoutInflater.from(context).inflate(R.layout.order_bottom, null);
        order_list.getRefreshableView().addFooterView(bottom);
        adapter = new OrderlistAdapter(context);
        order_list.setAdapter(adapter);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends each touch action to ImageUtility.setImageAlpha for the back icon. Returning false
        // leaves the event unconsumed, so the click listener above still calls finish().
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
        order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // positions are shifted by the list header; the footer has no order
                if (i - 1 < 0 || i - 1 >= out_orderRecordinfos.size()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(OrderRecordActivity.this, OrderRecordParticularsActivity.class);
                intent.putExtra("OrderNo", out_orderRecordinfos.get(i - 1).OrderNo);
                startActivity(intent);

            }
        });

        order_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Left empty: pulling down starts the refresh indicator but sends no request.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // getLoadingLayoutProxy(false, true) selects only the end (bottom) loading layout,
                // so these labels change the pull-up footer and not the pull-down header.
                refreshView.getLoadingLayoutProxy(false,true).setPullLabel("上拉刷新...");
                refreshView.getLoadingLayoutProxy(false,true).setReleaseLabel("放开以刷新...");
                refreshView.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在载入...");
                //加载下一页
                PageIndex++;
                // Passes null where the first load passed the activity, so the request made on
                // pull-up gets no context argument.
                requestOrderlist(null);
            }
        });
    }

    /**
     * Builds the request body from the stored AccessToken, a fixed page size of 10 and the current
     * PageIndex, and posts it. The response is parsed into a GetVoucherInfoBean and passed to
     * onSuccess; otherwise onFailure gets a message.
     */
    private void requestOrderlist(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            json.put("PageSize", 10);
            json.put("PageIndex", PageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {
                // Stops the refresh indicator first, so it ends whatever the outcome below.
                order_list.onRefreshComplete();
                GetVoucherInfoBean out_orderRecordinfo = (GetVoucherInfoBean) obj;
                if (out_orderRecordinfo.RetCode == 0) {
                    if (out_orderRecordinfo.Data != null) {
                        if (out_orderRecordinfo.Data.size() > 0) {
                            // Appends rather than replaces. With pages 1 and 2 loaded, the list
                            // holds 20 entries and the adapter gets that same list again.
                            out_orderRecordinfos.addAll(out_orderRecordinfo.Data);
                            adapter.setOrderRecordinfos(out_orderRecordinfos);
                        } else {
                            // If page 2 comes back empty, PageIndex steps back to 1 and the next
                            // pull-up asks for page 2 again. The empty view shows only when
                            // page 1 comes back empty.
                            if (PageIndex > 1) {
                                PageIndex--;
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                order_list.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (PageIndex > 1) {
                            PageIndex--;
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            order_list.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-zero RetCode is handled like an empty page. For example, with
                    // PageIndex at 4 it steps back to 3 and the rows already shown stay.
                    if (PageIndex > 1) {
                        PageIndex--;
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        order_list.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                // On a later page, failure steps the page back without a toast. The message and
                // empty view appear only when the first page fails.
                if (PageIndex > 1) {
                    order_list.onRefreshComplete();
                    PageIndex--;
                } else {
                    order_list.onRefreshComplete();
                    toast(msg);
                    empty.setVisibility(View.VISIBLE);
                }

            }
        }, "https://app.parking-service.example:5011/api/Parkings/GetHistoryParkingOrders", new GetVoucherInfoBean(), json, context);
    }
}
