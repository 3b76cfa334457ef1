/*
 * Shows the signed-in user's recharge cards in a list, switching between the list and an
 * empty-state view based on one network request made when the screen opens. onCreate binds views,
 * sets up the header and adapter, then posts the user's access token. The response callback hands
 * the adapter the card items plus a matching list of labels that cycle 1, 2, 3. The header's
 * right-hand text stays hidden, and the back area both closes the screen and dims the back icon
 * while pressed.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.Card;
import com.lanlatro.epark.pub.huzhou.bean.ResCard;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.CardListAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardListActivity extends BaseActivity{

    /**
     * Next label to hand out; it cycles 1→2→3→1 across items and, being a field, keeps its place
     * after the loop ends.
     */
    int datasize=1;
    /**
     * Filled in step with the items of a response, one label per card, and passed to the adapter
     * alongside them.
     */
    List<String> datalist=new ArrayList<>();
private Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_text)
    TextView manage;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.carmanage_carlist)
    ListView carlist;
    @BindView(R.id.carmanage_empty)
    View empty;

    private CardListAdapter adapter;

    private List<Card> carnoInfos=new ArrayList<>();
    //车牌号码
    private String plateNumber;
    private int state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        context=this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding has to come before initViews, which uses the bound views right away.
        ButterKnife.bind(this);
        initViews();
        requestcarnoinfo();
    }

    private void initViews() {
        title.setText("充值卡");
        manage.setVisibility(View.GONE);
        adapter=new CardListAdapter(context);
        carlist.setAdapter(adapter);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener above still receives
        // the tap and finishes the screen.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    private void requestcarnoinfo(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                ResCard resCard = (ResCard) o;
                // RetCode 0 carries a list that may still be empty, and 4 is handled as having no
                // cards; any other code leaves the views as they are.
                if (resCard.RetCode==0){//状态码status=0/4
                    if (resCard.Items.size()==0) {
                        carlist.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                        manage.setVisibility(View.GONE);
                    }else{
                        carlist.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        carnoInfos = resCard.Items;
                        // Example: three items with datasize starting at 1 get labels "1", "2",
                        // "3" and leave datasize back at 1; a fourth item would get "1" again.
                        for (int i = 0; i < resCard.Items.size(); i++) {
                            if (datasize==1) {
                                datalist.add("" + datasize);
                                datasize = 2;
                            } else if (datasize==2) {
                                datalist.add("" + datasize);
                                datasize = 3;
                            } else if (datasize==3) {
                                datalist.add("" + datasize);
                                datasize = 1;
                            }
                        }
                        // Items and their labels go to the adapter as a pair.
                        adapter.setCarnoInfos(resCard.Items,datalist);
                    }
                }else if (resCard.RetCode==4) {
                    empty.setVisibility(View.VISIBLE);
                    carlist.setVisibility(View.GONE);
                    manage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failure shows the empty view and the server's message instead of a blank list.
                carlist.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        },"https://app.parking.example:5011/api/Users/GetRechargeCards",new ResCard(),jsonObject,context);
    }
}
