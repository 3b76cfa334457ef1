package com.lanlatro.epark.pub.huzhou.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.widget.CommonWheelView;
import com.lanlatro.epark.pub.huzhou.ui.widget.GroupEditTextView;

import java.time.Duration;

import org.robolectric.Robolectric;

import parkserver.Store;


/** What the roadside screens' tests share: reaching the berth screen from home, typing a berth code, turning a wheel. */
abstract class RoadsideTest extends AppTest {
    private static final int[] BOXES = {R.id.fastpark_edit1, R.id.fastpark_edit2, R.id.fastpark_edit3,
            R.id.fastpark_edit4, R.id.fastpark_edit5, R.id.fastpark_edit6};

    /** Signs in, opens home and taps its current-order card; returns what the card starts. */
    Intent tapOrderCard() {
        signIn();
        MainnewActivity.resCarno = null;
        MainnewActivity home = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.park_rv_middle);
        waitFor(() -> MainnewActivity.resCarno != null && cards.findViewHolderForAdapterPosition(0) != null);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        return awaitNext(home);
    }

    /** Waits for the next screen the activity starts, letting the looper's clock run for delayed steps. */
    static Intent awaitNext(Activity a) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            later(50);
            return (started[0] = next(a)) != null;
        });
        return started[0];
    }

    /** Clears the six boxes and types a code digit by digit, as the keyboard does. */
    static void type(GroupEditTextView boxes, String code) {
        for (int i = 5; i >= 0; i--) {
            ((EditText) boxes.findViewById(BOXES[i])).setText("");
            later(5);
        }
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
            later(5);
        }
        waitIdle();
    }

    /** Turns a wheel until the given row (0 = first item) stands in the middle. */
    static void turn(CommonWheelView wheel, int row) {
        later(0);
        wheel.scrollTo(0, row * ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        later(200);
        waitIdle();
    }

    /** The shown row of a list at an adapter position (headers count). */
    static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Lets the main looper's clock run on by ms. */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A running order of the signed-in user's car on berth 330104 (or in lot 201), begun now with the given minutes bought and paid. */
    Store.Order parked(int type, int bought) {
        Store.Order o = new Store.Order();
        o.BargainOrderCode = store.newCode("R");
        o.UserPhone = PHONE;
        o.PlateNumber = "浙E12345";
        o.ParkId = type == Store.LOT ? 201 : 101;
        o.BerthCode = type == Store.LOT ? null : "330104";
        o.CityCode = "330501";
        o.OrderType = type;
        o.OrderStatus = Store.PARKING;
        o.Start = store.now();
        o.ApplyMinutes = bought;
        o.ApplyPrice = o.PaidPrice = bought == 0 ? 0 : store.fee(store.park(o.ParkId), bought);
        store.orders.add(o);
        return o;
    }
}
