/*
 * Shows the user's center screen: the phone number, the account balance, and rows that open other
 * screens. onCreate binds the views and then calls initViews, and onResume calls getbalance on
 * every return to the screen, so the balance is fetched again after visiting other pages. A single
 * onClick routes taps by view id, either pushing another activity or opening a bottom dialog for
 * logout or photo choice. Logout posts the access token, and only on success opens the login
 * screen with the phone number, clears UserInfo and finishes this screen with result -1.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResAccount;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.einvoice.EInvoiceActivity;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivity;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页面
 */
public class PersonalCenterActivity extends BaseActivity {

	@BindView(R.id.ic_common_back)
	ImageView back;
	@BindView(R.id.common_backview)
	View backview;
	@BindView(R.id.common_tiltle)
	TextView title;
	@BindView(R.id.view_center_orderrecord)
	View orderrecord;
	@BindView(R.id.view_center_carmanage)
	View carmanage;
	@BindView(R.id.view_center_invoice)
	View invoice;
	@BindView(R.id.view_center_coupon)
	View coupon;
	@BindView(R.id.view_center_about)
	View about;
	@BindView(R.id.view_center_code)
	View code;
	@BindView(R.id.view_center_exit)
	View exit;
	@BindView(R.id.icon_usr_photo)
	ImageView photo;
	@BindView(R.id.user_name)
	TextView username;
	@BindView(R.id.user_account)
	TextView useraccount;
	@BindView(R.id.view_account)
	View account;
	@BindView(R.id.view_month_card)
	LinearLayout view_month_card;


	private Context context;


	AlertDialog dialog;

	AlertDialog photo_dialog;

