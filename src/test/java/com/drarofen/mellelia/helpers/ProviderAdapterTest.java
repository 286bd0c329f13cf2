/*
 * Unit tests that run ProviderAdapter in several separate roles, each picked by a different
 * constructor: parsing and encoding consent codes, writing request parameters to JSON with a size
 * cutoff, mapping log levels, counting down a latch, and reading sizes from a measured floating
 * action button. The tests share no state. Each one builds its own adapter and checks the results
 * through toString, public fields, the parsed JSON or the log entries that Robolectric captures.
 */
package com.drarofen.mellelia.helpers;

import static org.junit.Assert.*;

import android.util.Base64;
import android.util.JsonWriter;
import android.view.ContextThemeWrapper;
import android.view.View.MeasureSpec;
import app.adapter.ProviderAdapter;
import com.drarofen.mellelia.lela.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import measurement.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProviderAdapterTest {

    @Test
    public void consentStrings() {
        String parsed = "";
        // Per the expected string, a well-formed five-digit code passes through unchanged and an
        // input containing a non-digit yields 10537. A four-digit input and one starting with 2
        // both yield 10000.
        for (String s : new String[] {"15370", "1x5379", "1537", "25370"}) parsed += ProviderAdapter.parseConsent(s) + ",";
        assertEquals("15370,10537,10000,10000,", parsed);
        var p = new ProviderAdapter(20);
        int[] codes = {-30, -20, -10, 30};
        // Codes are picked by enum ordinal, so the array must have one entry per ConsentType value
        // in declaration order. An extra enum constant would index past its end.
        for (ConsentType type : ConsentType.values()) p.setConsentFromCode(type, codes[type.ordinal()]);
        assertEquals("17534", p.toString());
        // Changing two types after the full set only rewrites their digits, moving the encoding
        // from 17534 to 15504.
        p.setConsentFromCode(ConsentType.AD_STORAGE, 0);
        p.setConsentFromCode(ConsentType.AD_USER_DATA, 5);
        assertEquals("15504", p.toString());
    }

    @Test
    public void writeParams() throws Exception {
        // The two iterations straddle the cutoff. With 9999 bytes the base64 body itself is
        // written, and with 10000 bytes the MD5 of that base64 text replaces it.
        for (int n = 9999; n <= 10000; n++) {
            byte[] body = new byte[n];
            var out = new StringWriter();
            new ProviderAdapter(0, body).writeParams(new JsonWriter(out).beginObject());
            // writeParams leaves the outer object open, so a closing brace is appended before
            // parsing.
            var params = new JSONObject(out + "}").getJSONObject("params");
            String b64 = Base64.encodeToString(body, 0);
            // BigInteger drops leading zeros, so %032x pads the digest back to the full 32 hex
            // digits for comparison.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b64.getBytes())));
            assertEquals(n, params.remove("bodylength"));
            assertEquals(n < 10000 ? b64 : md5, params.remove(n < 10000 ? "body" : "bodydigest"));
            // Each expected key is removed as it is checked, so a length of zero proves no extra
            // parameter was written.
            assertEquals(0, params.length());
        }
    }

    @Test
    public void logMessageLevels() {
        var p = new ProviderAdapter(0, new MeasurementRuntime(new MeasurementLogger("M")));
        // Levels 1 to 5 with level-1 arguments. The captured priorities are 2 to 6, so each level
        // is logged one higher. Arguments follow ": " joined by ", ", and with none the message
        // stands alone.
        for (int level = 1; level <= 5; level++) p.logMessage(level, "t", Collections.nCopies(level - 1, "a"), false, false);
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("M")) logged += item.type + item.msg + "|";
        assertEquals("2t|3t: a|4t: a, a|5t: a, a, a|6t|", logged);
        // A null argument list is not treated as empty; it throws.
        assertThrows(NullPointerException.class, () -> p.logMessage(0, "t", null, false, false));
    }

    @Test
    public void latchRoles() {
        ProviderAdapter[] roles = {new ProviderAdapter(), new ProviderAdapter(), new ProviderAdapter()};
        // Each of the three completion callbacks is called once, with null arguments where it
        // takes one.
        roles[0].onSuccess(null);
        roles[1].onComplete();
        roles[2].onError(null);
        // One call of any of the callbacks leaves the count at zero.
        for (ProviderAdapter p : roles) assertEquals(0, ((CountDownLatch) p.target).getCount());
    }

    @Test
    public void sizeSource() {
        var b = new ExtendedFloatingActionButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        b.setPaddingRelative(4, 0, 10, 0);
        b.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(56, MeasureSpec.EXACTLY));
        var s = new ProviderAdapter(0, b);
        // Height matches the exact measured 56, but width reports 206 rather than the measured
        // 200. The collapsed size equals the start padding of 4, and the top inset equals the end
        // padding of 10.
        assertEquals(Arrays.asList(56, 206, 4, 10), Arrays.asList(s.getHeight(), s.getWidth(), s.getCollapsedSize(), s.getTopInset()));
    }
}
