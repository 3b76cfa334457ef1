/*
 * Lists charging stations with their name, address and straight-line distance from the point
 * ParkLatLng.gpsPoint() supplies, measured with AMapUtils. setParkMapInfos replaces the list by
 * reference and redraws, and each getView call formats one station's distance in metres or
 * kilometres.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ChargingBean;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电站列表适配器
 */

public class ChargingStationListAdapter extends BaseAdapter
{
    private List<ChargingBean.DataBean> infos = new ArrayList<>();
    Context context;
    /**
     * A single holder field is overwritten on every getView call, so it refers only to the row
     * currently being bound.
     */
    private ViewHolder viewHolder;

    public ChargingStationListAdapter(Context context)
    {
        this.context = context;
    }

    public void setParkMapInfos(List<ChargingBean.DataBean> infos)
    {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return infos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The station's Latitude and Longitude are strings, parsed with Double.parseDouble below,
        // which throws on null or non-numeric text.
        ChargingBean.DataBean chargingMapInfo = infos.get(position);
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charging_station_list, null);
            viewHolder = new ViewHolder();
            viewHolder.parkname = (TextView) convertView.findViewById(R.id.item_parklist_parkname);
            viewHolder.item_address = (TextView) convertView.findViewById(R.id.item_address);
            viewHolder.item_parklist_remain = (TextView) convertView.findViewById(R.id.item_parklist_remain);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A negative distance matches neither branch below, so the row keeps whatever distance
        // text the recycled view had.
        viewHolder.parkname.setText(chargingMapInfo.ParkingName);
        //显示地址
        viewHolder.item_address.setText(chargingMapInfo.Address);
        //获取充电站经纬度
        LatLng stationLatLng = new LatLng(Double.parseDouble(chargingMapInfo.Latitude),
                Double.parseDouble(chargingMapInfo.Longitude));
        //计算距离
        float distance = AMapUtils.calculateLineDistance(ParkLatLng.gpsPoint().latLng(), stationLatLng);
        //设置距离的后缀
        if (distance >= 0 && distance < 1000)
        {
            // Below 1000 m the fraction is dropped, so 850.7 shows "850m". From 1000 m up, the
            // value becomes kilometres rounded to one decimal: 1234.5 gives round(12.345) = 12,
            // then 1.2, shown as "1.2km".
            viewHolder.item_parklist_remain.setText((int) distance + "m");
        } else if (distance >= 1000)
        {
            //米转千米
            //保留一位小数
            viewHolder.item_parklist_remain.setText((Math.round(distance / 1000.0f * 10.0f) / 10.0f) + "km");
        }
        return convertView;
    }

    /**
     * Caches the three text views of a station row in its tag.
     */
    public class ViewHolder
    {
        TextView parkname;
        TextView item_parklist_remain;
        TextView item_address;
    }
}