	/**
	 * Shared by every branch of onClick and overwritten on each tap; it holds only the last intent
	 * pushed.
	 */
	Intent i = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personcenter);
		context = this;
		// Pop style on finish; the logout success path switches it to FINISH_NONE before
		// finishing.
		setFinishStyle(FinishStyle.FINISH_POP);
		// Binding has to come before initViews, because initViews uses the bound fields.
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so a balance changed on another screen shows
		// when the user comes back.
		getbalance();
	}

	private void initViews() {
		title.setText("个人中心");

		username.setText(UserInfo.sharedUserInfo().mobilenumber);
		// A disabled view gets no click events, so this row does not reach onClick while it stays
		// disabled.
		account.setEnabled(false);

		backview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PersonalCenterActivity.this.finish();

			}
		});

		backview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The back icon's alpha follows each touch action, such as down and up.
				ImageUtility.setImageAlpha(back, event.getAction());
				// Returning false leaves the event unconsumed, so the click listener above still
				// fires and finishes the screen.
				return false;
			}
		});

	}

	/**
	 * One handler serves every listed id; ids not matched fall to default and do nothing.
	 */
	@OnClick({R.id.icon_usr_photo, R.id.view_account, R.id.view_center_orderrecord,
			R.id.view_month_card, R.id.view_center_carmanage,
			R.id.view_center_invoice, R.id.view_center_coupon,
			R.id.view_center_about, R.id.view_center_code, R.id.view_center_exit})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_account:
			i = new Intent(context, BagActivity.class);
			pushActivity(i);
			break;
		case R.id.view_center_orderrecord:
			i = new Intent(context, OrderRecordActivity.class);
			pushActivity(i);
			break;
		case R.id.view_month_card:
			i = new Intent(context, MonthCardManagerActivity.class);
			pushActivity(i);
			break;
		case R.id.view_center_carmanage:
			i = new Intent(context, CarManageActivity.class);
			pushActivity(i);
			break;
		case R.id.view_center_invoice:
			i = new Intent(context, EInvoiceActivity.class);
			pushActivity(i);
			break;
		case R.id.view_center_coupon:
			i = new Intent(context, CouponActivity.class);
					pushActivity(i);
			break;
		case R.id.view_center_about:
			i = new Intent(context, AboutUsActivity.class);
			pushActivity(i);
			break;
		case R.id.view_center_code:
			i = new Intent(context, LoginPwdActivity.class);
			pushActivity(i);
			break;
		
		case R.id.view_center_exit:
			showlogoutDialog();
			break;
		case R.id.icon_usr_photo:
			showselphotoDialog();
			break;
		default:
			break;
		}
	}

	private void showlogoutDialog() {

		 // A new dialog is built on each tap, and the field keeps only the latest one for the
		 // listeners below.
		 dialog = new AlertDialog.Builder(context).create();

		// Shown before the window content is replaced, so the custom layout is the one that stays
		// on screen.
		dialog.show();

		Window mWindow = dialog.getWindow();

		mWindow.setContentView(R.layout.dialog_logout);

		mWindow.setGravity(Gravity.BOTTOM);

		mWindow.setWindowAnimations(R.style.PopupWindowTheme);

		WindowManager.LayoutParams params = mWindow.getAttributes();
		// The stored application width is used, so the bottom sheet spans that width instead of
		// the default dialog width.
		params.width = BotongparkApplacation.getWIDTH();
		mWindow.setAttributes(params);

		Button out = (Button) mWindow.findViewById(R.id.dialog_logout_out);
		Button cancel = (Button) mWindow.findViewById(R.id.dialog_logout_cancel);
		ButtonUtility.setButtonFocusChanged(out);
		ButtonUtility.setButtonFocusChanged(cancel);
		out.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the request is sent, so a slow or failed logout leaves
				// no dialog open.
				if (dialog != null) {
					dialog.dismiss();
				}
				JSONObject data = new JSONObject();
				try {
					data.put("AccessToken",
							UserInfo.sharedUserInfo().AccessToken);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				OkHttpClient.post(new OkHttpClient.OnApiResponse() {

					@Override
					public void onSuccess(Object response) {
						// Switches from the pop style set in onCreate before finish is called
						// below.
						setFinishStyle(FinishStyle.FINISH_NONE);
						Intent i = new Intent(context, LoginActivity.class);
						// The phone number is read here, before clearAll wipes it two lines later;
						// reversing the order would lose it.
						i.putExtra("mobilenumber", UserInfo.sharedUserInfo().mobilenumber);
						pushActivity(i);
						UserInfo.clearAll();
						toast( "您已安全退出");
						// -1 is the value of Activity.RESULT_OK.
						setResult(-1);
						finish();
					}

					@Override
					public void onFailure(String e) {
						// Only this exact server message clears local user data; any other failure
						// keeps the session and just shows the message.
						if (e.equals("用户不存在")) {
							UserInfo.clearAll();
						}
						toast( e);
					}
				}, "https://app.parking-service.example:5011/api/Users/Logout", new ResBase(), data, context);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

	}

	private void showselphotoDialog() {

		photo_dialog = new AlertDialog.Builder(context).create();

		photo_dialog.show();

		Window mWindow = photo_dialog.getWindow();

		mWindow.setContentView(R.layout.dialog_selphoto);

		mWindow.setGravity(Gravity.BOTTOM);

		mWindow.setWindowAnimations(R.style.PopupWindowTheme);

		WindowManager.LayoutParams params = mWindow.getAttributes();
		params.width = BotongparkApplacation.getWIDTH();
		mWindow.setAttributes(params);

		Button pic = (Button) mWindow.findViewById(R.id.dialog_selphoto_picture);
		// This local Button hides the photo ImageView field inside this method.
		Button photo = (Button) mWindow.findViewById(R.id.dialog_selphoto_takephoto);
		Button cancel = (Button) mWindow.findViewById(R.id.dialog_selphoto_cancel);
		ButtonUtility.setButtonFocusChanged(pic);
		ButtonUtility.setButtonFocusChanged(photo);
		ButtonUtility.setButtonFocusChanged(cancel);
		// Picking from the gallery and cancelling both just close the dialog.
		pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (photo_dialog != null) {
					photo_dialog.dismiss();
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (photo_dialog != null) {
					photo_dialog.dismiss();
				}
			}
		});

	}

	private void getbalance() {
		JSONObject data = new JSONObject();
		try {
			data.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Failures are ignored, so the balance last shown stays on screen.
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object response) {

				ResAccount res = (ResAccount) response;
				// The amount is cached in UserInfo before display, so other code reading balance
				// sees the fresh value.
				UserInfo.sharedUserInfo().balance = res.Data.Amount;

				// The balance is turned into a string by concatenation and formatted in
				// setUserMoneyText.
				setUserMoneyText(UserInfo.sharedUserInfo().balance+"");

			}

			@Override
			public void onFailure(String e) {
			}
		}, "https://app.parking-service.example:5011/api/Accounts/Amount", new ResAccount(), data, null);

	}

	private void setUserMoneyText(String userBanlanceStr){
		String userBanlance;
			// Null or empty input shows a zero balance, so "" displays as "¥0.00".
			if(userBanlanceStr==null || userBanlanceStr.equals("")){
				userBanlance = "0.00";
			}else{
				// Any other value is formatted by MathsUtil.formatMoneyData before the yuan sign
				// is added.
				userBanlance = MathsUtil.formatMoneyData(userBanlanceStr+"");
			}
		useraccount.setText("¥"+userBanlance);
	}
}
