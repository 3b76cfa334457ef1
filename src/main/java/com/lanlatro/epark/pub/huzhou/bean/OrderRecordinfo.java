/*
 * Holds an order record with public fields and no Gson annotations or Serializable marker. Any
 * reflective JSON binding therefore matches keys to these exact field names, so renaming a field
 * changes which key it reads.
 */
package com.lanlatro.epark.pub.huzhou.bean;

public class OrderRecordinfo {

    public String ParkingName;
    public String OrderCode;
    public String AddTime;
    public String BerthCode;
    public String Parktime;
    public int ActualDuration;
    public double ActualPrice;
    public int ApplyDuration;
    public double ApplyPrice;
    public String BerthStartParkingTime;
    public String BerthEndParkingTime;
    public String ApplyInTime;
    public int OrderType;
    public double PayPrice;
    public String PlateNumber;
    public String PlateType;
    public int PayStatus;
    public String BuyMonth;
    public String MobileNumber;
    public String BargainOrderCode;
    public int TRA_BargainOrderID;
    public double RefundPrice;
    public int BargainOrderType;
    public double DiscountCharge;

    public OrderRecordinfo() {


    }
}
