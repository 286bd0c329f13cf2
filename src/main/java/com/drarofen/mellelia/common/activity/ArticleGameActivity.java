/*
 * Opens one noun card from an incoming link and closes once that card is answered. onCreate first
 * checks that the link path matches the configured article-game path. It then decodes the d1 query
 * parameter: URL-safe Base64, then XOR with a repeating four-byte key, then an eight-digit hex
 * CRC32 prefix checked against the rest, then an eight-digit hex noun id followed by the noun key.
 * The decoded id is looked up in the noun database, and a NounCardFragment shows the noun only
 * when the stored key matches. Every other outcome shows an invalid-link dialog, and the
 * fragment's answer reaches onCardResult, which finishes the activity.
 */
package com.drarofen.mellelia.common.activity;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import callbacks.DialogCloseListener;
import callbacks.FinishClickListener;
import callbacks.FinishOnBackCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.mellelia.lela.R;

import data.NounDatabase;

import app.adapter.BaseActivity;

import fragments.CardResultListener;
import fragments.NounCardFragment;

import model.NounEntry;

import app.consent.ui.QuizLinkKey;

import app.mellelia.util.ArticleUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;

public class ArticleGameActivity extends BaseActivity implements CardResultListener {
    public static final int DEFAULT_VALUE = 0;

    public NounCardFragment cardFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout
        setContentView(R.layout.article_game_container);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(ArticleUtils.getArticleGameTitle(this));
        toolbar.setNavigationOnClickListener(new FinishClickListener(4, this));

        // Analytics
        FirebaseAnalytics analyticsInstance = FirebaseAnalytics.getInstance(this);

        // Database
        NounDatabase.initialize(this);

        // Back handler
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this, true, 1));

        // Resources
        final Resources resources = getResources();
        // The link's path must equal this string ignoring case; any other path skips decoding and
        // leads to the invalid-link dialog.
        final String path = resources.getString(R.string.article_game_url_path);

        // Check link
        Uri uri = getIntent().getData();
        NounEntry startupNoun = null;
        if (uri != null && uri.getPath() != null && uri.getPath().compareToIgnoreCase(path) == 0
                && uri.getQueryParameter("d1") != null) {
            String d1Param = uri.getQueryParameter("d1");
            NounEntry decodedEntry = null;
            // Longer values are rejected before decoding, which leaves decodedEntry null and the
            // link invalid.
            if (d1Param != null && d1Param.length() < 200) {
                // Bad Base64, non-hex digits in the CRC or id fields, or too few key bytes all
                // throw inside this block; the catch logs the raw parameter and the link counts as
                // invalid.
                try {
                    // Decode data
                    byte[] byteDecodedData = Base64.getUrlDecoder().decode(d1Param);
                    // Unscramble data
                    byte[] keyBytes = QuizLinkKey.bytes;
                    byte[] unscrambled = new byte[byteDecodedData.length];
                    for (int i = 0; i < byteDecodedData.length; i++) {
                        // Byte i is XORed with key byte i % 4, so only four key bytes are used and
                        // the pattern repeats every four bytes; applying the same XOR twice
                        // restores the input.
                        unscrambled[i] = (byte) (byteDecodedData[i] ^ keyBytes[i % 4]);
                    }
                    String dataString = new String(unscrambled);
                    // At least 17 characters are needed: eight for the CRC, eight for the id and
                    // one or more for the key.
                    if (dataString.length() > 16) {
                        // The checksum covers the id and key together, that is everything after
                        // the first eight characters.
                        String decodedString = dataString.substring(8);
                        // Check CRC
                        String crcExpectedStr = dataString.substring(0, 8);
                        // Eight hex digits always fit in a long without going negative, e.g.
                        // "FFFFFFFF" gives 4294967295, the same range CRC32.getValue returns.
                        long crcExpectedValue = Long.parseLong(crcExpectedStr, 16);
                        CRC32 crc = new CRC32();
                        byte[] data = decodedString.getBytes(StandardCharsets.UTF_8);
                        crc.update(data, 0, data.length);
                        if (crc.getValue() == crcExpectedValue) {
                            // Noun ID followed by the noun key
                            String articleIdStr = dataString.substring(8, 16);
                            // For example "0000002A" gives id 42; the key is the remaining text
                            // from index 16 on.
                            long articleId = Long.parseLong(articleIdStr, 16);
                            decodedEntry = new NounEntry(articleId, 0, dataString.substring(16), null, null, null, 0);
                        }
                    }
                } catch (Exception e) {
                    String message = String.format("Error decoding D1: %s", d1Param);
                    Log.e("AppLinks", message, e);
                }
            }
            if (decodedEntry != null) {
                // When no noun has this id the lookup result is null, so the key check below fails
                // because equals(null) is false.
                final NounEntry startupNounFromDb = NounDatabase.instance().getNoun(decodedEntry.id, 2);
                String decodedEntryKey = decodedEntry.key;
                String startupNounKey = startupNounFromDb == null ? null : startupNounFromDb.key;
                // A valid checksum is not enough: the id must be stored and the key equal its noun's key.
                if (decodedEntryKey.equals(startupNounKey))
                    startupNoun = startupNounFromDb;
            }
        }

        // Show card
        if (startupNoun != null) {
            // Create and show card fragment
            cardFragment = new NounCardFragment();
            cardFragment.nounEntry = startupNoun;
            // Content is bound before the fragment is added, and the listener is set so that the
            // answer reaches onCardResult.
            cardFragment.bindContent();
            cardFragment.cardResultListener = this;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction tx = fragmentManager.beginTransaction();
            tx.add(R.id.game_noun_card_container, cardFragment, null);
            tx.commit();
            // Analytics
            Bundle articleBundle = new Bundle();
            articleBundle.putString("noun_received_article_game", startupNoun.getWord());
            analyticsInstance.logEvent("article_game_received", articleBundle);
        } else {
            // Invalid link message
            DialogCloseListener closeListener = new DialogCloseListener(this, 0);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(R.string.article_game_invalid_link_message);
            dialogBuilder.setPositiveButton(R.string.close, closeListener);
            dialogBuilder.create().show();
            analyticsInstance.logEvent("article_game_received_invalid_queryparam", null);
        }
    }

    // The card's result ends the activity
    @Override
    public final void onCardResult(NounCardFragment cardFragment, boolean correct, long duration) {
        finish();
    }
}
