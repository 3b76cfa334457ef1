/*
 * Lists ParkMapinfo search results in a ListView, each row showing ParkingName and SeationAddress.
 * The list given to the constructor is kept by reference, and a null list counts as empty. getView
 * recycles rows through a ViewHolder stored as each row's tag.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;

import java.util.List;

public class SeachListAdapter extends BaseAdapter {

    private List<ParkMapinfo> mseachlist;
    private Context context;

    public SeachListAdapter(List<ParkMapinfo> parkinfolist, Context context) {
        this.mseachlist = parkinfolist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Treating null as empty means getView is never asked for a row when no list was given.
        return mseachlist == null ? 0 : mseachlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position must be within the list; it is read before any view work.
        final ParkMapinfo info = mseachlist.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parkseach_list, null);
            viewHolder = new ViewHolder();
            viewHolder.parkname = (TextView) convertView.findViewById(R.id.item_parkseach_parkname);
            viewHolder.address = (TextView) convertView.findViewById(R.id.item_parkseach_address);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.parkname.setText(info.ParkingName);
        viewHolder.address.setText(info.SeationAddress);

        return convertView;
    }

    public class ViewHolder {
        TextView parkname;
        TextView address;
    }

    /**
     * Shared by every getView call and reassigned at the start of each one, so it carries no state
     * from one row to the next.
     */
    ViewHolder viewHolder;
}
