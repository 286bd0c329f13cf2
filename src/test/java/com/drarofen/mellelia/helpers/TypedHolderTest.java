/*
 * Unit tests for TypedHolder, whose behaviour depends on the constructor used or on an integer
 * role code such as 13 or 18. Each role keeps its state in the untyped first and second fields,
 * which the tests cast to the type that role stores there. The shared log list collects whatever
 * the callbacks, handlers and retries deliver. idle advances the fake main-looper clock so delayed
 * messages can be checked right at their due time.
 */
package com.drarofen.mellelia.helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.*;
import android.util.SparseIntArray;
import androidx.activity.result.d_2;
import apierrors.ApiError;
import app.consent.ui.TypedHolder;
import app.library.ObjectWrapper;
import availability.AvailabilityChecker;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.*;
import events.EventCallback;
import fonts.FontResult;
import java.nio.channels.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import script.ScriptScope;
import sqlite.SqlProgram;
import tasks.TaskSource;
import tracking.*;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderTest {
    private final android.content.Context ctx = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a fresh test instance per method, so every test starts with an empty log.
     */
    private final List<Object> log = new ArrayList<>();

    /**
     * Runs every main-looper task that falls due within the given span of simulated time, and
     * nothing later.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds a handler that appends its key to log, puts key=1 into the params map reached through
     * its first argument, and returns the given outcome. The call order and the surviving keys can
     * then both be checked.
     */
    private o_2 edit(String key, n_2 outcome) {
        return (scope, args) -> {
            log.add(key);
            ((c_2) ((l7) args.get(0)).result.x).params.put(key, 1);
            return outcome;
        };
    }

    @Test
    public void bindArgs() {
        // Eleven quote(?) placeholders are joined with spaces, so the query returns every bound
        // value as its SQL literal.
        String sql = "SELECT " + String.join("||' '||", Collections.nCopies(11, "quote(?)"));
        var st = SQLiteDatabase.create(null).compileStatement(sql);
        // The values cover every type bindArgs accepts: null, byte array, float, double, long,
        // int, short, byte, String and both booleans. The booleans come back as 1 and 0.
        new TypedHolder(sql, 6, new Object[] {null, new byte[] {1}, 1.5f, 2.5, 3L, 4, (short) 5, (byte) 6, "s", true, false})
                .bindArgs(new SqlProgram(st));
        assertEquals("NULL X'01' 1.5 2.5 3 4 5 6 's' 1 0", st.simpleQueryForString());
        st.clearBindings();
        // With no argument array nothing is bound, so the placeholders read as NULL.
        new TypedHolder(sql).bindArgs(new SqlProgram(st));
        assertTrue(st.simpleQueryForString().startsWith("NULL NULL"));
        // A Character is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new TypedHolder(sql, 6, new Object[] {7, 'c'}).bindArgs(new SqlProgram(st)));
        // The 7 before the rejected value stays bound, which shows arguments are bound in order
        // until the failure.
        assertTrue(st.simpleQueryForString().startsWith("7 NULL"));
    }

    @Test
    public void crossProcessLock() {
        // On success the holder keeps the FileChannel in first and its FileLock in second.
        TypedHolder held = TypedHolder.tryAcquireLock(ctx);
        FileLock lock = (FileLock) held.second;
        assertTrue(lock.isValid());
        // While the lock is held, another attempt returns null instead of blocking.
        assertNull(TypedHolder.tryAcquireLock(ctx));
        held.releaseLock();
        assertFalse(lock.isValid() || ((FileChannel) held.first).isOpen());
        // A second release on an already released holder must not throw.
        held.releaseLock();
        held = TypedHolder.tryAcquireLock(ctx);
        assertTrue(((FileLock) held.second).isValid());
        held.releaseLock();
    }

    @Test
    public void resolveVersion() {
        var h = new TypedHolder();
        // A one-element array lets the lambda update a counter. Starting at 1, the first checker
        // call returns 2, so each result shows how many times the checker ran.
        int[] calls = {1};
        h.second = (AvailabilityChecker) (c, min) -> ++calls[0];
        ((SparseIntArray) h.first).put(12000, 0);
        // 11000 resolves to 0 without invoking the checker, because the next call still gets the
        // checker's first result, 2.
        assertEquals(0, h.resolveVersion(ctx, () -> 11000));
        assertEquals(2, h.resolveVersion(ctx, () -> 13000));
        // The same version is answered from the cache, and the checker is not called again.
        assertEquals(2, h.resolveVersion(ctx, () -> 13000));
        h.clearCache();
        // Once the cache is cleared the checker runs again, so the result rises to 3.
        assertEquals(3, h.resolveVersion(ctx, () -> 13000));
    }

    @Test
    public void role14ToString() {
        // This role formats entries under the given object's simple class name.
        var h = new TypedHolder(new Object());
        h.addFormatted(1, "a");
        h.addFormatted(null, "b");
        // Entries keep insertion order, and a null value prints as null.
        assertEquals("Object{a=1, b=null}", h.toString());
        assertThrows(NullPointerException.class, () -> new TypedHolder((Object) null));
    }

    @Test
    public void notifyCallbacks() {
        var h = new TypedHolder(13);
        TaskSource flagged = new TaskSource(), other = new TaskSource();
        ((Map) h.first).put(h, false);
        ((Map) h.second).put(flagged, true);
        ((Map) h.second).put(other, false);
        Status status = new Status(7, null), later = new Status(8, null);
        // With first non-empty and false passed, only the callback mapped to true fails, with
        // status. The one mapped to false stays pending.
        h.notifyCallbacks(false, status);
        assertFalse(other.task.isComplete());
        ((Map) h.first).clear();
        // After first is emptied, passing true fails the remaining callback with later.
        h.notifyCallbacks(true, later);
        // The flagged callback keeps the status from the first call, so it was completed exactly
        // then.
        assertSame(status, ((ApiError) flagged.task.getException()).status);
        assertSame(later, ((ApiError) other.task.getException()).status);
    }

    @Test
    public void executeHandlers() {
        var h = new TypedHolder(18);
        Map first = (Map) h.first;
        // Keys are inserted out of order. The log shows handlers run by ascending key (a, b, c),
        // then the second map's handler (d).
        first.put(3, edit("c", null));
        first.put(1, edit("a", new g_2(2)));
        first.put(2, edit("b", new g_2(1)));
        ((Map) h.second).put(0, edit("d", new g_2(2)));
        d_2 result = new d_2(new c_2("e", 1, new HashMap<>()));
        h.executeHandlers(new ScriptScope(), result);
        assertEquals(Arrays.asList("a", "b", "c", "d"), log);
        // Every handler runs, but only the params written by b and d survive, so the returned
        // outcomes decide which edits are kept.
        assertEquals(new HashSet<>(Arrays.asList("b", "d")), ((c_2) result.x).params.keySet());
    }

    @Test
    public void retryBackoff() {
        var config = new TrackingConfig();
        // The last argument receives a trigger entry each time a scheduled retry fires.
        var r = new TriggerRegistrar(new ServiceHost(Looper.getMainLooper()), new AppInfo("a"), config, new Logger("T"), log::add);
        var entry = new TriggerEntry("uri");
        var h = new TypedHolder(entry, 0, r);
        var th = new Exception();
        // registering is set so the test can see that a failure clears it.
        r.registering = true;
        h.retryRegisterTrigger(th);
        // With the retry flag off, a failure clears registering, counts one failed registration
        // and queues nothing.
        assertEquals(Arrays.asList(false, 1, 0), Arrays.asList(r.registering, r.failedRegistrations, r.pendingTriggers.size()));
        config.enabled.add(Flags.TRIGGER_REGISTRATION_RETRY);
        // Delays of 1, 2, 4 and so on up to 64 seconds. After each failure, retryDelaySeconds
        // already holds double the delay just scheduled, for example 8 after a 4-second retry.
        for (int delay = 1; delay <= 64; delay *= 2) {
            h.retryRegisterTrigger(th);
            assertEquals(2 * delay, r.retryDelaySeconds);
            // One millisecond before the delay nothing has fired. The entry arrives exactly when
            // the delay ends.
            idle(delay * 1000L - 1);
            assertTrue(log.isEmpty());
            idle(1);
            assertEquals(entry, log.remove(0));
        }
        // After the 64-second step, the next failure schedules nothing within 200 seconds. It
        // resets the delay to 1 second and leaves the entry in pendingTriggers.
        h.retryRegisterTrigger(th);
        idle(200_000);
        assertEquals(Arrays.asList(1, entry, 1), Arrays.asList(r.retryDelaySeconds, r.pendingTriggers.peek(), r.failedRegistrations));
        assertTrue(log.isEmpty());
    }

    @Test
    public void dispatchMessage() {
        // The callback logs the typeface on success or the reason code on failure, so the log
        // shows which path each result took.
        var h = new TypedHolder(new ObjectWrapper(new EventCallback() {
            @Override public void onFontRetrieved(Typeface typeface) { log.add(typeface); }
            @Override public void onFontRetrievalFailed(int reason) { log.add(reason); }
        }), 0, new Handler(Looper.getMainLooper()));
        h.dispatchMessage(new FontResult(Typeface.DEFAULT, 0));
        // A null typeface with a reason routes to the failure callback.
        h.dispatchMessage(new FontResult(null, -3));
        // Both results are posted to the handler rather than delivered inline, so nothing arrives
        // until the looper runs.
        assertTrue(log.isEmpty());
        idle(0);
        // Idling for zero time runs the posted messages in order.
        assertEquals(Arrays.asList(Typeface.DEFAULT, -3), log);
    }
}
