/*
 * Gathers web addresses as static strings. Nearly every endpoint is SERVER plus an /api path,
 * grouped by area: users, transactions, parkings, accounts, cars, coupons and month cards, and
 * invoices. The agreement, privacy and SDK pages sit on a separate web host instead. Because
 * SERVER and each built URL are final and made only from literals, they are compile-time
 * constants. Other classes hold the joined value and see a change only when they are rebuilt. The
 * class also carries the reassignable AppId, SecretKey and current OrderId, the two
 * location-permission notices, and a version name.
 */
package com.lanlatro.epark.pub.huzhou.http;

/**
 * web请求接口
 */
@SuppressWarnings("ALL")
public class HttpUrl {

    /**
     * Base for every /api endpoint below. It has no trailing slash, so each path is appended
     * starting with a slash. For example, Login_Url is this value followed directly by
     * /api/users/login.
     */
    public static final String SERVER="https://app.parking-api.example:5011";//安卓

    /**
     * Public and non-final, unlike the URL constants. Any class may overwrite it while the app
     * runs, and readers get the current value rather than a copy fixed at build time.
     */
    public static String AppId = "YOUR_APP_ID";
    /**
     * Reassignable in the same way as AppId. As a public static field it lasts for the whole
     * process and any class in the app can read it.
     */
    public static String SecretKey = "YOUR_SECRET_KEY";


    /**
     * 用户登陆接口
     */
    public static final String Login_Url = SERVER + "/api/users/login";
    /**
     * 用户注册接口
     */
    public static final String Register_Url = SERVER + "/api/Users/Register";
    /**
     * 修改密码接口
     */
    public static final String UpdataPwd_Url = SERVER + "/api/Users/PasswordUpdate";
    /**
     * 密码找回接口
     */
    public static final String ResetPwd_Url = SERVER + "/api/Users/PasswordReset";
    /**
     * 检查用户是否存在
     */
    public static final String CheckUser_Url = SERVER + "/api/Users/CheckUser";
    /**
     * 短信验证码请求
     */
    public static final String Sms_Url = SERVER + "/api/Users/Smscode";

    /**
     * 请求停车接口
     */
    public static final String ParkApply_Url = SERVER + "/api/Transaction/ParkApply";

    /**
     * 续费申请
     */
    public static final String RenewApply_Url = SERVER + "/api/Transaction/RenewApply";

    /**
     * 离场付费
     */
    public static final String ParkLastApply_Url = SERVER + "/api/Transaction/ParkLastApply";


    /**
     * 获取停车泊位状态
     */
    public static final String GetBerthStatus_Url = SERVER + "/api/Transaction/BerthStatus";
    /**
     * 获取停车中订单
     */
    public static final String GetParkingStatus_Url = SERVER + "/api/Transaction/Parking";
    /**
     * 请求当前订单的计费时间
     */
    public static final String GetParkingChargeTime_Url = SERVER + "/api/Transaction/GetParkingChargeTime";
    /**
     * 请求补交欠费
     */
    public static final String ArrearsPay_Url = SERVER + "/api/Transaction/ArrearsPay";

    /**
     * 申请补缴
     */
    public static final String ArrearsLastPay_Url = SERVER + "/api/Transaction/ArrearsLastPay";

    /**
     * 未申请补交
     */
    public static final String NoApplyArrearspay_Url = SERVER + "/api/Transaction/NoApplyArrearspay";
    /**
     * 未申请补交多笔
     */
    public static final String NoApplyArrearsPayMany_Url = SERVER + "/api/Transaction/NoApplyArrearsPayMany";

    /**
     * 智力当前订单补缴
     */
    public static final String PayZhiLiOrder_Url = SERVER + "/api/Transaction/CurrentOrderPayZhiLi";

    /**
     * 智力历史订单补缴
     */
    public static final String PayZhiLiOrderList_Url = SERVER + "/api/Transaction/ArrearsOrdersPayZhiLi";

    /**
     * 请求可补交欠费的订单
     */
    public static final String GetArrearsList_Url = SERVER + "/api/Transaction/GetArrearsList";

