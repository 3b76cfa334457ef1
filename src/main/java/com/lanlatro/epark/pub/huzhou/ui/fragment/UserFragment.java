/*
 * Personal-center screen: it shows the masked phone number, balance and avatar, and sends each
 * menu tap to its activity. Balance is shown from cached UserInfo and then refreshed from the
 * server on every onResume. Changing the avatar is gated by two preference flags ("album",
 * "albumAllow") and a runtime permission request. Below API 30 the pick or capture goes through
 * the TakePhoto library and ends in takeSuccess; at 30 and above PhotoUtil is used and results
 * arrive in onActivityResult. Both paths end in requestUploadUserPhoto, which stores the returned
 * URL and redraws the avatar.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetIntegrityInfoBean;
import com.lanlatro.epark.pub.huzhou.bean.ResAccount;
import com.lanlatro.epark.pub.huzhou.bean.ResAuth;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.einvoice.EInvoiceActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.BagActivity;
import com.lanlatro.epark.pub.huzhou.ui.CarManageActivity;
import com.lanlatro.epark.pub.huzhou.ui.CardListActivity;
import com.lanlatro.epark.pub.huzhou.ui.CouponActivity;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.ui.LoginActivity;
import com.lanlatro.epark.pub.huzhou.ui.OrderRecordActivity;
import com.lanlatro.epark.pub.huzhou.ui.SettingActivity;
import com.lanlatro.epark.pub.huzhou.ui.freepayment.FreePaymentActivity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivity;
import com.lanlatro.epark.pub.huzhou.ui.widget.GlideCircleTransform;
import com.lanlatro.epark.pub.huzhou.ui.widget.LocationDialog;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;
import com.lanlatro.epark.pub.huzhou.util.PhotoUtil;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TakePhotoFragment, which supplies getTakePhoto() and the takeSuccess/takeFail/takeCancel
 * callbacks overridden below.
 */
public class UserFragment extends TakePhotoFragment {

	@BindView(R.id.icon_usr_photo)
	ImageView photo;
	@BindView(R.id.center_balance)
	TextView balance;
	@BindView(R.id.user_name)
	TextView username;
	@BindView(R.id.view_center_carmanage)
	View carmanage;
	@BindView(R.id.view_center_coupon)
	View coupon;
	@BindView(R.id.view_account)
	View account;
	@BindView(R.id.view_center_invoice)
	View invoice;
	@BindView(R.id.view_center_orderrecord)
	View orderrecord;
	@BindView(R.id.view_point)
	View view_point;
	@BindView(R.id.view_center_fast_pay)
	View fastpay;
	@BindView(R.id.view_month_card)
	LinearLayout view_month_card;
	/**
	 * Dialogs kept in fields so their button listeners can dismiss the instance that was shown.
	 */
	AlertDialog dialog;
	AlertDialog photo_dialog;
	/**
	 * Used as a guard: while non-null a privacy dialog is up, so showPrivace will not stack a
	 * second one.
	 */
	LocationDialog centerDialog;

	/**
	 * Original path of the last image reported by takeSuccess.
	 */
	private String iconPath;
	/**
	 * Shared by onClick and the integrity-info callback, each of which overwrites it before use.
	 */
	Intent intent = null;
	private TakePhoto takePhoto;

