package com.drarofen.mellelia.common.activity;

import a1.a0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.yr0;
import com.drarofen.mellelia.lela.R;

import data.FavoritesStore;
import data.NounDatabase;

import app.adapter.f_2;
import app.adapter.m_2;

import app.ui.noun.InfoFragment;
import app.ui.noun.RulesFragment;
import app.ui.noun.SearchFragment;
import fragments.SendRequest;
import fragments.SettingsFragment;

import j2.q_2;

import model.NounEntry;

import app.consent.ui.AnalyticsTracker;
import app.consent.ui.TypedHolder;

import storage.DictionaryDbHelper;

import t4.i_2;
import t4.k_2;

import app.mellelia.util.ArticleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends m_2 implements i_2 {
    public SearchFragment dictionaryHelper;
    public SendRequest favoritesHelper;
    public InfoFragment cardHelper;
    public RulesFragment adsHelper;
    public SettingsFragment settingsHelper;
    public k_2 navigationBar;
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
        // The holder is rebuilt when it belongs to another activity instance, so it always refers
        // to the current one.
        synchronized (TypedHolder.class) {
            TypedHolder current = TypedHolder.instance;
            if (current == null || this != (m_2) current.owner) {
                TypedHolder.instance = new TypedHolder(this);
            }
            holder = TypedHolder.instance;
        }
        holder.requestConsentInfoUpdate(1);

        // Initialize Mobile Ads SDK
        try {
            ArticleUtils.adsPreferenceKey = getResources().getString(R.string.preference_ads_display);
            int mode = 0;
            SharedPreferences sp = getSharedPreferences(a0_2.a(this), mode);
            // Writes the default only when the key is absent, keeping a choice the user already
            // made.
            if(!sp.contains(ArticleUtils.adsPreferenceKey))
                sp.edit().putBoolean(ArticleUtils.adsPreferenceKey, true).apply();

            MobileAds.initialize(this);

            int tagForChildDirectedTreatment = -1;
            int tagForUnderAgeOfConsent = -1;
            String maxAdContentRating = null;
            List testDeviceIds = new ArrayList();
            j2.p_2 publisherPrivacyPersonalizationState = j2.p_2.DEFAULT;
            q_2 requestConfiguration = new q_2(
                    tagForChildDirectedTreatment,
                    tagForUnderAgeOfConsent,
                    maxAdContentRating,
                    testDeviceIds,
                    publisherPrivacyPersonalizationState);
            MobileAds.setRequestConfiguration(requestConfiguration);
        } catch (RuntimeException e) {
            Log.e("Ads", "AdMob initialization failed", e);
        }

        // Navigation bar
        navigationBar = (k_2) findViewById(R.id.navigation);
        navigationBar.setOnItemSelectedListener(this);

        // Persisted values
        if (bundle != null) {
            selectedTabId = bundle.getInt("selected_tab_id", 0);
        }
        // Default tab
        int currentIdx;
        // A value of 0 means no tab was saved, so the search tab is selected.
        if (selectedTabId != 0) {
            currentIdx = selectedTabId;
            navigationBar.setSelectedItemId(currentIdx);
        } else {
            currentIdx = R.id.action_search;
            navigationBar.setSelectedItemId(currentIdx);
        }

        NounDatabase dbInstance = NounDatabase.initialize(this);
        final FavoritesStore favoritesInstance;
        // The store is rebuilt when its helper holds a different context.
        synchronized (FavoritesStore.class) {
            FavoritesStore current = FavoritesStore.instance;
            if (current == null || this != (Context) current.helper.context) {
                DictionaryDbHelper helper = new DictionaryDbHelper(this);
                FavoritesStore store = new FavoritesStore();
                FavoritesStore.instance = store;
                store.helper = helper;
                store.database = helper.getWritableDatabase();
            }
            favoritesInstance = FavoritesStore.instance;
        }

        // Prepare database
        if (!dbInstance.isPrepared()) {
            try {
                synchronized (dbInstance) {
                    // The database is opened once and closed right away, so database is null again
                    // afterwards.
                    if (dbInstance.database == null) {
                        dbInstance.openHelper.createDatabase();
                        SQLiteDatabase readableDatabase = dbInstance.openHelper.getReadableDatabase();
                        dbInstance.database = readableDatabase;
                        if (readableDatabase != null) {
                            readableDatabase.close();
                            dbInstance.database = null;
                        }
                    }
                }
            } catch (Exception e) {
                // The preparation error is shown to the user with the exception's localized
                // message filled into the string.
                Object[] args = new Object[1];
                yr0 dialogBuilder = new yr0(this);
                int messageID = R.string.error_preparing_dictionary;
                String text = getResources().getString(messageID);
                args[0] = e.getLocalizedMessage();
                text = String.format(text, args);
                ((f_2) dialogBuilder.x).f = text;
                dialogBuilder.n(R.string.close, null);
                dialogBuilder.b().show();
            }

            dbInstance.isPrepared();
            Context context = (Context) favoritesInstance.helper.context;
            int mode = 0;
            // Favorites
            SharedPreferences pref
                    = context.getSharedPreferences("settings_storage", mode);
            String defaultFavoritesLoadedKey = "default_favorites_loaded";
            // Favorites are seeded with every noun only once. The flag is set in finally, so a
            // failed seed is not retried.
            try {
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
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(defaultFavoritesLoadedKey, true);
                editor.apply();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        // Restored in onCreate so the same tab is selected after recreation.
        state.putInt("selected_tab_id", navigationBar.getSelectedItemId());
        super.onSaveInstanceState(state);
    }
}
