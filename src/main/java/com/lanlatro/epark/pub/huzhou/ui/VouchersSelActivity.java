/*
 * Shows the user's usable coupons and returns the one they tap to the screen that launched it. On
 * creation it reads the payment context from the intent and posts one voucher query. The response
 * callback fills two lists: couponInfos, and superpositioninfos filtered from it. The adapter and
 * the click listener both read superpositioninfos by index, so that list's order is the on-screen
 * order. A tap passes the chosen coupon's id, amount and type back through setResult and closes
 * the screen. When no coupon qualifies, the empty view replaces the list.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
 * The result set in goFinish only reaches a caller that started this activity for a result.
 */
public class VouchersSelActivity extends BaseActivity {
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

    /**
     * Starts as the intent's value, but goFinish overwrites it with the tapped coupon's
     * VoucherType before returning it as "type".
     */
    private int vouchertype;

    private Context context;

    /**
     * Holds each coupon from the response that has a new VoucherId and passes the payment-type
     * filter, in response order.
     */
    private List<CouponInfo> couponInfos = new ArrayList<>();
    /**
     * Subset of couponInfos whose UseType is not 0; this is the only list the adapter and the item
     * click read.
     */
    private List<CouponInfo> superpositioninfos = new ArrayList<>();

    /**
     * applytype is sent as PayType and also filters coupons locally; LastID starts at 0 and is
     * replaced by the response's lastID.
     */
    private int applytype, LastID;
    private String selId;
    private String parkprice = "", berthCode;

