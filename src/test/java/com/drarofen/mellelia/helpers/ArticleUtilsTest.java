/*
 * Tests the static ArticleUtils helpers, coroutine launch, exception routing and
 * AnalyticsTracker.levelName against exact values and messages. exceptionHandlers changes the
 * global HandlerRegistry and the thread's uncaught handler and restores both in finally, so no
 * state is left behind for other tests.
 */
package com.drarofen.mellelia.helpers;

import static app.mellelia.util.ArticleUtils.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.util.JsonReader;
import android.view.inputmethod.EditorInfo;
import app.consent.ui.AnalyticsTracker;
import com.google.android.gms.internal.ads.uu0;
import coroutines.*;
import handlers.ExceptionHandlerImpl;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import jobs.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scope.*;

@RunWith(RobolectricTestRunner.class)
public class ArticleUtilsTest {
    /**
     * Every exception that a handler() instance or the thread's uncaught handler receives, in
     * arrival order.
     */
    private final List<Object> seen = new ArrayList<>();

    private static void fails(String message, ThrowingRunnable r) {
        assertEquals(message, assertThrows(RuntimeException.class, r).getMessage());
    }

    /**
     * Records the exception, then throws fail if one is given, so it can act as a handler that
     * itself fails.
     */
    private ExceptionHandlerImpl handler(RuntimeException fail) {
        return new ExceptionHandlerImpl() {
            @Override public void handleException(ExecutionContext context, Throwable e) {
                seen.add(e);
                if (fail != null) throw fail;
            }
        };
    }

    @Test
    public void bundle() throws Exception {
        Bundle b = jsonToBundle(new JSONObject("{s:'x',i:3,l:3000000000,d:1.5,t:true,n:null,e:[],z:[null],u:[[1]],"
                + "nums:[null,2,'4'],strs:[null,'a',1],bools:[true,null],objs:[{k:1},null],o:{p:{q:'r'}}}"));
        // Fourteen keys go in and ten come out, so null, the empty array, the all-null array and
        // the array of arrays add no entry.
        assertEquals(10, b.size());
        assertEquals(Arrays.asList("x", 3, 3000000000L, 1.5, true), Arrays.asList(b.get("s"), b.get("i"), b.get("l"), b.get("d"), b.get("t")));
        // In arrays, null becomes NaN among doubles and false among booleans, and stays null among
        // strings and bundles; '4' is read as 4 and 1 as "1".
        assertArrayEquals(new double[] {Double.NaN, 2, 4}, b.getDoubleArray("nums"), 0);
        assertArrayEquals(new String[] {null, "a", "1"}, b.getStringArray("strs"));
        assertArrayEquals(new boolean[] {true, false}, b.getBooleanArray("bools"));
        assertEquals("[Bundle[{k=1}], null]", Arrays.toString(b.getParcelableArray("objs")));
        assertEquals("Bundle[{p=Bundle[{q=r}]}]", b.getBundle("o").toString());
    }

    @Test
    public void jsonReadAndWrite() throws Exception {
        String text = "{\"a\":[1,\"x\",true,{\"b\":[]}],\"c\":{\"d\":false}}";
        // Numbers are read as doubles, so the written text has 1.0 where the input had 1.
        assertEquals(text.replace("1,", "1.0,"), toJsonString(new uu0(readJsonObject(new JsonReader(new StringReader(text))))));
        // An object holding a null value gives null instead of text.
        assertNull(toJsonString(new uu0(new JSONObject("{n:null}"))));
        assertThrows(IllegalStateException.class, () -> readJsonArray(new JsonReader(new StringReader("[null]"))));
    }

    @Test
    public void formatAndIndexChecks() {
        var bad = new Object() {
            @Override public String toString() { throw new IllegalStateException(); }
        };
        // Extra arguments are appended in brackets, null prints as null, and a throwing toString
        // is shown as a placeholder that names the exception.
        String text = lenientFormat("%s and %s", "a", null, 3, bad);
        assertTrue(text, text.startsWith("a and null [3, <") && text.endsWith(" threw java.lang.IllegalStateException>]"));
        // Element indexes run from 0 to size - 1 and position indexes from 0 to size, so 4 and 5
        // both pass for size 5.
        checkElementIndex(4, 5);
        checkPositionIndex(5, 5);
        checkPositionIndexes(0, 5, 5);
        fails("index (-1) must not be negative", () -> checkElementIndex(-1, 5));
        fails("index (5) must be less than size (5)", () -> checkElementIndex(5, 5));
        // A negative size gets its own message rather than the less-than-size one.
        fails("negative size: -1", () -> checkElementIndex(0, -1));
        fails("index (6) must not be greater than size (5)", () -> checkPositionIndex(6, 5));
        fails("start index (-1) must not be negative", () -> checkPositionIndexes(-1, 2, 5));
        fails("end index (6) must not be greater than size (5)", () -> checkPositionIndexes(1, 6, 5));
        fails("end index (2) must not be less than start index (3)", () -> checkPositionIndexes(3, 2, 5));
    }