	private CompressConfig compressConfig;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_personcenter, container, false);
		ButterKnife.bind(this, view);
		takePhoto = getTakePhoto();
		// Compression settings for images taken through TakePhoto: at most 50 * 1024 = 51200 bytes
		// and 800 pixels.
		compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
		takePhoto.onEnableCompress(compressConfig, true);
		// Auth holds the avatar URL saved by requestUploadUserPhoto; when it is null the default
		// icon is set as background instead of loading through Glide.
		if (UserInfo.sharedUserInfo().Auth != null)
			Glide.with(getActivity()).load(UserInfo.sharedUserInfo().Auth).placeholder(R.mipmap.icon_defphoto).error(R.mipmap.icon_defphoto).transform(new GlideCircleTransform(getActivity())).diskCacheStrategy(DiskCacheStrategy.DATA).into(photo);
		else
			photo.setBackgroundResource(R.mipmap.icon_defphoto);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Views are filled from cached UserInfo first; getbalance then overwrites the balance text
		// when the server replies.
		initViews();
		getbalance();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void initViews() {
		username.setText(UserInfo.sharedUserInfo().mobilenumber);
		// Keeps the first three and last four of an eleven-digit run, e.g. "13800001234" becomes
		// "138****1234"; this masked text replaces the plain number set just above.
		String mobilePhone = UserInfo.sharedUserInfo().mobilenumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		username.setText(mobilePhone);
		// Raw cached value; setUserMoneyText formats it once the refresh succeeds.
		balance.setText("￥" + UserInfo.sharedUserInfo().balance + "元");
	}

	@OnClick({R.id.icon_usr_photo, R.id.view_month_card, R.id.view_account, R.id.view_center_carmanage, R.id.view_center_card_pay, R.id.view_center_fast_pay, R.id.view_center_coupon, R.id.view_center_setting, R.id.view_center_orderrecord, R.id.view_point, R.id.view_center_invoice})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.view_month_card:
				// 月卡管理
				intent = new Intent(getActivity(), MonthCardManagerActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.icon_usr_photo:
				// "album" true means the user declined earlier, so only the toast is shown.
				// Otherwise "albumAllow" true skips straight to the photo dialog, and false shows
				// the permission explanation first.
				if (!PrefUtils.getBoolean("album", false)) {
					if (PrefUtils.getBoolean("albumAllow", false)) {
						showselphotoDialog();
					} else {
						showPrivace("亲爱的用户，感谢您信任并使用示例应用!为了更好地保护您的权益，同时遵守相关监管要求，特向您说明如下:\n" +
								"   上传用户头像,需要获取手机拍照摄像权限，和读写设备上的照片文件权限。您有权拒绝或取消授权。\n" +
								"   拒绝授权权限，该功能将无法使用，取消将不再弹出提示。\n");
					}
				} else {
					Toast.makeText(getActivity(), "该功能需要使用的权限已被您拒绝，如需打开请前往设置-隐私管理-系统权限管理允许权限", Toast.LENGTH_LONG).show();
				}

				break;
			case R.id.view_account:
				intent = new Intent(getActivity(), BagActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.view_center_carmanage:
				intent = new Intent(getActivity(), CarManageActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;

			case R.id.view_center_setting:
				intent = new Intent(getActivity(), SettingActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;

			case R.id.view_center_coupon:
				intent = new Intent(getActivity(), CouponActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.view_center_orderrecord:
				intent = new Intent(getActivity(), OrderRecordActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.view_point:
				// Points page needs server data first, so navigation happens inside
				// getIntegtityInfo's success callback.
				getIntegtityInfo();
				break;
			case R.id.view_center_invoice:
				intent = new Intent(getActivity(), EInvoiceActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.view_center_fast_pay:
				intent = new Intent(getActivity(), FreePaymentActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case R.id.view_center_card_pay:
				intent = new Intent(getActivity(), CardListActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
		}

	}

	/**
	 * Posts the access token and, on success, opens LoadH5Activity with a page URL built from the
	 * returned level, score and update time.
	 */
	private void getIntegtityInfo() {
		JSONObject json = new JSONObject();
		try {
			json.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpClient.post(new OkHttpClient.OnApiResponse() {
			@Override
			public void onSuccess(Object data) {
				GetIntegrityInfoBean getIntegrityInfoBean = (GetIntegrityInfoBean) data;
				String level = getIntegrityInfoBean.Data.Level;
				int score = getIntegrityInfoBean.Data.Score;
				String updateTime = getIntegrityInfoBean.Data.UpdateTime;
				intent = new Intent(getActivity(), LoadH5Activity.class);
				intent.putExtra("title", "积分说明");
				// Values go in as path segments, e.g. level "A", score 90 and time "t" give
				// .../Level/A/Score/90/UpdateTime/t.
				String url = "https://credit.example/index/user/creditApp/Level/" + level + "/Score/" + score + "/UpdateTime/" + updateTime;
				intent.putExtra("url", url);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}

			@Override
			public void onFailure(String msg) {
				// Server message is shown as is.
				Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
			}
		}, "https://api.example:5011/api/Users/GetIntegrityInfo", new GetIntegrityInfoBean(), json, getActivity());
	}

	/**
	 * 注销提示
	 */
	private void showlogoutDialog() {
		// Shown before its window content is set, so the AlertDialog's own layout, installed when
		// it is first shown, does not replace the custom one.
		dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_logout);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PopupWindowTheme);
		WindowManager.LayoutParams wl = window.getAttributes();
		// Dialog spans the width reported by the application class and sits at the bottom.
		wl.width = BotongparkApplacation.getWIDTH();
		window.setAttributes(wl);
		Button logout = (Button) window.findViewById(R.id.dialog_logout_out);
		Button cancel = (Button) window.findViewById(R.id.dialog_logout_cancel);
		ButtonUtility.setButtonFocusChanged(logout);
		ButtonUtility.setButtonFocusChanged(cancel);

		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != dialog) {
					dialog.dismiss();
				}
				JSONObject json = new JSONObject();
				try {
					json.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				OkHttpClient.post(new OkHttpClient.OnApiResponse() {
					@Override
					public void onSuccess(Object data) {
						// The phone number is read before clearAll so LoginActivity can prefill
						// it; reversing these lines would pass the cleared value.
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						intent.putExtra("mobilenumber", UserInfo.sharedUserInfo().mobilenumber);
						UserInfo.clearAll();
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						// Finishing the host stops back navigation to the signed-out screen.
						getActivity().finish();
					}

					@Override
					public void onFailure(String msg) {
						// Only this specific server message also clears local user data; the
						// screen stays open.
						if (msg.equals("用户不存在"))
							UserInfo.clearAll();
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					}
				}, "https://api.example:5011/api/Users/Logout", new ResBase(), json, getActivity());
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != dialog) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * 上传照片
	 */
	private void showselphotoDialog() {
		// Same bottom-sheet setup as the logout dialog, with gallery, camera and cancel buttons.
		photo_dialog = new AlertDialog.Builder(getActivity()).create();
		photo_dialog.show();
		Window window = photo_dialog.getWindow();
		window.setContentView(R.layout.dialog_selphoto);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PopupWindowTheme);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = BotongparkApplacation.getWIDTH();
		window.setAttributes(wl);
		Button pic = (Button) window.findViewById(R.id.dialog_selphoto_picture);
		Button cam = (Button) window.findViewById(R.id.dialog_selphoto_takephoto);
		Button cancel = (Button) window.findViewById(R.id.dialog_selphoto_cancel);
		ButtonUtility.setButtonFocusChanged(pic);
		ButtonUtility.setButtonFocusChanged(cam);
		ButtonUtility.setButtonFocusChanged(cancel);

		// Built once per dialog, so gallery and camera both target the same file: current millis
		// plus ".png" in the external cache directory.
		Uri imageuri = Uri.fromFile(new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".png"));
		// Square crop sized to the shorter screen side, e.g. 1080 x 2340 gives 1080 x 1080.
		int size = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
		CropOptions options = new CropOptions.Builder().setOutputX(size).setOutputY(size).setWithOwnCrop(false).create();

		pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (photo_dialog != null)
					photo_dialog.dismiss();

				// At API 30 and above PhotoUtil drives the pick; its results are handled in
				// onActivityResult (codes 1, 2, 19) rather than takeSuccess.
				if (getAndroidSDKVersion() >= 30) {
					PhotoUtil.getInstance().SelectPicture(getActivity());
				} else {
					// Pre-30 path: TakePhoto picks and crops into imageuri, then calls
					// takeSuccess.
					takePhoto.onPickFromGalleryWithCrop(imageuri, options);
				}
			}
		});

		cam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (photo_dialog != null)
					photo_dialog.dismiss();
				if (getAndroidSDKVersion() >= 30) {
					PhotoUtil.getInstance().takePhoto(getActivity());
				} else {
					// Camera equivalent of the gallery branch, same crop options and target file.
					takePhoto.onPickFromCaptureWithCrop(imageuri, options);
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (photo_dialog != null)
					photo_dialog.dismiss();
			}
		});
	}
	/**
	 * Parses the string form of the SDK level; if parsing fails it returns 0, which sends callers
	 * down the pre-30 branch.
	 */
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			//获取Android版本号
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			Log.i(e.toString(), "");
		}
		return version;
	}
	/**
	 * 权限提示
	 */
	private void showPrivace(String text) {
		// Only creates and shows a dialog when none is open; both buttons reset the field to null
		// so a later tap can show it again.
		if (centerDialog == null) {
			centerDialog = new LocationDialog(getActivity(), text);
			centerDialog.setBt1OnclickListener(new LocationDialog.onBtnclickListener() {
				@Override
				public void onBtClick() {
					if (centerDialog != null) {
						centerDialog.dismiss();
						centerDialog = null;
					}
					// Confirming moves on to the system permission request; the flags are updated
					// there, not here.
					getPermissionAlbum();
				}

				@Override
				public void onCancel() {
					if (centerDialog != null) {
						centerDialog.dismiss();
						centerDialog = null;
					}
					// Declining marks the feature as refused, so later avatar taps only show the
					// toast.
					PrefUtils.putBoolean("album", true);
					PrefUtils.putBoolean("albumAllow",false);
				}
			});
			centerDialog.show();

		}
	}

	/**
	 * 拍照和相册权限
	 */
	public void getPermissionAlbum() {
		// Requests camera and external-storage write together. Grant clears the refusal flag and
		// opens the photo dialog at once. Denial sets "album", which blocks later taps the same
		// way the privacy cancel does.
		Acp.getInstance(getContext()).request(new AcpOptions.Builder().setPermissions(
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
				new AcpListener() {
					@Override
					public void onGranted() {
						PrefUtils.putBoolean("albumAllow",true);
						PrefUtils.putBoolean("album",false);
						showselphotoDialog();
					}

					@Override
					public void onDenied(List<String> permissions) {
						PrefUtils.putBoolean("albumAllow",false);
						PrefUtils.putBoolean("album",true);
					}
				});
	}
	/**
	 * 上传用户头像
	 */
	private void requestUploadUserPhoto(final String imagePath) {
		// Sends the token plus the image file. On RetCode 0 the returned URL is saved to prefs and
		// UserInfo.Auth, which onCreateView loads next time. The avatar is redrawn here from the
		// local file, not the URL. Any other RetCode changes nothing.
		JSONObject json = new JSONObject();
		try {
			json.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.postImg(new OkHttpClient.OnApiResponse() {
			@Override
			public void onSuccess(Object data) {
				ResAuth resAuth = (ResAuth) data;
				if (resAuth.RetCode == 0) {
					PrefUtils.putString("ImageUrl", resAuth.Data.ImageUrl);
					UserInfo.sharedUserInfo().Auth = resAuth.Data.ImageUrl;
					Glide.with(getActivity()).load(imagePath).transform(new GlideCircleTransform(getActivity())).diskCacheStrategy(DiskCacheStrategy.DATA).into(photo);
				}
			}

			@Override
			public void onFailure(String msg) {
				Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
			}
		}, "https://api.example:5011/api/Users/UploadUserPhoto", new ResAuth(), json, imagePath, null);
	}

	/**
	 * Failure is ignored, leaving the cached balance text from initViews on screen.
	 */
	private void getbalance() {
		JSONObject json = new JSONObject();
		try {
			json.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
			@Override
			public void onSuccess(Object data) {
				ResAccount account = (ResAccount) data;
				// Cached amount is updated too, so the next initViews starts from the latest
				// value.
				UserInfo.sharedUserInfo().balance = account.Data.Amount;
				setUserMoneyText(UserInfo.sharedUserInfo().balance + "");
			}

			@Override
			public void onFailure(String msg) {

			}
		};
		OkHttpClient.post(onApiResponse, "https://api.example:5011/api/Accounts/Amount", new ResAccount(), json, null);
	}

	// 拍照或者选取相册成功回调
	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		// The original path is uploaded for every successful TakePhoto result.
		iconPath = result.getImage().getOriginalPath();
		requestUploadUserPhoto(iconPath);
	}

	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
	}

	@Override
	public void takeCancel() {
		super.takeCancel();
	}

	/**
	 * 格式化后显示用户余额
	 */
	private void setUserMoneyText(String money) {
		// Null or empty shows "0.00"; anything else goes through MathsUtil.formatMoneyData.
		if (money == null || money.equals("")) {
			money = "0.00";
		} else {
			money = MathsUtil.formatMoneyData(money + "");
		}

		balance.setText("￥" + money + "元");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The super call hands results to the TakePhoto library for the pre-30 flow, which then
		// reports through takeSuccess.
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2 with a non-empty currentPhotoPath starts a crop under code 19. Code 19 is parsed
		// and uploaded only on RESULT_OK. Code 1 is parsed and uploaded directly, without a
		// crop.
		if (requestCode == 2 && resultCode == getActivity().RESULT_OK) {
			if (!TextUtils.isEmpty(PhotoUtil.getInstance().currentPhotoPath)) {
				// Started from the fragment, so the crop result comes back to this method as code
				// 19.
				Intent intent = PhotoUtil.getInstance().getCropIntent(getActivity());
				// 19: 裁剪结果
				startActivityForResult(intent, 19);
			}
		} else if (requestCode == 19 && resultCode == getActivity().RESULT_OK) {
			String imgpath = PhotoUtil.getInstance().parseApiImagePath(getActivity(), data);
			Log.i("imagePath1   =====xxx ", "" + imgpath);
			requestUploadUserPhoto(imgpath);
		} else if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
			String imgPath = PhotoUtil.getInstance().parseApiImagePath(getActivity(), data);
			Log.i("imagePath  =====xxx ", "" + imgPath);
			requestUploadUserPhoto(imgPath);
		}
	}
}
