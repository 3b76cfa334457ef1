/*
 * Smoke-tests the static information screens: about, the web page loader, the agreement and policy
 * pages, the privacy menu, the SDK link list and the personal center. Most checks read the shared
 * title view common_tiltle or a body text view. Navigation checks read the intent each action
 * started, using next(). Parallel arrays pair each page with its title or click id, so their
 * entries must stay in the same order.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.RemindActivity;

import org.junit.Test;

public class InfoPagesTest extends AppTest {

    @Test
    public void aboutUsShowsNameAndVersion() {
        AboutUsActivity a = start(AboutUsActivity.class, null);
        assertEquals("湖州停车", text(a, R.id.aboutus_name));
        assertEquals("版本：2.7.6", text(a, R.id.aboutus_version));
    }

    @Test
    public void loadH5LoadsItsUrl() {
        // LoadH5Activity takes its title and address from the "title" and "url" extras. The shadow
        // WebView records the last loaded address, which must match the extra exactly.
        LoadH5Activity a = start(LoadH5Activity.class, new Intent().putExtra("title", "月卡规则").putExtra("url", "https://h5.monthcard.example/moudle/card/explain.html"));
        assertEquals("月卡规则", text(a, R.id.common_tiltle));
        WebView web = a.findViewById(R.id.loadh5_webview);
        assertEquals("https://h5.monthcard.example/moudle/card/explain.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The shared back view finishes the page.
        click(a, R.id.common_backview);
        assertTrue(a.isFinishing());
    }

    @Test
    public void informationPagesOpenWithTheirText() {
        // pages[i] goes with titles[i]; a new page needs its title at the same index.
        Class<?>[] pages = {ProtocolActivity.class, YinsiActivity.class, PayexplainActivity.class, RemindActivity.class,
                PersonalInformationCollectionInventoryActivity.class, ApplicationPermissionDescriptionActivity.class,
                ThirdPartysSdkDirectaryActivity.class};
        String[] titles = {"湖州停车用户使用协议", "隐私政策", "付费方式说明", "提醒", "个人信息收集清单", "应用权限说明", "第三方SDK目录"};
        for (int i = 0; i < pages.length; i++) {
            // asSubclass turns each Class<?> into the Activity class that start() accepts.
            Activity a = start(pages[i].asSubclass(Activity.class), null);
            assertEquals(titles[i], text(a, R.id.common_tiltle));
        }
        // Some pages are started again to check a body view besides the title.
        assertEquals("版本：2.7.6", text(start(YinsiActivity.class, null), R.id.version));
        assertTrue(text(start(ApplicationPermissionDescriptionActivity.class, null), R.id.text).contains("相机"));
        assertTrue(text(start(PersonalInformationCollectionInventoryActivity.class, null), R.id.text).contains("停车缴费"));
        // IntegrityPointsActivity is only required to start without throwing.
        start(IntegrityPointsActivity.class, null);
    }

    @Test
    public void privacyManagementLeadsToEachPage() {
        PrivacyManagementActivity a = start(PrivacyManagementActivity.class, null);
        // ids[i] must open pages[i].
        int[] ids = {R.id.privacy_protocol, R.id.privacy_yinsi, R.id.privacy_collect, R.id.privacy_sdk, R.id.privacy_permission};
        Class<?>[] pages = {ProtocolActivity.class, YinsiActivity.class, PersonalInformationCollectionInventoryActivity.class,
                ThirdPartysSdkDirectaryActivity.class, ApplicationPermissionDescriptionActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            // The intent is read after each click, so every intent is matched to the click that
            // started it.
            assertEquals(pages[i].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void sdkLinksOpenTheirPolicies() {
        ThirdPartysSdkDirectaryActivity a = start(ThirdPartysSdkDirectaryActivity.class, null);
        TextView text = a.findViewById(R.id.text);
        Spanned s = (Spanned) text.getText();
        // The SDK text is a Spanned carrying five ClickableSpans.
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(5, links.length);
        for (ClickableSpan link : links) {
            // Each span's onClick is called directly with the text view instead of a simulated
            // touch. It must open LoadH5Activity with an address that also appears in the visible
            // text.
            link.onClick(text);
            Intent i = next(a);
            assertEquals(LoadH5Activity.class.getName(), i.getComponent().getClassName());
            assertTrue(s.toString().contains(i.getStringExtra("url")));
        }
    }

    @Test
    public void personalCenterShowsThePhoneAndItsEntries() {
        signIn();
        PersonalCenterActivity a = start(PersonalCenterActivity.class, null);
        // The personal center shows the full phone number, unlike the masked field on the
        // account-closing screen.
        assertEquals(PHONE, text(a, R.id.user_name));
        click(a, R.id.view_center_about);
        assertEquals(AboutUsActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.view_center_code);
        assertEquals(LoginPwdActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