    @Test
    public void capacity() {
        String sizes = "";
        for (int n : new int[] {-1, 2, 3, 12, 1 << 30}) sizes += growCapacity(n) + ",";
        // For 2, 3 and 12 the result equals n + n / 3 + 1; a negative value passes through, and 1
        // << 30 gives Integer.MAX_VALUE.
        assertEquals("-1,3,5,17," + Integer.MAX_VALUE + ",", sizes);
    }

    @Test
    public void nullChecks() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> requireNotNullMessage(null, "p"));
        // The message names the calling lambda and the parameter, and the top stack frame is this
        // test, so the helper's own frames are removed.
        assertTrue(e.getMessage().matches("Parameter specified as non-null is null: method \\S+ArticleUtilsTest\\.lambda\\S+, parameter p"));
        assertEquals(ArticleUtilsTest.class.getName(), e.getStackTrace()[0].getClassName());
        fails("m", () -> throwIfNullWithMessage(null, "m"));
        // checkExpressionNotNull adds " must not be null" to the name, while
        // throwIfNullWithMessage uses its message as given.
        fails("x must not be null", () -> checkExpressionNotNull(null, "x"));
    }

    @Test
    public void uninterruptibly() throws Exception {
        int[] calls = {0};
        var f = new CompletableFuture<Object>() {
            @Override public Object get() throws InterruptedException, ExecutionException {
                if (calls[0]++ == 0) throw new InterruptedException();
                return super.get();
            }
        };
        f.complete(1);
        getUninterruptibly(f);
        // getUninterruptibly retried once and restored the interrupt flag, and Thread.interrupted
        // clears that flag again for later tests.
        assertTrue(calls[0] == 2 && Thread.interrupted());
        assertThrows(IllegalStateException.class, () -> getUninterruptibly(new CompletableFuture<>()));
    }

    @Test
    public void surroundingText() {
        var info = new EditorInfo();
        setSurroundingText(info, "Hund", 1, 3);
        String k = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_";
        Bundle x = info.extras;
        // The text and the selection from 1 to 3 go into extras under the EditorInfoCompat keys.
        assertEquals(Arrays.asList("Hund", 1, 3), Arrays.asList(x.getCharSequence(k + "SURROUNDING_TEXT").toString(), x.get(k + "SELECTION_HEAD"), x.get(k + "SELECTION_END")));
    }

    @Test
    public void launchInScope() throws Exception {
        TaskScope scope = createScope(EmptyExecutionContext.INSTANCE);
        LaunchedCoroutine c = launch(scope, s -> Thread.currentThread().getName());
        assertTrue(c.join(5000));
        assertTrue(((String) c.getResult()).startsWith("DefaultDispatcher-worker"));
        assertNotNull(c.parent);
        // The coroutine's parent is the scope's job, and its dispatcher is
        // DispatcherProvider.DEFAULT, whose worker thread name the block returned.
        assertEquals(Arrays.asList(scope.context.getElement(ContextKeys.JOB_KEY), DispatcherProvider.DEFAULT),
                Arrays.asList(c.parent, c.context.getElement(DispatchInterceptor.KEY)));
    }

    @Test
    public void exceptionHandlers() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> seen.add(e));
        ExceptionHandlerImpl registered = handler(null);
        HandlerRegistry.HANDLERS.add(registered);
        try {
            var e = new IOException();
            var thrown = new IllegalStateException();
            // With a working handler in the context, only that handler sees e, which is the first
            // entry.
            handleCoroutineException(handler(null), e);
            // The failing handler records e. Then w, which wraps thrown as its cause with e
            // suppressed, reaches the registered handler and the thread's handler, giving entries
            // two to four.
            handleCoroutineException(handler(thrown), e);
            // With no handler in the context, e itself takes the registered and thread route and
            // fills the last two entries.
            handleCoroutineException(EmptyExecutionContext.INSTANCE, e);
            Throwable w = (Throwable) seen.get(2);
            assertEquals(Arrays.asList(e, e, w, w, e, e), seen);
            // Both w and e carry a ContextDiagnostic as a suppressed exception after passing the
            // global route.
            assertEquals(Arrays.asList(thrown, e, ContextDiagnostic.class, ContextDiagnostic.class),
                    Arrays.asList(w.getCause(), w.getSuppressed()[0], w.getSuppressed()[1].getClass(), e.getSuppressed()[0].getClass()));
        } finally {
            HandlerRegistry.HANDLERS.remove(registered);
            thread.setUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void levelNames() {
        String names = "";
        for (int i = -1; i <= 3; i++) names += AnalyticsTracker.levelName(i) + " ";
        // Levels 0 to 2 have names, while -1 and 3 both give unknown.
        assertEquals("unknown beginner advanced expert unknown ", names);
    }
}
