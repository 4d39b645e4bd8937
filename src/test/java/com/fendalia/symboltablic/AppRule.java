/*
 * Drives MainActivity through its lifecycle and Robolectric's paused main looper. idle, await and
 * settle alternate looper runs with 10 ms sleeps. list and layout give a pager page's RecyclerView
 * a fixed 1080 by 1920 size so its rows exist. finish needs start to have run first, since only
 * start sets controller.
 */
package com.fendalia.symboltablic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.emoji.UnicodeBlocks;

/**
 * Starts MainActivity under Robolectric and waits until its loader has read the Unicode data.
 */
public final class AppRule {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs up to 500 rounds of about 10 ms, some five seconds. The loop stops early once a
        // search for A finds a result, and start returns anyway if it never does.
        for (int i = 0; i < 500 && UnicodeBlocks.instance.searchCharacters("A").isEmpty(); i++) {
            idle();
            sleep();
        }
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    // Runs the main looper until the condition holds; background filters post from other threads.
    public static void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            sleep();
        }
        // One more run after the loop delivers work posted during the last check. No error is
        // raised when the condition never held.
        idle();
    }

    // Gives work posted from background threads, such as a search filter's results, time to land.
    public static void settle() {
        // Runs a fixed 30 rounds, about 300 ms, with no condition to stop early.
        for (int i = 0; i < 30; i++) {
            idle();
            sleep();
        }
    }

    public void page(int position) {
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        idle();
    }

    // The RecyclerView R.id.list of the page at the given pager position, laid out.
    public RecyclerView list(int position) {
        page(position);
        // Page fragments are tagged "f" plus their position. requireView throws if the page has no
        // view yet.
        View root = activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
        RecyclerView list = root.findViewById(R.id.list);
        layout(list);
        return list;
    }

    public static void layout(View view) {
        // A RecyclerView attaches its rows only during layout, so an exact size is forced before
        // tests look for rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
    }

    public static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    public String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public void finish() {
        controller.pause().stop().destroy();
    }

}
