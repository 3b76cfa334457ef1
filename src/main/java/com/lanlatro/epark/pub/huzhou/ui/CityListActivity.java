/*
 * Lets the user pick a city from the list, a search filter, a hot-city button or the located city,
 * then records the choice and closes. Picking sets UserInfo's city and point, runs a geo search
 * through GeoAddr, and on its result fires the min-time, application-type and, when signed in,
 * check-user requests. Those requests read Constants.citycode_select and write into UserInfo.
 * Typing starts an AsyncTask that filters contactList off the UI thread. On completion it swaps in
 * a new adapter, and filterList plus inSearchMode tell the item click which list is showing.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CityData;
import com.lanlatro.epark.pub.huzhou.bean.ResApplytype;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResMinTime;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.CityAdapter;
import com.lanlatro.epark.pub.huzhou.ui.widget.CityItem;
import com.lanlatro.epark.pub.huzhou.ui.widget.ContactItemInterface;
import com.lanlatro.epark.pub.huzhou.ui.widget.ContactListViewImpl;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.GeoAddr;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表
 */

public class CityListActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.city_list)
    ContactListViewImpl listview;
    @BindView(R.id.citylist_ed_seach)
    EditText searchBox;

    private Context context;
    /**
     * contactList holds every city; filterList holds the last search results and is replaced, not
     * edited, by each finished search.
     */
    List<ContactItemInterface> contactList;
    List<ContactItemInterface> filterList;
    private String searchString;
    private View headerparent;
    /**
     * Holds nine buttons, so CityData.hotcity_ids must have at most nine entries or the setup loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private Button[] hotcitys = new Button[9];
    /**
     * Guards the swap of inSearchMode, filterList and the adapter in onPostExecute.
     */
    private Object searchLock = new Object();
    boolean inSearchMode = false;
    /**
     * Tracks the running search so a newer keystroke can cancel it.
     */
    private SearchListTask curSearchTask = null;
    private Button _gpscity;
    private List<Map<String, Object>> hotCitys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);
        // Loads the raw city-centre resource into CityData before the contact list and hot cities
        // are built from it.
        CityData.cityJson=CommonUtility.getString(getResources().openRawResource(R.raw.citycenter));
        context = CityListActivity.this;
        setFinishStyle(FinishStyle.FINISH_DISMISS);
        ButterKnife.bind(this);


        filterList = new ArrayList<>();
        contactList = CityData.getSampleContactList();
        hotCitys = CityData.initHotcitys();
        initViews();
    }

    private void initViews() {
        //设置listView是否可以通过最右边向上滑动
        listview.setFastScrollEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.header_citylist, null);
        View footer = inflater.inflate(R.layout.footer_citylist, null);
        headerparent = header.findViewById(R.id.headerparent);
        _gpscity = (Button) header.findViewById(R.id.city_seach_location);
        // A null or empty city name means location has not resolved yet, so the button reads 定位中
        // and is disabled until a name exists.
        if (GeoAddr.sharedGeo().cityName() != null) {
            if (GeoAddr.sharedGeo().cityName().equals("")) {
                _gpscity.setText("定位中");
                _gpscity.setEnabled(false);
            } else {
                _gpscity.setText(GeoAddr.sharedGeo().cityName());
                _gpscity.setEnabled(true);
            }
        } else {
            _gpscity.setText("定位中");
            _gpscity.setEnabled(false);
        }
        _gpscity.setOnClickListener(this);
        ButtonUtility.setButtonFocusChanged(_gpscity);
        //热点城市
        for (int i = 0; i < CityData.hotcity_ids.length; i++) {
            hotcitys[i] = (Button) header.findViewById(CityData.hotcity_ids[i]);
            hotcitys[i].setOnClickListener(this);
            ButtonUtility.setButtonFocusChanged(hotcitys[i]);
        }

        // Adding the header shifts every city row down by one list position, which the item click
        // corrects for.
        listview.addHeaderView(header);
        listview.addFooterView(footer);
        CityAdapter adapter = new CityAdapter(context, R.layout.city_item, contactList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrefUtils.putBoolean("isfirstlocation", false);
                // Reads whichever list the adapter currently shows. Position 0 is the header and
                // the last position is the footer. For example, with 3 cities positions 1 to 3 map
                // to indices 0 to 2, while 0 and 4 return early.
                List<ContactItemInterface> shown = inSearchMode ? filterList : contactList;
                if (position < 1 || position > shown.size()) {
                    return;
                }
                ContactItemInterface city = shown.get(position - 1);
                UserInfo.sharedUserInfo().usrcity = city.getDisplayInfo();
                UserInfo.sharedUserInfo().usrpoint = new LatLonPoint(city.getLatitude(), city.getLongitude());
                // The request chain runs only after the geo search reports back, while setResult
                // and finish below run right away, so the requests finish after the screen closes.
                GeoAddr.sharedGeo().search(ParkLatLng.build(city.getLatitude(), city.getLongitude()),
                        new GeoAddr.GeoSearchListener() {
                            @Override
                            public void onGeoSearchResult() {
                                requestMinUnit();
                                requestApplytype();
                                if (isSigned()) {
                                    requestCheckUser();
                                }
                            }
                        });
                setResult(RESULT_OK);
                finish();
            }
        });

        searchBox.addTextChangedListener(this);

        back = (ImageView) findViewById(R.id.ic_common_back);
        title = (TextView) findViewById(R.id.common_tiltle);
        title.setText("选择城市");
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageUtility.setImageAlpha(back, motionEvent.getAction());
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is trimmed and upper-cased, for example " bei " becomes "BEI", so it matches
        // the upper-cased full names.
        searchString = searchBox.getText().toString().trim().toUpperCase();
        // Cancels an unfinished earlier search; a cancelled AsyncTask does not run onPostExecute,
        // so only the latest query updates the list.
        if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                curSearchTask.cancel(true);
            } catch (Exception e) {
                Logutil.i(TAG, "Fail to cancel running search task");
            }
        }

        // The hot-city header shows only while the query is empty.
        if (searchString.isEmpty())
            headerparent.setVisibility(View.VISIBLE);
        else
            headerparent.setVisibility(View.GONE);

        curSearchTask = new SearchListTask();
        curSearchTask.execute(searchString);
    }

    private class SearchListTask extends AsyncTask<String, Void, String> {
        /**
         * Each task owns a fresh list, so handing it to filterList never alters the results of an
         * earlier search.
         */
        private final List<ContactItemInterface> results = new ArrayList<>();
        private boolean searching = false;

        protected String doInBackground(String... params) {
            results.clear();
            String filterString = params[0];
            // An empty query leaves results empty and takes the else branch below, which
            // restores the full contact list.
            searching = (filterString.length() > 0);

            if (searching) {
                for (ContactItemInterface contact : contactList) {
                    CityItem item = (CityItem) contact;
                    // The full name is upper-cased before matching but the nick name is compared
                    // as stored, so nick-name matches depend on its case matching the upper-cased
                    // query.
                    boolean isNameMatch = (item.getFullName().toUpperCase().indexOf(filterString) > -1);
                    boolean isNickMatch = (item.getNickName().indexOf(filterString) > -1);

                    if (isNameMatch || isNickMatch) {
                        results.add(contact);
                    }
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // Runs on the UI thread. It sets inSearchMode and filterList before installing the
            // adapter, so a click always reads the list being shown. An empty query installs the
            // full contactList again.
            synchronized (searchLock) {
                inSearchMode = searching;
                filterList = results;
                if (inSearchMode) {
                    CityAdapter sortAdapter = new CityAdapter(context, R.layout.city_item, filterList);
                    sortAdapter.setInSearchMode(true);
                    listview.setInSearchMode(true);
                    listview.setAdapter(sortAdapter);
                } else {
                    CityAdapter sortAdapter = new CityAdapter(context, R.layout.city_item, contactList);
                    sortAdapter.setInSearchMode(false);
                    listview.setInSearchMode(false);
                    listview.setAdapter(sortAdapter);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        PrefUtils.putBoolean("isfirstlocation", false);
        // Each hot-city id passes its index into the parallel CityData arrays, so the case order
        // must match the order of those arrays.
        switch (view.getId()) {
            case R.id.hot_city_beijing:
                setusrGeo(0);
                break;
            case R.id.hot_city_shanghai:
                setusrGeo(1);
                break;
            case R.id.hot_city_guangzhou:
                setusrGeo(2);
                break;
            case R.id.hot_city_shenzheng:
                setusrGeo(3);
                break;
            case R.id.hot_city_chengdu:
                setusrGeo(4);
                break;
            case R.id.hot_city_nanjing:
                setusrGeo(5);
                break;
            case R.id.hot_city_chongqing:
                setusrGeo(6);
                break;
            case R.id.hot_city_xian:
                setusrGeo(7);
                break;
            case R.id.hot_city_xiamen:
                setusrGeo(8);
                break;
            // The located city already has a city code, so it is copied straight into UserInfo and
            // Constants and the requests fire at once, with no geo search.
            case R.id.city_seach_location:
                UserInfo.sharedUserInfo().usrcity = GeoAddr.sharedGeo().cityName();
                UserInfo.sharedUserInfo().citycode = GeoAddr.sharedGeo().cityCode();

                Constants.citycode_select = GeoAddr.sharedGeo().cityCode();
                requestMinUnit();
                requestApplytype();
                if (isSigned()) {
                    requestCheckUser();
                }
                break;
        }
        // Every handled click, including ids the switch does not match, ends the screen with
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Index selects matching entries from the hot-city name, latitude and longitude arrays; the
     * requests wait for the geo search callback.
     */
    private void setusrGeo(int index) {
        UserInfo.sharedUserInfo().usrcity = CityData.hotcity_texts[index];
        UserInfo.sharedUserInfo().usrpoint = new LatLonPoint(CityData.hotcity_latitude[index], CityData.hotcity_longitude[index]);
        GeoAddr.sharedGeo().search(ParkLatLng.build(CityData.hotcity_latitude[index], CityData.hotcity_longitude[index]),
                new GeoAddr.GeoSearchListener() {
                    @Override
                    public void onGeoSearchResult() {
                        requestMinUnit();
                        requestApplytype();
                        if (isSigned()) {
                            requestCheckUser();
                        }
                    }
                });

    }

    /**
     * Stores minUnit and firstMinTime in UserInfo only when RetCode is 0; failures are ignored and
     * the old values stay.
     */
    private void requestMinUnit() {
        final JSONObject joString = new JSONObject();
        try {
            joString.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String qryUrl = "https://api.parking.example:5011/api/Parkings/GetBerthMinTime";

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                ResMinTime resMinTime = (ResMinTime) object;
                if (resMinTime.RetCode == 0) {
                    UserInfo.sharedUserInfo().minUnit = resMinTime.Data.minUnit;
                    UserInfo.sharedUserInfo().firstMinTime = resMinTime.Data.firstMinTime;
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        };
        OkHttpClient.post(onApiResponse, qryUrl, new ResMinTime(), joString, null);
    }

    /**
     * On RetCode 0 it copies ApplicationType and IsBespeak into UserInfo; a failure leaves them
     * unchanged.
     */
    private void requestApplytype() {
        final JSONObject joString = new JSONObject();
        try {
            joString.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String qryUrl = "https://api.parking.example:5011/api/Parkings/GetApplicationType";

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                ResApplytype resApplytype = (ResApplytype) object;
                if (resApplytype.RetCode == 0) {
                    UserInfo.sharedUserInfo().applytype = resApplytype.Data.ApplicationType;
                    UserInfo.sharedUserInfo().IsBespeak = resApplytype.Data.IsBespeak;
                }
            }

            @Override
            public void onFailure(String msg) {


            }
        };
        OkHttpClient.post(onApiResponse, qryUrl, new ResApplytype(), joString, null);
    }

    /**
     * Sends the stored access token with the selected city code; both outcomes are ignored, so
     * nothing here changes state.
     */
    private void requestCheckUser() {
        final JSONObject joString = new JSONObject();
        try {
            joString.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            joString.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String qryUrl = "https://api.parking.example:5011/api/Users/CheckUser";

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(String msg) {

            }
        };
        OkHttpClient.post(onApiResponse, qryUrl, new ResBase<>(), joString, null);
    }
}
