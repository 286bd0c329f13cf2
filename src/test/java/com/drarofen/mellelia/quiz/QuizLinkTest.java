/*
 * End-to-end tests of the quiz link. A noun's send button in MainActivity first shows a one-time
 * explanation, then a share chooser carrying a link. Choosing a share target records an analytics
 * event. ArticleGameActivity opens such a link: it shows the noun's card when the d1 parameter
 * checks out, and otherwise a dialog that closes the activity. The d1 helper builds links
 * independently of the app, so checksum, key, id, parameter and path can each be broken on their
 * own. setUp reloads the noun database and clears the static analytics event list before every
 * test.
 */
package com.drarofen.mellelia.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.consent.ui.QuizLinkKey;
import app.mellelia.util.ArticleUtils;

import com.drarofen.mellelia.common.activity.ArticleGameActivity;
import com.drarofen.mellelia.common.activity.MainActivity;
import com.drarofen.mellelia.lela.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import data.NounDatabase;
import model.NounEntry;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.zip.CRC32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuizLinkTest {
    private static final String BASE = "https://lela.drarofen.example/articlegame";

    @Before
    public void setUp() {
        NounDatabase.initialize(RuntimeEnvironment.getApplication());
        // The recorded events are static and would otherwise carry over between tests.
        FirebaseAnalytics.EVENTS.clear();
    }

    @Test
    public void sendShowsExplanationOnceThenChooserWithLinkAndReceiverLogsTarget() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.searchFragment.selectedNoun = NounDatabase.instance().getNoun(1, 2);
        // The noun is assigned directly, so a pause and resume is needed for the screen to show it
        // before the send button is used.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.noun_detail_send).performClick();
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.article_game_send_explanation), message(explanation));
        // The first send shows the explanation and starts nothing yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Confirming the explanation is what starts the chooser.
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(link(chooser).startsWith(BASE + "?d1="));

        main.findViewById(R.id.noun_detail_send).performClick();
        // A second send shows no new dialog, so the explanation is shown only once.
        assertSame(explanation, ShadowDialog.getLatestDialog());
        Intent again = shadowOf(main).getNextStartedActivity();
        // The chooser starts at once, and the link for the same noun is identical both times.
        assertEquals(link(chooser), link(again));

        IntentSender sender = again.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER"); // key of API 35
        // Simulates the user picking a target, the way the chooser fills in the chosen component.
        Intent choice = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("org.mail", "org.mail.Compose"));
        try {
            sender.sendIntent(main, 0, choice, null, null);
        } catch (IntentSender.SendIntentException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        FirebaseAnalytics.Event last = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        assertEquals("share_target_chosen", last.name);
        // The logged event names only the package of the chosen component.
        assertEquals("org.mail", last.params.getString("share_target_package"));

        // A noun that was not loaded from the database.
        main.searchFragment.selectedNoun = new NounEntry(999, 1, "Xyz", "xyz", null, null, 0);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.noun_detail_send).performClick();
        // For this noun the send click starts no chooser.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void linkRoundTripOpensThatNounsCardAndItsResultEndsTheActivity() {
        NounEntry sea = NounDatabase.instance().getNoun(53, 2);
        // Builds the link through the app's own send intent, so encoding and decoding are checked
        // against each other.
        String link = link(ArticleUtils.createSendIntent(RuntimeEnvironment.getApplication(), sea));
        ArticleGameActivity game = open(link);
        assertEquals(53, game.cardFragment.nounEntry.id);
        assertEquals("See", game.cardFragment.nounView.getText().toString());
        // Answering any article keeps the activity open at first.
        game.cardFragment.articleButtons[0].performClick();
        assertFalse(game.isFinishing());
        // Once 800 ms have passed, the answered card ends the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(game.isFinishing());
    }

    @Test
    public void badChecksumOtherKeyUnknownIdNoD1OrWrongPathShowInvalidLinkDialogThatCloses() {
        // A correctly built link for id 1 with key Hund opens that card, which shows the helper
        // matches the app's format.
        assertEquals("Hund", open(BASE + "?d1=" + d1("00000001Hund", 0)).cardFragment.nounEntry.key);
        // Cases that must fail: checksum off by one; valid checksum but a key that is not noun
        // 1's; hex id 3e7 (999), which has no noun; x instead of d1; and a different path.
        String[] bad = {
                BASE + "?d1=" + d1("00000001Hund", 1),
                BASE + "?d1=" + d1("00000001Katze", 0),
                BASE + "?d1=" + d1("000003e7Xyz", 0),
                BASE + "?x=" + d1("00000001Hund", 0),
                "https://lela.drarofen.example/other?d1=" + d1("00000001Hund", 0)};
        for (String uri : bad) {
            ArticleGameActivity game = open(uri);
            // The uri is the assertion message, so a failure names the case.
            assertNull(uri, game.cardFragment);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(game.getString(R.string.article_game_invalid_link_message), message(dialog));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(game.isFinishing());
        }
    }

    /**
     * Drives the activity through setup, then drains the main looper so any dialog is already
     * showing on return.
     */
    private static ArticleGameActivity open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ArticleGameActivity game = Robolectric.buildActivity(ArticleGameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return game;
    }

    // The link's d1: CRC32 (changed by crcDelta) in hex, then id and key, XOR-scrambled, base64url
    private static String d1(String idAndKey, int crcDelta) {
        CRC32 crc = new CRC32();
        crc.update(idAndKey.getBytes(StandardCharsets.UTF_8));
        // The CRC is formatted as exactly eight lowercase hex digits. A crcDelta of 1 flips its
        // lowest bit, so the checksum no longer matches the text after it.
        byte[] data = (String.format("%08x", crc.getValue() ^ crcDelta) + idAndKey).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            // The key's first four bytes repeat cyclically over the whole text, checksum included.
            data[i] ^= QuizLinkKey.bytes[i % 4];
        }
        // The URL-safe alphabet keeps the value usable as a query parameter without escaping.
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String link(Intent chooser) {
        // The link is the text of the share intent wrapped inside the chooser.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
