/*
 * Lists a user's invoiceable orders, lets the user select some of them, and hands the selected
 * order codes and their totals to OpenEInvoiceActivity. The "type" extra picks the endpoint: 0
 * loads parking orders and appends only rows whose bargainordercode is new, while 1 loads monthly
 * orders and replaces the list on each response. Both send a LastId cursor, and each response
 * stores the next cursor back into LastId. Every selection path flips isSelect flags on the shared
 * orderInfos list, which the adapter also renders. updateSelectUi then recomputes count, price and
 * discount into the m-fields that the confirm dialog later reads.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.InvoiceInfo;
import com.lanlatro.epark.pub.huzhou.bean.InvoiceInfoER;
import com.lanlatro.epark.pub.huzhou.bean.ResInvoice;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.InvoiceDialog;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInvoiceActivity extends BaseActivity {

    /**
     * Back area whose touch listener dims the arrow icon and whose click listener closes the
     * screen.
     */
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.ic_common_back)
    ImageView back;

    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_right_ll)
    LinearLayout scan_bg_ll;
    @BindView(R.id.common_right_img)
    TextView scan;

    @BindView(R.id.orderinvoice_next)
    Button next;
    /**
     * Shown in place of the list whenever a response leaves orderInfos empty.
     */
    @BindView(R.id.userorder_empty)
    View empty;
    @BindView(R.id.userorder_list)
    PullToRefreshListView orderlist;

    /**
     * Tap target that toggles selection of the rows now on screen; imgPageAll shows its state.
     */
    @BindView(R.id.orderinvoice_ll_page_all)
    LinearLayout llPageAll;
    /**
     * Tap target that toggles selection of every order; the load itself is done with a 999-row
     * request.
     */
    @BindView(R.id.orderinvoice_ll_all)
    LinearLayout llAll;

    @BindView(R.id.orderinvoice_num)
    TextView mTvSelectNum;
    @BindView(R.id.orderinvoice_price)
    TextView mTvCountPrice;

    @BindView(R.id.orderinvoice_img_page_all)
    ImageView imgPageAll;
    @BindView(R.id.orderinvoice_img_all)
    ImageView imgAll;
    private OrderListAdapter adapter;

    private BottomDialog areadialog;
    /**
     * Backing list for the adapter and the source of every selection total; entries carry their
     * own isSelect flag.
     */
    private List<InvoiceInfo> orderInfos = new ArrayList<>();
    private int pageindex = 1;
    /**
     * Cursor sent as "LastId": 0 asks for the first page, and each successful response replaces it
     * with the server's value.
     */
    private int LastId = 0;
    private String cityCode="330501";
    /**
     * Endpoint selector read from the intent; -1 when the extra is absent, and then requestData
     * sends nothing.
     */
    private int type;
    /**
     * True while "select all" is on; each later response re-marks every row, so rows that arrive
     * afterwards are selected too.
     */
    private boolean all = false;
    private boolean allpage = false;

    private Context context;
    /**
     * Totals from the last updateSelectUi call, read by clickNext and passed on by the confirm
     * dialog's sure button.
     */
    private int mCount = 0;
    private float mCountPrice = 0;
    private float mDiscountCharge = 0;

    private InvoiceDialog mInvoiceDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderinvoice);
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding has to run before initViews, which dereferences the @BindView fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Stored before the first request because requestData branches on it.
        type = intent.getIntExtra("type", -1);
        context = this;

        initViews();
        // The first load asks for 10 rows starting from cursor 0.
        requestData(10);
    }

    /**
     * Shows the district picker with the first option hidden. Each remaining choice stores that
     * district's code in cityCode, updates the label, and requests 10 rows; close only dismisses.
     */
    private void bottomDialog() {
        areadialog = new BottomDialog(this, R.layout.dialog_select_city, new int[]{R.id.tv_zhili, R.id.tv_nanxun, R.id.tv_huzhou, R.id.tv_wuxing, R.id.btn_close});
        areadialog.show();
        areadialog.findViewById(R.id.tv_zhili).setVisibility(View.GONE);
        areadialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
            @Override
            public void onBottomItemClick(BottomDialog dialog, View v) {
                switch (v.getId()) {
                    case R.id.tv_zhili:
                        cityCode = Constants.citycode_zhili;
                        scan.setText("织里");
                        requestData(10);
                        dialog.dismiss();
                        break;
                    case R.id.tv_nanxun:
                        cityCode = Constants.citycode_nanxun;
                        scan.setText("南浔");
                        requestData(10);
                        dialog.dismiss();
                        break;
                    case R.id.tv_huzhou:
                        cityCode = Constants.citycode;
                        scan.setText("湖州");
                        requestData(10);
                        dialog.dismiss();
                        break;
                    case R.id.tv_wuxing:
                        cityCode = Constants.citycode_wuxing;
                        scan.setText("吴兴");
                        requestData(10);
                        dialog.dismiss();
                        break;
                    case R.id.btn_close:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private void initViews() {
        title.setText("按订单开票");
        // The next button starts disabled; updateSelectUi enables it once at least one row is
        // selected.
        next.setBackgroundResource(R.drawable.unclick_btn_shape);
        next.setEnabled(false);
        orderlist.setShowIndicator(false);
        adapter = new OrderListAdapter();
        orderlist.setAdapter(adapter);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        orderlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> mPullRefreshListView) {
                // Time of this refresh, shown in the pull-down header as the last-updated label.
                String label = DateUtils.formatDateTime(context,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                mPullRefreshListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                // Pull-down restarts from the first page. For type 0 the rows already held stay,
                // and contains() keeps refetched orders from being added twice.
                LastId = 0;
                requestData(10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> mPullRefreshListView) {
                // Labels for the pull-up footer, set on each pull-up before the next page is
                // requested with the stored LastId.
                mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
                mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
                mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
                pageindex++;
                requestData(10);
            }
        });

        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                ImageView iv = (ImageView) arg1.findViewById(R.id.item_invoice_select);
                // Click positions include the list's header row, so position p maps to orderInfos
                // index p - 1; the tapped row's icon is updated directly instead of redrawing the
                // list.
                orderInfos.get(position - 1).isSelect = !orderInfos.get(position - 1).isSelect;
                iv.setSelected(orderInfos.get(position - 1).isSelect);
                List<InvoiceInfo> invoiceInfos = getIvoiceInfoList();
                updateSelectUi(invoiceInfos);
            }
        });
        orderlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Remembered so pageSelect knows which rows are on screen when the page-select
                // toggle is tapped.
                mFirstVisibleItem = firstVisibleItem;
                mVisibleItemCount = visibleItemCount;
                mTotalItemCount = totalItemCount;
            }
        });
        llPageAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The first tap marks the visible rows and lights only the page icon. A second tap
                // clears every selection, not just this page, and setSelect(2) unlights both
                // icons.
                if (!allpage) {
                    allpage = true;
                    setSelect(0);
                    pageSelect();
                } else {
                    allpage = false;
                    setSelect(2);
                    clearSelect();
                }
                List<InvoiceInfo> invoiceInfos = getIvoiceInfoList();
                updateSelectUi(invoiceInfos);
                adapter.notifyDataSetChanged();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning "all" on reloads from cursor 0 with a 999-row page size. The rows are
                // marked in the response callback, once they have arrived, because the flag is set
                // here.
                if (!all) {
                    LastId = 0;
                    requestData(999);
                    all = true;
                    setSelect(1);
                } else {
                    all = false;
                    setSelect(2);
                    // Turning "all" off clears every row, and the totals are recomputed right
                    // away.
                    clearSelect();
                    List<InvoiceInfo> invoiceInfos = getIvoiceInfoList();
                    updateSelectUi(invoiceInfos);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clickNext();
            }
        });

        // 返回
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置Touch监听
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch is not consumed and the click listener above still
                // fires.
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }


    /**
     * 获取订单-电子发票
     */
    private void requestData(int pagesize) {
        // Request body shared by both endpoints. A JSONException is only printed, and the request
        // is still sent with whatever fields were added before it.
        JSONObject js = new JSONObject();
        try {
            js.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            js.put("LastId", LastId);
            js.put("pagesize", pagesize);
            js.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any type other than 0 or 1 sends no request, so the list stays as it is.
        switch (type) {
            case 0://电子发票
                requestGetEInvoiceOrderList(js);
                break;
            case 1://包月订单
                requestGetMonthOrderList(js);
                break;
        }
    }

    /**
     * 按订单开电子发票-订单列表
     *
     * @param js
     */
    private void requestGetEInvoiceOrderList(JSONObject js) {
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object data) {
                orderlist.onRefreshComplete();
                ResInvoice mResp = (ResInvoice) data;
                // A response without items counts as no page, so the page counter is stepped back.
                if (mResp.Data.items != null) {
                    // Appends only orders whose bargainordercode is not held yet, keeping the
                    // server's order after the existing rows.
                    for (InvoiceInfo info : mResp.Data.items) {
                        //没有或者不相等的才加
                        if (contains(info) == false) {
                            orderInfos.add(info);
                        }
                    }
                } else {
                    pageindex -= 1;
                }
                if (orderInfos == null) {
                    empty.setVisibility(View.VISIBLE);
                    orderlist.setVisibility(View.GONE);
                } else if (orderInfos != null) {
                    // Swaps the list for the empty view when no rows are held after merging.
                    if (orderInfos.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        orderlist.setVisibility(View.VISIBLE);
                    }
                    // Saves the server cursor so the next pull-up continues from it.
                    LastId = mResp.Data.LastId;
                    adapter.notifyDataSetChanged();
                }
                // With "all" on, newly merged rows are marked as well, and totals and rows are
                // refreshed.
                if (all == true) {
                    allSelect();
                    List<InvoiceInfo> invoiceInfos = getIvoiceInfoList();
                    updateSelectUi(invoiceInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                orderlist.onRefreshComplete();
                toast(errMsg);
                // Undoes the pull-up increment on failure, never going below 1.
                if (pageindex > 1) {
                    pageindex--;
                }
            }
        }, "https://api.parkapp.example:5011/api/Invoice/GetEInvoiceOrderList", new ResInvoice(), js, context);
    }

    /**
     * 获取包月订单列表
     */
    public void requestGetMonthOrderList(JSONObject obj) {
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object data) {
                orderlist.onRefreshComplete();
                // Monthly orders replace the list on every response, so rows and selections from
                // earlier pages are dropped.
                orderInfos.clear();
                ResInvoice mResp = (ResInvoice) data;
                if (mResp.Data.items != null) {
                    for (InvoiceInfo info : mResp.Data.items) {
                        // Copies the numeric order code into bargainordercode, the field that
                        // orderCodeList joins, so both endpoints yield codes the same way.
                        info.setBargainordercode(info.getOrderCode() + "");
                        orderInfos.add(info);
                    }
                } else {
                    pageindex -= 1;
                }
                if (orderInfos == null) {
                    empty.setVisibility(View.VISIBLE);
                    orderlist.setVisibility(View.GONE);
                } else if (orderInfos != null) {
                    if (orderInfos.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        orderlist.setVisibility(View.VISIBLE);
                    }
                    LastId = mResp.Data.LastId;
                    adapter.notifyDataSetChanged();
                    // Totals are recomputed here because clearing the list may have removed
                    // selected rows.
                    updateSelectUi(getIvoiceInfoList());
                }
                if (all == true) {
                    allSelect();
                    List<InvoiceInfo> invoiceInfos = getIvoiceInfoList();
                    updateSelectUi(invoiceInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                orderlist.onRefreshComplete();
                toast(errMsg);
                if (pageindex > 1) {
                    pageindex--;
                }
            }
        }, "https://api.parkapp.example:5011/api/Invoice/GetMonthOrderList", new ResInvoice(), obj, context);
    }

    private void clickNext() {
        // Message built from the totals of the last updateSelectUi call, with the amount in
        // currency format.
        String msg = ("您本次选择待开票订单" + mCount + "个,金额" + format(mCountPrice) + "元,请核对!");
        showRemindDialog(msg, orderCodeList());
    }

    /**
     * 0 lights the page icon, 1 lights the all icon, and any other value, such as 2, unlights
     * both.
     */
    private void setSelect(int selectType) {
        imgPageAll.setSelected(selectType == 0 ? true : false);
        imgAll.setSelected(selectType == 1 ? true : false);
    }

    /**
     * Returns a new list of the selected rows in display order; it is empty when nothing is
     * selected.
     */
    public List<InvoiceInfo> getIvoiceInfoList() {
        List<InvoiceInfo> callBackList = new ArrayList<>();
        for (int i = 0; i < orderInfos.size(); i++) {
            InvoiceInfo info = orderInfos.get(i);
            if (info.isSelect)
                callBackList.add(info);
        }

        return callBackList;
    }

    /**
     * Joins the bargainordercode of each selected row with commas and drops the trailing comma:
     * rows A and B give "A,B", and no selection gives "".
     */
    public String orderCodeList() {
        String code = "";
        for (int i = 0; i < orderInfos.size(); i++) {
            InvoiceInfo info = orderInfos.get(i);
            if (info.isSelect)
                code += info.bargainordercode + ",";
        }
        if (code.endsWith(",")) {
            code = code.substring(0, code.length() - 1);
        }
        return code;
    }

    /**
     * Counts selected rows and sums their price. Type 0 adds ActualPrice and other types add
     * PayPrice through Float.valueOf. For example, two selected parking orders priced 3.5 and 2
     * give count 2 and total 5.5. The discount sum is kept only to be passed on.
     */
    public void updateSelectUi(List<InvoiceInfo> list) {
        float countPrice = 0;
        float discountCharge = 0;
        int count = 0;
        for (InvoiceInfo info : list) {
            if (info.isSelect == true) {
                count++;
                if (type == 0) {
                    countPrice = (float) (countPrice + info.ActualPrice);
                } else {
                    countPrice = countPrice + Float.valueOf(info.PayPrice);
                }
                discountCharge = (float) (discountCharge + info.DiscountCharge);
            }
        }
        mTvSelectNum.setText("" + count);
        mTvCountPrice.setText(format(countPrice));

        mCount = count;
        mCountPrice = countPrice;
        mDiscountCharge = discountCharge;

        // The next button is enabled only while at least one row is selected.
        if (count > 0) {
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.login_btn_shape);
        } else {
            next.setBackgroundResource(R.drawable.unclick_btn_shape);
            next.setEnabled(false);
        }
    }

    /**
     * Clears flags only; callers must call updateSelectUi and notifyDataSetChanged to reflect the
     * change.
     */
    public void clearSelect() {
        for (int i = 0; i < orderInfos.size(); i++) {
            orderInfos.get(i).isSelect = false;
        }
    }

    public void allSelect() {
        for (int i = 0; i < orderInfos.size(); i++) {
            orderInfos.get(i).isSelect = true;
        }
    }

    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    private int mTotalItemCount;

    /**
     * Selects only the rows on screen, using the positions recorded by the scroll listener, which
     * count the list's header row as well, so position p is index p - 1. When the visible window
     * reaches the end of the list, its last row, the footer, is left out: with first = 3, visible = 6,
     * total = 9 the positions 3 to 7 are marked, while with total = 12 they are 3 to 8.
     */
    public void pageSelect() {
        if (mVisibleItemCount == 0) {
            int start = mFirstVisibleItem;
            if (start > 0) {
                for (int i = start; i < mFirstVisibleItem + mVisibleItemCount - 1; i++) {
                    orderInfos.get(i - 1).isSelect = true;
                }
            }
        } else if (mVisibleItemCount > 1) {
            if (mFirstVisibleItem + mVisibleItemCount == mTotalItemCount) {
                // Math.max skips position 0, the header row, so index -1 is never read.
                for (int i = Math.max(mFirstVisibleItem, 1); i < mFirstVisibleItem + mVisibleItemCount - 1; i++) {
                    orderInfos.get(i - 1).isSelect = true;
                }
            } else {
                for (int i = Math.max(mFirstVisibleItem, 1); i < mFirstVisibleItem + mVisibleItemCount; i++) {
                    orderInfos.get(i - 1).isSelect = true;
                }
            }
        }
    }

    /**
     * Currency format of the device's default locale, capped at two decimals, so the symbol and
     * grouping follow that locale.
     */
    public static String format(float f) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(f);
    }


    protected class OrderListAdapter extends BaseAdapter {
        /**
         * Holder of the row being bound, which the inner setSelect writes to; it is reassigned at
         * the start of every getView.
         */
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return orderInfos != null ? orderInfos.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return orderInfos != null ? orderInfos.get(position) : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final InvoiceInfo order = orderInfos.get(position);
            // A recycled row reuses the holder stored in its tag; a new row is inflated and its
            // child views are looked up once.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_list, null);
                viewHolder = new ViewHolder();
                viewHolder.parkname = (TextView) convertView.findViewById(R.id.item_invoice_parkingname);
                viewHolder.ordertime = (TextView) convertView.findViewById(R.id.item_invoice_parktime);
                viewHolder.code = (TextView) convertView.findViewById(R.id.item_invoice_berthcode);
                viewHolder.deductedprice = (TextView) convertView.findViewById(R.id.item_invoice_deductedprice);
                viewHolder.select = (ImageView) convertView.findViewById(R.id.item_invoice_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.parkname.setText(order.parkingname);
            // Default price text; type 0 sets the same fields again, and type 1 replaces them with
            // monthly-order values.
            if (order.ActualPrice == 0) {
                viewHolder.deductedprice.setText("0元");
            } else {
                viewHolder.deductedprice.setText(order.ActualPrice + "元");
            }
            switch (type) {
                case 0://电子发票
                    viewHolder.ordertime.setText(order.startparkingtime);
                    viewHolder.parkname.setText(order.parkingname);
                    viewHolder.code.setText("车牌号:" + order.platenumber);
                    if (order.ActualPrice == 0) {
                        viewHolder.deductedprice.setText("0元");
                    } else {
                        viewHolder.deductedprice.setText(order.ActualPrice + "元");
                    }
                    break;
                case 1://包月订单
                    viewHolder.ordertime.setText(order.AddTime);
                    viewHolder.parkname.setText("车牌号:" + order.platenumber);
                    viewHolder.code.setText("有效期:" + order.BuyMonth + "个月");
                    viewHolder.deductedprice.setText(order.PayPrice + "元");
                    break;
            }
            // The icon is set from isSelect on every bind, so recycled rows never keep a previous
            // row's selection.
            if (order.isSelect) {
                setSelect(1);
            } else {
                setSelect(0);
            }
            return convertView;
        }

        /**
         * 1 marks the current holder's icon as selected; any other value clears it.
         */
        private void setSelect(int selectType) {
            viewHolder.select.setSelected(selectType == 1 ? true : false);
        }

        public class ViewHolder {
            TextView parkname;
            TextView ordertime;
            TextView code;
            TextView deductedprice;
            ImageView select;
        }
    }


    // 比较值
    private Boolean containsER(InvoiceInfoER info) {
        if (orderInfos != null & orderInfos.size() > 0) {
            for (InvoiceInfo orderInfo : orderInfos) {
                if (info != null && info.bargainordercode.equals(orderInfo.bargainordercode)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 比较值
    private Boolean contains(InvoiceInfo info) {
        if (orderInfos != null & orderInfos.size() > 0) {
            for (InvoiceInfo orderInfo : orderInfos) {
                if (info != null && info.bargainordercode.equals(orderInfo.bargainordercode)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 比较值
    private Boolean containser(InvoiceInfo info) {
        if (orderInfos != null & orderInfos.size() > 0) {
            for (InvoiceInfo orderInfo : orderInfos) {
                if (info != null && info.bargainordercode.equals(orderInfo.bargainordercode)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from a child screen puts the list into its refreshing state.
        switch (resultCode) {
            case RESULT_OK:
                orderlist.setRefreshing(true);
                break;
        }
    }

    private void showRemindDialog(String msg, final String orderCodeList) {
        // The dialog is built only when none is open, so repeated taps on next while it shows do
        // nothing. The code list is captured when the dialog is built, and the totals are read
        // when sure is tapped.
        if (mInvoiceDialog == null) {
            mInvoiceDialog = new InvoiceDialog(context);
            mInvoiceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Any key event, including back, dismisses the dialog and clears the reference
                    // so the next tap builds a new one.
                    mInvoiceDialog.dismiss();
                    mInvoiceDialog = null;
                    return false;
                }

            });
            mInvoiceDialog.setCanceledOnTouchOutside(false);
            mInvoiceDialog.show();
            mInvoiceDialog.setButtonOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // Sure passes the codes, the current totals and the type on to
                        // OpenEInvoiceActivity, then closes this screen.
                        case R.id.dialog_order_invoice_sure:
                            if (mInvoiceDialog != null) {
                                mInvoiceDialog.dismiss();
                                mInvoiceDialog = null;
                            }
                            setFinishStyle(FinishStyle.FINISH_NONE);
                            Intent intent = new Intent(context, OpenEInvoiceActivity.class);
                            intent.putExtra("orderCodeList", orderCodeList);
                            intent.putExtra("countPrice", mCountPrice);
                            intent.putExtra("discountCharge", mDiscountCharge);
                            intent.putExtra("type", type);
                            pushActivity(intent);
                            finish();
                            break;
                        // Return only closes the dialog and keeps the current selection.
                        case R.id.dialog_order_invoice_return:
                            if (mInvoiceDialog != null) {
                                mInvoiceDialog.dismiss();
                                mInvoiceDialog = null;
                            }
                            break;
                    }
                }
            }, "确定");
            // The message is set after show(), once the dialog has been displayed.
            mInvoiceDialog.setProgressMsg(msg);
        }
    }
}
