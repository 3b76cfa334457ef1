/*
 * Shows a list of CarnoInfo records in an Android list widget, putting each record's CarNo into
 * one TextView from the item_platepay_carlist layout. getView inflates a row and caches its
 * TextView in a ViewHolder stored as the view's tag only when no recycled view is passed in.
 * Otherwise it reuses the holder from the recycled view's tag.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends BaseAdapter {
    Context context;
    List<CarnoInfo> carnoInfos = new ArrayList<>();
    public CarListAdapter(Context context, List<CarnoInfo> carnoInfos) {
        this.context = context;
        // The caller's list replaces the empty default and must not be null, since getCount calls
        // size on it.
        this.carnoInfos = carnoInfos;
    }
    @Override
    public int getCount() {
        return carnoInfos.size();
    }
    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the CarnoInfo, so callers wanting the record must index
        // carnoInfos themselves.
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_platepay_carlist,null);
            holder = new ViewHolder();
            holder.carnum = (TextView)view.findViewById(R.id.caritem_carnum);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Runs for new and recycled rows alike, so a reused row never keeps the plate number of
        // the row it showed before.
        holder.carnum.setText(carnoInfos.get(i).CarNo);
        return view;
    }
    public class ViewHolder {
        TextView carnum;
    }
}
