/*
 * Drives the user tab of the home screen: the masked phone and served balance, the entries to
 * other screens, the credit page, and avatar upload from either a picked file or a camera shot
 * that is then cropped. userTab() signs in and opens the map tab before the user tab so that
 * activity results reach every fragment, then drains the intents fired during start-up. The avatar
 * tests answer the started activities with receiveResult, then check that the server, the shared
 * UserInfo and PrefUtils all hold the same URL and that its content equals IMAGE.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.einvoice.EInvoiceActivity;
import com.lanlatro.epark.pub.huzhou.ui.BagActivity;
import com.lanlatro.epark.pub.huzhou.ui.CarManageActivity;
import com.lanlatro.epark.pub.huzhou.ui.CardListActivity;
import com.lanlatro.epark.pub.huzhou.ui.CouponActivity;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.OrderRecordActivity;
import com.lanlatro.epark.pub.huzhou.ui.SettingActivity;
import com.lanlatro.epark.pub.huzhou.ui.freepayment.FreePaymentActivity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivity;
import com.lanlatro.epark.pub.huzhou.util.PhotoUtil;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class UserFragmentTest extends AppTest {
    /**
     * The bytes written as the image to upload; the tests only need them back unchanged from the
     * served URL.
     */
    private static final byte[] IMAGE = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};

    /** The user tab, after the map tab has been opened: results reach every fragment. */
    private MainnewActivity userTab() {
        signIn();
        MainnewActivity a = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        click(a, R.id.main_bottom_map);
        click(a, R.id.main_bottom_usr);
        // Empties the queue of intents started during setup, so next() in the tests sees only
        // intents from their own clicks.
        while (next(a) != null) {
        }
        return a;
    }

    @Test
    public void showsMaskedPhoneAndServedBalance() {
        MainnewActivity a = userTab();
        // The shown phone keeps the first three and last four digits and masks the middle four.
        assertEquals("138****0000", text(a, R.id.user_name));
        // The balance arrives from the server after the tab shows, hence the wait; 55.00 is the
        // seeded user's balance.
        waitFor(() -> text(a, R.id.center_balance).equals("￥55.00元"));
    }

    @Test
    public void entriesLeadToTheirScreens() {
        MainnewActivity a = userTab();
        int[] ids = {R.id.view_month_card, R.id.view_account, R.id.view_center_carmanage, R.id.view_center_setting,
                R.id.view_center_coupon, R.id.view_center_orderrecord, R.id.view_center_invoice,
                R.id.view_center_fast_pay, R.id.view_center_card_pay};
        Class<?>[] screens = {MonthCardManagerActivity.class, BagActivity.class, CarManageActivity.class,
                SettingActivity.class, CouponActivity.class, OrderRecordActivity.class, EInvoiceActivity.class,
                FreePaymentActivity.class, CardListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void creditPageOpensWithServedScore() {
        // The score is set on the server before the tab opens, so the credit request returns 87.
        store.user(PHONE).Score = 87;
        MainnewActivity a = userTab();
        click(a, R.id.view_point);
        waitIdle();
        Intent i = next(a);
        assertEquals(LoadH5Activity.class.getName(), i.getComponent().getClassName());
        // The expected URL embeds the score and today's date, so it is built with LocalDate.now()
        // instead of being fixed.
        String url = "https://credit.example/index/user/creditApp/Level/A/Score/87/UpdateTime/" + LocalDate.now();
        assertEquals(url, i.getStringExtra("url"));
        // Starting the page with the same intent checks that it shows its title and loads exactly
        // the URL passed in.
        LoadH5Activity page = start(LoadH5Activity.class, i);
        assertEquals("积分说明", text(page, R.id.common_tiltle));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.loadh5_webview)).getLastLoadedUrl());
    }

    /** Taps the avatar, agrees to the prompt (permissions granted) and picks a source in the dialog. */
    private IntentForResult choose(MainnewActivity a, int source) {
        // With both permissions already granted, no system prompt appears, so the agree tap leads
        // straight to the source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.icon_usr_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree1).performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        sources.findViewById(source).performClick();
        // Agreeing to the prompt stores albumAllow as true.
        assertTrue(PrefUtils.getBoolean("albumAllow", false));
        // The chosen source starts an activity for result; this record is what receiveResult
        // answers later.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private void assertServed() throws Exception {
        // The upload finishes later, so this waits until the Auth field of the shared UserInfo
        // holds the avatar URL.
        waitFor(() -> !UserInfo.sharedUserInfo().Auth.isEmpty());
        String url = UserInfo.sharedUserInfo().Auth;
        assertEquals(store.user(PHONE).ImageUrl, url);
        assertEquals(url, PrefUtils.getString("ImageUrl", null));
        // Fetching the URL shows that the server kept exactly the uploaded bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(IMAGE, in.readAllBytes());
        }
    }

    @Test
    public void avatarPickedFromAFileIsUploaded() throws Exception {
        MainnewActivity a = userTab();
        IntentForResult pick = choose(a, R.id.dialog_selphoto_picture);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = new File(a.getCacheDir(), "avatar.jpg");
        Files.write(file.toPath(), IMAGE);
        // The picked file's Uri comes back as the result data, the way a gallery app returns it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertServed();
    }

    @Test
    public void avatarTakenWithTheCameraIsCroppedAndUploaded() throws Exception {
        MainnewActivity a = userTab();
        IntentForResult capture = choose(a, R.id.dialog_selphoto_takephoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A one-byte camera file, different from IMAGE, so the final check can tell that the
        // cropped file was uploaded and not the raw shot.
        Files.write(new File(PhotoUtil.getInstance().currentPhotoPath).toPath(), new byte[]{9});
        // The camera result carries no data; the screen works from the file it asked the camera to
        // write and then requests a crop.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is written under the external cache dir with the last segment of the
        // EXTRA_OUTPUT Uri as its name, so the screen can read it there.
        Files.write(new File(a.getExternalCacheDir(), out.getLastPathSegment()).toPath(), IMAGE);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertServed();
    }
}
