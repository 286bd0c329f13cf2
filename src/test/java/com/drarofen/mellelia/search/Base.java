/*
 * Shared base for the search tab tests. Before each test it clears the static analytics events and
 * the favourites store instance. start opens MainActivity, and the helpers click, type into the
 * search field, tap list rows and read events. Every helper drains the main looper afterwards, so
 * assertions see the finished UI state.
 */
package com.drarofen.mellelia.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.drarofen.mellelia.common.activity.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.ui.noun.NounListFragment;
import app.ui.noun.SearchFragment;
import data.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public abstract class Base {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void reset() {
        FirebaseAnalytics.EVENTS.clear();
        // Each test begins without the store instance left by an earlier test.
        FavoritesStore.instance = null;
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    void tab(int id) {
        click(activity.navigationBar.findViewById(id));
    }

    SearchFragment search() {
        return activity.searchFragment;
    }

    // Waits for a filter's worker thread
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 1000 × 10 ms, about ten seconds, then returns silently. The caller's
        // assertions report a timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Draining the looper lets results posted back by the worker thread reach the list.
            ShadowLooper.idleMainLooper();
        }
    }

    ListView type(String text) throws InterruptedException {
        search().searchInput.setText(text);
        NounListFragment list = search().nounListFragment;
        // 61 is the unfiltered row count (SearchTest expects it for an empty query), so the wait
        // ends once the filter's result differs from it. A query matching all 61 rows would wait
        // out the full timeout.
        await(() -> list.nounAdapter != null && list.getListView().getCount() != 61);
        return list.getListView();
    }

    static void tap(ListView list, int position) {
        // Passes a real row view and item id, so listeners that read them behave as on a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    static Bundle event(String name) {
        // Keeps overwriting found, so the last matching event wins. The result is null if none was
        // logged.
        Bundle found = null;
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.EVENTS) {
            if (e.name.equals(name)) found = e.params;
        }
        return found;
    }

    Intent started() {
        // Takes the next started intent off Robolectric's queue. The result is null once no more
        // are queued.
        return shadowOf(activity).getNextStartedActivity();
    }
}
