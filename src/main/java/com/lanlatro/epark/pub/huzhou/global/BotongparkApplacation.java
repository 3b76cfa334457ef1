/*
 * Runs once at process start, before any activity. It stores the application context, the private
 * preferences file and the screen size in static fields for the rest of the app, and initialises
 * the HTTP library. It then marks the map, location, search and navigation SDKs' privacy notice as
 * shown and agreed, and finally asks UserInfo to load the saved account. The static getters return
 * null or 0 if read before onCreate runs.
 */
package com.lanlatro.epark.pub.huzhou.global;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lzy.okgo.OkGo;

/**
 * 应用入口：保存全局上下文、配置文件和屏幕尺寸，恢复已保存的登录信息
 */
public class BotongparkApplacation extends Application {

    private static Context context;
    private static SharedPreferences preferences;
    private static int WIDTH;
    private static int HEIGHT;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // MODE_PRIVATE limits the "botongpark" file to this app. Every caller of getPreferences
        // shares this one instance.
        preferences = getSharedPreferences("botongpark", MODE_PRIVATE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pixel size is captured once at launch in the orientation of that moment. It is not
        // updated when the screen rotates.
        WIDTH = dm.widthPixels;
        HEIGHT = dm.heightPixels;
        OkGo.getInstance().init(this);
        // AMap's SDKs refuse to work until the privacy notice is marked shown and agreed
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        NaviSetting.updatePrivacyShow(this, true, true);
        NaviSetting.updatePrivacyAgree(this, true);
        UserInfo.sharedUserInfo().getAccountInfo();
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static int getWIDTH() {
        return WIDTH;
    }

    public static int getHEIGHT() {
        return HEIGHT;
    }
}
