/*
 * Holds static values shared across the app: region citycodes, integer codes for request, order
 * type and payment kind, an interval, a shared timestamp, and identifiers for WeChat, Bugly and
 * the device. The citycode fields are public and non-final, so any class can reassign them while
 * the app runs, and every reader sees the change.
 */
package com.lanlatro.epark.pub.huzhou.global;

/**
 * Silences every warning reported anywhere in this class.
 */
@SuppressWarnings("ALL")
public class Constants {

	/**
	 * 南浔的citycode
	 */
	public static String citycode_nanxun = "330500";

	/**
	 * 吴兴的citycode
	 */
	public static String citycode_wuxing = "330502";

	/**
	 * 默认的citycode
	 */
	public static String citycode = "330501";
	/**
	 * 智力的citycode
	 */
	public static String citycode_zhili = "330532";

	/**
	 * 选择的城市的citycode，启动时默认与citycode相同，之后修改
	 */
	public static String citycode_select = "330501";
	//用户是否同意app隐私协议
	public static String APP_AGREE_APIRVACE="app_agree_aprivace";
	//地理位置提示
	public static String Positioning_PROMPT="positioning_prompt";
	/**
	 * 添加车辆的请求码
	 */
	public static final int REQUEST_ADDCAR = 77;

	/**
	 * Equal in value to REQUEST_ADDCAR, which is also 77.
	 */
	public static final int REQUEST_VOUCHER = 77;

	/**
	 * The order type codes run 1 to 5 and form their own group, apart from the payment kind codes
	 * below.
	 */
	public static final int TYPE_PARK = 1;

	public static final int TYPE_ADDTIME = 2;

	public static final int TYPE_RENEW = 3;

	public static final int TYPE_AFTER = 4;

	public static final int TYPE_BOTH = 5;

	/**
	 * The payment kind codes are 1 to 7, 8 and 9 for the ZHILI pair, and 15 and 16 for month
	 * cards, and no two of them share a value.
	 */
	public static final int AFTERPAY = 1;

	public static final int PARKPAY = 2;

	public static final int PREPAY = 3;

	public static final int RENEW = 4;

	/**
	 * 预授权补交延期续费
	 */
	public static final int ARREARSPAY = 5;

	/**
	 * 未申请补交
	 */
	public static final int NOTAPPLYPAY = 6;

	/**
	 * 未申请补交多笔
	 */
	public static final int NOTAPPLYPAYMANY = 7;

	/**
	 * 月卡支付
	 */
	public static final int MC_PAY = 15;
	/**
	 * 月卡续费支付
	 */
	public static final int MC_RENEW_PAY = 16;


	/**
	 *智力补缴当前订单
	 */
	public static final int ZHILI_PAYNOW = 8;
	/**
	 *智力补缴历史订单
	 */
	public static final int ZHILI_PAYHISTORY = 9;

	/**
	 * 最大时间间隔
	 */
	public static final int INTERVAL = 1500;

	/**
	 * 关于微信的APPID
	 */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * Static and non-final, so one value is shared process-wide and holds its default of zero
	 * until something assigns it.
	 */
	public static long mExitTime;

	/**
	 * bugly的id
	 */
	public static final String Bugly_Appid = "YOUR_BUGLY_APP_ID";

	/**
	 * 设备的ID
	 */
	public static final String device_token = "YOUR_DEVICE_TOKEN";
}
