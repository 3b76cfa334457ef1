/*
 * Hosts the main screen, where three bottom-bar tabs switch among park, map and user fragments;
 * each fragment is created on its first selection and afterwards only hidden and shown inside
 * main_content. On create, the activity binds its views, registers the static IWXAPI object, shows
 * the info view when the launching intent carries a login extra, and starts a timer that records
 * the bottom bar's height once the bar has been laid out. While the activity is resumed, its
 * LoginProcessor is the OkHttpClient login listener, and a signed-in user triggers a car list
 * request whose default plate is copied into UserInfo. A second back press within 1500 ms exits
 * the app.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.ActivityManager;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.fragment.MapFragment;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.ui.fragment.UserFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainnewActivity extends FragmentActivity {
	
	@BindView(R.id.mainnew_infoview)
	View info_view;
	@BindView(R.id.mainnew_launch)
	View launch_view;
	
	@BindView(R.id.main_content)
	FrameLayout content;
	@BindView(R.id.main_bottom_park)
	View park;
	@BindView(R.id.main_bottom_map)
	View map;
	@BindView(R.id.main_bottom_usr)
	View usr;
	
	@BindView(R.id.main_bottom_parkimg)
	ImageButton parkimg;
	@BindView(R.id.main_bottom_mapimg)
	ImageButton mapimg;
	@BindView(R.id.main_bottom_usrimg)
	ImageButton usrimg;
	@BindView(R.id.bottom_bar)
	LinearLayout bottom_Bar;
	/**
	 * Static so other classes can read it; it stays 0 until the handler sees the bar laid out with
	 * a non-zero width.
	 */
	public static  int bottomBar_height;
	
	private Context context;
	/**
	 * Last car list response, shared statically and overwritten by every successful
	 * requestcarnoinfo reply.
	 */
	public static ResCarno resCarno;
	/**
	 * Request code for CreatePlateActivity; onActivityResult passes that result on to the
	 * fragments instead of handling it here.
	 */
	private static final int CREATE_CAR = 96;
	//Fragments
	private Fragment mFragPark;
	private Fragment mFragMap;
	private Fragment mFragUsr;
	
	/**
	 * Static, so it is replaced each time this activity is created.
	 */
	public static IWXAPI api;//微信接口对象
	
    /**
     * Its start and stop calls are tied to onResume, onPause and onDestroy.
     */
    LoginProcessor mLoginListener = new LoginProcessor();
	private Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		ButterKnife.bind(this);
		context = this;
		ActivityManager.sharedManager().addActivity(this);
		initViews();
		wxRegist();
		if(getIntent().hasExtra("login")){
			info_view.setVisibility(View.VISIBLE);
		}
		// The timer fires first after 10 ms and then every 1000 ms until the handler cancels it.
		timer = new Timer(); 
		// 轮询直到底栏完成布局，以记录其高度
		timer.schedule(task, 10, 1000);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        // Registering here and clearing in onPause means the listener is set only while this
        // activity is in the foreground; startListener also re-arms the one-shot login redirect.
        mLoginListener.startListener();
		//判断是否登录
        if(isSigned()){
        	// Type 2 only refreshes the default plate and never opens another screen; a null
        	// context is passed through to OkHttpClient.post.
        	requestcarnoinfo(null, 2);
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mLoginListener.stopListener();
	}
	
	@Override
	protected void onDestroy() {
		if (mLoginListener != null) {
			mLoginListener.stopListener();
		}
        // Account data is saved after the login listener has been removed.
        UserInfo.sharedUserInfo().saveAccountInfo();
		super.onDestroy();
	}
	
	private void initViews() { 
		// Starts on the park tab, so ParkFragment is created and added on this first call.
		selectTab(0);
	}
	
	private void wxRegist(){
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
		api.registerApp(Constants.WX_APP_ID);
	}

	@OnClick({R.id.main_bottom_park,R.id.main_bottom_map,R.id.main_bottom_usr})
	public void onClick(View v) {
		// All three icons are set to unselected first, so selectTab only has to switch the chosen
		// icon to its selected image.
		resetImgs();
		
		switch (v.getId()) {
		case R.id.main_bottom_park:
			selectTab(0);
			break;
		case R.id.main_bottom_map:
			selectTab(1);
			break;
		case R.id.main_bottom_usr:
			selectTab(2);
			break;
		}
	}
	
	private void resetImgs() {
		parkimg.setImageResource(R.mipmap.icon_mainpark_unsel);
		mapimg.setImageResource(R.mipmap.icon_mainmap_unsel);
		usrimg.setImageResource(R.mipmap.icon_mainusr_unsel);
	}
	
		
	/**
	 * 隐藏所有的Fragment
	 */
	private void hideFragments(FragmentTransaction transaction){
		if (mFragPark != null) {
			transaction.hide(mFragPark);
		}
		
		if (mFragMap != null) {
			transaction.hide(mFragMap);
		}
		
		if (mFragUsr != null) {
			transaction.hide(mFragUsr);
		}
	}

	
	/**
	 * Every call hides all existing fragments in one transaction, then either adds the chosen
	 * fragment on its first selection or shows the kept instance, so each tab keeps its fragment
	 * across switches. Example: park, then map, then park again adds ParkFragment; then adds
	 * MapFragment while hiding ParkFragment; then hides MapFragment and shows ParkFragment. An idx
	 * outside 0 to 2 commits with every fragment hidden.
	 */
	public void selectTab(int idx){
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		hideFragments(fragmentTransaction);
		
		switch (idx) {
		case 0:
			parkimg.setImageResource(R.mipmap.icon_mainpark_sel);
			if(mFragPark == null){
				mFragPark = new ParkFragment();
				fragmentTransaction.add(R.id.main_content, mFragPark);
			}else{
				fragmentTransaction.show(mFragPark);
			}
			break;
		case 1:
			mapimg.setImageResource(R.mipmap.icon_mainmap_sel);
			if(mFragMap == null){
				mFragMap = new MapFragment();
				fragmentTransaction.add(R.id.main_content, mFragMap);
			}else{
				fragmentTransaction.show(mFragMap);
			}
			break;
		case 2:
			usrimg.setImageResource(R.mipmap.icon_mainusr_sel);
			if(mFragUsr == null){
				mFragUsr = new UserFragment();
				fragmentTransaction.add(R.id.main_content, mFragUsr);
			}else{
				fragmentTransaction.show(mFragUsr);
			}
			break;
		default:
			break;
		}
        fragmentTransaction.commit();
    }
	 /**
	  * Shared field, reused by the response callback for whichever screen it opens.
	  */
	 Intent i = null;
	 /**
	  * Posts the access token to the car list endpoint. RetCode 4 with type 1 opens
	  * CreatePlateActivity for a result, with paymode 1. RetCode 0 with type 1 opens
	  * PlatePayActivity as an order. RetCode 0 with type 2 makes the first item whose Bind is 1
	  * the selected plate and plate type in UserInfo, and leaves the selection unchanged if no
	  * item has Bind 1. Other codes and failures do nothing.
	  */
	 public void requestcarnoinfo(Context context,int type){
		JSONObject jsonObject = new JSONObject();
		try {
			// A JSONException here only prints a stack trace, and the request is still sent
			// without the token.
			jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object o) {
				// Stored before RetCode is checked, so any successful reply replaces the previous
				// value, whatever its code.
				resCarno = (ResCarno) o;
				if(resCarno.RetCode==4){//未绑定车牌
					if(type==1){
						i = new Intent(MainnewActivity.this.context,CreatePlateActivity.class);
						i.putExtra("paymode", 1);
						startActivityForResult(i, CREATE_CAR);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
					}
				}else if(resCarno.RetCode==0){
					if(type==1){
						i = new Intent(MainnewActivity.this.context, PlatePayActivity.class);
						i.putExtra("type", "ordercar");
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}else if(type==2){
						// break stops at the first match, so when several items have Bind 1 the
						// earliest in the list wins.
						for(CarnoInfo info : resCarno.Data.Items){
							if(info.Bind==1){//获取默认车牌
								UserInfo.sharedUserInfo().selcarno = info.CarNo;
								UserInfo.sharedUserInfo().selcarno_type = info.PlateType;
								break;
							}
						}
					}
				}
			}

			@Override
			public void onFailure(String msg) {
			}
		}, "https://api.parking.example:5011/api/Cars/List",
				new ResCarno(), jsonObject,context);
	}
	 public boolean isSigned() {
		return UserInfo.isSignIned();
	}
	 
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key is always consumed, so back alone never finishes this activity; only
			// exitOnSecondBack can leave.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				exitOnSecondBack();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	 
	private void exitOnSecondBack() {

		// Constants.mExitTime is shared static state. The first press stores the time and shows a
		// toast. A press 1200 ms later calls exitApp, while a press 2000 ms later only shows the
		// toast again and restarts the window.
		if ((System.currentTimeMillis() - Constants.mExitTime) > 1500) {
			Toast.makeText(context, "再按一次退出湖州停车",
					Toast.LENGTH_LONG).show();
			Constants.mExitTime = System.currentTimeMillis();

		} else {
			ActivityManager.sharedManager().exitApp();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager fragmentManager = this
				.getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		// Every attached fragment receives every result, so each fragment must filter by request
		// code itself.
		if (fragments.size() > 0) {
			for (Fragment f : fragmentManager.getFragments()) {
				f.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Opens LoginActivity when OkHttpClient reports that login is needed, then finishes this
	 * activity. hasShowLogin limits this to one redirect per startListener call, so several
	 * failing requests in a row open only one login screen.
	 */
	class LoginProcessor implements OkHttpClient.OnLoginListener {

		boolean hasShowLogin;
		@Override
		public void onNeedLogin() {
			if (hasShowLogin) return;
			hasShowLogin = true;
			Intent intent = new Intent(context, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
		}

		public void startListener() {
			// hasShowLogin is reset after registration, so the redirect is re-armed each time the
			// activity resumes.
			OkHttpClient.setLoginListener(this);
			hasShowLogin = false;
		}

		public void stopListener() {
			OkHttpClient.setLoginListener(null);
		}
	}
	

	 /**
	  * The handler is created with the activity and so runs on its thread, where views may be
	  * read. The height is stored only once the bar's width is non-zero, which shows layout has
	  * run, and the timer is then cancelled.
	  */
	 final Handler handler = new Handler() {  
	        @Override  
	        public void handleMessage(Message msg) {  
	            if (msg.what == 1) {    // 此处可以更新UI  
	            	if(bottom_Bar.getWidth()!=0){
		            	bottomBar_height=bottom_Bar.getHeight();
		                timer.cancel();
	            	}
	            }  
	        }  
	    };  
	    /**
	     * Runs on the timer's background thread, so it only posts message 1 to the handler and
	     * leaves the views alone.
	     */
	    TimerTask task = new TimerTask() {  
	        @Override  
	        public void run() {  
	            // 需要做的事:发送消息  
	            Message message = new Message();  
	            message.what = 1;  
	            handler.sendMessage(message);  
	        }  
	    };  
}
