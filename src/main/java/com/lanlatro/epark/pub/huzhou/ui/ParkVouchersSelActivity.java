/*
 * Lists the user's usable vouchers and returns the one the user picks to the screen that opened
 * it. onCreate reads the preselected coupon id, voucher type, apply type and berth code from the
 * launching intent, sets up the views, then calls requestVoucherInfo. The response is filtered and
 * deduplicated into couponInfos, and the same CouponInfo objects are appended to
 * superpositioninfos, which backs VouchersAdapter. Selection state lives in each item's isSelect
 * flag: row clicks change it, and the confirm button reads it to build the result intent before
 * finishing.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CouponInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCoupon;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes with FINISH_POP and hands the choice back through setResult, so the caller must start it
 * for a result to receive the "Id", "amount", "FSMoney" and "type" extras.
 */
public class ParkVouchersSelActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;

    @BindView(R.id.vouchers_empty)
    View empty;

    @BindView(R.id.vouchers_superpositionlistview)
    View superpositionlistview;
    @BindView(R.id.vouchers_superpositionlist)
    PullToRefreshListView superposition_list;

    @BindView(R.id.mc_manager_add)
    Button mc_manager_add;

    private Context context;
    /**
     * Items kept from the response after the payment-type filter; contains() checks new items
     * against this list, so each VoucherId appears once.
     */
    private List<CouponInfo> couponInfos = new ArrayList<>();
    private int vouchertype;
    private int applytype;
    private String berthCode;
    /**
     * Sent as lastID in the request and replaced by the response's lastID; it is 0 on the first
     * call.
     */
    private int LastID;
    private VouchersAdapter adapter;
    /**
     * Data the adapter draws from; it holds the same objects as couponInfos, so a flag set through
     * either list shows in both.
     */
    private List<CouponInfo> superpositioninfos = new ArrayList<>();
    /**
     * Id of the voucher to preselect, compared as a string against each VoucherId.
     */
    String CouponId;
    private double selamount;// 优惠券的金额
    private String selId;
    private double FSMoney;
    private String parkprice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchersel);
        context = this;
        this.setFinishStyle(FinishStyle.FINISH_POP);
        // Binding must happen before initViews and the request, because both use the bound views.
        ButterKnife.bind(this);
        CouponId = getIntent().getStringExtra("CouponId");
        vouchertype = getIntent().getIntExtra("vouchertype", 0);
        parkprice = getIntent().getStringExtra("parkprice");
        applytype = getIntent().getIntExtra("applytype", 0);
        berthCode = getIntent().getStringExtra("BerthCode");
        initViews();
        // Runs after initViews so the adapter exists when the response arrives.
        requestVoucherInfo();
    }

    private void initViews() {

        superposition_list.setShowIndicator(false);
        title.setText("请选择优惠券");
        adapter = new VouchersAdapter();
        superposition_list.setAdapter(adapter);

        mc_manager_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponInfo info = new CouponInfo();
                boolean hasSelection = false;
                // If more than one item were flagged, the last one in list order would win; with
                // none flagged the result carries Id "-1".
                for (int i = 0; i < superpositioninfos.size(); i++) {
                    if (superpositioninfos.get(i).isSelect()) {
                        info = superpositioninfos.get(i);
                        hasSelection = true;
                    }
                }

                Intent intent = new Intent();
                if (hasSelection) {
                    vouchertype = info.VoucherType;
                    // Amount is a string, so parseDouble throws if it is null or not numeric.
                    selamount = Double.parseDouble(info.Amount);
                    selId = info.VoucherId + "";
                    intent.putExtra("Id", selId);
                    intent.putExtra("amount", selamount);
                    intent.putExtra("FSMoney", FSMoney);
                    intent.putExtra("type", vouchertype);
                } else {
                    intent.putExtra("Id", "-1");
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // With pull-to-refresh disabled, the list is loaded only once, by the request made in
        // onCreate.
        superposition_list.setMode(PullToRefreshBase.Mode.DISABLED);
        backview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener above still fires
        // after the alpha change.
        backview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    private void requestVoucherInfo() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // A page size of 999 asks for all vouchers in one call, so no paging is done here.
            jo.put("pageSize", 999);
            jo.put("VoucherStatus", 1);
            jo.put("lastID", LastID);
            // apply type 4 is requested as use type 0 with pay type 0
            if (applytype == 4) {
                applytype = 0;
                jo.put("UseType", 0);
                jo.put("PayType", applytype);
            } else {
                jo.put("UseType", 1);
                jo.put("PayType", applytype);
            }
        } catch (JSONException e1) {
            // The request is still posted with whatever fields were set before the exception.
            e1.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onFailure(String error) {

                superposition_list.onRefreshComplete();
                // The empty view replaces the list only if nothing is already shown, so a failed
                // call never hides loaded vouchers.
                if (superpositioninfos.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    superpositionlistview.setVisibility(View.GONE);
                }

                toast(error);
            }

            @Override
            public void onSuccess(Object response) {

                ResCoupon resCoupon = (ResCoupon) response;
                superposition_list.onRefreshComplete();
                // A nonzero RetCode or null Items leaves the screen unchanged; the empty view is
                // not shown in that case.
                if (resCoupon.RetCode == 0 && resCoupon.Data.Items != null) {
                    LastID = resCoupon.Data.lastID;
                    for (CouponInfo info : resCoupon.Data.Items) {
                        // Type 1 deduplicates by VoucherId against items already accepted.
                        if (!contains(info, 1)) {
                            // PaymentType 0 fits any apply type; any other value must equal
                            // applytype. With applytype 2, vouchers with PaymentType 0 or 2 are
                            // kept and those with 1 are dropped.
                            if (0 != info.PaymentType) {
                                if (info.PaymentType == applytype) {
                                    couponInfos.add(info);
                                }
                            } else {
                                couponInfos.add(info);
                            }

                        }

                    }
                    for (CouponInfo info : couponInfos) {
                        // A VoucherId of 15 becomes "15" and is matched against CouponId; a null
                        // CouponId matches nothing, so nothing is preselected.
                        if (("" + info.VoucherId).equals(CouponId)) {
                            info.setSelect(true);
                            superpositioninfos.add(info);
                        } else {
                            superpositioninfos.add(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (superpositioninfos.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        superpositionlistview.setVisibility(View.GONE);
                    }
                }

            }

        }, "https://api.parking.example:5011/api/Parkings/GetVoucherInfo", new ResCoupon(), jo, context);
    }

    /**
     * The viewHolder field is reassigned on every getView call, and setSelect relies on it
     * pointing at the row being drawn.
     */
    protected class VouchersAdapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return superpositioninfos.size();
        }

        @Override
        public Object getItem(int position) {
            if (superpositioninfos.size() == 0) {
                return 0;
            }
            return superpositioninfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CouponInfo couponInfo = superpositioninfos.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_couponlist, null);
                viewHolder = new ViewHolder();
                viewHolder.select = (ImageView) convertView.findViewById(R.id.item_vouchers_check);
                viewHolder.duration = (TextView) convertView.findViewById(R.id.item_coupon_duration);
                viewHolder.price = (TextView) convertView.findViewById(R.id.item_coupon_price);
                viewHolder.type = (TextView) convertView.findViewById(R.id.item_coupon_type);
                viewHolder.reduce = (TextView) convertView.findViewById(R.id.item_coupon_reduce);
                viewHolder.usetypeview = convertView.findViewById(R.id.item_coupon_usetypeview);
                viewHolder.usetype = (TextView) convertView.findViewById(R.id.item_coupon_usetype);
                viewHolder.unit = (TextView) convertView.findViewById(R.id.unit);
                viewHolder.choice_id = (RelativeLayout) convertView.findViewById(R.id.choice_id);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The listener is replaced on each bind, so a recycled row acts on the item and
            // position it currently shows, not the ones it held before.
            viewHolder.choice_id.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping a selected row clears it and leaves nothing selected. Tapping an
                    // unselected row selects it and clears every other row, so at most one stays
                    // flagged.
                    if (couponInfo.isSelect()) {
                        couponInfo.setSelect(false);
                    } else {
                        couponInfo.setSelect(true);
                        for (int i = 0; i < superpositioninfos.size(); i++) {
                            if (position == i) {
                                superpositioninfos.set(position, couponInfo);
                            } else {
                                superpositioninfos.get(i).setSelect(false);
                            }
                        }

                    }
                    // Redraws every row so the checkmarks of rows that were just cleared update
                    // too.
                    adapter.notifyDataSetChanged();
                }
            });

            viewHolder.duration.setText(couponInfo.EffTime + "至" + couponInfo.FailureTime);

            if (couponInfo.AppName != null && !couponInfo.AppName.equals("")) {
                viewHolder.type.setText(couponInfo.AppName + "");
            } else {
                viewHolder.type.setText("优惠券");
            }

            viewHolder.reduce.setVisibility(View.GONE);
            DecimalFormat df = new DecimalFormat("0.00");
            // Amount "5" formats as "5.00" and shows as "5"; "5.50" stays "5.50". Double.valueOf
            // throws on a null or non-numeric Amount.
            viewHolder.price.setText(df.format(Double.valueOf(couponInfo.Amount)).replace(".00", ""));
            // Voucher type 2 overrides the AppName label set just above.
            if (couponInfo.VoucherType == 2) {
                viewHolder.type.setText("抵扣券");
            }

            if (couponInfo.isSelect()) {
                // Runs after viewHolder was set earlier in this call, so it marks this row's check
                // image.
                setSelect(1);
            } else {
                setSelect(0);
            }

            if (couponInfo.Remark != null && !couponInfo.Remark.equals("")) {
                viewHolder.usetypeview.setVisibility(View.VISIBLE);
                viewHolder.usetype.setText("" + couponInfo.Remark);
            } else {
                viewHolder.usetypeview.setVisibility(View.GONE);
            }
            return convertView;
        }

        private void setSelect(int num) {
            viewHolder.select.setSelected(num == 1);
        }

        public class ViewHolder {
            ImageView select;
            TextView duration;
            TextView price;
            TextView type;
            TextView reduce;
            View usetypeview;
            TextView usetype;
            TextView unit;
            RelativeLayout choice_id;
        }

    }

    /**
     * Type 1 compares VoucherId and type 2 compares VPNMId, both against couponInfos; any other
     * type returns false.
     */
    private Boolean contains(CouponInfo info, int type) {
        if (1 == type) {
            for (CouponInfo item : couponInfos) {
                if (info.VoucherId == item.VoucherId) {
                    return true;
                }
            }
        } else if (2 == type) {
            for (CouponInfo item : couponInfos) {
                if (info.VPNMId == item.VPNMId) {
                    return true;
                }
            }
        }
        return false;
    }
}
