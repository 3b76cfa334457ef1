/*
 * Shows a fixed description of the permissions the app asks for: onCreate sets the layout, binds
 * the title and text views through ButterKnife, then init fills them. Both back controls finish
 * the activity through the click handler that the binding attaches.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;

public class ApplicationPermissionDescriptionActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.common_tiltle)
    TextView commonTiltle;
    @BindView(R.id.text)
    TextView text;
    /**
     * Fixed text shown in the text view, grouped into sections for location, camera, photo album
     * and device information.
     */
    String texts = "\n" +
            "地理位置\n" +
            "使用目的：经您授权，我们会收集您的地理位置信息，以便为您推荐周边的停车场服务，以及估算停车场和您之间的距离以便于您进行决策等。\n" +
            "信息说明：位置信息的来源包括 IP 地址、GPS 以及能够提供相关信息的WLAN（如Wi-Fi）\u00a0接入点、蓝牙和基站等传感器信息。\n" +
            "当您拒绝位置授权后仍然可以手动选择或输入位置信息，不会影响您使用浏览、下单等基本服务。\n\n\n" +
            "相机\n" +
            "使用目的：经您授权，我们会收集您的相机信息，以便为您提供拍照功能。\n" +
            "该权限主要为了用户上传更改头像\n" +
            "信息说明：我们仅在您使用对应功能时收集相应信息，例如您使用拍照等功能时。不同的系统显示的名称可能有所差异，如相机、摄像头等。\n" +
            "您可以自行选择开启或关闭相机的授权，一旦关闭您将可能无法使用拍照等功能，但不会影响您使用停车等基本服务。\n\n\n" +
            "相册\n" +
            "使用目的：经您授权，我们会收集您的相册信息，以便为您上传和保存照片等功能。\n" +
            "信息说明：我们仅在您使用对应功能时收集相应信息，例如您使用上传和保存照片等功能时。不同的系统显示的名称可能有所差异，如相册、存储权限等。\n" +
            "您可以自行选择开启或关闭相册的授权，一旦关闭您将可能无法通过上传图片等方式来上传头像功能，但不会影响您使用基本服务。\n\n\n" +
            "设备信息\n" +
            "使用目的：仅在当程序出现报错时,崩溃时,记录日志 \n " +
            "\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_party_sdk_directary_activity);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding must follow setContentView, since the lookups search the already-inflated
        // layout, and must precede init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        commonTiltle.setText("应用权限说明");
        text.setText(texts);
    }

    @OnClick({R.id.ic_common_back, R.id.common_backview})
    public void onViewClicked(View view) {
        // Both ids share one branch, so either back control closes the screen.
        switch (view.getId()) {
            case R.id.ic_common_back:
            case R.id.common_backview:
                finish();
                break;
        }
    }
}
