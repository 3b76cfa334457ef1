/*
 * Binds a list of Card records to reusable rows, with each row's background chosen by the styles
 * list at the same position, and offers a static helper that sizes any ListView to its full
 * content height. setCarnoInfos swaps both lists and triggers a redraw. getView then reads both
 * lists by the same index, so they must stay in the same order and styles must be at least as long
 * as cards.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored-value card rows: company, balance, plates and usable parks, on one of three card colours.
 * styles holds the colour "1".."3" of each row.
 */
public class CardListAdapter extends BaseAdapter {
    /**
     * Indexed by style minus one: "1" picks the first colour and "3" the last. Any other style
     * string throws when the row is drawn.
     */
    private static final int[] COLORS = {Color.parseColor("#3F7FE0"), Color.parseColor("#F08C00"), Color.parseColor("#47D1AE")};
    private Context context;
    private List<Card> cards = new ArrayList<>();
    private List<String> styles = new ArrayList<>();

    public CardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given lists themselves rather than copies, so later changes by the caller appear
     * on the next redraw.
     */
    public void setCarnoInfos(List<Card> cards, List<String> styles) {
        this.cards = cards;
        this.styles = styles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the four view lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_list, parent, false);
            holder = new ViewHolder();
            holder.company = (TextView) convertView.findViewById(R.id.item_card_company);
            holder.balance = (TextView) convertView.findViewById(R.id.item_card_balance);
            holder.plates = (TextView) convertView.findViewById(R.id.item_card_plates);
            holder.parks = (TextView) convertView.findViewById(R.id.item_card_parks);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Card card = cards.get(position);
        // For style "2", parseInt gives 2, and minus 1 gives index 1, the second colour.
        convertView.setBackgroundColor(COLORS[Integer.parseInt(styles.get(position)) - 1]);
        holder.company.setText(card.CompanyName);
        holder.balance.setText("余额：￥" + card.Balance);
        holder.plates.setText("车牌：" + join(card.PlateNumbers));
        holder.parks.setText("可用停车场：" + join(card.ParkNames));
        return convertView;
    }

    /**
     * A null list shows as an empty string, and ["A","B"] becomes "A、B".
     */
    private static String join(List<String> list) {
        return list == null ? "" : android.text.TextUtils.join("、", list);
    }

    /**
     * Sets a ListView's height to the sum of its rows and dividers, for a list inside a scroll view.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes each row inflate fresh, so every row is measured
            // at its own height.
            View item = adapter.getView(i, null, listView);
            // Width is capped at the list's current width, which is 0 until the list has been laid
            // out. Height is left free so the row reports its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 100px rows with a 2px divider give 300 + 2*2 =
        // 304. An empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    static class ViewHolder {
        TextView company;
        TextView balance;
        TextView plates;
        TextView parks;
    }
}