    private double FSMoney;
    private int selVPId;
    private VouchersAdapter adapter;
    private double selamount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchersel);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);

        // Int extras that were not supplied default to 0, and string extras to null.
        vouchertype = getIntent().getIntExtra("vouchertype", 0);
        parkprice = getIntent().getStringExtra("parkprice");
        applytype = getIntent().getIntExtra("applytype", 0);
        berthCode = getIntent().getStringExtra("BerthCode");
        initViews();

        requestVoucherInfo();
    }

    private void initViews() {
        superposition_list.setShowIndicator(false);
        title.setText("请选择优惠券");
        adapter = new VouchersAdapter();
        superposition_list.setAdapter(adapter);
        // With applytype 4 the list container is hidden from the start, although the request below
        // still runs and fills the lists.
        if (applytype == 4) {
            superpositionlistview.setVisibility(View.GONE);
        }
        // Pull gestures are disabled, so the later onRefreshComplete calls only close any refresh
        // state.
        superposition_list.setMode(PullToRefreshBase.Mode.DISABLED);
        superposition_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CouponInfo info;
                // The list's click position runs one ahead of superpositioninfos, so position 1
                // maps to index 0.
                info = superpositioninfos.get(i - 1);
                // Passing an empty amount makes goFinish return the coupon's own Amount.
                goFinish(info, "");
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
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the click listener still receive the touch; only the back
                // icon's alpha follows the press state.
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });

    }


    private void goFinish(CouponInfo info, String amount) {
        Intent returnintent = new Intent();

        this.vouchertype = info.VoucherType;
        // Amount must be numeric text: "5.00" gives 5.0, and non-numeric text throws
        // NumberFormatException.
        selamount = Double.parseDouble(info.Amount);
        selId = "" + info.VoucherId;
        returnintent.putExtra("Id", selId);
        // With a non-empty override, for example "3", the result's "amount" is 3.0 instead of the
        // coupon's Amount.
        if (!TextUtils.isEmpty(amount)) {
            returnintent.putExtra("amount", Double.valueOf(amount));
        } else {
            returnintent.putExtra("amount", selamount);
        }
        returnintent.putExtra("FSMoney", FSMoney);
        returnintent.putExtra("type", vouchertype);
        setResult(RESULT_OK, returnintent);
        finish();

    }


    private void requestVoucherInfo() {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the exception is only printed and the request is still sent with
        // whatever fields were added.
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // pageSize 999 asks for all coupons in one page; lastID is 0 on the first call.
            jsonObject.put("pageSize", 999);
            jsonObject.put("VoucherStatus", 1);
            jsonObject.put("lastID", LastID);

            jsonObject.put("UseType", 1);
            jsonObject.put("PayType", applytype);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {

                ResCoupon resCoupon = (ResCoupon) response;

                superposition_list.onRefreshComplete();
                // A non-zero RetCode, or null Items, leaves both lists and the views unchanged.
                if (resCoupon.RetCode == 0) {
                    if (resCoupon.Data.Items != null) {
                        LastID = resCoupon.Data.lastID;
                        // 过滤主键重复的数据
                        for (CouponInfo item : resCoupon.Data.Items) {
                            // Example with applytype 3: a coupon with PaymentType 0 is kept, one
                            // with PaymentType 3 is kept, and one with PaymentType 2 is dropped; a
                            // repeated VoucherId is dropped whatever its type.
                            if (!contains(item, 1)) {
                                if (item.PaymentType != 0) {
                                    if (item.PaymentType == applytype) {
                                        couponInfos.add(item);
                                    }
                                } else {

                                    couponInfos.add(item);
                                }


                            }
                        }
                        // The second pass scans all of couponInfos, so UseType 0 coupons stay in
                        // couponInfos but never appear on screen.
                        for (CouponInfo c : couponInfos) {
                            if (!(c.UseType == 0)) {
                                superpositioninfos.add(c);
                            }
                        }


                        adapter.notifyDataSetChanged();
                        // The empty view is shown only after a successful response that produced
                        // no visible coupon.
                        if (superpositioninfos.size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                            superpositionlistview.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

                superposition_list.onRefreshComplete();
                // On failure the empty view is shown only if nothing was listed before, and the
                // message is always toasted.
                if (superpositioninfos.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    superpositionlistview.setVisibility(View.GONE);
                }
                toast(msg);
            }
        }, "https://app.parking.example:5011/api/Parkings/GetVoucherInfo", new ResCoupon(), jsonObject, context);
    }


    // 判断主键,为用户数据去重
    private Boolean contains(CouponInfo item, int index) {
        Boolean found = false;
        // Index 1 matches on VoucherId and index 2 on VPNMId; any other index returns false. Both
        // scan couponInfos, so a duplicate within the same response is also caught.
        if (index == 1) {
            for (CouponInfo coupon : couponInfos) {
                if (item.VoucherId == coupon.VoucherId) {
                    found = true;
                    break;
                }
            }
        } else if (index == 2) {
            for (CouponInfo coupon : couponInfos) {
                if (item.VPNMId == coupon.VPNMId) {
                    found = true;
                    break;
                }
            }
        }
        return found;

    }


    /**
     * Reads superpositioninfos directly rather than keeping its own copy, so the list must be
     * changed before notifyDataSetChanged.
     */
    protected class VouchersAdapter extends BaseAdapter {
        /**
         * A single holder field is reassigned on each getView, so setSelect always acts on the row
         * currently being bound.
         */
        ViewHolder viewHolder;

        public VouchersAdapter() {
        }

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
        public View getView(int position, View contentView, ViewGroup parent) {

            CouponInfo info = superpositioninfos.get(position);

            // A null contentView means no row to recycle: the row is inflated and its views are
            // cached in a tag. Otherwise the cached holder is reused.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.item_couponlist, null);
                viewHolder = new ViewHolder();
                viewHolder.select = (ImageView) contentView.findViewById(R.id.item_vouchers_check);
                viewHolder.duration = (TextView) contentView.findViewById(R.id.item_coupon_duration);
                viewHolder.price = (TextView) contentView.findViewById(R.id.item_coupon_price);
                viewHolder.type = (TextView) contentView.findViewById(R.id.item_coupon_type);
                viewHolder.reduce = (TextView) contentView.findViewById(R.id.item_coupon_reduce);
                viewHolder.usetypeview = contentView.findViewById(R.id.item_coupon_usetypeview);
                viewHolder.usetype = (TextView) contentView.findViewById(R.id.item_coupon_usetype);
                viewHolder.unit = (TextView) contentView.findViewById(R.id.unit);
                contentView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            viewHolder.duration.setText(info.EffTime + "至" + info.FailureTime);

            if (info.AppName != null && !info.AppName.equals("")) {
                viewHolder.type.setText("" + info.AppName);
            } else {
                viewHolder.type.setText("优惠券");
            }
            // The reduce line is hidden on every row, whatever the coupon.
            viewHolder.reduce.setVisibility(View.GONE);
            DecimalFormat df = new DecimalFormat("0.00");
            // The amount is formatted to two decimals, then ".00" is removed: "5" becomes "5",
            // "5.5" becomes "5.50", and "10" becomes "10".
            viewHolder.price.setText((df.format(Double.valueOf(info.Amount))).replace(".00", ""));
            // VoucherType 2 replaces the label set just above, whether it came from AppName or the
            // default.
            if (info.VoucherType == 2) {
                viewHolder.type.setText("抵扣券");
            }
            if (info.isSelect) {
                setSelect(1);
            } else {
                setSelect(0);
            }

            return contentView;
        }


        private void setSelect(int index) {
            // Maps 1 to the selected state of the check icon and any other value to unselected.
            viewHolder.select.setSelected(index == 1);
        }


        public class ViewHolder {
            TextView duration, price, type, reduce, usetype, unit;
            ImageView select;
            View usetypeview;
        }
    }
}
