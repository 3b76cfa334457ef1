/*
 * Shows a fixed text listing third-party SDKs, each with its usage, provider, personal-data types
 * and privacy-policy link, and makes parts of that text tappable. init wraps the text in a
 * SpannableString and attaches five clickable ranges at hard-coded character offsets. Each range
 * opens LoadH5Activity with a fixed title and a URL written in its own handler rather than read
 * from the text. The back controls finish the screen.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;

public class ThirdPartysSdkDirectaryActivity extends BaseActivity {
    @BindView(R.id.common_tiltle)
    TextView commonTiltle;
    @BindView(R.id.text)
    TextView text;
    private Context context;
    /**
     * Entries are separated by blank lines. The span offsets in init are character indices into
     * this exact string, so any edit before a link, even a single character, shifts every later
     * range and all five offsets must be recounted.
     */
    String texts="com.tencent.bugly\n" +
            "使用类型:崩溃分析、版本更新\n" +
            "公司: 深圳市腾讯计算机系统有限公司\n" +
            "个人信息类型: 个人常用设备信息 个人信息字段:Crash\n" +
            "隐私政策链接:https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56\n" +
            "\n" +
            "com.amap.api\n" +
            "使用类型: 地图定位，路线导航\n" +
            "公司: 高德软件有限公司\n" +
            "个人信息类型: 个人常用设备信息、个人位置信息\n" +
            "隐私政策链接: https://lbs.amap.com/home/privacy/\n" +
            "\n" +
            "com.iflytek\n" +
            "使用类型: 语音合成，语音播报\n" +
            "公司: 科大讯飞股份有限公司\n" +
            "个人信息类型: 个人常用设备信息\n" +
            "隐私政策链接: http://bjszxxx.jyyun.com/pass/pass/userAgreement\n" +
            "\n" +
            "微信支付\n" +
            "使用类型: 电商支付\n" +
            "公司:  腾讯科技(深圳)有限公司\n" +
            "个人信息类型:  个人常用设备信息\n" +
            "隐私政策链接: https://support.weixin.qq.com/cgi-bin/mmsupport-bin/readtemplate?stype=&promote=&fr=〈=zh_cn&adtag=&check=false&nav=faq&t=weixin_agreement\n" +
            "\n" +
            "支付宝支付\n" +
            "使用类型:  电商支付\n" +
            "公司:  蚂蚁金服(杭州)网络技术有限公司\n" +
            "个人信息类型:  个人常用设备信息\n" +
            "隐私政策链接: https://render.alipay.com/p/c/k2cx0tg8";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_party_sdk_directary_activity);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        commonTiltle.setText("第三方SDK目录");
        // Each setSpan range is [start, end), so the first covers characters 89 through 160.
        // setSpan throws IndexOutOfBoundsException if an end passes the string's length, and the
        // five ranges ascend without overlapping.
        SpannableString spannableString=new SpannableString(texts);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ThirdPartysSdkDirectaryActivity.this,LoadH5Activity.class);
                intent.putExtra("title","隐私政策");
                // The URL is fixed in the handler, so changing a link in texts does not change
                // where a tap goes; the two must be edited together.
                intent.putExtra("url","https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56");
                startActivity(intent);

            }
        },89,161,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ThirdPartysSdkDirectaryActivity.this,LoadH5Activity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://lbs.amap.com/home/privacy/");
                startActivity(intent);

            }
        },236,270,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ThirdPartysSdkDirectaryActivity.this,LoadH5Activity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","http://bjszxxx.jyyun.com/pass/pass/userAgreement");
                startActivity(intent);
            }
        },340,389,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ThirdPartysSdkDirectaryActivity.this,LoadH5Activity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://support.weixin.qq.com/cgi-bin/mmsupport-bin/readtemplate?stype=&promote=&fr=〈=zh_cn&adtag=&check=false&nav=faq&t=weixin_agreement");
                startActivity(intent);
            }
        },449,589,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ThirdPartysSdkDirectaryActivity.this,LoadH5Activity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://render.alipay.com/p/c/k2cx0tg8");
                startActivity(intent);
            }
        },655,694,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the ClickableSpans; without it the text displays but
        // no range responds.
        text.setText(spannableString);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.common_backview, R.id.ic_common_back})
    public void onViewClicked(View view) {
        // Both back controls simply finish the screen; no other id is bound to this handler.
        switch (view.getId()) {
            case R.id.common_backview:
            case R.id.ic_common_back:
                finish();
                break;
        }
    }
}