    /**
     * 智力获取补缴记录
     */
    public static final String GetZhiLiArrearsList_Url = SERVER + "/api/Transaction/GetArrearsListZhiLi";

    /**
     * 未申请补交停车订单
     */
    public static final String GetNoApplyArrearsList_Url = SERVER + "/api/Transaction/GetNoApplyArrearsList";

    /**
     * 未申请补交停车订单详情
     */
    public static final String GetNoApplyArrearsListDetail_Url = SERVER + "/api/Transaction/GetNoApplyArrearsListDetail";

    /**
     * 在线申请补交
     */
    public static final String ParkOnlineApply_Url = SERVER + "/api/Transaction/ParkOnlineApply";

    /**
     * 判断欠费记录的状态
     */
    public static final String GetArrearsStatus_Url = SERVER + "/api/Transaction/GetArrearsStatus";

    /**
     * 完成停车订单
     */
    public static final String FinishOrder_Url = SERVER + "/api/Transaction/FinishOrder";

    /**
     * In the Transaction group next to FinishOrder_Url. Its path differs from that one only by the
     * Berthing suffix.
     */
    public static final String FinishOrderBerthing_Url = SERVER + "/api/Transaction/FinishOrderBerthing";

    /**
     * 预约停车
     */
    public static final String BespeakApply_Url = SERVER + "/api/Transaction/BespeakApply";

    /**
     * 取消预约
     */
    public static final String BespeakCancel_Url = SERVER + "/api/Transaction/BespeakCancel";

    /**
     * 当前用户是否有欠费订单待补交
     */
    public static final String OrderHaveArrears_Url = SERVER + "/api/Transaction/OrderHaveArrears";


    /**
     * 用户当前预约订单
     */
    public static final String GetUserBespeak_Url = SERVER + "/api/Transaction/GetUserBespeak";
    /**
     * 创建订单
     */
    public static final String CreateOrder_Url = SERVER + "/api/UserParkingPay/ParkingPayNotice";
    /**
     * 获取历史订单
     */
    public static final String GetParkOrderList_Url = SERVER + "/api/UserParkingPay/GetParkOrderList";


    /**
     * 根据范围获取充电站列表
     */
    public static final String GetChargingStationsByRange = SERVER + "/api/ChargingStations/GetChargingStationsByRange";

    /**
     * 获取停车场列表
     */
    public static final String GetParking = SERVER + "/api/Parkings/GetParking";

    /**
     * 获取页面出现的检索图标类型
     */
    public static final String GetApplicationType_Url = SERVER + "/api/Parkings/GetApplicationType";

    /**
     * 获取泊位最小时长
     */
    public static final String GetBerthMinTime_Url = SERVER + "/api/Parkings/GetBerthMinTime";

    /**
     * 检查停车券是否可用
     */
    public static final String CheckVoucherUse_Url = SERVER + "/api/Parkings/CheckVoucherUse";

    /**
     * 获取停车券信息
     */
    public static final String GetVoucherInfo_Url = SERVER + "/api/Parkings/GetVoucherInfo";

    /**
     * 获取停车券金额
     */
    public static final String GetVoucherPrice_Url = SERVER + "/api/Coupon/GetVoucherPrice";

    /**
     * 获取停车场详情
     */
    public static final String GetParkInfo_Url = SERVER + "/api/Parkings/GetParkingInfo";

    /**
     * 获取停车场当前点位信息
     */
    public static final String GetParkingInfo_Url = SERVER + "/api/Parkings/GetParkingCurrentPointInfo";

    /**
     * 根据停车场名称模糊搜索停车场
     */
    public static final String GetSeachpark_Url = SERVER + "/api/Parkings/GetParkingList";

    /**
     * 当前用户的余额
     */
    public static final String GetAccounts_Url = SERVER + "/api/Accounts/Amount";

    /**
     * 获取用户月卡
     */
    public static final String GetUserMonthCard_Url = SERVER + "/api/Coupon/GetUserMonthCard";

