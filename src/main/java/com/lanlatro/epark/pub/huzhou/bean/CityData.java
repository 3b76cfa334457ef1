/*
 * Supplies city data for a city picker in two forms. getSampleContactList parses the static
 * cityJson text, which callers must fill first, into CityItem entries that carry the name, pinyin
 * from PinYin.getPinYin, latitude and longitude. initHotcitys builds one map per hot city from
 * four static arrays of nine entries each, lined up by index. Both methods build new lists on each
 * call.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.widget.CityItem;
import com.lanlatro.epark.pub.huzhou.ui.widget.ContactItemInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市信息类
 *
 */
public class CityData {

    /**
     * 常用城市id
     */
    public static int[] hotcity_ids = new int[]{R.id.hot_city_beijing, R.id.hot_city_shanghai, R.id.hot_city_guangzhou,
            R.id.hot_city_shenzheng, R.id.hot_city_chengdu, R.id.hot_city_nanjing, R.id.hot_city_chongqing,
            R.id.hot_city_xian, R.id.hot_city_xiamen};
    /**
     * 常用城市名称
     */
    public static String[] hotcity_texts = new String[]{"北京", "上海", "广州", "深圳", "成都", "南京",
            "重庆", "西安", "厦门"};
    /**
     * 常用城市的纬度
     */
    public static Double[] hotcity_latitude = new Double[]{39.929986, 31.249162, 23.120049, 22.546054,
            30.679943, 32.057236, 29.544606, 34.2778, 24.489231
    };
    /**
     * 常用城市的经度
     */
    public static Double[] hotcity_longitude = new Double[]{116.395645, 121.487899, 113.30765, 114.025974,
            104.067923, 118.778074, 106.530635, 108.953098, 118.103886};

    /**
     * While this is empty, constructing the JSONObject throws JSONException, so
     * getSampleContactList returns an empty list.
     */
    public static String cityJson = "";

    /**
     * 获取城市列表信息并将城市名转拼音，存入ContactItemInterface列表
     */
    public static List<ContactItemInterface> getSampleContactList() {

        List<ContactItemInterface> mSortList = new ArrayList<ContactItemInterface>();

        String city;
        String pinyin;
        Double longitude;
        Double latitude;

        // A JSONException, for example from a missing key, stops parsing, and the entries added
        // before it stay in the returned list.
        try {
            JSONObject jsonObj = new JSONObject(cityJson);
            JSONArray provinces = jsonObj.getJSONArray("provinces");  //获得数据列表
            for (int i = 0; i < provinces.length(); i++) {

                JSONArray cities = provinces.getJSONObject(i).getJSONArray("cities");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject cityObj = cities.getJSONObject(j);
                    city = cityObj.getString("n");
                    // The g value is split on commas: the first part is the longitude and the
                    // second part, up to its first |, is the latitude. For "120.1,30.8|5" that
                    // gives longitude 120.1 and latitude 30.8. A value with no comma or a
                    // non-numeric part throws an unchecked exception that the catch below does not
                    // handle.
                    String[] data = cityObj.getString("g").split(",");
                    longitude = Double.parseDouble(data[0]);
                    latitude = Double.parseDouble(data[1].split("\\|")[0]);
                    pinyin = PinYin.getPinYin(city);//城市名转拼音
                    // CityItem takes latitude before longitude, the reverse of the order parsed
                    // above.
                    mSortList.add(new CityItem(city, pinyin, latitude, longitude));

                }


            }
            //直辖市
            JSONArray municipalities = jsonObj.getJSONArray("municipalities");  //获得数据列表
            // Municipality entries sit directly in this array with no nested cities list, one
            // level shallower than provinces.
            for (int i = 0; i < municipalities.length(); i++) {

                JSONObject cityObj = municipalities.getJSONObject(i);
                city = cityObj.getString("n");
                String[] data = cityObj.getString("g").split(",");
                longitude = Double.parseDouble(data[0]);
                latitude = Double.parseDouble(data[1].split("\\|")[0]);
                pinyin = PinYin.getPinYin(city);//城市名转拼音
                mSortList.add(new CityItem(city, pinyin, latitude, longitude));
            }
            //自治区
            JSONArray autonomousArea = jsonObj.getJSONArray("other");  //获得数据列表
            for (int i = 0; i < autonomousArea.length(); i++) {
                JSONObject cityObj = autonomousArea.getJSONObject(i);
                city = cityObj.getString("n");
                String[] data = cityObj.getString("g").split(",");
                longitude = Double.parseDouble(data[0]);
                latitude = Double.parseDouble(data[1].split("\\|")[0]);
                pinyin = PinYin.getPinYin(city);//城市名转拼音
                mSortList.add(new CityItem(city, pinyin, latitude, longitude));

            }


        } catch (JSONException e) {

            e.printStackTrace();
        }

        return mSortList;
    }

    /**
     * 常用城市信息列表
     */
    public static List<Map<String, Object>> initHotcitys() {

        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        // The loop bound comes from hotcity_ids, so the other three arrays must be at least as
        // long. For i = 0 the map holds R.id.hot_city_beijing, 北京, 39.929986 and 116.395645.
        for (int i = 0; i < hotcity_ids.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", hotcity_ids[i]);
            map.put("name", hotcity_texts[i]);
            map.put("latitude", hotcity_latitude[i]);
            map.put("longitude", hotcity_longitude[i]);
            maps.add(map);
        }
        return maps;
    }

}
