/*
 * Shows the user's coupons in two tabs, usable and unusable, each with its own pull-to-refresh
 * list, adapter and growing list of coupons. onCreate binds the views, sets up the tab, refresh
 * and back handlers in initViews, then loads the usable tab through requestVoucherInfo. Each
 * request posts the token, the current tab's VoucherStatus and that tab's lastID cursor. The
 * response appends coupons not already held, using contains to skip duplicates, updates both tab
 * counts and advances the cursor. The unusable tab is fetched on its first visit, and isget then
 * lets later switches only toggle visibility.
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
import com.lanlatro.epark.pub.huzhou.bean.CouponInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCoupon;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.CouponListAdapter;
import com.lanlatro.epark.pub.huzhou.ui.adapter.UnuseCouponListAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.coupon_useview)
    View useview;
    @BindView(R.id.coupon_unuseview)
    View unuseview;
    @BindView(R.id.coupon_useline)
    View useline;
    @BindView(R.id.coupon_unuseline)
    View unuseline;
    @BindView(R.id.coupon_empty)
    View empty;
    @BindView(R.id.coupon_usetext)
    TextView usetext;
    @BindView(R.id.coupon_unusetext)
    TextView unusetext;
    @BindView(R.id.coupon_uselist)
    PullToRefreshListView uselist;
    @BindView(R.id.coupon_unuselist)
    PullToRefreshListView unuselist;

    /**
     * Coupons gathered for the usable tab across pages. Responses only ever add to it, with
     * discount entries inserted at the front, and the usable adapter shows this list.
     */
    private List<CouponInfo> useCouponInfos = new ArrayList<>();
    /**
     * Coupons gathered for the unusable tab. It is filled only from responses to requests sent
     * with status 0.
     */
    private List<CouponInfo> unuseCouponInfos = new ArrayList<>();
    /**
     * DiscountData from the latest successful response. Its entries are merged into the usable tab
     * only, matched by VPNMId instead of VoucherId.
     */
    private List<CouponInfo> reduceinfos = new ArrayList<>();
    /**
     * Items from the latest successful response. It is replaced on every response that has items,
     * while the per-tab lists accumulate.
     */
    private List<CouponInfo> couponInfos = new ArrayList<>();
    private Context context;
    private CouponListAdapter couponListAdapter;
    private UnuseCouponListAdapter unuseCouponListAdapter;
    /**
     * Paging cursors sent as lastID: avalastID for status 1 and dislastID for status 0. Each is
     * taken from Data.lastID of the latest response for that tab.
     */
    private int avalastID = 0;
    private int dislastID = 0;
    /**
     * Captured when a request is sent, so the response is filed under the tab it was requested
     * for.
     */
    private int VoucherStatus = 1;
    /**
     * Becomes true once the unusable tab has had a reply, either with items or as RetCode 4 while
     * nothing is loaded. Until then, opening that tab sends a request instead of just showing the
     * list.
     */
    private Boolean isget = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
        // The first load is for the usable tab because VoucherStatus starts at 1.
        requestVoucherInfo();
    }

    private void initViews() {
        title.setText("我的优惠券");
        uselist.setShowIndicator(false);
        unuselist.setShowIndicator(false);
        couponListAdapter = new CouponListAdapter(context);
        unuseCouponListAdapter = new UnuseCouponListAdapter(context);
        uselist.setAdapter(couponListAdapter);
        unuselist.setAdapter(unuseCouponListAdapter);

        // The unusable list starts invisible, so only the usable tab is on screen at first.
        unuselist.setVisibility(View.INVISIBLE);
        // Only pull-up reloads. Both listeners call requestVoucherInfo, which reads the live
        // VoucherStatus, so a pull always fetches the next page for the tab in view.
        uselist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
                refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
                requestVoucherInfo();
            }
        });
        unuselist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
                refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
                requestVoucherInfo();
            }
        });

        // Switching to the usable tab never sends a request. It shows the list or the empty view
        // from what is already held.
        useview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoucherStatus = 1;
                useline.setVisibility(View.VISIBLE);
                unuseline.setVisibility(View.GONE);
                if (useCouponInfos.size() > 0) {
                    uselist.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    uselist.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                unuselist.setVisibility(View.GONE);
            }
        });

        unuseview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoucherStatus = 0;
                useline.setVisibility(View.GONE);
                unuseline.setVisibility(View.VISIBLE);
                uselist.setVisibility(View.GONE);
                // On the first visit, the response handler decides which view to show. On later
                // visits the decision comes from the cached list.
                if (isget) {
                    if(unuseCouponInfos.size()>0){
                        unuselist.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                    }else{
                        unuselist.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    requestVoucherInfo();
                }

            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                // Returning false leaves the touch unconsumed, so the click listener on backview
                // still fires and finishes the activity.
                return false;
            }
        });
    }

    /**
     * Posts one page request with pageSize 99, fixed UseType 2 and PayType 0, and the cursor of
     * the current tab. The callback merges the page into the list of the tab that was asked for.
     */
    private void requestVoucherInfo() {
        JSONObject param = new JSONObject();
        try {
            param.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            param.put("pageSize", 99);
            param.put("UseType", 2);
            param.put("PayType", 0);
            param.put("VoucherStatus", VoucherStatus);
            // Only statuses 0 and 1 send a lastID; any other value sends none.
            if (VoucherStatus == 0) {
                param.put("lastID", dislastID);
            } else {
                if (VoucherStatus == 1) {
                    param.put("lastID", avalastID);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Data is filed by requestStatus, but views change only when the live VoucherStatus still
        // names that tab. A reply that arrives after a tab switch updates the data without
        // touching the screen.
        final int requestStatus = VoucherStatus;
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object data) {
                // Both lists stop their refresh indicators, since either one may have started the
                // pull.
                uselist.onRefreshComplete();
                unuselist.onRefreshComplete();
                ResCoupon resCouponInfo = (ResCoupon) data;
                if (resCouponInfo.RetCode == 0) {
                    // A success with null Items leaves the lists, counts and cursors unchanged.
                    if (resCouponInfo.Data.Items != null) {
                        couponInfos = resCouponInfo.Data.Items;
                        reduceinfos = resCouponInfo.Data.DiscountData;
                        // The counts are the server totals, not the sizes of the local lists, so
                        // both labels update even when the reply is for the other tab.
                        usetext.setText("可使用(" + resCouponInfo.Data.AvailableCount + ")");
                        unusetext.setText("不可用(" + resCouponInfo.Data.DisableCount + ")");

                        if (requestStatus == 1) {
                            avalastID = resCouponInfo.Data.lastID;
                            // Items are appended in order, skipping VoucherIds already held.
                            // Discount entries are then each inserted at index 0, so they end up
                            // on top in reverse order: DiscountData [A, B] gives [B, A, items...].
                            for (CouponInfo info : couponInfos) {
                                if (!contains(info, 1)) {
                                    useCouponInfos.add(info);
                                }
                            }
                            for (CouponInfo info : reduceinfos) {
                                if (!contains(info, 2)) {
                                    useCouponInfos.add(0, info);
                                }
                            }
                            // The adapter gets the list only when it has entries, so an empty
                            // first page leaves the adapter as it was.
                            if (useCouponInfos.size() > 0) {
                                couponListAdapter.setCouponInfos(useCouponInfos);
                            }
                            if (VoucherStatus == 1 && useCouponInfos.size() > 0) {
                                empty.setVisibility(View.GONE);
                                uselist.setVisibility(View.VISIBLE);
                            }else if (VoucherStatus == 1){
                                empty.setVisibility(View.VISIBLE);
                                uselist.setVisibility(View.GONE);
                            }
                        } else {
                            if (requestStatus == 0) {
                                isget = true;
                                dislastID = resCouponInfo.Data.lastID;
                                for (CouponInfo info : couponInfos) {
                                    if (!contains(info, 0)) {
                                        unuseCouponInfos.add(info);
                                    }
                                }
                                if(unuseCouponInfos.size()>0){
                                    unuseCouponListAdapter.setCouponInfos(unuseCouponInfos);
                                }
                                if(VoucherStatus == 0 && unuseCouponInfos.size()>0){
                                    empty.setVisibility(View.GONE);
                                    unuselist.setVisibility(View.VISIBLE);
                                }else if(VoucherStatus == 0){
                                    empty.setVisibility(View.VISIBLE);
                                    unuselist.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else if (resCouponInfo.RetCode == 4 && requestStatus == VoucherStatus) {
                    if (VoucherStatus == 1 ) {
                        if(useCouponInfos.size()==0){
                            empty.setVisibility(View.VISIBLE);
                            uselist.setVisibility(View.GONE);
                        }

                    }else if(VoucherStatus == 0 ){
                        if(unuseCouponInfos.size()==0){
                            // Marks the unusable tab as fetched, so switching back does not repeat
                            // the request.
                            isget = true;
                            empty.setVisibility(View.VISIBLE);
                            unuselist.setVisibility(View.GONE);
                        }

                    }

                }
            }

            @Override
            public void onFailure(String errmsg) {
                // A failure hides both lists and shows the empty view only when the current tab
                // has nothing loaded yet.
                uselist.onRefreshComplete();
                unuselist.onRefreshComplete();
                toast(errmsg);
                if ((VoucherStatus == 1 ? useCouponInfos : unuseCouponInfos).isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                    uselist.setVisibility(View.GONE);
                    unuselist.setVisibility(View.GONE);
                }
            }
        }, "https://app.parking.example:5011/api/Parkings/GetVoucherInfo", new ResCoupon(), param, context);
    }

    /**
     * kind 0 checks unuseCouponInfos by VoucherId, 1 checks useCouponInfos by VoucherId, and 2
     * checks useCouponInfos by VPNMId. Any other value returns false.
     */
    private Boolean contains(CouponInfo info, int kind) {
        // Each check is a linear scan of the held list. Merging a page therefore costs one pass
        // per incoming coupon.
        if (kind == 0) {
            for (CouponInfo couponInfo : unuseCouponInfos) {
                if (info.VoucherId == couponInfo.VoucherId) {
                    return true;
                }
            }
        }
        if (kind == 1) {
            for (CouponInfo couponInfo : useCouponInfos) {
                if (info.VoucherId == couponInfo.VoucherId) {
                    return true;
                }
            }
        } else {
            if (kind == 2) {
                for (CouponInfo couponInfo : useCouponInfos) {
                    if (info.VPNMId == couponInfo.VPNMId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
