/*
 * Hosts the main screen: a bottom navigation bar that switches between the search, word list,
 * rules, info and settings fragments, plus the startup work for ads and noun data. onCreate
 * requests a consent info update, initializes the mobile ads SDK and banner, and restores the
 * selected tab. It then initializes the noun database and the shared favorites store. On an
 * unprepared database it also creates the database and loads every noun as a favorite once.
 * onNavigationItemSelected swaps the chosen fragment into the content area, and
 * onSaveInstanceState keeps the selected item id for the next onCreate.
 */
package com.drarofen.mellelia.common.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.drarofen.mellelia.lela.R;

import data.FavoritesStore;
import data.NounDatabase;

import app.adapter.BaseActivity;

import app.ui.noun.InfoFragment;
import app.ui.noun.RulesFragment;
import app.ui.noun.SearchFragment;
import fragments.WordListFragment;
import fragments.SettingsFragment;

import model.NounEntry;

import app.consent.ui.AnalyticsTracker;
import app.consent.ui.TypedHolder;

import storage.DictionaryDbHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import app.mellelia.util.ArticleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener {
    public SearchFragment searchFragment;
    public WordListFragment wordListFragment;
    public InfoFragment infoFragment;
    public RulesFragment rulesFragment;
    public SettingsFragment settingsFragment;
    public BottomNavigationView navigationBar;
    /**
     * Zero means no tab was restored; any other value is a menu item id.
     */
    public int selectedTabId;
    public AnalyticsTracker analytics;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Content
        setContentView(R.layout.main);

        // Analytics
        analytics = new AnalyticsTracker(this);

        // Ads consent
        TypedHolder holder;
        synchronized (TypedHolder.class) {
            TypedHolder current = TypedHolder.instance;
            // The shared holder is replaced whenever it was built for another activity, so after
            // this block it refers to the current one; the class lock keeps two callers from both
            // replacing it.
            if (current == null || this != current.first) {
                TypedHolder.instance = new TypedHolder(this);
            }
            holder = TypedHolder.instance;
        }
        holder.requestConsentInfoUpdate(1);

        // Initialize Mobile Ads SDK
        try {
            ArticleUtils.adsPrefKey = getResources().getString(R.string.preference_ads_display);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // The ads preference is set to true only when it is absent, so a choice already saved
            // is kept.
            if(!sp.contains(ArticleUtils.adsPrefKey))
                sp.edit().putBoolean(ArticleUtils.adsPrefKey, true).apply();

            MobileAds.initialize(this);

            int tagForChildDirectedTreatment = -1;
            int tagForUnderAgeOfConsent = -1;
            String maxAdContentRating = null;
            List testDeviceIds = new ArrayList();
            RequestConfiguration.PublisherPrivacyPersonalizationState publisherPrivacyPersonalizationState = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT;
            // -1 and null leave the child-directed tag, the under-age tag and the content rating
            // unspecified, and the list holds no test devices.
            RequestConfiguration requestConfiguration = new RequestConfiguration(
                    tagForChildDirectedTreatment,
                    tagForUnderAgeOfConsent,
                    maxAdContentRating,
                    testDeviceIds,
                    publisherPrivacyPersonalizationState);
            MobileAds.setRequestConfiguration(requestConfiguration);
        } catch (RuntimeException e) {
            Log.e("Ads", "AdMob initialization failed", e);
        }
        ArticleUtils.setupAds(findViewById(R.id.main_layout), getString(R.string.ad_unit_id));

        // Navigation bar
        navigationBar = findViewById(R.id.navigation);
        // The listener is registered before setSelectedItemId, so selecting the start tab also
        // shows its fragment.
        navigationBar.setOnItemSelectedListener(this);

        // Persisted values
        if (bundle != null) {
            selectedTabId = bundle.getInt("selected_tab_id", 0);
        }
        // Default tab
        int currentIdx;
        // A restored id reselects the last tab; otherwise search is the start tab.
        if (selectedTabId != 0) {
            currentIdx = selectedTabId;
            navigationBar.setSelectedItemId(currentIdx);
        } else {
            currentIdx = R.id.action_search;
            navigationBar.setSelectedItemId(currentIdx);
        }

        NounDatabase dbInstance = NounDatabase.initialize(this);
        final FavoritesStore favoritesInstance;
        // The store is rebuilt when its helper holds a different application context.
        synchronized (FavoritesStore.class) {
            FavoritesStore current = FavoritesStore.instance;
            if (current == null || getApplicationContext() != current.helper.context) {
                DictionaryDbHelper helper = new DictionaryDbHelper(getApplicationContext());
                FavoritesStore store = new FavoritesStore();
                FavoritesStore.instance = store;
                store.helper = helper;
                // The new store keeps one writable database opened through a helper bound to the
                // application context.
                store.database = helper.getWritableDatabase();
            }
            favoritesInstance = FavoritesStore.instance;
        }

        // Prepare database
        if (!dbInstance.isPrepared()) {
            try {
                synchronized (dbInstance) {
                    // Checked again under the lock, so only one caller creates the database.
                    if (dbInstance.database == null) {
                        dbInstance.openHelper.createDatabase();
                        // The readable database is opened and then closed straight away, and the
                        // field is reset to null, so no open handle is kept after preparation.
                        SQLiteDatabase readableDatabase = dbInstance.openHelper.getReadableDatabase();
                        dbInstance.database = readableDatabase;
                        if (readableDatabase != null) {
                            readableDatabase.close();
                            dbInstance.database = null;
                        }
                    }
                }
            } catch (Exception e) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String text = getResources().getString(R.string.error_preparing_dictionary);
                // The resource string takes the exception's localized message as its format
                // argument.
                text = String.format(text, e.getLocalizedMessage());
                dialogBuilder.setMessage(text);
                dialogBuilder.setPositiveButton(R.string.close, null);
                dialogBuilder.create().show();
            }

            Context context = favoritesInstance.helper.context;
            // Favorites
            SharedPreferences pref
                    = context.getSharedPreferences("settings_storage", MODE_PRIVATE);
            String defaultFavoritesLoadedKey = "default_favorites_loaded";
            try {
                // Every noun is added as a favorite, but only on the first run that finds the
                // database unprepared.
                boolean defaultFavoritesLoaded = pref.getBoolean(defaultFavoritesLoadedKey, false);
                if (!defaultFavoritesLoaded) {
                    List nouns = NounDatabase.instance().getAllNouns();
                    Iterator iterator = nouns.iterator();
                    while (iterator.hasNext()) {
                        NounEntry nounEntry = (NounEntry) iterator.next();
                        favoritesInstance.addFavorite(nounEntry);
                    }
                }
            } catch (Exception e) {
                // Ignored
            } finally {
                // The flag is written in finally, so a failed load is not retried on later starts.
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(defaultFavoritesLoadedKey, true);
                editor.apply();
            }
        }
    }

    // Shows the tapped tab's screen
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        int id = item.getItemId();
        if (id == R.id.action_word_list) {
            // Each fragment is created on first use and reused afterwards, so its instance
            // survives tab switches.
            if (wordListFragment == null) wordListFragment = new WordListFragment();
            fragment = wordListFragment;
        } else if (id == R.id.action_rules) {
            if (rulesFragment == null) rulesFragment = new RulesFragment();
            fragment = rulesFragment;
        } else if (id == R.id.action_info) {
            if (infoFragment == null) infoFragment = new InfoFragment();
            fragment = infoFragment;
        } else if (id == R.id.action_settings) {
            if (settingsFragment == null) settingsFragment = new SettingsFragment();
            fragment = settingsFragment;
        } else {
            // Any other id, including action_search, shows the search fragment.
            if (searchFragment == null) searchFragment = new SearchFragment();
            fragment = searchFragment;
        }
        selectedTabId = id;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        // Logs the item's resource entry name as the selected tab.
        analytics.logTabSelected(getResources().getResourceEntryName(id));
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        // Read back as selected_tab_id in onCreate.
        state.putInt("selected_tab_id", navigationBar.getSelectedItemId());
        super.onSaveInstanceState(state);
    }
}
