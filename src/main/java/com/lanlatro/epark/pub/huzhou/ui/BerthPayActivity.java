/*
 * Runs a parking-payment screen whose integer "type" extra picks one of three flows: paying for a
 * six-digit berth, renewing an existing order, or filing a "park now" arrival request. Typing a
 * berth number sends a berth-status query. A confirmed berth unlocks the hour and minute wheels,
 * and each wheel change sends a price query. The price reply sets the amount shown, the coupon
 * count, and whether paying goes through PayModeActivity or a direct apply call. Coupon choices
 * and new plates come back through onActivityResult and update the same shared fields. The
 * district picked in the top-right dialog sets cityCode, which most requests send.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.bean.CouponInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResBerthState;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.ResCoupon;
import com.lanlatro.epark.pub.huzhou.bean.ResLoadBase;
import com.lanlatro.epark.pub.huzhou.bean.ResParkPrice;
import com.lanlatro.epark.pub.huzhou.bean.ResRecharge;
import com.lanlatro.epark.pub.huzhou.bean.ResVoucheruse;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.CarnolistAdapter;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.ui.widget.CommonWheelView;
import com.lanlatro.epark.pub.huzhou.ui.widget.GroupEditTextView;
import com.lanlatro.epark.pub.huzhou.ui.widget.ProgressDialogBar;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;
import com.lanlatro.epark.pub.huzhou.util.PlateNumUtils;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BerthPayActivity extends BaseActivity {
	/**
	 * Static handle to the most recently created instance; it is set in onCreate and never cleared
	 * in this class.
	 */
	public static BerthPayActivity instance;
	@BindView(R.id.berthpay_topview)
	View topview;
	@BindView(R.id.berthpay_aftertxt)
	TextView aftertxt;
	@BindView(R.id.berthpay_pretxt)
	TextView pretxt;
	@BindView(R.id.berthpay_group_editText_after)
	GroupEditTextView groupEditTextView_after;
	@BindView(R.id.berthpay_wheelhour)
	CommonWheelView hour_wheel;
	@BindView(R.id.berthpay_wheelminute)
	CommonWheelView minute_wheel;
	@BindView(R.id.berthpay_group_editText)
	GroupEditTextView groupEditTextView;
	@BindView(R.id.berthpay_buytimeview)
	View buytimeview;
	@BindView(R.id.berthpay_preview)
	View preview;
	@BindView(R.id.berthpay_pre_roadview)
	View pre_raodview;
	@BindView(R.id.berthpay_pre_roadname)
	TextView pre_roadname;
	@BindView(R.id.berthpay_pre_carnoline)
	View carnoline;
	@BindView(R.id.berthpay_pre_carnoview)
	View pre_carnoview;
	@BindView(R.id.berthpay_pre_carno)
	TextView precarno;
	@BindView(R.id.berthpay_pre_carnotext)
	TextView precarnotext;
	@BindView(R.id.berthpay_pre_payexplain)
	View pre_payexplain;
	@BindView(R.id.berthpay_afterview)
	View afterview;
	@BindView(R.id.berthpay_after_roadview)
	View after_raodview;
	@BindView(R.id.berthpay_after_roadname)
	TextView after_roadname;
	@BindView(R.id.berthpay_after_carnoview)
	View after_carnoview;
	@BindView(R.id.berthpay_after_carno)
	TextView aftercarno;
	@BindView(R.id.berthpay_after_sure)
	Button after_sure;
	@BindView(R.id.berthpay_after_payexplain)
	View after_payexplain;
	@BindView(R.id.berthpay_after_freetimelong)
	TextView freetimelong;
	@BindView(R.id.berthpay_after_firstduration)
	TextView firstduration;
	@BindView(R.id.berthpay_after_firstcharge)
	TextView firstcharge;
	@BindView(R.id.berthpay_after_secondduration)
	TextView secondduration;
	@BindView(R.id.berthpay_after_secondcharge)
	TextView secondcharge;
	@BindView(R.id.berthpay_after_nightduration)
	TextView nightduration;
	@BindView(R.id.berthpay_after_nightprice)
	TextView nightprice;
	@BindView(R.id.berthpay_after_payduration)
	TextView payduration;

	@BindView(R.id.berthpay_coupontext)
	TextView coupontext;
	@BindView(R.id.berthpay_carnoarrow)
	ImageView carnoarrow;
	@BindView(R.id.berthpay_couponarrow)
	ImageView couponarrow;
	@BindView(R.id.berthpay_ordertime)
	TextView ordertime;
	@BindView(R.id.berthpay_couponview)
	View couponview;
	@BindView(R.id.berthpay_couponpaytext)
	TextView couponpaytext;
	@BindView(R.id.berthpay_payment)
	TextView payment;
	@BindView(R.id.berthpay_sure)
	Button pay;
	@BindView(R.id.ic_common_back)
	ImageView back;
	@BindView(R.id.common_backview)
	View backview;
	@BindView(R.id.common_tiltle)
	TextView title;
	/**
	 * Despite its name, this label shows the current district name over a scan-icon background.
	 * Tapping its parent scan_bg_ll opens the district picker, not the scanner.
	 */
	@BindView(R.id.common_right_img)
	TextView scan;
	@BindView(R.id.common_right_ll)
	LinearLayout scan_bg_ll;
	@BindView(R.id.berthpay_rule)
	TextView rule;
	/**
	 * berth_empty and berth_info swap visibility. The tariff panel appears only after a park-now
	 * berth lookup replies with status "1", and any incomplete entry in the park-now berth field
	 * brings the empty view back.
	 */
	@BindView(R.id.berthpay_berthinfo_empty)
	View berth_empty;
	@BindView(R.id.berthpay_berthinfo_info)
	View berth_info;

	private BottomDialog areadialog;
	/**
	 * Default district code, replaced in onCreate by ParkFragment's shared value and later by the
	 * district dialog. It is sent with most requests and parsed to an int for changeArea.
	 */
	private String cityCode = "330501";
	// 订单号
	private String ordercode;
	// 泊位号
	private String parkStr = "";
	// 续时订单
	String BargainOrderCode;
	// 类型 1:泊位号缴费，2:次日续时，3：线上订单续缴，4：我要停车
	private int type;
	// 续时订单可用状态
	private int UseStatus;
	// 剩余时间
	private int RemainTime;
	/**
	 * str_carno and plateType describe the chosen plate and go out with price, park and arrival
	 * requests. parkStr_after is the berth typed in the park-now panel. VoucherID "-1" means no
	 * coupon, as set by changeArea and by coupon cancellation.
	 */
	private String str_road, str_carno, parkStr_after, VoucherID;
	/**
	 * timeNum is the bought duration in minutes, hour*60+min from the two wheels. vouchertype goes
	 * to the coupon picker and is updated from its reply. AvailableCount is the coupon count shown
	 * on the coupon row. VPNMId -1 means no voucher.
	 */
	private int plateType, timeNum = 0, hour = 0, min = 0, vouchertype = 0, AvailableCount, VPNMId;
	/**
	 * hour_list holds "00" to "36". minute_list is rebuilt from the user's minUnit (and, in
	 * berth-pay mode, firstMinTime) whenever the hour changes.
	 */
	private List<String> hour_list = new ArrayList<>();
	private List<String> minute_list = new ArrayList<>();
	/**
	 * Wraps the shared MainnewActivity.resCarno.Data.Items list, so list positions map directly to
	 * entries of that list.
	 */
	private CarnolistAdapter adapter;
	private ListView carlist;
	AlertDialog dialog;
	private TextView nocar;
	/**
	 * Latest price reply; it stays null until the first successful quote, and the pay and coupon
	 * actions refuse to go on while it is null. Its price is zeroed locally when the duration
	 * drops to zero.
	 */
	private ResParkPrice resParkPrice;
	private ResCoupon resCoupon;
	/**
	 * reduceinfos collects threshold coupons, each with an FSMoney minimum; couponInfos holds the
	 * general list. requestVoucherInfo appends to both and setAvailableCount reads both.
	 */
	private List<CouponInfo> reduceinfos = new ArrayList<>();
	private List<CouponInfo> couponInfos = new ArrayList<>();
	private Context context;
	/**
	 * minindex remembers the last selected minute index and starts at 1. ReduceCount is scratch
	 * space for setAvailableCount.
	 */
	private int minindex = 1, ReduceCount;
	/**
	 * paystate true means money is still owed, so the pay button opens PayModeActivity; false
	 * means the coupon covers the price and the button applies directly. While canScroll is true
	 * the wheel touch listeners consume touches, so the wheels only scroll once it turns false.
	 */
	private Boolean paystate = true, canScroll = true;
	/**
	 * couponprice is the face value of the chosen coupon and is subtracted from the quoted price.
	 * A value of 0 means none, which also lets setAvailableCount rewrite the coupon label.
	 */
	private double couponprice = 0, FSMoney = 0;
	AlertDialog paypwddDialog, setpaypwdDialog;
	/**
	 * Hold the first and second six-digit entries of the set-password dialog; both empty means the
	 * dialog is waiting for the first entry.
	 */
	private String pwdStr1 = "", pwdStr2 = "";
	/**
	 * DELAY is the Message.what the handler reacts to after an arrival request. The request codes
	 * tag the two startActivityForResult calls that onActivityResult handles.
	 */
	public static final int DELAY = 5;
	public static final int REQUEST_VOUCHER = 66, REQUEST_ADDCAR = 77;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_berthpay);
		cityCode=ParkFragment.cityCode_whole_situation;
		context = this;
		instance=this;
		// POP is the finish style for normal exits; the success paths switch it to NONE just
		// before finishing.
		setFinishStyle(FinishStyle.FINISH_POP);
		ButterKnife.bind(this);
		// type defaults to 1 (berth payment) when the extra is missing. It selects the layout in
		// initViews and the request variant used by the wheels and the pay button.
		type = getIntent().getIntExtra("type", 1);
		ordercode = getIntent().getStringExtra("ordercode");
		scan.setText(ParkFragment.cityCodeName_whole_situation);
		// initViews must run before the check below, because for type 3 it copies UseStatus and
		// BargainOrderCode from the intent. For other types both keep their defaults (0 and null),
		// so the coupon list is fetched directly.
		initViews();
		// With UseStatus 1 no coupon request is made; initViews has already disabled the coupon
		// row for that case.
		if (UseStatus == 0) {
			if (BargainOrderCode == null) {
				requestVoucherInfo();
			} else {
				requestCheckVoucherUse();
			}
		}
		// For the three districts handled in changeArea, this hides the coupon row and resets
		// voucher state, whatever the coupon requests above later write into its label.
		changeArea(Integer.valueOf(cityCode));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Lays out the screen by type and seeds the plate from the user's stored selection. It then
	 * builds the wheel contents and wires every listener. Both action buttons start disabled at
	 * alpha 125 of 255 until a berth and a price are known.
	 */
	private void initViews() {
		scan.setBackgroundResource(R.mipmap.scan);
		ButtonUtility.setButtonFocusChanged(pay);
		ButtonUtility.setButtonFocusChanged(after_sure);
		rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		rule.getPaint().setAntiAlias(true);
		couponpaytext.setText("停车计费");
		// Types 1 and 5 show the berth-entry panel, type 2 adds the rule link, and type 4 shows
		// the park-now panel. Type 3 prefills berth and road from the intent, hides the top switch
		// and the plate row, and sets canScroll false so the wheels respond without a berth
		// lookup.
		if (type == 1) {
			title.setText("泊位号缴费");
			preview.setVisibility(View.VISIBLE);
			afterview.setVisibility(View.GONE);
		} else if (type == 3) {
			title.setText("续费");
			BargainOrderCode = getIntent().getStringExtra("BargainOrderCode");
			RemainTime = getIntent().getIntExtra("RemainTime", 0);
			parkStr = getIntent().getStringExtra("BerthCode");
			str_road = getIntent().getStringExtra("roadname");
			UseStatus = getIntent().getIntExtra("UseStatus", 0);
			// UseStatus 1 means the renewal order cannot take a coupon: the row is disabled here,
			// and onCreate skips both coupon requests.
			if (UseStatus == 1) {
				couponview.setEnabled(false);
				coupontext.setText("无可用");
				couponarrow.setVisibility(View.GONE);
			}
			carnoarrow.setVisibility(View.GONE);
			groupEditTextView.setTextStr(parkStr);
			preview.setVisibility(View.VISIBLE);
			pre_raodview.setVisibility(View.VISIBLE);
			pre_roadname.setText(str_road);
			afterview.setVisibility(View.GONE);
			topview.setVisibility(View.GONE);
			pre_carnoview.setVisibility(View.GONE);
			carnoline.setVisibility(View.GONE);
			pre_carnoview.setEnabled(false);
			precarnotext.setText("当前车牌");
			canScroll = false;
		} else if (type == 2) {
			title.setText("次日续时");
			rule.setVisibility(View.VISIBLE);
			preview.setVisibility(View.VISIBLE);
			afterview.setVisibility(View.GONE);
		} else if (type == 4) {
			title.setText("我要停车");
			preview.setVisibility(View.GONE);
			afterview.setVisibility(View.VISIBLE);
		} else if (type == 5) {
			title.setText("我要停车");
			preview.setVisibility(View.VISIBLE);
			afterview.setVisibility(View.GONE);
		}
		// The stored plate is shown only when the shared plate list is non-empty. Otherwise the
		// plate labels stay blank, and the pay and arrival clicks ask for a plate.
		if (MainnewActivity.resCarno.Data.Items != null) {
			if (MainnewActivity.resCarno.Data.Items.size() > 0) {
				str_carno = UserInfo.sharedUserInfo().selcarno;
				plateType = UserInfo.sharedUserInfo().selcarno_type;
				precarno.setText(str_carno);
				aftercarno.setText(str_carno);
				PlateNumUtils.setPlateNumBg(precarno, plateType);
				PlateNumUtils.setPlateNumBg(aftercarno, plateType);
			}
		}
		adapter = new CarnolistAdapter(context, MainnewActivity.resCarno.Data.Items);
		pay.setEnabled(false);
		pay.getBackground().setAlpha(125);
		after_sure.setEnabled(false);
		after_sure.getBackground().setAlpha(125);
		groupEditTextView.setinputtype(InputType.TYPE_CLASS_NUMBER);
		groupEditTextView.setheight(CommonUtility.dip2px(50));
		groupEditTextView.settextsize(25);
		// A lookup goes out only once all six digits are in, and only for types 1 and 5. Any
		// shorter input disables pay again.
		groupEditTextView.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {

			@Override
			public void onInputFinish(String editStr) {
				parkStr = editStr;
				if (parkStr.length() == 6) {
					if (type == 1 || type == 5) {
						requestberthstatus(parkStr, 1);
					}
				} else {
					pay.setEnabled(false);
					pay.getBackground().setAlpha(125);
				}
			}
		});
		groupEditTextView_after.setinputtype(InputType.TYPE_CLASS_NUMBER);
		groupEditTextView_after.setheight(CommonUtility.dip2px(50));
		groupEditTextView_after.settextsize(25);
		// In the park-now panel, six digits trigger a lookup with source 4. Fewer digits disable
		// the arrival button and hide the tariff panel.
		groupEditTextView_after.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {

			@Override
			public void onInputFinish(String editStr) {
				parkStr_after = editStr;
				if (parkStr_after.length() == 6) {
					requestberthstatus(parkStr_after, 4);
				} else {
					after_sure.setEnabled(false);
					after_sure.getBackground().setAlpha(125);
					berth_empty.setVisibility(View.VISIBLE);
					berth_info.setVisibility(View.GONE);
				}
			}
		});
		// Hours 0 to 36 inclusive, zero-padded to two digits, give 37 wheel entries.
		for (int h = 0; h <= 36; h++) {
			if (h < 10) {
				hour_list.add("0" + h);
			} else {
				hour_list.add("" + h);
			}
		}
		// Renewal takes minute steps from minUnit alone. Other types also check firstMinTime, so
		// with 30-minute units and a first period longer than 30 minutes the wheel offers only
		// "00".
		if (type == 3) {
			setMinute_wheel();
		} else {
			if (UserInfo.sharedUserInfo().minUnit == 30) {
				if (UserInfo.sharedUserInfo().firstMinTime > 30) {
					minute_list.add("00");
				} else {
					for (int j = 0; j <= 30; j += 30) {
						if (j < 10) {
							minute_list.add("0" + j);
						} else {
							minute_list.add("" + j);
						}
					}
				}
			} else if (UserInfo.sharedUserInfo().minUnit == 0 || UserInfo.sharedUserInfo().minUnit == 60) {
				minute_list.add("00");
			} else {
				// Any other unit steps from 0 while below 60. For example, minUnit 15 gives
				// "00","15","30","45" and minUnit 20 gives "00","20","40".
				for (int j = 0; j < 60; j += UserInfo.sharedUserInfo().minUnit) {
					if (j < 10) {
						minute_list.add("0" + j);
					} else {
						minute_list.add("" + j);
					}
				}
			}
		}
		hour_wheel.setOffset(1);
		hour_wheel.setItems(hour_list, true);
		hour_wheel.setOnWheelViewListener(new CommonWheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				// In berth-pay mode each hour change rebuilds minute_list. At hour 0 it holds only
				// "00" when firstMinTime exceeds 30 (forcing min to 0), and "00","30" otherwise.
				// Above hour 0, setMinute_wheel fills it from minUnit. The list is cleared first
				// because setMinute_wheel only appends.
				hour = Integer.parseInt(item);
				if (type == 1 || type == 5) {
					minute_list.clear();
					if (hour == 0) {
						if (UserInfo.sharedUserInfo().firstMinTime > 30) {
							minute_list.add("00");
							min = 0;
							minute_wheel.setOffset(1);
							// When the minute wheel was left away from index 1, the list is set
							// with false and minindex is put back to 1.
							if (minindex == 1) {
								minute_wheel.setItems(minute_list, true);
							} else {
								minute_wheel.setItems(minute_list, false);
								minindex = 1;
							}
						} else {
							minute_list.add("00");
							minute_list.add("30");
							minute_wheel.setOffset(1);
							minute_wheel.setItems(minute_list, true);
						}
					} else {
						setMinute_wheel();
						minute_wheel.setOffset(1);
						minute_wheel.setItems(minute_list, true);
					}
				}
				// Example: hour 2 with min 30 gives 150 minutes. min keeps its previous value
				// unless the branch above reset it.
				timeNum = hour * 60 + min;
				if (timeNum != 0) {
					buytimeview.setVisibility(View.VISIBLE);
					ordertime.setText(showoutTime(timeNum));
				} else {
					buytimeview.setVisibility(View.GONE);
				}
				// Pay is disabled first for zero time or an incomplete berth; only a later price
				// reply can enable it.
				if (timeNum <= 0 || parkStr.length() != 6) {
					pay.setEnabled(false);
					pay.getBackground().setAlpha(125);
				}
				// Types 1 and 5 ask for a plain quote, type 2 a "bespeak" quote, and type 3 a
				// quote carrying the order code; type 4 sends none. Otherwise the shown amount and
				// cached price drop to zero, and the coupon count is recomputed against that zero
				// price.
				if (timeNum > 0 && parkStr.length() == 6) {
					if (type == 1 || type == 5) {
						requestGetParkPrice(timeNum, parkStr, false, "");
					} else if (type == 2) {
						requestGetParkPrice(timeNum, parkStr, true, "");
					} else if (type == 3) {
						requestGetParkPrice(timeNum, parkStr, false, ordercode);
					}
				} else {
					payment.setText("￥0.00");
					if (null != resParkPrice) {
						resParkPrice.Data.data.price = 0;
					}
					setAvailableCount(2);
				}
			}
		});
		minute_wheel.setOffset(1);
		minute_wheel.setItems(minute_list, true);
		minute_wheel.setOnWheelViewListener(new CommonWheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				// Follows the hour wheel's pricing rules but never rebuilds a list. It also
				// records minindex for the hour-0 branch of the hour wheel.
				min = Integer.parseInt(item);
				minindex = selectedIndex;
				timeNum = hour * 60 + min;
				if (timeNum != 0) {
					buytimeview.setVisibility(View.VISIBLE);
					ordertime.setText(showoutTime(timeNum));
				} else {
					buytimeview.setVisibility(View.GONE);
				}
				if (timeNum <= 0 || parkStr.length() != 6) {
					pay.setEnabled(false);
					pay.getBackground().setAlpha(125);
				}
				if (timeNum > 0 && parkStr.length() == 6) {
					if (type == 1 || type == 5) {
						requestGetParkPrice(timeNum, parkStr, false, "");
					} else if (type == 2) {
						requestGetParkPrice(timeNum, parkStr, true, "");
					} else if (type == 3) {
						requestGetParkPrice(timeNum, parkStr, false, ordercode);
					}
				} else {
					payment.setText("￥0.00");
					if (null != resParkPrice) {
						resParkPrice.Data.data.price = 0;
					}
					setAvailableCount(2);
				}
			}
		});
		// pretxt and aftertxt act as two tabs: each swaps the checked and unchecked icons, shows
		// its own panel and focuses its berth entry.
		pretxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Drawable drawable = getResources().getDrawable(R.mipmap.berth_checked);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				pretxt.setCompoundDrawables(drawable, null, null, null);
				Drawable drawable2 = getResources().getDrawable(R.mipmap.berth_uncheck);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
				aftertxt.setCompoundDrawables(drawable2, null, null, null);
				preview.setVisibility(View.VISIBLE);
				afterview.setVisibility(View.GONE);
				groupEditTextView.requestFocus();
			}
		});
		aftertxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Drawable drawable = getResources().getDrawable(R.mipmap.berth_checked);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				aftertxt.setCompoundDrawables(drawable, null, null, null);
				Drawable drawable2 = getResources().getDrawable(R.mipmap.berth_uncheck);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
				pretxt.setCompoundDrawables(drawable2, null, null, null);
				preview.setVisibility(View.GONE);
				afterview.setVisibility(View.VISIBLE);
				groupEditTextView_after.requestFocus();
			}
		});
		pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Pay requires a price reply and a plate. When money is owed, PayModeActivity gets
				// berth, plate, minutes, coupon and price; its "type" extra is 3 for berth pay, or
				// 4 plus the order code for renewal, and type 2 adds none. When nothing is owed,
				// the apply call goes out directly with an empty password.
				if (resParkPrice != null) {
					if (TextUtils.isEmpty(precarno.getText().toString().trim())) {
						toast("请选择车牌");
					} else {
						if (paystate) {
							Intent intent = new Intent(context, PayModeActivity.class);
							intent.putExtra("berthcode", parkStr);
							intent.putExtra("PlateNumber", str_carno);
							intent.putExtra("PlateType", plateType);
							intent.putExtra("time", timeNum);
							intent.putExtra("FreePrice", couponprice);
							intent.putExtra("VoucherID", VoucherID);
							intent.putExtra("VPNMId", VPNMId);
							intent.putExtra("PayPrice", resParkPrice.Data.data.price);
							intent.putExtra("citycode", cityCode);
							if (type == 1 || type == 5) {
								intent.putExtra("type", 3);
							} else if (type == 3) {
								intent.putExtra("type", 4);
								intent.putExtra("ordercode", ordercode);
							}
							pushActivity(intent);
						} else {
							if (type == 1 || type == 5) {
								requestPark("");
							} else if (type == 3) {
								requestRenew("");
							}
						}
					}
				} else {
					toast("请选择停车时长");
				}
			}
		});
		rule.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent nextintent = new Intent(context, NextpayRuleActivity.class);
				pushActivity(nextintent);
			}
		});
		after_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads precarno, which every plate update in this class keeps identical to
				// aftercarno.
				if (TextUtils.isEmpty(precarno.getText().toString().trim())) {
					toast("请选择车牌");
				} else {
					requestParkLastApply();
				}
			}
		});
		after_carnoview.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				showCarselDialog();
			}
		});
		pre_carnoview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showCarselDialog();
			}
		});
		couponview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The coupon picker needs a complete berth and a quote, since it is passed both
				// the quoted price and the berth.
				if (parkStr.length() != 6) {
					toast("请先输入泊位编号");
				} else {
					if (resParkPrice == null) {
						toast("请选择停车时长");
					} else {
						Intent intent = new Intent(context, ParkVouchersSelActivity.class);
						intent.putExtra("vouchertype", vouchertype);
						intent.putExtra("CouponId", VoucherID);
						intent.putExtra("parkprice", resParkPrice.Data.data.price + "");
						intent.putExtra("applytype", 1);
						intent.putExtra("BerthCode", parkStr);
						startActivityForResult(intent, REQUEST_VOUCHER);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
				}
			}
		});
		pre_payexplain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PayexplainActivity.class);
				pushActivity(intent);
			}
		});
		after_payexplain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PayexplainActivity.class);
				pushActivity(intent);
			}
		});
		backview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Only fades the back icon with the touch action and returns false, so the click listener
		// still fires.
		backview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageUtility.setImageAlpha(back, event.getAction());
				return false;
			}
		});

		// Returning true consumes the touch before the wheel sees it. The wheels therefore stay
		// frozen while canScroll is true (before a berth is confirmed, or after a status "0"
		// reply) and scroll once it is false.
		hour_wheel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (canScroll) {
					return true;
				} else {
					return false;
				}
			}
		});
		minute_wheel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (canScroll) {
					return true;
				} else {
					return false;
				}
			}
		});
		scan_bg_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				bottomDialog();
			}
		});
	}
	/**
	 * For codes 330500, 330532 and 330502 the coupon row is hidden and the voucher fields are
	 * reset to none (-1, "-1", price 0). Any other code shows the row but leaves an earlier coupon
	 * choice as it was.
	 */
	public void changeArea(int cityCode) {
		switch (cityCode) {
			case 330500:
				couponview.setVisibility(View.GONE);
				VPNMId = -1;
				VoucherID = "-1";
				couponprice=0;
				break;
			case 330532:
				VPNMId = -1;
				VoucherID = "-1";
				couponprice=0;
				couponview.setVisibility(View.GONE);
				break;
			case 330502:
				couponview.setVisibility(View.GONE);
				VPNMId = -1;
				VoucherID = "-1";
				couponprice=0;
				break;
			default:
				couponview.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * The picker is rebuilt on every tap, and its first option is hidden right after show. Each
	 * choice passes the new code to changeArea, stores it in cityCode and shows the district name.
	 * The order does not matter because changeArea takes the code as an argument.
	 */
	private void bottomDialog() {
		areadialog = new BottomDialog(BerthPayActivity.this, R.layout.dialog_select_city, new int[]{R.id.tv_zhili, R.id.tv_nanxun, R.id.tv_huzhou, R.id.tv_wuxing,R.id.btn_close});
		areadialog.show();
		areadialog.findViewById(R.id.tv_zhili).setVisibility(View.GONE);
		areadialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
			@Override
			public void onBottomItemClick(BottomDialog bottomDialog, View itemView) {
				switch (itemView.getId()) {
					case R.id.tv_zhili:
						changeArea(Integer.valueOf(Constants.citycode_zhili));
						cityCode = Constants.citycode_zhili;
						scan.setText("织里");
						bottomDialog.dismiss();
						break;
					case R.id.tv_nanxun:
						changeArea(Integer.valueOf(Constants.citycode_nanxun));
						cityCode = Constants.citycode_nanxun;
						scan.setText("南浔");
						bottomDialog.dismiss();
						break;
					case R.id.tv_huzhou:
						changeArea(Integer.valueOf(Constants.citycode));
						cityCode = Constants.citycode;
						scan.setText("湖州");
						bottomDialog.dismiss();
						break;
					case R.id.tv_wuxing:
						changeArea(Integer.valueOf(Constants.citycode_wuxing));
						cityCode = Constants.citycode_wuxing;
						scan.setText("吴兴");
						bottomDialog.dismiss();
						break;
					case R.id.btn_close:
						bottomDialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 99 is the camera permission: a grant starts the scanner, a denial only
		// shows a toast, and other codes go to the base class.
		if (requestCode == 99) {
			// 摄像头权限申请
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 获得摄像头权限
				gotoScann();
			} else {// 被禁止授权
				toast("你拒绝了权限，该功能不可用\n可在应用设置里授权手机权限");
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}

	private void gotoScann() {
		// Scanner result 0 carries the decoded text. It is accepted only as exactly six digits,
		// then written into the park-now berth field and looked up with source 4. Result 1 shows
		// the scanner's error text.
		MNScanManager.startScan(BerthPayActivity.this, new MNScanConfig.Builder().isShowVibrate(false)// 是否震动
				.isShowBeep(true)// 是否播放扫描声音
				.isShowPhotoAlbum(false)// 是否显示相册按钮
				.isShowZoomController(false)// 是否显示放大缩小控制器
				.setZoomControllerLocation(MNScanConfig.ZoomControllerLocation.Right)// 放大缩小控制器所在的位置
				.setZoomSize(30)// 控制器的大小dp
				.builder(), new MNScanCallback() {
			@Override
			public void onActivityResult(int requestCode, Intent data) {
				switch (requestCode) {
					case 0:// 成功回调
						String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
						if (isSixNum(result)) {
							groupEditTextView_after.setTextStr(result);
							requestberthstatus(result, 4);
						} else {
							toast("泊位号不合法");
						}
						break;
					case 1:// 失败回调
						String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
						Toast.makeText(BerthPayActivity.this, error, Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Whole-string match: "123456" passes while "1234567" or "12345a" fail.
	 */
	private boolean isSixNum(String input) {
		String regex = "\\d{6}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(input);
		return m.matches();
	}

	/**
	 * End time is now plus minutes*60000 ms plus RemainTime seconds*1000. For example, 90 minutes
	 * with 600 s left on a renewed order gives now + 5,400,000 + 600,000 ms, i.e. 100 minutes
	 * ahead. For non-renewal types RemainTime stays 0.
	 */
	private String showoutTime(int minutes) {
		long timemill = System.currentTimeMillis() + minutes * 60 * 1000 + RemainTime * 1000;
		return CommonUtility.longDateToStr(timemill, "yyyy-MM-dd HH:mm");
	}

	/**
	 * Appends without clearing, so callers must clear minute_list first. A unit of 30 gives
	 * "00","30", 0 or 60 gives "00", and other units step as in initViews.
	 */
	private void setMinute_wheel() {
		if (UserInfo.sharedUserInfo().minUnit == 30) {
			for (int j = 0; j <= 30; j += 30) {
				if (j < 10) {
					minute_list.add("0" + j);
				} else {
					minute_list.add("" + j);
				}
			}
		} else if (UserInfo.sharedUserInfo().minUnit == 0 || UserInfo.sharedUserInfo().minUnit == 60) {
			minute_list.add("00");
		} else {
			for (int j = 0; j < 60; j += UserInfo.sharedUserInfo().minUnit) {
				if (j < 10) {
					minute_list.add("0" + j);
				} else {
					minute_list.add("" + j);
				}
			}
		}
	}

	/**
	 * @param berthcode 泊位号
	 * @param typeStatic 泊位查询来源，1:切换泊位号 4:我要停车
	 */
	private void requestberthstatus(final String berthcode, final int typeStatic) {
		// Sends the token, berth and district; the reply's status is compared as the strings "0"
		// and "1", and other statuses change nothing.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("berthcode", berthcode);
			jsonObject.put("citycode", cityCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResBerthState>() {
			@Override
			public void onSuccess(ResBerthState response) {
				// toggleSoftInput with HIDE_NOT_ALWAYS toggles the keyboard; it runs on every
				// successful reply, before the status is checked.
				InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				ResBerthState resBerthState = response;
				// Status "0" shows the server's message and sets canScroll true, which freezes the
				// wheels again.
				if (resBerthState.Data.status.equals("0")) {
					BerthPayActivity.this.toast(resBerthState.Data.msg);
					canScroll = true;
				} else if (resBerthState.Data.status.equals("1")) {
					if (typeStatic == 4) {
						after_sure.setEnabled(true);
						after_sure.getBackground().setAlpha(255);
						berth_empty.setVisibility(View.GONE);
						berth_info.setVisibility(View.VISIBLE);
						payduration.setText(resBerthState.Data.data.dayStartTime + "-" + resBerthState.Data.data.dayEndTime);
						freetimelong.setText(resBerthState.Data.data.freeDuration + "分钟以内");
						firstduration.setText(resBerthState.Data.data.freeDuration + "分钟至"
								+ resBerthState.Data.data.timeUnit + "分钟");
						firstcharge.setText(resBerthState.Data.data.firstRatePrice + "元每"
								+ resBerthState.Data.data.fisrtRateUnit + "分钟");
						secondduration.setText(resBerthState.Data.data.timeUnit + "分钟以后");
						secondcharge.setText(resBerthState.Data.data.secondRatePrice + "元每"
								+ resBerthState.Data.data.secondRateUnit + "分钟");
						nightduration.setText(resBerthState.Data.data.nightStartTime + "-次日" + resBerthState.Data.data.nightEndTime);
						String price;
						// A night price of 0 is shown as free; any other value is shown as a
						// per-visit charge.
						if (resBerthState.Data.data.nightEachPrice==0) {
							price="免费";
						}else {
							price="每次"+resBerthState.Data.data.nightEachPrice+"元";
						}
						nightprice.setText(price);
					} else {
						// Other sources re-quote the current duration using parkStr rather than
						// the berthcode argument. In berth-pay mode both come from the same
						// six-digit entry.
						requestGetParkPrice(timeNum, parkStr, false, ordercode);
					}
					// Setting canScroll false lets the wheels scroll now that the berth is
					// confirmed; the road name is copied into both panels.
					canScroll = false;
					str_road = resBerthState.Data.data.sectionName;
					pre_raodview.setVisibility(View.VISIBLE);
					pre_roadname.setText(str_road);
					after_raodview.setVisibility(View.VISIBLE);
					after_roadname.setText(str_road);
				}
			}

			@Override
			public void onFailure(String msg) {
				BerthPayActivity.this.toast(msg);
			}
		}, "https://app.parkpay.example:5011/api/Transaction/BerthStatus", new ResBerthState(),jsonObject,null);
	}

	/**
	 * @apiNote 计算停车费用
	 * @param time
	 * @param berthcode
	 * @param stype
	 * @param ordercode
	 */
	private void requestGetParkPrice(final int time, String berthcode, Boolean stype, String ordercode) {
		// JSONObject.put removes a key given null, so a null ordercode leaves "ordercode" out of
		// the body. The "bespeak" stype is added only for next-day renewal.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			if (stype) {
				jsonObject.put("stype", "bespeak");
			}
			jsonObject.put("ordercode", ordercode);
			jsonObject.put("parktimes", time);
			jsonObject.put("berthcode", berthcode);
			jsonObject.put("citycode", cityCode);
			jsonObject.put("PlateNumber", str_carno);
			jsonObject.put("PlateType",plateType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResParkPrice>() {
			@Override
			public void onSuccess(ResParkPrice response) {
				resParkPrice = response;
				// Example: a price of 8.0 with a 3.0 coupon shows 5.0 formatted and keeps pay
				// mode. A price of 2.0 with a 3.0 coupon shows ￥0.00, labels the button "立即申请" and
				// sets paystate false.
				if (resParkPrice.Data.data.price - couponprice > 0) {
					payment.setText("￥"
							+ MathsUtil.formatMoneyData(""
							+ (resParkPrice.Data.data.price - couponprice) + ""));
					pay.setText("立即支付");
					paystate = true;
				} else {
					payment.setText("￥0.00");
					pay.setText("立即申请");
					paystate = false;
				}
				// Checked again because the wheels or berth may have changed while the request was
				// in flight, so a stale reply cannot enable pay.
				if (timeNum > 0 && parkStr.length() == 6) {
					pay.setEnabled(true);
					pay.getBackground().setAlpha(255);
				} else {
					pay.setEnabled(false);
					pay.getBackground().setAlpha(125);
				}
				setAvailableCount(2);
			}

			@Override
			public void onFailure(String msg) {
				// A failed quote disables pay but keeps the previous resParkPrice.
				BerthPayActivity.this.toast(msg);
				pay.setEnabled(false);
				pay.getBackground().setAlpha(125);
			}
		}, "https://app.parkpay.example:5011/api/Transaction/GetParkPrice",new ResParkPrice(),jsonObject,null);
	}

	/**
	 * @apiNote 泊位缴费申请
	 * @param payPwd
	 */
	private void requestPark(String payPwd) {
		// Reached from the pay button with an empty password when the coupon covers the price, or
		// from the payment-password dialog. The password is MD5-hashed by CommonUtility before
		// sending.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("berthcode", parkStr);
			jsonObject.put("ApplyMethod", "1");
			jsonObject.put("PayPsw", CommonUtility.md5(payPwd));
			jsonObject.put("PlateNumber", str_carno);
			jsonObject.put("PlateType",plateType);
			jsonObject.put("time", timeNum);
			jsonObject.put("PayPrice", "" + resParkPrice.Data.data.price);
			jsonObject.put("trade_type", "1");
			jsonObject.put("paytype", 1);
			jsonObject.put("VoucherID", VoucherID);// 优惠券id
			jsonObject.put("VPNMId", VPNMId);// 所使用代金券编号
			jsonObject.put("FreePrice", couponprice + "");// 所使用代金券面额
			jsonObject.put("FreeTime", 0);
			jsonObject.put("citycode", cityCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResRecharge>() {
			@Override
			public void onSuccess(ResRecharge response) {
				// Only RetCode 0 moves on; other codes leave the screen unchanged.
				if (response.RetCode == 0) {
					// The finish style becomes NONE before the success screen opens and this one
					// closes, replacing the POP set in onCreate.
					setFinishStyle(FinishStyle.FINISH_NONE);
					Intent intent = new Intent(context, PaySuccessActivity.class);
					intent.putExtra("money", 0.0);
					intent.putExtra("timelong", timeNum);
					intent.putExtra("type", 0);
					pushActivity(intent);
					BerthPayActivity.this.finish();
				}
			}

			@Override
			public void onFailure(String msg) {
				BerthPayActivity.this.toast(msg);
			}
		}, "https://app.parkpay.example:5011/api/Transaction/ParkApply", new ResRecharge(),jsonObject,context);
	}

	/**
	 * @apiNote线上缴费申请
	 * @param payPwd
	 */
	private void requestRenew(String payPwd) {
		// Renewal counterpart of requestPark: it is keyed by ordercode and sends the hashed
		// password as "paypwd".
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("berthcode", parkStr);
			jsonObject.put("time", timeNum);
			jsonObject.put("ApplyMethod", "1");
			jsonObject.put("paypwd", CommonUtility.md5(payPwd));
			jsonObject.put("ordercode", ordercode);
			jsonObject.put("citycode", cityCode);
			jsonObject.put("PayPrice", "" + resParkPrice.Data.data.price);
			jsonObject.put("trade_type", "1");
			jsonObject.put("paytype", 1);
			jsonObject.put("VoucherID", VoucherID);// 优惠券id
			jsonObject.put("VPNMId", VPNMId);// 所使用代金券编号
			jsonObject.put("FreePrice", couponprice + "");// 所使用代金券面额
			jsonObject.put("FreeTime", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResRecharge>() {
			@Override
			public void onSuccess(ResRecharge response) {
				// Moves to the success screen on any onSuccess, without reading RetCode.
				setFinishStyle(FinishStyle.FINISH_NONE);
				Intent intent = new Intent(context, PaySuccessActivity.class);
				intent.putExtra("money", 0.0);
				intent.putExtra("timelong", timeNum);
				intent.putExtra("type", 0);
				pushActivity(intent);
				BerthPayActivity.this.finish();
			}

			@Override
			public void onFailure(String msg) {
				BerthPayActivity.this.toast(msg);
			}
		}, "https://app.parkpay.example:5011/api/Transaction/RenewApply", new ResRecharge(),jsonObject,context);
	}

	/**
	 * 停靠进场申请
	 */
	private void requestParkLastApply() {
		// Uses the berth from the park-now panel and sends the district under "CityCode".
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("berthcode", parkStr_after);
			jsonObject.put("CityCode", cityCode);
			jsonObject.put("ApplyMethod", "1");
			jsonObject.put("PlateNumber", str_carno);
			jsonObject.put("PlateType",plateType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResLoadBase>() {
			@Override
			public void onSuccess(ResLoadBase response) {
				ResLoadBase resLoadBase = response;
				// Status "0" shows the server's message. Any other status shows a progress dialog
				// and, 3000 ms later, posts DELAY so the handler opens the success screen.
				if (resLoadBase.Data.status.equals("0")) {
					toast(resLoadBase.Data.msg);
				} else {
					showprogress(context);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							handler.sendEmptyMessage(DELAY);
						}
					}, 3000);
				}

			}

			@Override
			public void onFailure(String msg) {
				BerthPayActivity.this.toast(msg);
			}
		}, "https://app.parkpay.example:5011/api/Transaction/ParkLastApply", new ResLoadBase(), jsonObject, context);
	}

	/**
	 * @apiNote 检测续费订单的优惠券是否可以用
	 */
	private void requestCheckVoucherUse() {
		// Called only for renewal orders whose UseStatus extra is 0.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("BargainOrderCode", BargainOrderCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResVoucheruse>() {
			@Override
			public void onSuccess(ResVoucheruse response) {
				// If the server still allows coupons on the order, the list is fetched only when
				// cityCode equals Constants.citycode. Otherwise the coupon row is disabled with
				// its arrow hidden.
				if (response.Data.UseStatus == 0) {
					if (cityCode.equals(Constants.citycode)) {
						requestVoucherInfo();
					}
				} else {
					coupontext.setText("不可用优惠券");
					couponarrow.setVisibility(View.GONE);
					couponview.setEnabled(false);
				}
			}

			@Override
			public void onFailure(String msg) {
				BerthPayActivity.this.toast(msg);
			}
		}, "https://app.parkpay.example:5011/api/Parkings/CheckVoucherUse", new ResVoucheruse(),jsonObject,null);
	}

	/**
	 * @apiNote 获取优惠券列表
	 */
	private void requestVoucherInfo() {
		// pageSize 999 with lastID 0 asks for one large first page of usable coupons.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("pageSize", 999);
			jsonObject.put("VoucherStatus", 1);
			jsonObject.put("lastID", 0);
			jsonObject.put("UseType", 1);
			jsonObject.put("PayType", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResCoupon>() {
			@Override
			public void onSuccess(ResCoupon response) {
				resCoupon = response;
				if (resCoupon.RetCode == 0) {
					// Replies are appended rather than replacing the lists, so calling this a
					// second time would double their counts. DiscountData entries carry the
					// FSMoney thresholds that setAvailableCount reads.
					for (CouponInfo info : resCoupon.Data.DiscountData) {
						reduceinfos.add(info);
					}
					for (CouponInfo info : resCoupon.Data.Items) {
						couponInfos.add(info);
					}
					// The server's AvailableCount decides whether the row is disabled. Otherwise
					// the local count starts at the general list size and setAvailableCount(1)
					// trims it.
					if (resCoupon.Data.AvailableCount == 0) {
						coupontext.setText("无可用优惠券");
						couponarrow.setVisibility(View.GONE);
						couponview.setEnabled(false);
					} else {
						AvailableCount = couponInfos.size();
						setAvailableCount(1);
					}
				}
			}

			@Override
			public void onFailure(String msg) {
					BerthPayActivity.this.toast(msg);
			}
		}, "https://app.parkpay.example:5011/api/Parkings/GetVoucherInfo", new ResCoupon(),jsonObject,context);
	}

	/**
	 * Sends the confirmed password MD5-hashed. On success, state 2 is written into UserInfo and
	 * persisted through PrefUtils.
	 */
	private void requestsetpaypwd() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("PayPsw", CommonUtility.md5(pwdStr2));
			jsonObject.put("citycode", cityCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse<ResBase<Object>>() {
			@Override
			public void onSuccess(ResBase<Object> response) {
				toast("设置成功！");
				UserInfo.sharedUserInfo().PayPswState = 2;
				PrefUtils.putInt("PayPswState", UserInfo.sharedUserInfo().PayPswState);
			}

			@Override
			public void onFailure(String msg) {
				BerthPayActivity.this.toast(msg);
			}
		}, "https://app.parkpay.example:5011/api/Users/SetPayPassword", new ResBase<Object>(),jsonObject,null);
	}

	/**
	 * Mode 1 runs after coupons load and subtracts each threshold coupon whose FSMoney exceeds the
	 * current price, or all of them while no price exists. For example, 5 coupons with thresholds
	 * 10 and 20 and no price give 3. Mode 2 runs after each price change: start from
	 * couponInfos.size(), drop all threshold coupons, then add back those with FSMoney at or below
	 * the price. For example, a price of 15 gives 5 − 2 + 1 = 4.
	 */
	private void setAvailableCount(int index) {
		ReduceCount = 0;
		if (index == 1) {
			for (CouponInfo info : reduceinfos) {
				if (null != resParkPrice) {
					if (Double.parseDouble(info.FSMoney) > resParkPrice.Data.data.price) {
						ReduceCount++;
					}
				} else {
					ReduceCount++;
				}
			}
			AvailableCount = AvailableCount - ReduceCount;
		} else if (index == 2) {
			AvailableCount = couponInfos.size();
			for (CouponInfo info : reduceinfos) {
				if (null != resParkPrice) {
					if (Double.parseDouble(info.FSMoney) <= resParkPrice.Data.data.price) {
						ReduceCount++;
					}
				}
			}
			AvailableCount = AvailableCount - reduceinfos.size() + ReduceCount;
		}
		// The label changes only while no coupon is chosen, so a "-x元" label from a chosen coupon
		// survives price changes.
		if (couponprice == 0) {
			coupontext.setText(AvailableCount + "张可用");
		}
	}

	private ProgressDialogBar progressDialogBar;

	/**
	 * Each call creates a fresh dialog into the single field; dismissprogress closes it and clears
	 * the field, and does nothing when none is showing.
	 */
	public void showprogress(Context context) {
		progressDialogBar = ProgressDialogBar.createDialog(context);
		progressDialogBar.show();
	}

	public void dismissprogress() {
		if (progressDialogBar != null) {
			progressDialogBar.dismiss();
		}
		progressDialogBar = null;
	}

	// 展示车牌选择框
	private void showCarselDialog() {
		// Built anew on each tap, anchored to the bottom at the app's full width. Rows come from
		// the shared adapter, and an empty plate list shows the placeholder instead.
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_carnosel);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PopupWindowTheme);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = BotongparkApplacation.getWIDTH();
		window.setAttributes(lp);
		View delImg = window.findViewById(R.id.dialog_carnosel_del);
		carlist = (ListView) window.findViewById(R.id.dialog_carnosel_carlist);
		Button addcar = (Button) window.findViewById(R.id.dialog_carnosel_add);
		nocar = (TextView) window.findViewById(R.id.dialog_carnosel_nocar);
		carlist.setAdapter(adapter);
		ButtonUtility.setButtonFocusChanged(addcar);
		if (MainnewActivity.resCarno.Data.Items.size() == 0) {
			nocar.setVisibility(View.VISIBLE);
			carlist.setVisibility(View.GONE);
		} else {
			nocar.setVisibility(View.GONE);
			carlist.setVisibility(View.VISIBLE);
		}
		carlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// The same position indexes the adapter for the plate text and the shared Items
				// list for its type; this holds because the adapter wraps that list.
				str_carno = (String) adapter.getItem(arg2);
				plateType=MainnewActivity.resCarno.Data.Items.get(arg2).PlateType;
				precarno.setText(str_carno);
				aftercarno.setText(str_carno);
				PlateNumUtils.setPlateNumBg(precarno,plateType);
				PlateNumUtils.setPlateNumBg(aftercarno, plateType);
			}
		});
		addcar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The new plate comes back in onActivityResult under REQUEST_ADDCAR. This dialog
				// stays open so its list can be refreshed there.
				Intent intent = new Intent(context, CreatePlateActivity.class);
				startActivityForResult(intent, REQUEST_ADDCAR);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		delImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are handled.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_ADDCAR) {
				// The added plate becomes the selection and is appended to the shared plate list.
				// The adapter is then recreated on carlist, which belongs to the plate dialog that
				// launched this request.
				str_carno = data.getStringExtra("carno");
				plateType= data.getIntExtra("PlateType",0);
				precarno.setText(str_carno);
				aftercarno.setText(str_carno);
				PlateNumUtils.setPlateNumBg(precarno, plateType);
				PlateNumUtils.setPlateNumBg(aftercarno, plateType);
				CarnoInfo addinfo = new CarnoInfo();
				addinfo.CarNo = str_carno;
				addinfo.PlateType=plateType;
				MainnewActivity.resCarno.Data.Items.add(addinfo);
				adapter = new CarnolistAdapter(context, MainnewActivity.resCarno.Data.Items);
				carlist.setAdapter(adapter);
				if (carlist.getVisibility() != View.VISIBLE) {
					carlist.setVisibility(View.VISIBLE);
					nocar.setVisibility(View.GONE);
				}
			} else if (requestCode == REQUEST_VOUCHER) {
				// Cancelling and choosing Id "-1" both reset to no coupon: full price shown, count
				// label restored and pay mode on.
				if (data.hasExtra("cancel")) {
					couponpaytext.setText("停车计费");
					payment.setText("￥"
							+ MathsUtil.formatMoneyData(resParkPrice.Data.data.price
							+ ""));
					coupontext.setText(AvailableCount + "张可用");
					pay.setText("立即支付");
					VoucherID = "-1";
					VPNMId = -1;
					couponprice = 0;
					FSMoney=0;
					paystate=true;
				} else {
					// The chosen amount is subtracted from the quoted price. A price of 6.0 with
					// an amount of 10 shows ￥0.00 and applies directly; a price of 12.0 with an
					// amount of 5 leaves 7.0 owed.
					couponprice = data.getDoubleExtra("amount", 0);
					vouchertype = data.getIntExtra("type", 1);
					VoucherID = data.getStringExtra("Id");
					if (VoucherID.equals("-1")) {
						couponpaytext.setText("停车计费");
						payment.setText("￥"
								+ MathsUtil.formatMoneyData(resParkPrice.Data.data.price
								+ ""));
						coupontext.setText(AvailableCount + "张可用");
						pay.setText("立即支付");
						VoucherID = "-1";
						VPNMId = -1;
						couponprice = 0;
						FSMoney=0;
						paystate=true;
					} else {
						VPNMId = -1;
						FSMoney = 0;
						coupontext.setText("-" + couponprice + "元");
						couponpaytext.setText("还需支付");
						if (resParkPrice.Data.data.price - couponprice > 0) {
							payment.setText("￥"
									+ MathsUtil.formatMoneyData(
									(resParkPrice.Data.data.price - couponprice) + ""));
							pay.setText("立即支付");
							paystate=true;
						} else {
							payment.setText("￥0.00");
							pay.setText("立即申请");
							paystate=false;
						}
					}
				}
			}
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there. Only DELAY is
	 * handled: it closes the progress dialog, opens the success screen with type 3 and finishes.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == DELAY) {
				dismissprogress();
                Intent intent = new Intent(context,PaySuccessActivity.class);
                intent.putExtra("type",3);
                pushActivity(intent);
				BerthPayActivity.this.finish();
			}
		}
	};

	/**
	 * Two-pass entry: the first six digits go to pwdStr1 and the field clears; the second six go
	 * to pwdStr2. A match sends the hashed password and closes the dialog; a mismatch clears both
	 * and restarts. The delete icon also clears both.
	 */
	private void showsetpwddialog() {
		setpaypwdDialog = new AlertDialog.Builder(context).create();
		setpaypwdDialog.show();
		setpaypwdDialog.setCanceledOnTouchOutside(false);
		Window window = setpaypwdDialog.getWindow();
		window.setContentView(R.layout.dialog_setpaypwd);
		// 设置弹出动画
		window.setWindowAnimations(R.style.PopupWindowTheme);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Offsets the top-gravity dialog by a sixth of the screen height; the pay dialog uses an
		// eighth.
		lp.y = BotongparkApplacation.getHEIGHT() / 6;
		window.setAttributes(lp);
		// An AlertDialog window can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard
		// from serving custom content. Clearing it along with FLAG_NOT_FOCUSABLE lets the password
		// field take keyboard input.
		setpaypwdDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		setpaypwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		ImageView del = (ImageView) window.findViewById(R.id.dialog_setpaypwd_del);
		final TextView content = (TextView) window.findViewById(R.id.dialog_setpaypwd_content);
		final GroupEditTextView pwd = (GroupEditTextView) window.findViewById(R.id.dialog_setpaypwd_group_editText);
		// Focus and the keyboard request wait 100 ms so they run after the dialog window has been
		// shown.
		pwd.getEditView().postDelayed(new Runnable() {
			@Override
			public void run() {
				pwd.getEditView().setFocusable(true);
				pwd.getEditView().setFocusableInTouchMode(true);
				pwd.getEditView().requestFocus();
				InputMethodManager inputManager = (InputMethodManager) pwd
						.getEditView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(pwd.getEditView(), 0);
			}
		}, 100);
		pwd.setinputtype(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		pwd.setheight(CommonUtility.dip2px(36));
		pwd.settextsize(20);
		pwd.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {

			@Override
			public void onInputFinish(String editStr) {
				if (editStr.length() == 6) {
					if (pwdStr1.equals("")) {
						pwdStr1 = editStr;
						content.setText("请再次输入支付密码");
						pwd.cleartextStr();
					} else {
						if (pwdStr2.equals("")) {
							pwdStr2 = editStr;
							if (pwdStr1.equals(pwdStr2)) {
								requestsetpaypwd();
								setpaypwdDialog.dismiss();
								setpaypwdDialog = null;
								pwdStr1 = "";
								pwdStr2 = "";
							} else {
								toast("两次输入的支付密码不同，请重新设置");
								pwd.cleartextStr();
								pwdStr1 = "";
								pwdStr2 = "";
								content.setText("请设置支付密码");
							}
						}
					}
				}
			}
		});
		del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (setpaypwdDialog != null) {
					setpaypwdDialog.dismiss();
					setpaypwdDialog = null;
				}
				pwdStr1 = "";
				pwdStr2 = "";
			}
		});
	}

	/**
	 * The amount shown is fixed at "￥0.0". Six digits close the dialog and pass the password to
	 * requestPark for types 1 and 5, or to requestRenew for type 3; other types send nothing.
	 */
	private void showpaypwdDialog() {
		paypwddDialog = new AlertDialog.Builder(context).create();
		paypwddDialog.show();
		paypwddDialog.setCanceledOnTouchOutside(false);
		Window window = paypwddDialog.getWindow();
		window.setContentView(R.layout.dialog_paypwd);
		// 设置弹出动画
		window.setWindowAnimations(R.style.PopupWindowTheme);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		lp.y = BotongparkApplacation.getHEIGHT() / 8;
		window.setAttributes(lp);
		paypwddDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		paypwddDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		ImageView del = (ImageView) window.findViewById(R.id.dialog_paypwd_del);
		final TextView content = (TextView) window.findViewById(R.id.dialog_paypwd_content);
		TextView price = (TextView) window.findViewById(R.id.dialog_paypwd_price);
		price.setText("￥0.0");
		final GroupEditTextView pwd = (GroupEditTextView) window.findViewById(R.id.dialog_paypwd_group_editText);
		pwd.getEditView().postDelayed(new Runnable() {
			@Override
			public void run() {
				pwd.getEditView().setFocusable(true);
				pwd.getEditView().setFocusableInTouchMode(true);
				pwd.getEditView().requestFocus();
				InputMethodManager inputManager = (InputMethodManager) pwd
						.getEditView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(pwd.getEditView(), 0);
			}
		}, 100);
		pwd.setinputtype(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		pwd.setheight(CommonUtility.dip2px(36));
		pwd.settextsize(20);
		pwd.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {

			@Override
			public void onInputFinish(String editStr) {
				if (editStr.length() == 6) {
					if (paypwddDialog != null) {
						paypwddDialog.dismiss();
						paypwddDialog = null;
					}
					if (type == 1 || type == 5) {
						requestPark(editStr);
					} else if (type == 3) {
						requestRenew(editStr);
					}
				}
			}
		});
		del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (paypwddDialog != null) {
					paypwddDialog.dismiss();
					paypwddDialog = null;
				}
			}
		});
	}
}