    /**
     * 用户充值
     */
    public static final String Recharge_Url = SERVER + "/api/Accounts/Recharge";

    /**
     * 提现
     */
    public static final String Withdrawal_Url = SERVER + "/api/Accounts/Transfer";

    /**
     * 获取可用的充值优惠列表
     */
    public static final String GetRechargePolicy = SERVER + "/api/Accounts/GetRechargePolicy";

    /**
     * 帐户明细
     */
    public static final String GetBagDetail_Url = SERVER + "/api/Accounts/AmountList";
    /**
     * 用户服务条款
     */
    public static final String UserAgreement_Url = "http://wx.parking-web.example/index/info/agreement.html";
    /**
     * 隐私政策
     */
    public static final String UserYinsi_Url = "https://wx.parking-web.example/privateandroid.html";


    /**
     * 会员卡开卡
     */
    public static final String UserBuyMonthCard_Url = SERVER + "/api/Coupon/UserBuyMonthCard";

    /**
     * 会员卡续费
     */
    public static final String UserRenewMonthCard_Url = SERVER + "/api/Coupon/UserRenewMonthCard";

    /**
     * 诚信分
     */
    public static final String GetIntegrityInfo_Url = SERVER + "/api/Users/GetIntegrityInfo";

    /**
     * 用户拍照保存
     */
    public static final String UploadUserPhoto_Url = SERVER + "/api/Users/UploadUserPhoto";

    /**
     * 注销账户
     */
    public static final String DeleteAccount = SERVER + "/api/Users/DeleteAccount";

    /**
     * 当前车主的车列表
     */
    public static final String GetCarList_Url = SERVER + "/api/Cars/List";

    /**
     * 车主增加车牌号
     */
    public static final String CreateCarNo_Url = SERVER + "/api/Cars/Create";
    /**
     * 删除车牌
     */
    public static final String DelCarNo_Url = SERVER + "/api/Cars/Delete";
    /**
     * 打开车牌
     */
    public static final String OpenPlate_Url = SERVER + "/api/Vehicle/OpenPlate";
    /**
     * 关闭车牌
     */
    public static final String ClosePlate_Url = SERVER + "/api/Vehicle/ClosePlate";
    /**
     * 得到充电卡
     */
    public static final String GetCardList_Url = SERVER + "/api/Users/GetRechargeCards";

    /**
     * 绑定/删除用户充电卡
     */
    public static final String CreateBind_Url = SERVER + "/api/Cars/CreateBind";


    /**
     * 获得充电站信息
     */
    public static final String GetChargingStation = SERVER + "/api/ChargingStations/GetChargingStation";
    /**
     * 获取月卡策略
     */
    public static final String GetMonthCardPolicy_Url = SERVER + "/api/Coupon/GetMonthCardPolicy";

    /**
     * 修改车牌自动支付
     */
    public static final String UpdateAutoBind_Url = SERVER + "/api/Cars/UpdateAutoBind";



    /**
     * Under the same Users path as login, registration, password changes and account deletion.
     * Like all SERVER-based entries, its host and port come only from SERVER.
     */
    public static final String Logout_Url = SERVER + "/api/Users/Logout";

    /**
     * 获取电子发票申请列表
     */
    public static final String GetEInvoiceOrderList_Url = SERVER + "/api/Invoice/GetEInvoiceOrderList";


    /**
     * 获取月卡订单列表
     */
    public static final String GetMonthOrderList_Url = SERVER + "/api/Invoice/GetMonthOrderList";


    /***
     * 电子发票停车费申请
     */
    public static final String EInvoiceApply_Url = SERVER + "/api/Invoice/EInvoiceApply";


    /***
     * 月卡电子发票申请
     */
    public static final String CouponEInvoiceApply_Url = SERVER + "/api/Invoice/CouponEInvoiceApply";


    /***
     * 设置支付密码
     */
    public static final String SetPayPassword_Url = SERVER + "/api/Users/SetPayPassword";


