package com.lanlatro.epark.pub.huzhou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkserver.ParkServer;
import parkserver.Store;

/** Base of the app's tests: the replacement server in-process, a fresh state and no login. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "13800000000";
    protected Store store;

    /** The screens a test left resumed: their timers would otherwise tick on into later tests. */
    private final List<Activity> screens = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks track = new Application.ActivityLifecycleCallbacks() {
        public void onActivityResumed(Activity a) { screens.add(a); }
        public void onActivityPaused(Activity a) { screens.remove(a); }
        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityDestroyed(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    };

    @Before
    public void startServer() throws Exception {
        store = ParkServer.start().store;
        store.reset();
        java.lang.reflect.Field f = UserInfo.class.getDeclaredField("gUserInfo");
        f.setAccessible(true);
        f.set(null, null);
        UserInfo.sharedUserInfo();
        UserInfo.clearAll();
        // ButterKnife re-enables clicks through a posted task that a test may end before
        f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(track);
    }

    /** A test's requests are answered within it, not in the next test's state. */
    @After
    public void finishRequests() {
        // Paused, not destroyed: the app ends its process once its last screen is destroyed.
        for (Activity a : new ArrayList<>(screens)) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            } catch (RuntimeException e) {
                // a screen left half-built has nothing running to stop
            }
        }
        waitFor(() -> http().dispatcher().runningCallsCount() == 0);
    }

    /** Signs the seeded user in, as a login would leave it. */
    protected void signIn() {
        UserInfo.buildLoginInfo(PHONE, store.token(PHONE), 1, "").saveAccountInfo();
    }

    /** Runs the main looper until cond holds: the server answers on other threads. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every request has been answered and its progress dialog closed. */
    public static void waitIdle() {
        waitFor(() -> OkHttpClient.progressDialogBar == null && http().dispatcher().runningCallsCount() == 0);
    }

    private static okhttp3.OkHttpClient http() {
        try {
            java.lang.reflect.Field f = com.lzy.okgo.request.PostRequest.class.getDeclaredField("CLIENT");
            f.setAccessible(true);
            return (okhttp3.OkHttpClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        waitIdle();
        return c.get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last. */
    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
