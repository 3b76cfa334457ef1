/*
 * Shows a list of month-card options, one row per entry of names, and reports taps on a row's
 * tv_area through the ItemOnClick callback. The row's name picks one of three background families
 * and a fixed tip text. The itemsBean entry at the same index decides between the normal and the
 * greyed background. The activity must call setItemOnclick before the first tap, because the click
 * listener invokes the callback directly.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.TermOfValidityAcitivity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetMonthCardPolicyBean;

import java.util.List;

public class AreaTAdapter extends RecyclerView.Adapter<AreaTAdapter.Myholder> {

    private TermOfValidityAcitivity activity;
    /**
     * names and itemsBean are read by the same index, so itemsBean must hold at least as many
     * entries as names; getItemCount counts names only.
     */
    private final List<String> names;
    List<GetMonthCardPolicyBean.DataBean.ItemsBean> itemsBean;
    private ItemOnClick itemOnclick;

    public AreaTAdapter(TermOfValidityAcitivity activity, List<String> names, List<GetMonthCardPolicyBean.DataBean.ItemsBean> itemsBean) {
        this.activity = activity;
        this.names = names;
        this.itemsBean = itemsBean;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_opencom_tv, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder myholder, final int position) {
        // A name containing 全天 takes the all-day art and a 24-hour tip, and one containing 日卡
        // takes the daytime art. Any other name, for example one with neither word, falls to the
        // night art.
        if (names.get(position).contains("全天")){
            // An MCardNum of zero or below selects the grey variant, so 0 shows greyed and 1 shows
            // the normal background.
            if (itemsBean.get(position).MCardNum<=0){
                myholder.tv_area.setBackgroundResource(R.mipmap.bg_quantian_hui);
            }else {
                myholder.tv_area.setBackgroundResource(R.mipmap.bg_quantian);
            }
            myholder.tv_area_text.setText("温馨提示：有效期内24小时免费。");
        } else if (names.get(position).contains("日卡")){
            if (itemsBean.get(position).MCardNum<=0){
                myholder.tv_area.setBackgroundResource(R.mipmap.bg_rjain_hui);
            }else {
                myholder.tv_area.setBackgroundResource(R.mipmap.bg_rjain);
            }
            myholder.tv_area_text.setText("温馨提示：免费时间段为8:00-17:30（因季节性调整，免费时间\n段可能有所不同，以实际为准，如有疑问请联系客服），超出部\n分另行收费。");
        } else {
            if (itemsBean.get(position).MCardNum<=0){
                myholder.tv_area.setBackgroundResource(R.mipmap.bg_yejian_hui);
            }else {
                myholder.tv_area.setBackgroundResource(R.mipmap.bg_yejian);
            }
            myholder.tv_area_text.setText("温馨提示：免费时间段为17:30-8:00（因季节性调整，免费时间\n段可能有所不同，以实际为准，如有疑问请联系客服），超出部\n分另行收费。");
        }
        myholder.tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the index captured when the row was bound.
                itemOnclick.setOnclickPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area)
        TextView tv_area;
        @BindView(R.id.tv_area_text)
        TextView tv_area_text;
        public Myholder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setItemOnclick(ItemOnClick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    public interface ItemOnClick {
        void setOnclickPosition(int position);
    }
}
