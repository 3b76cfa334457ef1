/*
 * Lets the user search parking lots by name within the selected city, and returns the chosen lot
 * to the caller as the parkinfo extra with RESULT_OK. While the search field is empty, the list
 * shows the search history stored as JSON in PrefUtils, with a footer to clear it. Each text
 * change sends a request, and its results replace the list only if the keyword is unchanged when
 * the reply arrives. A lot the user picks is appended to the history, which is written back on
 * destroy.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.bean.ResParkSeach;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.SeachListAdapter;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MapSeachActivity extends BaseActivity implements TextWatcher{
	@BindView(R.id.parkseach_seachtext)
	EditText seach;
	@BindView(R.id.parkseach_list)
	ListView seach_list;
	@BindView(R.id.parkseach_back)
	ImageView back;
	@BindView(R.id.parkseach_backview)
	View backview;
	
	
	private Context context;
	
	/**
	 * Current search results. They are kept empty while the history is shown, and onItemClick uses
	 * that emptiness to decide which list a position refers to.
	 */
	private List<ParkMapinfo> parkInfos = new ArrayList<ParkMapinfo>();
	/**
	 * Latest trimmed text; request callbacks compare their query against it to drop stale replies.
	 */
	private String keyword = "";
	private View bottom;
	private TextView clear;
	private SeachListAdapter adapter;
	/**
	 * Loaded in onCreate and saved in onDestroy; between those, it is cleared and appended to in
	 * memory only.
	 */
	private List<ParkMapinfo> seach_history = new ArrayList<ParkMapinfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parkseach);
		context = this;
		setFinishStyle(FinishStyle.FINISH_POP);
		
		ButterKnife.bind(this);
		// get_seach_history gives null when nothing is stored yet, and in that case the empty list
		// is kept.
		if(get_seach_history()!=null){
			seach_history = get_seach_history();
		}
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Whatever the clear button and item clicks left in memory is written here, so a cleared
		// history is persisted only when the activity is destroyed.
		save_seach_history();
	}
	
	private void initViews() {
		seach.addTextChangedListener(this);
   	 	bottom = LayoutInflater.from(context).inflate(R.layout.bottom_parkseach_list, null);
   	 	clear = (TextView) bottom.findViewById(R.id.bottom_parkseach_clear);
   	 	// The footer cannot be selected, and it stays invisible when there is no history.
   	 	seach_list.addFooterView(bottom, null, false);
		seach.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.showSoftInput(seach, 0); 
			}
		}, 100);
		adapter = new SeachListAdapter(seach_history, context); 
		seach_list.setAdapter(adapter);
		if(seach_history==null || seach_history.size()== 0){
			bottom.setVisibility(View.INVISIBLE);
		}
		clear.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// The same list object is cleared, so the new adapter shows an empty list and
				// save_seach_history later stores an empty array.
				seach_history.clear();
				adapter = new SeachListAdapter(seach_history, context); 
				seach_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				bottom.setVisibility(View.INVISIBLE);
			}
		});
		
		seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
			@Override  
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
				// The search key only validates. An empty keyword shows a toast and returns false,
				// so the default action still runs. A non-empty keyword, or any other action, is
				// consumed. Results come from onTextChanged, not from this key.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keyword = CommonUtility.checkEditText(seach);
					if("".equals(keyword)){
						toast("请输入关键字");
						return false;
					}else{
						return true;
					}  
				}else{
					return true;
				}
			}  
		});  
		
		
		backview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		backview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the click listener still receive the event while the back
				// icon's alpha follows the touch action.
				ImageUtility.setImageAlpha(back, event.getAction());
				return false;
			}
		});
		seach_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ParkMapinfo mapinfo = null;
				// The position indexes the history while no results are held, and the results
				// otherwise. A lot already in the history, by equals, is not added again.
				if(parkInfos.size() == 0){
					mapinfo = seach_history.get(position);
				}else{
					mapinfo = parkInfos.get(position);
				}
				if(!seach_history.contains(mapinfo)){
				seach_history.add(mapinfo);
				}
				Intent i = new Intent();
				i.putExtra("parkinfo", mapinfo);
				setResult(RESULT_OK, i);
				finish();
			}
		});
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: typing "a" and then deleting it sends one request for "a" and then shows the
		// history again. A late reply for "a" is ignored because keyword is now empty.
		keyword = s.toString().trim();
		if (keyword.isEmpty()) {
			// 列表改为显示历史记录，清掉旧的搜索结果以免点击时取错
			parkInfos = new ArrayList<ParkMapinfo>();
			if(seach_history!= null && seach_history.size()!= 0){
				bottom.setVisibility(View.VISIBLE);
				adapter = new SeachListAdapter(seach_history, context); 
			}else{
				adapter = new SeachListAdapter(null, context);
			}
			seach_list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			return;
		} else {
			bottom.setVisibility(View.GONE);
		}
		reuqestpark();
	}
	
	private void reuqestpark(){
		// query captures the keyword that was sent, so onSuccess can discard a reply for text that
		// has since changed.
		final String query = keyword;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ParkingName", keyword);
			jsonObject.put("CityCode", Constants.citycode_select);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {
			
			@Override
			public void onSuccess(Object o) {
				ResParkSeach res=(ResParkSeach)o;
				if(!query.equals(keyword)){
					return;
				}
				// A count of 0 clears the results and shows an empty list; otherwise Items become
				// parkInfos, so list positions match what onItemClick reads.
				if(res.Data.Count==0){
					parkInfos.clear();
					adapter = new SeachListAdapter(parkInfos, context);
					seach_list.setAdapter(adapter);
				}else{
					parkInfos = res.Data.Items;
					adapter = new SeachListAdapter(parkInfos, context);
					seach_list.setAdapter(adapter);
				}
			}
			
			@Override
			public void onFailure(String msg) {
				
			}
		}, "https://api.parking.example:5011/api/Parkings/GetParkingList",
				new ResParkSeach(), jsonObject,null);
	}
	
	/**
	 * 搜索历史存放在PrefUtils里（JSON）
	 */
	private List<ParkMapinfo> get_seach_history() {
		// Gson returns null for a missing stored value, and callers treat that as having no
		// history.
		return new Gson().fromJson(PrefUtils.getString("seach_history", null),
				new TypeToken<List<ParkMapinfo>>() {}.getType());
	}

	private void save_seach_history() {
		// Writes the whole list as a JSON array under the same key that get_seach_history reads.
		PrefUtils.putString("seach_history", new Gson().toJson(seach_history));
	}
}
