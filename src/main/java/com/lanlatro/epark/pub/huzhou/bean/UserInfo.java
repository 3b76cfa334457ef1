/*
 * Keeps the user's session and parking choices in one lazily created shared instance, and mirrors
 * part of it to preferences through PrefUtils. buildLoginInfo fills the login fields,
 * saveAccountInfo writes them out, getAccountInfo restores them into the shared instance, and
 * clearAll wipes the login and car entries. clearAll and getAccountInfo read the static instance
 * directly, so sharedUserInfo() must have run before them.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.amap.api.services.core.LatLonPoint;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;

import java.util.Date;

public class UserInfo {
    public String mobilenumber;
    public String AccessToken;
    public int PayPswState;
    public String Auth;// 1 表示已实名认证。

    public String selcarno = "";
    public int selcarno_type = 0;
    public String str_parktimelong;
    public int timeNum;//停车时长存参数
    public String ordercode;
    public double PayPrice;
    public double FreePrice;
    public int paytype;
    public String citycode = null;
    public String usrcity;
    public LatLonPoint usrpoint;
    public Date expireDate;
    public long expireTime;
    public double balance = 0;   // 账户余额
    public int minUnit = 30;//  统一单位时长
    public int firstMinTime = 60;   // 首笔订单最小充值时长
    public int paystate = 1;
    public Boolean isParkOrder = false;
    public int applytype=3;  // 延时申请 时间最近类型类型
    public int IsBespeak = 1; //车能不能续时预约

    /**
     * Created on the first sharedUserInfo() call; every static helper works on this one object.
     */
    private static UserInfo gUserInfo;

    public static UserInfo sharedUserInfo() {
        if (gUserInfo == null) {
            gUserInfo = new UserInfo();
        }

        return gUserInfo;
    }

    public static UserInfo buildLoginInfo(String pMobileNumber, String pAccessToken, int pPayPswState, String pAuth) {

        UserInfo usr = sharedUserInfo();
        gUserInfo = usr;
        usr.mobilenumber = pMobileNumber;
        usr.AccessToken = pAccessToken;
        usr.PayPswState = pPayPswState;
        usr.Auth = pAuth;

        return usr;
    }

    /**
     * Signed in means only that AccessToken is non-null; clearAll sets it back to null.
     */
    public static boolean isSignIned() {
        return sharedUserInfo().AccessToken != null;
    }

    /**
     * Stores an absolute expiry in epoch seconds plus the matching Date. For example, at
     * 1,000,000,900 ms with pSecsFromNow 7200, expireTime is 1,000,000 + 7200 = 1,007,200, because
     * the integer division drops the 900 ms, and expireDate is 1,007,200,000 ms.
     */
    public void updateExpireTime(long pSecsFromNow) {

        expireTime = new Date().getTime()/1000 + pSecsFromNow;
        expireDate = new Date(expireTime*1000);
    }

    public static void clearAll() {

        // Removes only the login, car and "ImageUrl" keys; PayPswState, city, location, minUnit
        // and applytype stay in preferences.
        UserInfo.gUserInfo.mobilenumber = null;
        UserInfo.gUserInfo.AccessToken = null;
        PrefUtils.removeString("mobilenumber");
        PrefUtils.removeString("AccessToken");
        PrefUtils.removeString("selcarno");
        PrefUtils.removeString("selcarno_type");
        PrefUtils.removeString("ImageUrl");
        MainnewActivity.resCarno = null;
    }

    public void saveAccountInfo() {
        PrefUtils.putString("mobilenumber", mobilenumber);
        PrefUtils.putString("AccessToken", AccessToken);
        PrefUtils.putInt("PayPswState", PayPswState);
        PrefUtils.putString("selcarno", selcarno);
        PrefUtils.putInt("selcarno_type", selcarno_type);
        PrefUtils.putString("usrcity", usrcity);
        PrefUtils.putString("citycode", citycode);
        // Auth is stored under the key "ImageUrl", and getAccountInfo reads it back from that same
        // key.
        PrefUtils.putString("ImageUrl", Auth);
        try {
            LatLonPoint point = gUserInfo.usrpoint;
            if (point != null) {
                // Coordinates are narrowed to float for storage, which keeps only about seven
                // significant digits.
                PrefUtils.putFloat("usrlat", (float) point.getLatitude());
                PrefUtils.putFloat("usrlng", (float) gUserInfo.usrpoint.getLongitude());
            }
        }catch (Exception e){
            Logutil.e("ERROR",e.toString());
        }
        PrefUtils.putInt("minUnit",minUnit);
        PrefUtils.putInt("applytype",applytype);
    }

    public void getAccountInfo() {
        String mobilenumber = PrefUtils.getString("mobilenumber", null);
        String accessToken  = PrefUtils.getString("AccessToken", null);
        int    PayPswState = PrefUtils.getInt("PayPswState", 0);
        String Auth = PrefUtils.getString("ImageUrl", null);
        gUserInfo.selcarno = PrefUtils.getString("selcarno", "");
        gUserInfo.selcarno_type = PrefUtils.getInt("selcarno_type", 0);
        UserInfo.buildLoginInfo(mobilenumber, accessToken, PayPswState, Auth);

        // With nothing saved, the point becomes (0, 0) rather than null, so usrpoint is always set
        // after this call.
        double saved_lat = PrefUtils.getFloat("usrlat", (float)0.0);
        double saved_lng = PrefUtils.getFloat("usrlng", (float)0.0);
        gUserInfo.usrpoint = new LatLonPoint(saved_lat, saved_lng);
        gUserInfo.usrcity = PrefUtils.getString("usrcity", "深圳");
        gUserInfo.citycode = PrefUtils.getString("citycode", null);
        gUserInfo.minUnit = PrefUtils.getInt("minUnit", 30);
        gUserInfo.applytype = PrefUtils.getInt("applytype",3);
    }
}
