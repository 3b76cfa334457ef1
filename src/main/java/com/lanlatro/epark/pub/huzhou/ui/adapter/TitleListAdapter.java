/*
 * Backs a list of invoice titles: setTitleInfos swaps in the list and refreshes, getView fills
 * each row with the title name and either its tax number or a personal e-invoice label, and each
 * row's delete view opens a confirmation dialog. Confirming posts a delete request built from that
 * row's TitleInfo, and only a RetCode of 0 removes the item from titleInfos and redraws the rows.
 * The dialog sits in one field that is set back to null whenever it is dismissed, so the next
 * delete tap builds a fresh one.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.TitleInfo;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.RemindbothDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setTitleInfos is called; afterwards it is the
     * caller's own list object, so a successful delete also removes the item from that list.
     */
    private List<TitleInfo> titleInfos = new ArrayList<>();
    private Context context;

    public TitleListAdapter(Context context) {

        this.context = context;

    }

    /**
     * Keeps the given list by reference and asks the attached view to redraw; the list must not be
     * null, since getCount calls size on it.
     */
    public void setTitleInfos(List<TitleInfo> titleInfos) {
        this.titleInfos = titleInfos;

        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return titleInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return titleInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids of later rows shift down by one after a delete.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final TitleInfo titleInfo = titleInfos.get(i);
        ViewHolder holder;
        // Only a new row is inflated and searched for its three child views; a recycled row reuses
        // the holder kept in its tag.
        if (view == null) {
            view=LayoutInflater.from(context).inflate(R.layout.item_title_list,null);
            holder=new ViewHolder();
            holder.del=view.findViewById(R.id.item_title_del);
            holder.titlename= (TextView) view.findViewById(R.id.item_title_titlename);
            holder.taxpayernumber= (TextView) view.findViewById(R.id.item_title_taxpayernumber);

            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }

        holder.titlename.setText(titleInfo.TitleName);

        // TitleType 1 shows the tax number after its label; any other value, such as 0, shows the
        // fixed personal e-invoice text with no number.
        if (titleInfo.TitleType==1){
            //单位
            holder.taxpayernumber.setText("税号："+titleInfo.TaxpayerNumber);

        }else {
            // 个人
            holder.taxpayernumber.setText("个人电子发票");
        }

        // A new listener is set on every bind, so a recycled row's delete view always acts on the
        // TitleInfo at its current position, not the one it showed before.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemindDialog(titleInfo);

            }
        });


        return view;
    }

    public class ViewHolder{

        TextView titlename;
        TextView taxpayernumber;
        View del;

    }

    /**
     * Null means no dialog is open; while one is showing, showRemindDialog does nothing, so a
     * second delete tap is ignored.
     */
    private RemindbothDialog remindDialog;
    private void showRemindDialog(final TitleInfo titleInfo) {
        if (remindDialog == null) {
            remindDialog = new RemindbothDialog(context);
            // Any key event, such as Back, closes the dialog and clears the field; returning false
            // leaves the event to the dialog's own handling.
            remindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    remindDialog.dismiss();
                    remindDialog = null;
                    return false;
                }
            });
            remindDialog.setCanceledOnTouchOutside(false);
            Window dialog_window = remindDialog.getWindow();
            WindowManager.LayoutParams lps = dialog_window.getAttributes();
            // Anchors the dialog at top centre, then lps.y pushes it down by a quarter of the
            // stored height, e.g. a height of 1920 gives y = 480.
            dialog_window.setGravity(Gravity.CENTER | Gravity.TOP);

            lps.y = BotongparkApplacation.getHEIGHT() / 4;
            dialog_window.setAttributes(lps);
            remindDialog.show();
            remindDialog.setButtonOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_both_parkapp_return:
                            if (remindDialog != null) {
                                remindDialog.dismiss();
                                remindDialog=null;
                            }
                            break;
                        // The dialog is closed and cleared before the request, so the captured
                        // titleInfo is the only link to the row being removed.
                        case R.id.dialog_both_parkapp_sure:
                            if (remindDialog != null) {
                                remindDialog.dismiss();
                                remindDialog=null;
                            }
                            requestTitleManage(titleInfo);
                            break;
                    }
                }
            }, "确定");

            remindDialog.setProgressMsg("是否删除发票抬头？");
        }
    }

    /**
     * Sends type 1 with the title's id, name and type and the current user's AccessToken; a
     * JSONException is only printed, and the post still goes out with the fields set so far.
     */
    private void requestTitleManage(final TitleInfo titleInfo) {
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("type",1);
            jsonObject.put("TitleId",titleInfo.TitleId);
            jsonObject.put("TitleName",titleInfo.TitleName);
            jsonObject.put("TitleType",titleInfo.TitleType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {
                ResBase<String> res = (ResBase<String>) obj;
                // Removal matches by equals on the held TitleInfo; any other RetCode leaves the
                // list as it was with no message, while a failed call shows its msg in a long
                // toast.
                if (res.RetCode==0){
                    titleInfos.remove(titleInfo);
                    notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        }, "https://api.parking.example:5011/api/Invoice/InvoiceTitleManage", new ResBase<String>(), jsonObject,context);

    }
}
