/*
 * Shows a list of names as tappable rows and forwards the tapped row's position to a single
 * ItemOnClick listener. The list is held by reference and only read, so the row count follows the
 * caller's current list.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.huzhou.R;

import java.util.List;

/**
 * One row per community name (sold-out names carry "(已售完)"). A tap reports the row position.
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.Myholder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private final List<String> names;
    private ItemOnClick itemOnclick;

    public AreaAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Myholder(LayoutInflater.from(context).inflate(R.layout.item_opencom_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(Myholder myholder, final int position) {
        myholder.tv_area.setText(names.get(position));
        // The second text view is hidden on every bind, so only the name shows.
        myholder.tv_area_text.setVisibility(View.GONE);
        myholder.tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. setItemOnclick must be called before
                // any tap, because the listener is called without a null check.
                itemOnclick.setOnclickPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {
        TextView tv_area;
        TextView tv_area_text;

        public Myholder(View view) {
            super(view);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_area_text = (TextView) view.findViewById(R.id.tv_area_text);
        }
    }

    public void setItemOnclick(ItemOnClick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    public interface ItemOnClick {
        void setOnclickPosition(int position);
    }
}