    /**
     * Its name has no _Url suffix, like GetParking, GetBanners, GetChargingStation and a few
     * others. Search for both naming forms when looking for an endpoint.
     */
    public static final String GetPaymentOrder = SERVER + "/api/Transaction/GetPaymentOrder";

    /***
     *重置支付密码
     */
    public static final String ResetPayPassword_Url = SERVER + "/api/Users/PayPasswordReset";

    /***
     *修改支付密码
     */
    public static final String UpdatePayPassword_Url = SERVER + "/api/Users/PayPasswordUpdate";

    /**
     * 获取电子发票详情解析
     */
    public static final String EInvoiceDetail_Url = SERVER + "/api/Invoice/EInvoiceDetail";


    /**
     * 发送电子发票到邮箱
     */
    public static final String EInvoiceSendEmail_Url = SERVER + "/api/Invoice/EInvoiceSendEmail";


    /**
     * 电子发票查询
     */
    public static final String EInvoiceQuery_Url = SERVER + "/api/Invoice/EInvoiceQuery";


    /**
     * 获取停车订单
     */
    public static final String GetParkingOrder = SERVER + "/api/Parkings/GetParkingOrder";

    /**
     * 获取我的抬头列表
     */
    public static final String InvoiceTitleList_Url = SERVER + "/api/Invoice/InvoiceTitleList";

    /**
     * 获取我的月卡列表
     */
    public static final String GetParkSPOrderList_Url = SERVER + "/api/UserParkingPay/GetParkSPOrderList";


    /**
     * 获取我的停车订单列表
     */
    public static final String GetParkRPOrderList_Url = SERVER + "/api/UserParkingPay/GetParkRPOrderList";


    /**
     * 抬头管理
     */
    public static final String InvoiceTitleManage_Url = SERVER + "/api/Invoice/InvoiceTitleManage";


    /**
     * SDK说明页面
     */
    public static final String sdk = "https://wx.parking-web.example/sdk.html";

    /**
     * app服务使用
     */
    public static final String appauth = "https://wx.parking-web.example/appauth.html";

    /**
     * 个人信息收集清单
     */
    public static final String privatecollectlist = "https://wx.parking-web.example/privatecollectlist.html";

    /**
     * 当前订单ID
     */
    public static String OrderId;

    /**
     * 获取余额账单
     */
    public static final String GetBalanceBills = SERVER + "/api/Wallets/GetBalanceBills";
    /**
     * The only endpoint under the Banner path.
     */
    public static final String GetBanners = SERVER + "/api/Banner/GetBanners";

    /**
     * Notice text for requesting location access. It says location is used to find nearby car
     * parks, look up parking nearby and plan routes, and that refusing disables the feature and
     * the prompt will not appear again. It is joined from literals, so it stays a compile-time
     * constant. The line breaks and leading spaces lay out its paragraphs.
     */
    public static final String LocationPermissionsRemind = "亲爱的用户，感谢您信任并使用湖州停车!" +
            "为了更好地保护您的权益，同时遵守相关监管要求，特向您说明如下:\n" +
            "   我们在为您提供地图服务时，需要获取您的定位权限，为您检索出附近停车场、查找周边停车信息以及规划导航路线。" +
            "\n" +
            "   拒绝授权定位权限，该功能将无法使用，取消将不再弹出提示。\n";
    public static final String LocationPermissionsRemind_onceMore = "亲爱的用户，感谢您信任并使用湖州停车!" +
            "为了更好地保护您的权益，同时遵守相关监管要求，特向您说明如下:\n" +
            "   本次进行应用权限请求原因如下，因您长时间未使用APP，定位权限已被撤销选择了或者您上次选择了\u201c仅限这一次\u201d选项导致您的应用对相关数据的访问权限会在一小段时间后被撤消" +
            "\n" +
            "   我们在为您提供地图服务时，需要获取您的定位权限，为您检索出附近停车场、查找周边停车信息以及规划导航路线。\n" +
            "   拒绝授权定位权限，该功能将无法使用，取消将不再弹出提示。\n";

    /**
     * 版本号
     */
    public static final String versionName = "2.7.3";

}
