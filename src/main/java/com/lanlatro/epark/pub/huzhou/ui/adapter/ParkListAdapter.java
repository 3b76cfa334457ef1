/*
 * Lists car parks with their name, the CurrentParkingNo value, and the straight-line distance from
 * ParkLatLng.gpsPoint() to the park's coordinates, computed with AMapUtils. setParkMapInfos
 * replaces the list and redraws the view. getView reuses rows through a ViewHolder stored in each
 * row's tag.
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
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;

import java.util.ArrayList;
import java.util.List;

public class ParkListAdapter extends BaseAdapter {
    Context context;
    private List<ParkMapinfo> parkMapinfos =new ArrayList<>();
    private ViewHolder viewHolder;
    public ParkListAdapter(Context context){
        this.context=context;
    }

    public  void setParkMapInfos(List<ParkMapinfo> parkMapinfos) {
        this.parkMapinfos = parkMapinfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return parkMapinfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the ParkMapinfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ParkMapinfo parkinfo =parkMapinfos.get(position);
         if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_park_list, null);
            viewHolder = new ViewHolder();
             viewHolder.parkname=(TextView)convertView.findViewById(R.id.item_parklist_parkname);
             viewHolder.remain=(TextView)convertView.findViewById(R.id.item_parklist_remain);
             viewHolder.distance=(TextView)convertView.findViewById(R.id.item_parklist_distance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.parkname.setText(parkinfo.ParkingName);
        // The number is concatenated onto an empty string so setText receives text; passed as a
        // bare int, TextView.setText would treat it as a resource id.
        viewHolder.remain.setText(""+parkinfo.CurrentParkingNo);
        // Coordinates are stored as strings and parsed on every bind; a null or non-numeric
        // Latitude or Longitude throws here.
        LatLng parkLatLng = new LatLng(Double.parseDouble(parkinfo.Latitude), Double.parseDouble(parkinfo.Longitude));
        // The distance is measured from the current ParkLatLng.gpsPoint() each time the row is
        // bound, so it follows that point as rows are redrawn.
        float distance = AMapUtils.calculateLineDistance(ParkLatLng.gpsPoint().latLng(), parkLatLng);
        // calculateLineDistance returns metres. Below 1000 whole metres are shown, e.g. 850.7
        // gives "850m". Above that, kilometres are rounded to one decimal, e.g. 2345 gives
        // round(23.45)=23, then "2.3km". Exactly 1000 falls in the kilometre branch.
        if(distance>=0&&distance<1000){
            viewHolder.distance.setText((int)(distance)+"m");
        }else if(distance>=1000){
            viewHolder.distance.setText(Math.round(distance/1000f*10)/10f+"km");
        }
        return convertView;
    }

    public class ViewHolder{
        TextView parkname;
        TextView remain;
        TextView distance;
    }


}
