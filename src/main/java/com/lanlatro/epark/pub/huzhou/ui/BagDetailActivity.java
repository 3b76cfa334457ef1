/*
 * Shows the wallet bill list page by page. The first page is requested as soon as the screen is
 * built, and each pull-up asks for the next page of 10. Every non-empty page is appended to
 * bagDetailInfos, and the whole accumulated list is handed to the adapter again. pageIndex is
 * shared by the pull-up handler, the request and judge: it is raised before a request and stepped
 * back by judge when that page brings nothing, and an empty first page swaps the list for the
 * empty view.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetBalanceBillsBean;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.BagListAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BagDetailActivity extends BaseActivity {
    // 标题栏
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;

    // 下拉刷新控件
    @BindView(R.id.bagdetail_list)
    PullToRefreshListView bagdetail_list;
    @BindView(R.id.bagdetail_empty)
    View empty;
    private BagListAdapter adapter;
    /**
     * This list grows across pages and is never cleared here, so each page lands after the rows
     * already shown.
     */
    private List<GetBalanceBillsBean.DataBean> bagDetailInfos = new ArrayList<>();

    private Context context;
    private int pageIndex = 1;// 第几页，最开始为第一页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bagdetail);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
        // The first request passes the activity as context, while pull-up requests pass null.
        requestBagDetail(context);
    }

    private void initViews() {
        title.setText("账单明细");
        bagdetail_list.setShowIndicator(false);
        adapter = new BagListAdapter(context);
        bagdetail_list.setAdapter(adapter);
        bagdetail_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉做加载操作
                refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
                refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
                // The page is advanced before the request is built, since requestBagDetail reads
                // pageIndex. A page that brings nothing is undone by judge.
                pageIndex++;
                requestBagDetail(null);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BagDetailActivity.this.finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    private void requestBagDetail(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("PageSize",10);
            jsonObject.put("PageIndex",pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {
                // Stops the pull-up spinner whether or not the page held data; onFailure does the
                // same.
                bagdetail_list.onRefreshComplete();
                GetBalanceBillsBean getBalanceBillsBean = (GetBalanceBillsBean) obj;
                // Only a RetCode of 0 with a non-empty Data list adds rows. A null or empty list,
                // or any other code, falls through to judge, so asking past the last page steps
                // pageIndex back.
                if (getBalanceBillsBean.RetCode == 0) {
                    if(getBalanceBillsBean.Data!=null){
                        if(getBalanceBillsBean.Data.size()>0) {
                            bagDetailInfos.addAll(getBalanceBillsBean.Data);
                            adapter.setBagInfos(bagDetailInfos);
                            return;
                        }
                    }
                    judge();
                }else{
                    judge();
                }
            }

            @Override
            public void onFailure(String msg) {
                bagdetail_list.onRefreshComplete();
                judge();
            }
        }, "https://app.parking.example:5011/api/Wallets/GetBalanceBills", new GetBalanceBillsBean(), jsonObject, context);
    }

    /**
     * Called when a page brings nothing. On a later page, step the page back so the next pull-up
     * asks for the same page again: pageIndex 3 fails, becomes 2, and the next pull-up requests 3. On
     * page 1, show the empty view instead of the list.
     */
    public void judge() {
        // Only values above 1 are decremented, so pageIndex never falls below 1.
        if (pageIndex > 1) {
            pageIndex--;
        } else {
            empty.setVisibility(View.VISIBLE);
            bagdetail_list.setVisibility(View.GONE);
        }
    }
}
