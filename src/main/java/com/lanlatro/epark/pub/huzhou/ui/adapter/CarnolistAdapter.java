/*
 * Supplies a list view with one text row per plate, showing only the plate number.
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

/**
 *
 * 车牌数据适配器
 */

public class CarnolistAdapter extends BaseAdapter
{
    List<CarnoInfo> carnoInfos = new ArrayList<>();
    Context context;

    public CarnolistAdapter(Context context, List<CarnoInfo> carnoInfos)
    {
        this.context = context;
        // Keeps the caller's list by reference. There is no setter, so changes to that list show
        // up only when the list view redraws.
        this.carnoInfos = carnoInfos;
    }

    @Override
    public int getCount()
    {
        return carnoInfos.size();
    }

    /**
     * Returns the plate number string, so a click handler gets the chosen plate directly from the
     * position.
     */
    @Override
    public Object getItem(int position)
    {
        return carnoInfos.get(position).CarNo;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder viewHolder;
        // A new row inflates the layout and stores its holder in the tag, and a recycled row
        // reuses that holder; the text is set in both cases.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carno_sel, null);
            viewHolder = new ViewHolder();
            viewHolder.carnum = (TextView) convertView.findViewById(R.id.item_carnosel_carno);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.carnum.setText(carnoInfos.get(position).CarNo);
        return convertView;
    }

    public class ViewHolder
    {
        TextView carnum;
    }
}
