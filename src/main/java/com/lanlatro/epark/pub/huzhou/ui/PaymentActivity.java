/*
 * Shows a vehicle's unpaid parking orders for a chosen plate and lets the user pay one of them or
 * several together, with a second tab listing back-payment records. initViews wires both tabs, and
 * the plate query goes through OutTimeSearch, which fills outTimeInfos and hands that same list to
 * OutTimeListAdapter. Selection lives in each order's isSelect flag. getOuttimeInfoList,
 * updateSelectUi and orderCodeList derive the selected count, total and code string from that
 * flag. The second tab pages through requestSearch by a lastID cursor, and the plate picker
 * returns through onActivityResult, which reruns the query.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.OutTimeInfo;
import com.lanlatro.epark.pub.huzhou.bean.PayBackInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.ResOutTime;
import com.lanlatro.epark.pub.huzhou.bean.ResPayBack;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.PaymentListAdapter;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
	/**
	 * Bound by ButterKnife.bind in onCreate; holds the plate text that query() and the query
	 * button read.
	 */
	@BindView(R.id.payment_ed_carnum)
	TextView carnum;
	@BindView(R.id.payment_view_query)
	View queryview;
	@BindView(R.id.payment_query)
	Button query;
	@BindView(R.id.outtime_totalnum)
	TextView totalnum;
	@BindView(R.id.outtime_pagenum)
	TextView pagenum;
	@BindView(R.id.outtime_page_sel)
	View pagesel;
	@BindView(R.id.outtime_img_page)
	ImageView img_page;
	@BindView(R.id.payment_list)
	PullToRefreshListView payment_list;
	@BindView(R.id.outtime_list)
	PullToRefreshListView outtime_list;
	@BindView(R.id.payment_overtime)
	TextView overtime;
	@BindView(R.id.payment_notapply)
	TextView notapply;
	@BindView(R.id.ic_common_back)
	ImageView back;
	@BindView(R.id.common_backview)
	View backview;
	@BindView(R.id.outtime_pageselview)
	View pageselview;
	@BindView(R.id.outtime_selordernum)
	TextView selordernum;
	@BindView(R.id.outtime_selorderprice)
	TextView selorderprice;
	@BindView(R.id.outtime_btnpay)
	Button btnpay;
	@BindView(R.id.payment_empty)
	View empty;
	/**
	 * Set to this activity in onCreate before initViews, since the adapters and request callbacks
	 * use it.
	 */
	private Context context;
	/**
	 * Plate type sent with each order query; taken from UserInfo on first load or from the
	 * picker's PlateType extra.
	 */
	private int plateType;
	private PaymentListAdapter adapter;
	private OutTimeListAdapter outTimeListAdapter;
	/**
	 * Back-payment records, appended page by page and deduplicated by ArrearsOrderCode in
	 * contains1.
	 */
	private List<PayBackInfo> payBackInfos = new ArrayList<>();
	/**
	 * Unpaid orders for the current plate; the current order (FineStatus 1) is kept at index 0 and
	 * isSelect on each entry is the only selection state.
	 */
	private List<OutTimeInfo> outTimeInfos = new ArrayList<>();
	/**
	 * lastID is the cursor for requestSearch paging; pageindex is the 1-based page for
	 * OutTimeSearch, and it is stepped back when a page fails or comes back empty.
	 */
	private int lastID = 0, pageindex = 1;
	/**
	 * Plate used by pull-up paging, so later pages stay on the last queried plate even if the text
	 * view changes.
	 */
	private String car_num;
	/**
	 * True while the "select all" toggle is on; reset by clearData on each new query.
	 */
	private boolean curpage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		context = this;
		setFinishStyle(FinishStyle.FINISH_POP);
		// Must run before initViews, which uses every bound view.
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		ButtonUtility.setButtonFocusChanged(query);
		ButtonUtility.setButtonFocusChanged(btnpay);
		adapter = new PaymentListAdapter(context);
		outTimeListAdapter = new OutTimeListAdapter(context);
		payment_list.setShowIndicator(false);
		outtime_list.setShowIndicator(false);
		payment_list.setAdapter(adapter);
		outtime_list.setAdapter(outTimeListAdapter);
		// Switches to the back-payment tab and fetches the first page only when nothing has been
		// loaded yet, so switching back and forth does not refetch.
		overtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overtime.setBackgroundResource(R.drawable.left_white_shape);
				notapply.setBackgroundResource(R.drawable.right_blue_shpae);
				overtime.setTextColor(getResources().getColor(R.color.title_bg));
				notapply.setTextColor(getResources().getColor(R.color.white));
				if (payBackInfos.size() == 0) {
					empty.setVisibility(View.VISIBLE);
					payment_list.setVisibility(View.GONE);
					requestSearch(context);
				} else {
					payment_list.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				}
				queryview.setVisibility(View.GONE);
				outtime_list.setVisibility(View.GONE);
				if (pageselview.getVisibility() == View.VISIBLE) {
					pageselview.setVisibility(View.GONE);
				}
			}
		});
		// Starts on the unpaid-orders tab with the same styling and loading steps as the notapply
		// click handler below, so the two blocks must stay in step.
		overtime.setBackgroundResource(R.drawable.left_blue_shape);
		notapply.setBackgroundResource(R.drawable.right_white_shape);
		overtime.setTextColor(getResources().getColor(R.color.white));
		notapply.setTextColor(getResources().getColor(R.color.title_bg));
		queryview.setVisibility(View.VISIBLE);
		payment_list.setVisibility(View.GONE);
		if (outTimeInfos.size() == 0) {
			outtime_list.setVisibility(View.GONE);
			car_num = UserInfo.sharedUserInfo().selcarno;
			carnum.setText(UserInfo.sharedUserInfo().selcarno);
			plateType = UserInfo.sharedUserInfo().selcarno_type;
			OutTimeSearch(UserInfo.sharedUserInfo().selcarno, context);
		} else {
			outtime_list.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
		}
		// Runs after the check above so the select-all bar shows only when earlier data exists;
		// after a fresh fetch, OutTimeSearch shows it instead.
		if (outTimeInfos.size() > 0) {
			pageselview.setVisibility(View.VISIBLE);
		}
		notapply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overtime.setBackgroundResource(R.drawable.left_blue_shape);
				notapply.setBackgroundResource(R.drawable.right_white_shape);
				overtime.setTextColor(getResources().getColor(R.color.white));
				notapply.setTextColor(getResources().getColor(R.color.title_bg));
				queryview.setVisibility(View.VISIBLE);
				payment_list.setVisibility(View.GONE);
				if (outTimeInfos.size() == 0) {
					outtime_list.setVisibility(View.GONE);
					car_num = UserInfo.sharedUserInfo().selcarno;
					carnum.setText(UserInfo.sharedUserInfo().selcarno);
					plateType = UserInfo.sharedUserInfo().selcarno_type;
					OutTimeSearch(UserInfo.sharedUserInfo().selcarno, context);
				} else {
					outtime_list.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				}
				if (outTimeInfos.size() > 0) {
					pageselview.setVisibility(View.VISIBLE);

				}
			}
		});
		// The plate picker needs the plate list in MainnewActivity.resCarno; if it is missing it
		// is fetched first and requestcarnoinfo opens the picker itself. Request code 1 returns
		// through onActivityResult.
		carnum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainnewActivity.resCarno == null) {
					requestcarnoinfo();
				} else {
					Intent intent = new Intent(context, PlatePayActivity.class);
					intent.putExtra("type", "outtimecar");
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});
		query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(carnum.getText().toString())) {
					Toast.makeText(context, "请选择车牌", Toast.LENGTH_LONG).show();
				} else {
					query();
				}
			}
		});
		// Toggles select-all: each tap clears every flag, and turning it on then marks the payable
		// orders through pageSelect. The local list holds only the selected orders for the totals;
		// the adapter gets the full list so every row redraws.
		pagesel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!curpage) {
					curpage = true;
					img_page.setSelected(true);
					clearSelect();
					pageSelect();
				} else {
					curpage = false;
					img_page.setSelected(false);
					clearSelect();
				}
				List<OutTimeInfo> outTimeInfos = getOuttimeInfoList();
				updateSelectUi(outTimeInfos);
				outTimeListAdapter.setOutTimeInfos(PaymentActivity.this.outTimeInfos);
			}
		});
		// One selected order goes to the single-order payment screen with its details. More than
		// one goes to PayModeActivity with the comma-joined codes and the total cached by
		// updateSelectUi. With none selected nothing happens, and updateSelectUi has already
		// disabled the button.
		btnpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<OutTimeInfo> selectedInfos = getOuttimeInfoList();
				if (selectedInfos.size() == 1) {
					OutTimeInfo info = selectedInfos.get(0);
					Intent it = new Intent(context, AfterOrderpayActivity.class);
					it.putExtra("berthcode", info.BerthCode);
					it.putExtra("sectionname", info.SectionName);
					it.putExtra("parktime", info.StartParkingTime);
					it.putExtra("ordercode", info.ArrearsOrderCode);
					it.putExtra("parkprice", info.ArrearsPrice);
					it.putExtra("time", info.ParkDuration);
					it.putExtra("applytype", 3);
					pushActivity(it);
				} else if (selectedInfos.size() > 1) {
					Intent it = new Intent(context, PayModeActivity.class);
					it.putExtra("ordercode", orderCodeList());
					it.putExtra("PayPrice", mCountPrice);
					it.putExtra("type", 7);
					pushActivity(it);
				}
			}
		});
		// Only pull-up is handled: it moves to the next page and fetches with a null context, and
		// the result callback appends to outTimeInfos instead of clearing it.
		outtime_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");// 加载前提示
				refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");// 滑动时提示
				refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");// 刷新提示
				pageindex++;
				OutTimeSearch(car_num, null);
			}
		});
		// position - 1 maps the clicked row to its index in outTimeInfos, so list position 0 is
		// not an order. Once 10000 orders are selected, only deselecting is allowed. Only the
		// tapped row's image is updated in place, and the totals are recomputed.
		outtime_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				ImageView imgsel = view.findViewById(R.id.item_paymentnew_img_ordersel);
				if (getOuttimeInfoList().size() >= 10000) {
					if (!outTimeInfos.get(position - 1).isSelect) {
						toast("合并支付订单数已达到限制");
					} else {
						outTimeInfos.get(position - 1).isSelect = !outTimeInfos.get(position - 1).isSelect;
						imgsel.setSelected(outTimeInfos.get(position - 1).isSelect);
						List<OutTimeInfo> outTimeInfos = getOuttimeInfoList();
						updateSelectUi(outTimeInfos);
					}
				} else {
					outTimeInfos.get(position - 1).isSelect = !outTimeInfos.get(position - 1).isSelect;
					imgsel.setSelected(outTimeInfos.get(position - 1).isSelect);
					List<OutTimeInfo> outTimeInfos = getOuttimeInfoList();
					updateSelectUi(outTimeInfos);
				}
			}
		});
		// Pull-up continues from the stored lastID cursor; lastID is never reset, so each pull
		// asks for the next five records.
		payment_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");// 加载前提示
				refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");// 滑动时提示
				refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");// 刷新提示
				requestSearch(null);
			}
		});
		backview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Returns false so the click listener above still receives the touch after the icon alpha
		// changes.
		backview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageUtility.setImageAlpha(back, event.getAction());
				return false;
			}
		});
	}

	/**
	 * Starts a fresh query from page 1 with the plate in the text view. clearData drops the old
	 * selection first, and the list itself is cleared when the first page arrives.
	 */
	private void query() {
		car_num = carnum.getText().toString().trim();
		clearData();
		pageindex = 1;
		OutTimeSearch(car_num, context);
	}

	/**
	 * Number of orders marked by the last pageSelect call.
	 */
	int selectNum = 0;

	/**
	 * Marks every order except the current one (FineStatus 1), counting as it goes, and stops
	 * marking once selectNum reaches 10001. For example, with one current order and three history
	 * orders, the three history orders are selected and selectNum ends at 3.
	 */
	public void pageSelect() {
		selectNum = 0;
		for (int i = 0; i < outTimeInfos.size(); i++) {
			if (outTimeInfos.get(i).FineStatus != 1) {
				if (selectNum != 10001) {
					outTimeInfos.get(i).isSelect = true;
					selectNum++;
				}
			}
		}
	}

	public void clearSelect() {
		for (int i = 0; i < outTimeInfos.size(); i++) {
			outTimeInfos.get(i).isSelect = false;
		}
	}

	/**
	 * Resets the select-all toggle and all flags, then refreshes the count, total and pay button;
	 * the empty selection disables the button.
	 */
	private void clearData() {
		curpage = false;
		img_page.setSelected(false);
		clearSelect();
		List<OutTimeInfo> outTimeInfos = getOuttimeInfoList();
		updateSelectUi(outTimeInfos);
	}

	/**
	 * Joins the ArrearsOrderCode of each selected order in list order, then removes the trailing
	 * comma. For example, selected codes A1 and B2 build "A1,B2," and return "A1,B2". With nothing
	 * selected the result is the empty string.
	 */
	public String orderCodeList() {
		String orderCodeList = "";
		for (int i = 0; i < outTimeInfos.size(); i++) {
			OutTimeInfo info = outTimeInfos.get(i);
			if (info.isSelect) {
				orderCodeList = orderCodeList + info.ArrearsOrderCode + ",";
			}
		}
		if (orderCodeList.endsWith(",")) {
			orderCodeList = orderCodeList.substring(0, orderCodeList.length() - 1);
		}
		return orderCodeList;
	}

	/**
	 * Returns a new list holding the selected orders, so callers can size or iterate it without
	 * touching outTimeInfos.
	 */
	private List<OutTimeInfo> getOuttimeInfoList() {
		List<OutTimeInfo> outTimeInfos = new ArrayList<>();
		for (int i = 0; i < PaymentActivity.this.outTimeInfos.size(); i++) {
			OutTimeInfo info = PaymentActivity.this.outTimeInfos.get(i);
			if (info.isSelect) {
				outTimeInfos.add(info);
			}
		}
		return outTimeInfos;
	}

	private int mCount = 0;// 选中订单数量
	private double mCountPrice = 0;// 选中订单金额

	/**
	 * Counts entries with isSelect set and sums their ArrearsPrice strings as float. For example,
	 * prices "3.5" and "2" give count 2 and total 5.5. The results are cached in mCount and
	 * mCountPrice for the pay button, and the button is enabled only when the count is above zero.
	 */
	private void updateSelectUi(List<OutTimeInfo> outTimeInfos) {
		int select = 0;
		float selectmoeny = 0;
		for (OutTimeInfo info : outTimeInfos) {
			if (info.isSelect) {
				select++;
				selectmoeny = (float) (selectmoeny + Double.parseDouble(info.ArrearsPrice));
			}
		}
		selordernum.setText("" + select);
		selorderprice.setText(MathsUtil.format(selectmoeny));
		mCount = select;
		mCountPrice = selectmoeny;
		if (select > 0) {
			btnpay.setEnabled(true);
			btnpay.setBackgroundResource(R.drawable.login_btn_shape);
		} else {
			btnpay.setBackgroundResource(R.drawable.unclick_btn_shape);
			btnpay.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick is handled: the picked plate and type replace the current ones and
		// a fresh query runs; a cancelled pick leaves the screen unchanged.
		if (resultCode == RESULT_OK) {
			carnum.setText(data.getStringExtra("PlateNumber"));
			plateType = data.getIntExtra("PlateType", 0);
			query();
		}
	}

	/**
	 * Fetches five back-payment records after lastID. pd is forwarded unchanged to
	 * OkHttpClient.post; the first load passes the activity context and pull-up passes null.
	 */
	private void requestSearch(Context pd) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("lastID", lastID);
			jsonObject.put("pageSize", 5);
			jsonObject.put("CityCode", ParkFragment.cityCode_whole_situation);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpClient.post(new OkHttpClient.OnApiResponse() {
			@Override
			public void onSuccess(Object object) {
				payment_list.onRefreshComplete();
				ResPayBack res = (ResPayBack) object;
				// RetCode 4 shows the empty view only if nothing was loaded before, so a later
				// page with this code keeps the records already shown.
				if (res.RetCode == 4 && payBackInfos.size() == 0) {
					empty.setVisibility(View.VISIBLE);
					payment_list.setVisibility(View.GONE);
					outtime_list.setVisibility(View.GONE);
				} else if (res.RetCode == 0) {
					if (res.Data.Items != null) {
						// The cursor advances only when a page has items. Duplicates already held
						// are skipped, so a repeated page adds nothing.
						lastID = res.Data.lastID;
						for (PayBackInfo info : res.Data.Items) {
							if (!contains1(info)) {// 去重
								payBackInfos.add(info);
							}
						}
						if (payBackInfos.size() > 0) {
							empty.setVisibility(View.GONE);
							payment_list.setVisibility(View.VISIBLE);
							outtime_list.setVisibility(View.GONE);
							adapter.setBagInfos(payBackInfos);
						} else {
							empty.setVisibility(View.VISIBLE);
							payment_list.setVisibility(View.GONE);
							outtime_list.setVisibility(View.GONE);
						}
					} else {
						empty.setVisibility(View.VISIBLE);
						payment_list.setVisibility(View.GONE);
						outtime_list.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				toast(msg);
				payment_list.onRefreshComplete();
			}
		}, "https://app.citypark.example:5011/api/Transaction/GetArrearsList", new ResPayBack(), jsonObject, pd);
	}

	/**
	 * Requests one page of unpaid orders for carNum with a page size of 10000, so one page
	 * normally holds them all. An empty plate stops with a prompt before any request is made.
	 */
	private void OutTimeSearch(String carNum, Context pb) {
		if (TextUtils.isEmpty(carNum)) {
			toast("请先选择车牌号");
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			jsonObject.put("PlateNumber", carNum);
			jsonObject.put("PlateType", plateType);
			jsonObject.put("pageSize", 10000);
			jsonObject.put("pageIndex", pageindex);
			jsonObject.put("CityCode", ParkFragment.cityCode_whole_situation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {
			@Override
			public void onSuccess(Object object) {
				outtime_list.onRefreshComplete();
				// Page 1 replaces the list; later pages append. The clear happens before RetCode
				// is checked, so an error on page 1 also leaves the list empty.
				if (pageindex == 1) {
					outTimeInfos.clear();
				}
				ResOutTime res = (ResOutTime) object;
				// RetCode -1 steps pageindex back so the next pull-up asks for the same page
				// again.
				if (res.RetCode == -1) {
					empty.setVisibility(View.VISIBLE);
					outtime_list.setVisibility(View.GONE);
					pageindex--;
				} else if (res.RetCode == 0) {
					// A page with no items rolls pageindex back and returns early, so the count
					// and list views keep their previous state unless nothing is loaded at all.
					if (res.Data.data.items == null) {
						if (outTimeInfos.size() == 0) {
							empty.setVisibility(View.VISIBLE);
							pageselview.setVisibility(View.GONE);
							outtime_list.setVisibility(View.GONE);
						}
						pageindex--;
						return;
					}
					// New orders with FineStatus 1 go to the front, so the current order heads the
					// list and the adapter's section headers line up. Orders already held, matched
					// by code, are skipped.
					for (OutTimeInfo info : res.Data.data.items) {
						if (!contains(info)) {
							if (info.FineStatus == 1) {
								outTimeInfos.add(0, info);
							} else {
								outTimeInfos.add(info);
							}
						}
					}

					if (outTimeInfos != null) {
						if (outTimeInfos.size() == 0) {
							empty.setVisibility(View.VISIBLE);
							outtime_list.setVisibility(View.GONE);
							pageselview.setVisibility(View.GONE);
						} else {
							empty.setVisibility(View.GONE);
							outtime_list.setVisibility(View.VISIBLE);
							pageselview.setVisibility(View.VISIBLE);
							outTimeListAdapter.setOutTimeInfos(outTimeInfos);
						}
					} else {
						empty.setVisibility(View.VISIBLE);
						outtime_list.setVisibility(View.GONE);
						pageselview.setVisibility(View.GONE);
					}
					// 停车记录总数显示，当前订单不计入
					if (!outTimeInfos.isEmpty() && outTimeInfos.get(0).FineStatus == 1) {
						pagenum.setText("" + (res.Data.data.count - 1));
					} else {
						pagenum.setText("" + res.Data.data.count);
					}
				} else if (res.RetCode == 4 && outTimeInfos.size() == 0) {
					empty.setVisibility(View.VISIBLE);
					pageselview.setVisibility(View.GONE);
					outtime_list.setVisibility(View.GONE);
				}
			}

			// A failed request rolls pageindex back, so the next pull-up retries the same page.
			@Override
			public void onFailure(String msg) {
				outtime_list.onRefreshComplete();
				toast(msg);
				pageindex--;
			}
		}, "https://app.citypark.example:5011/api/Transaction/GetNoApplyArrearsListDetail", new ResOutTime(), jsonObject, pb);
	}

	/**
	 * Linear scan by ArrearsOrderCode; merging a page of n orders into m held ones costs about n×m
	 * comparisons.
	 */
	private Boolean contains(OutTimeInfo target) {
		for (OutTimeInfo info : outTimeInfos) {
			if (target.ArrearsOrderCode.equals(info.ArrearsOrderCode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same order-code match as contains, for back-payment records.
	 */
	private Boolean contains1(PayBackInfo info) {
		for (PayBackInfo info1 : payBackInfos) {
			if (info.ArrearsOrderCode.equals(info1.ArrearsOrderCode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Caches the plate list in MainnewActivity.resCarno, then opens the picker with the same
	 * request code as the direct path, so both paths end in onActivityResult.
	 */
	private void requestcarnoinfo() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {
			@Override
			public void onSuccess(Object object) {
				MainnewActivity.resCarno = (ResCarno) object;
				Intent intent = new Intent(context, PlatePayActivity.class);
				intent.putExtra("type", "outtimecar");
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}

			@Override
			public void onFailure(String msg) {
				toast(msg);
			}
		}, "https://app.citypark.example:5011/api/Cars/List", new ResCarno(), jsonObject, context);
	}

	/**
	 * Draws unpaid orders, placing a "current order" header above a FineStatus 1 row and a
	 * "history" header above the first history row. It holds the same list object that the
	 * activity mutates, so a notifyDataSetChanged after changing isSelect is enough to refresh the
	 * rows.
	 */
	public class OutTimeListAdapter extends BaseAdapter {
		Context context;
		private List<OutTimeInfo> outTimeInfos = new ArrayList<>();
		/**
		 * Carries state between getView calls: it is set when a current-order row is drawn and
		 * read at position 1 to decide whether that row gets the history header.
		 */
		private Boolean currentstate = false;
		/**
		 * Shared holder of the row being drawn; setSelect relies on getView having just assigned
		 * it.
		 */
		ViewHolder viewHolder;

		public class ViewHolder {
			TextView berthcode, payprice;
			TextView starttime, outtime;
			TextView orderdetail;
			ImageView imgsel;
			Button pay;
			View topview;
			TextView toptext;
			TextView outtimetext;
			View outtimeview;
		}

		public OutTimeListAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Stores the given list by reference, without copying it, and redraws.
		 */
		public void setOutTimeInfos(List<OutTimeInfo> outTimeInfos) {
			this.outTimeInfos = outTimeInfos;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return outTimeInfos.size();
		}

		/**
		 * Returns the position rather than the order; callers index outTimeInfos themselves.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final OutTimeInfo outTimeInfo = this.outTimeInfos.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_list_new, null);
				viewHolder = new ViewHolder();
				viewHolder.berthcode = (TextView) convertView.findViewById(R.id.item_paymentnew_berthcode);
				viewHolder.payprice = (TextView) convertView.findViewById(R.id.item_paymentnew_payprice);
				viewHolder.starttime = (TextView) convertView.findViewById(R.id.item_paymentnew_starttime);
				viewHolder.outtime = (TextView) convertView.findViewById(R.id.item_paymentnew_endtime);
				viewHolder.orderdetail = (TextView) convertView.findViewById(R.id.item_paymentnew_orderdetail);
				viewHolder.imgsel = (ImageView) convertView.findViewById(R.id.item_paymentnew_img_ordersel);
				viewHolder.pay = (Button) convertView.findViewById(R.id.item_paymentnew_pay);
				viewHolder.topview = convertView.findViewById(R.id.item_paymentnew_topview);
				viewHolder.toptext = (TextView) convertView.findViewById(R.id.item_paymentnew_toptext);
				viewHolder.outtimetext = (TextView) convertView.findViewById(R.id.item_paymentnew_outtimetext);
				viewHolder.outtimeview = convertView.findViewById(R.id.item_paymentnew_outtimeview);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Row views are reused, so every field below is set on each call, including visibility
			// and enabled state, or values from an earlier row would remain.
			ButtonUtility.setButtonFocusChanged(viewHolder.pay);
			viewHolder.berthcode.setText(
					outTimeInfo.SectionName + "-" + outTimeInfo.AreaName + "-" + outTimeInfo.BerthCode);
			viewHolder.starttime.setText(outTimeInfo.StartParkingTime);
			viewHolder.payprice.setText(
					"￥" + MathsUtil.formatMoneyData("" + Double.parseDouble(outTimeInfo.ArrearsPrice)));
			// A price of zero disables the row's pay button; the button is visible only on the
			// current-order row.
			if (Double.parseDouble(outTimeInfo.ArrearsPrice) == 0) {
				viewHolder.pay.setBackgroundColor(context.getResources().getColor(R.color.message));
				viewHolder.pay.setEnabled(false);
			} else {
				viewHolder.pay.setBackgroundResource(R.drawable.login_btn_shape);
				viewHolder.pay.setEnabled(true);
			}
			if (outTimeInfo.FineStatus == 1) {
				viewHolder.topview.setVisibility(View.VISIBLE);
				viewHolder.toptext.setText("当前订单");
				viewHolder.pay.setVisibility(View.VISIBLE);
				viewHolder.imgsel.setVisibility(View.GONE);
				viewHolder.outtimetext.setText("停车时长：");
				viewHolder.outtime.setText(MathsUtil.formateTime(outTimeInfo.ParkDuration));
				currentstate = true;
			} else {
				// A history row at position 0 means there is no current order, so it shows the
				// history header and clears currentstate. At position 1 the header shows only if a
				// current-order row set currentstate.
				if (position == 0) {
					viewHolder.topview.setVisibility(View.VISIBLE);
					viewHolder.toptext.setText("历史订单");
					currentstate = false;
				} else if (position == 1) {
					if (currentstate) {
						viewHolder.topview.setVisibility(View.VISIBLE);
						viewHolder.toptext.setText("历史订单");
					} else {
						viewHolder.topview.setVisibility(View.GONE);
					}
				} else {
					viewHolder.topview.setVisibility(View.GONE);
				}
				viewHolder.outtime.setText(outTimeInfo.EndParkingTime);
				viewHolder.outtimetext.setText("离场时间：");
				viewHolder.pay.setVisibility(View.INVISIBLE);
				viewHolder.imgsel.setVisibility(View.VISIBLE);
			}
			// Mirrors the order's isSelect flag onto the row's selection image.
			if (outTimeInfo.isSelect) {
				setSelect(1);
			} else {
				setSelect(0);
			}
			// Listeners are attached again on every call so a reused row opens the order it now
			// shows, captured in the final outTimeInfo.
			viewHolder.orderdetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, OrderDetailActivity.class);
					intent.putExtra("outTimeInfo", outTimeInfo);
					pushActivity(intent);
				}
			});
			viewHolder.pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(context, AfterOrderpayActivity.class);
					it.putExtra("berthcode", outTimeInfo.BerthCode);
					it.putExtra("sectionname", outTimeInfo.SectionName);
					it.putExtra("parktime", outTimeInfo.StartParkingTime);
					it.putExtra("ordercode", outTimeInfo.ArrearsOrderCode);
					it.putExtra("parkprice", outTimeInfo.ArrearsPrice);
					it.putExtra("time", outTimeInfo.ParkDuration);
					it.putExtra("applytype", 3);
					pushActivity(it);
				}
			});
			return convertView;
		}

		/**
		 * Uses the holder last assigned in getView, so it must be called only from there.
		 */
		private void setSelect(int select) {
			viewHolder.imgsel.setSelected(select == 1 ? true : false);
		}
	}
}
