/*
 * Holds the hooks a host screen implements, plus a broad set of static helpers used across the
 * app. The abstract methods and their no-op defaults are callbacks a subclass fills in for
 * scrolling, keys, focus, titles, lifecycle and errors. The static helpers fall into groups that
 * barely touch one another: banner ad setup gated by a preference, the article game share flow
 * (showSendDialog leads to createSendIntent, which reads the noun database and builds a link),
 * conversion between JsonReader, JSONObject, Bundle and JsonWriter, index and null checks with
 * formatted messages, and coroutine-style context composition, launching and exception routing.
 * The only shared state is the static adsPrefKey, which setupAds reads.
 */
package app.mellelia.util;

import androidx.preference.PreferenceManager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.uu0;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.mellelia.common.service.SendMessageService;
import com.drarofen.mellelia.lela.R;

import actions.ActionModeSession;

import adapter.ActionModeCallback;
import app.adapter.ProviderAdapter;

import ads.AdLoadRequest;
import ads.AdRequestBuilder;
import ads.AdSizeSpec;
import ads.BannerAdView;

import app.consent.ui.QuizLinkKey;
import app.consent.ui.AnalyticsAdCallback;
import app.consent.ui.AnalyticsTracker;
import consent.CancelClickListener;
import app.consent.ui.IntentClickListener;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ContextMerger;
import coroutines.DispatchInterceptor;
import coroutines.EmptyExecutionContext;
import coroutines.ExecutionContext;

import data.ChangeSet;

import data.NounDatabase;

import dispatch.DefaultDispatcher;

import functions.BlockFunction;

import handlers.ExceptionHandlerImpl;

import jobs.ContextFoldStep;
import jobs.ContextKeys;
import jobs.CopyableElementCheck;
import jobs.DispatcherProvider;
import jobs.ExceptionHandler;
import jobs.JobElement;
import jobs.LaunchedCoroutine;
import jobs.ScopeContext;

import logging.AdsLog;

import model.NounEntry;

import platform.PlatformSupport;

import results.ResultFailures;

import scope.ContextDiagnostic;
import scope.HandlerRegistry;
import scope.ResumeHelper;
import scope.TaskScope;

import scroll.ScrollCallback;

import tasks.Continuations;

import units.UnitValue;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has abstract instance hooks alongside static helpers; the static helpers need no
 * instance and do not call the abstract methods.
 */
public abstract class ArticleUtils {

    /**
     * Key of the boolean preference that setupAds reads. A missing preference counts as true, so
     * ads show unless the stored value is false.
     */
    public static String adsPrefKey;

    public abstract void onDataChanged(ChangeSet data);

    public abstract void onScrollChanged(float verticalScrollAmount, float verticalScrollRange, ScrollCallback callback);

    public abstract void setSelected(boolean b);

    public abstract void setFocusable(boolean b);

    public abstract int getCurrentPosition();

    public abstract void onError(Throwable error);

    public abstract void onMessage(String message);

    public abstract boolean isActive();

    public abstract Context getHostContext();

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Returns false unless overridden, so by default a key-up event is reported as not handled.
     */
    public boolean onKeyUp(final KeyEvent event) { return false; }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * The lifecycle hooks below do nothing unless overridden. onResume reports false by default.
     */
    public boolean onResume() { return false; }

    public void onPause() { }

    public void onStop() { }

    public abstract void setListener(ProviderAdapter adapter);

    public boolean canGoBack() { return false; }

    /**
     * Returns null unless overridden, so callers receive no action mode session by default.
     */
    public ActionModeSession createActionMode(final ActionModeCallback callback) { return null; }

    public abstract void setEnabled(boolean enabled);

    public boolean hasOverflow() { return false; }

    // Adds a banner ad at the bottom of the view unless ads are disabled in the preferences
    public static void setupAds(View view, String adUnitId) {
        // Any RuntimeException during setup is only logged, so a failing ad never breaks the
        // screen that hosts it. This includes a ClassCastException when the view is not a
        // RelativeLayout.
        try {
            Context context = view.getContext();
            // The preference defaults to true, so ad setup proceeds unless the preference is
            // stored as false.
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(adsPrefKey, true)) {
                return;
            }
            AnalyticsTracker tracker = new AnalyticsTracker(view.getContext());
            // The banner wraps its content, is centered horizontally and is pinned to the bottom
            // of the parent RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            BannerAdView adView = new BannerAdView(view.getContext());
            adView.setLayoutParams(params);
            adView.setAdSize(AdSizeSpec.BANNER);
            adView.setAdUnitId(adUnitId);
            ((RelativeLayout) view).addView(adView);
            // The listener is attached before loadAd, so the tracker receives every callback from
            // this load.
            adView.setAdListener(new AnalyticsAdCallback(tracker));
            AdRequestBuilder requestBuilder = new AdRequestBuilder();
            // The request comes from a freshly built AdRequestBuilder with no extra settings
            // applied.
            adView.loadAd(new AdLoadRequest(requestBuilder));
        } catch (RuntimeException e) {
            Log.e("Ads", "Setup for loading ads failed", e);
        }
    }

    /**
     * On the first call the flag is stored and an explanation dialog appears; its positive button
     * hands the request and position to IntentClickListener. On every later call the share chooser
     * opens directly. The position argument is used only by that listener.
     */
    public static void showSendDialog(final FragmentActivity activity, final NounEntry request, final int position) {

        // should the explanation be shown?
        final SharedPreferences settings = activity.getSharedPreferences("settings_storage", Context.MODE_PRIVATE);
        boolean gameExplanationShown = activity.getSharedPreferences("settings_storage", Context.MODE_PRIVATE).getBoolean("article_game_send_explanation_shown_once", false);

        if (gameExplanationShown) {
            // createSendIntent returns null when no database row matches the noun, and in that
            // case nothing is started.
            Intent sendIntent = ArticleUtils.createSendIntent(activity, request);
            if (sendIntent != null) activity.startActivity(sendIntent);
        } else {
            SharedPreferences.Editor editor = settings.edit();
            // The flag is written before the dialog is shown, so the explanation appears only once
            // even if the user picks the negative button. apply() updates the in-memory value at
            // once and writes to disk in the background.
            editor.putBoolean("article_game_send_explanation_shown_once", true);
            editor.apply();

            // Show the explanation once before sending
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog cannot be dismissed with back or an outside tap, so the user has to pick
            // one of the two buttons.
            builder.setCancelable(false);
            builder.setTitle(getArticleGameTitle(activity));
            builder.setMessage(R.string.article_game_send_explanation);
            builder.setPositiveButton(R.string.continue_to_next_step, new IntentClickListener(activity, request, position));
            builder.setNegativeButton(R.string.maybe_later, new CancelClickListener());
            builder.create().show();
        }
    }

    /**
     * Stores the text around the cursor and the selection offsets in the editor extras, under the
     * EditorInfoCompat keys. The extras Bundle is created first if it is absent.
     */
    public static void setSurroundingText(EditorInfo editorInfoCompat, CharSequence sourceText, int headOffsetInTheSource, int tailOffsetInTheSource) {
        if (editorInfoCompat.extras == null) {
            editorInfoCompat.extras = new Bundle();
        }
        // The text is copied into a new SpannableStringBuilder, so later edits to sourceText do
        // not change what was stored. A null source is stored as null.
        CharSequence textToSet = (sourceText == null) ? null : new SpannableStringBuilder(sourceText);
        editorInfoCompat.extras.putCharSequence((String) "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", textToSet);
        editorInfoCompat.extras.putInt((String) "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", headOffsetInTheSource);
        editorInfoCompat.extras.putInt((String) "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", tailOffsetInTheSource);
    }

    /**
     * Converts a JSONObject recursively into a Bundle and returns null for a null input. Keys
     * whose values cannot be mapped are logged through AdsLog and left out rather than failing the
     * whole conversion.
     */
    public static Bundle jsonToBundle(JSONObject object) {
        if (object == null) {
            return null;
        }
        Iterator<String> iterator = object.keys();
        Bundle bundle = new Bundle();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // opt returns null only for a missing key. A JSON null arrives as a non-null marker
            // object, so it falls through to the unsupported branch below and is skipped with a
            // warning.
            Object value = object.opt(key);
            if (value == null) {
                continue;
            }

            // Special case handling for JSONArrays since they require a bit more work than primitive types.
            // The first non-null element decides the type of the whole array.
            // Numbers are parsed into a double[], CharSequences into a String[], Booleans into a boolean[]
            // and JSONObjects recursively into a Bundle[].
            if (value instanceof JSONArray) {
                JSONArray arr = (JSONArray) value;

                if (arr.length() == 0) {
                    // empty arrays are skipped
                    continue;
                }

                int length = arr.length();
                Object firstNonNullElement = null;
                // The loop condition stops at the first non-null element. For [null, null, 5] the
                // element type is decided by 5 at index 2.
                for (int i = 0; firstNonNullElement == null && i < length; i++) {
                    firstNonNullElement = arr.isNull(i) ? null : arr.opt(i);
                }

                if (firstNonNullElement == null) {
                    // arr length is > 0, but all elements are null
                    AdsLog.warn("Expected JSONArray with at least 1 non-null element for key:" + key);
                    continue;
                } else if (firstNonNullElement instanceof JSONObject) {
                    // Later elements that are not objects make optJSONObject return null, and
                    // jsonToBundle(null) returns null, so those slots end up null instead of
                    // causing an error.
                    Bundle[] bundleArr = new Bundle[length];
                    for (int i = 0; i < length; i++) {
                        bundleArr[i] = arr.isNull(i) ? null : jsonToBundle(arr.optJSONObject(i));
                    }
                    bundle.putParcelableArray(key, bundleArr);
                } else if (firstNonNullElement instanceof Number) {
                    // Null or non-numeric slots become NaN through optDouble. For example, [null,
                    // 1, 2] becomes {NaN, 1.0, 2.0}.
                    double[] doubleArr = new double[arr.length()];
                    for (int i = 0; i < length; i++) {
                        doubleArr[i] = arr.optDouble(i);
                    }
                    bundle.putDoubleArray(key, doubleArr);
                } else if (firstNonNullElement instanceof CharSequence) {
                    // Null slots stay null here, unlike the number and boolean arrays, where a
                    // primitive default is used.
                    String[] stringArr = new String[length];
                    for (int i = 0; i < length; i++) {
                        stringArr[i] = arr.isNull(i) ? null : arr.optString(i);
                    }
                    bundle.putStringArray(key, stringArr);
                } else if (firstNonNullElement instanceof Boolean) {
                    // Null or non-boolean slots become false through optBoolean's default.
                    boolean[] booleanArr = new boolean[length];
                    for (int i = 0; i < length; i++) {
                        booleanArr[i] = arr.optBoolean(i);
                    }
                    bundle.putBooleanArray(key, booleanArr);
                } else {
                    AdsLog.warn(String.format(
                            "JSONArray with unsupported type %s for key:%s",
                            firstNonNullElement.getClass().getCanonicalName(),
                            key));
                }
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, jsonToBundle((JSONObject) value));
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                AdsLog.warn("Unsupported type for key:" + key);
            }
        }

        return bundle;
    }

    /**
     * Appends every element of the JSON array as a string to the given list, or to a new list when
     * the given list is null, and returns that list. The list passed in is mutated, not copied. A
     * null array returns the list unchanged, or an empty new list. A JSONException from getString
     * propagates and leaves the elements added so far in place.
     */
    public static List addJsonStrings(JSONArray array, ArrayList arr) throws JSONException {
        List l;
        if (arr == null) {
            l = new ArrayList();
        } else {
            l = arr;
        }
        JSONArray a = array;
        if (a != null) {
            ArrayList tags = (ArrayList) l;
            for (int i = 0; i < a.length(); i++) {
                tags.add(a.getString(i));
            }
            l = tags;
        }
        return l;
    }

    /**
     * Consumes exactly one JSON array from the reader. nextString also accepts number tokens and
     * returns their text, while any other token type throws.
     */
    public static ArrayList readStringList(JsonReader reader) throws IOException {
        ArrayList a = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            a.add(reader.nextString());
        }
        reader.endArray();
        return a;
    }

    /**
     * Reads one array, working together with readJsonObject to handle nesting. All numbers are
     * read as double, so 3 is stored as 3.0. A JSON null or any other unexpected token throws
     * IllegalStateException and leaves the reader partway through the array.
     */
    public static JSONArray readJsonArray(JsonReader reader) throws IOException, JSONException {
        JSONArray array = new JSONArray();

        reader.beginArray();
        while (reader.hasNext()) {
            JsonToken token = reader.peek();

            if (JsonToken.BEGIN_ARRAY.equals(token)) {
                array.put(readJsonArray(reader));
            } else if (JsonToken.BEGIN_OBJECT.equals(token)) {
                array.put(readJsonObject(reader));
            } else if (JsonToken.BOOLEAN.equals(token)) {
                array.put(reader.nextBoolean());
            } else if (JsonToken.NUMBER.equals(token)) {
                array.put(reader.nextDouble());
            } else if (JsonToken.STRING.equals(token)) {
                array.put(reader.nextString());
            } else {
                throw new IllegalStateException("unexpected json token: " + token);
            }
        }

        reader.endArray();
        return array;
    }

    public static final TaskScope createScope(ScopeContext context) {
        // Guarantees that every scope carries a job. A context that already has an element under
        // JOB_KEY is used as is; otherwise a new JobElement with a null argument is merged in
        // through addContext.
        return new TaskScope(context.getElement(ContextKeys.JOB_KEY) != null ? context : addContext(context, new JobElement(null)));
    }

    /**
     * Returns the child object stored under name, creating and storing an empty one when it is
     * missing. A present value that is not an object also makes getJSONObject throw, so it is
     * replaced by the empty object: {"a":5} becomes {"a":{}}. The returned object is the one
     * stored in the parent, so changes to it show up in the parent.
     */
    public static JSONObject getOrCreateObject(String name, JSONObject object)
            throws JSONException {
        JSONObject result;
        try {
            result = object.getJSONObject(name);
        } catch (JSONException e) {
            result = new JSONObject();
            object.put(name, result);
        }
        return result;
    }

    public static void addSuppressed(Throwable receiver, Throwable exception) {
        requireNotNullMessage(receiver, "<this>");
        requireNotNullMessage(exception, "exception");
        // Throwable.addSuppressed rejects adding a throwable to itself, so that case is skipped
        // before delegating to PlatformSupport.
        if (receiver != exception) {
            PlatformSupport.INSTANCE.addSuppressed(receiver, exception);
        }
    }

    /**
     * Mirrors readJsonArray for objects, with the same number and null rules. A repeated name
     * overwrites the earlier value, because put replaces it.
     */
    public static JSONObject readJsonObject(JsonReader reader) throws IOException, JSONException {
        JSONObject object = new JSONObject();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();

            if (JsonToken.BEGIN_ARRAY.equals(token)) {
                object.put(name, readJsonArray(reader));
            } else if (JsonToken.BEGIN_OBJECT.equals(token)) {
                object.put(name, readJsonObject(reader));
            } else if (JsonToken.BOOLEAN.equals(token)) {
                object.put(name, reader.nextBoolean());
            } else if (JsonToken.NUMBER.equals(token)) {
                object.put(name, reader.nextDouble());
            } else if (JsonToken.STRING.equals(token)) {
                object.put(name, reader.nextString());
            } else {
                throw new IllegalStateException("unexpected json token: " + token);
            }
        }

        reader.endObject();
        return object;
    }

    /**
     * Derives a capacity from an expected element count so that the count stays below three
     * quarters of the result. For example, 12 gives 12 / 0.75 + 1 = 17, and 2 gives 3. Negative
     * input is returned unchanged. Counts of 2^30 and above give Integer.MAX_VALUE, which avoids
     * float overflow past the int range.
     */
    public static int growCapacity(int currentCapacity) {
        if (currentCapacity < 0) {
            return currentCapacity;
        } else if (currentCapacity < 3) {
            return currentCapacity + 1;
        } else if (currentCapacity < 1073741824) {
            return (int) ((float) currentCapacity / 0.75f + 1.0f);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * A position index may equal size, because it names a gap between elements. With size 3,
     * values 0 to 3 pass and 4 throws "index (4) must not be greater than size (3)".
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatIndexError(index, size, "index"));
        }
    }

    /**
     * Checks a range [start, end] within size. The message is chosen in order: start out of bounds
     * first, then end out of bounds, and otherwise the reversed order. For example, start 2, end
     * 1, size 5 gives "end index (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? end >= 0 && end <= size ? lenientFormat("end index (%s) must not be less than start index (%s)", end, start) : formatIndexError(end, size, "end index") : formatIndexError(start, size, "start index"));
        }
    }

    /**
     * Only accepts a future that is already done; otherwise it throws IllegalStateException. Since
     * the future is done, get returns without waiting. The loop still retries after an
     * InterruptedException, and the interrupt flag is restored afterwards on both the success path
     * and the failure path, so a caller's interrupt is never lost.
     */
    public static void getUninterruptibly(Future future)
            throws ExecutionException {
        boolean interrupted = false;
        if (!future.isDone()) {
            throw new IllegalStateException(lenientFormat("Future was expected to be done: %s", future));
        } else {
            while (true) {
                try {
                    future.get();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (Throwable e) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Replaces each "%s" in order with the matching argument, converting arguments with toString
     * first. The args array is overwritten in place with those strings. A toString that throws is
     * logged at WARNING and replaced by text of the form <ClassName@hexhash threw ExceptionClass>.
     * Other format specifiers are copied literally.
     */
    public static String lenientFormat(String template, Object... args) {
        int i = 0;
        for (int i2 = 0; i2 < args.length; i2++) {
            Object arg = args[i2];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String hashHex = Integer.toHexString(System.identityHashCode(arg));
                    String objectText = new StringBuilder(className.length() + 1 + String.valueOf(hashHex).length()).append(className).append('@').append(hashHex).toString();
                    String prefix = "Exception during lenientFormat for ";
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, prefix.concat(objectText), e);
                    String exceptionName = e.getClass().getName();
                    arg = new StringBuilder(objectText.length() + 9 + exceptionName.length()).append("<").append(objectText).append(" threw ").append(exceptionName).append(">").toString();
                }
            }
            args[i2] = arg;
        }
        StringBuilder builder = new StringBuilder((template.length() + (args.length * 16)));
        int templateStart = 0;
        // Stops when either the arguments or the placeholders run out. For example, ("%s of %s",
        // 1) yields "1 of %s", with the second placeholder left as it is.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
            i++;
        }
        builder.append(template, templateStart, template.length());
        // arguments without a placeholder are appended in square brackets
        if (i < args.length) {
            // For example, ("a %s", 1, 2) yields "a 1 [2]", so extra arguments are never silently
            // dropped.
            builder.append(" [");
            builder.append(args[i]);
            for (int i2 = i + 1; i2 < args.length; i2++) {
                builder.append(", ");
                builder.append(args[i2]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static ExecutionContext minusKey(ContextElement element, ContextKey key) {
        requireNotNullMessage(key, "key");
        // Treats a single element as a one-element context: removing its own key leaves the empty
        // context, and removing any other key leaves the element itself.
        return areEqual(element.getKey(), key) ? EmptyExecutionContext.INSTANCE : element;
    }

    public static ExecutionContext plusContext(ContextElement element, ExecutionContext context) {
        requireNotNullMessage((Object) context, "context");
        // Null-checks the context, then merges it onto the element using the same folding as
        // addContext.
        return addContext(element, context);
    }

    /**
     * Cuts the trace so that it starts just after the last frame belonging to className, which
     * makes the exception appear to come from the caller. If no frame matches, the index stays at
     * -1 and the full trace is kept.
     */
    public static void trimStackTrace(String className, RuntimeException e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        int lastReflectionElem = -1;
        for (int i = 0, n = stackTrace.length; i < n; i++)
            if (className.equals(stackTrace[i].getClassName()))
                lastReflectionElem = i;

        StackTraceElement[] trimmedStackTrace = Arrays.copyOfRange(stackTrace, lastReflectionElem + 1, stackTrace.length);
        e.setStackTrace(trimmedStackTrace);
    }

    public static ContextElement getCoroutineElement(ContextElement receiver, ContextKey key) {
        requireNotNullMessage(key, "key");
        // Returns the receiver only when its own key equals the requested key, and null otherwise.
        return !areEqual(receiver.getKey(), key) ? null : receiver;
    }

    // Starts the block as a new coroutine in the context of the given scope
    public static LaunchedCoroutine launch(TaskScope scope, BlockFunction block) {
        EmptyExecutionContext empty = EmptyExecutionContext.INSTANCE;
        Boolean notCopyable = Boolean.FALSE;
        CopyableElementCheck check = CopyableElementCheck.INSTANCE;
        ExecutionContext scopeContext = scope.context;
        // The fold starts from FALSE and uses CopyableElementCheck, which decides whether the
        // elements need the ContextFoldStep pass below or whether the scope context can be
        // combined as it is.
        boolean hasCopyable = (Boolean) scopeContext.foldElements(notCopyable, check);
        boolean hasCopyableArgument = notCopyable;
        ExecutionContext combined;
        if (!hasCopyable && !hasCopyableArgument) {
            combined = scopeContext.combine(empty);
        } else {
            combined = ((ExecutionContext) scopeContext.foldElements(empty, new ContextFoldStep(2))).combine(empty);
        }
        DefaultDispatcher dispatcher = DispatcherProvider.DEFAULT;
        // The default dispatcher is added only when the context has no element under the
        // DispatchInterceptor key and is not already that dispatcher itself.
        ExecutionContext newContext = combined != dispatcher && combined.getElement(DispatchInterceptor.KEY) == null ? combined.combine(dispatcher) : combined;
        LaunchedCoroutine coroutine = new LaunchedCoroutine(newContext, true);
        UnitValue unit = UnitValue.INSTANCE;
        try {
            // The block is wrapped into a continuation, intercepted and resumed with the unit
            // value. If starting it throws, the coroutine is first completed with that failure, so
            // it does not stay pending, and the exception is then rethrown.
            ResumeHelper.resume(Continuations.intercept(Continuations.create(coroutine, coroutine, block)), unit, null);
            return coroutine;
        } catch (Throwable e) {
            coroutine.complete(ResultFailures.failure(e));
            throw e;
        }
    }

    /**
     * A handler found in the context takes precedence and ends the handling. If that handler
     * throws something other than the original exception, the failure is wrapped in a
     * RuntimeException with the original attached as suppressed, and the result goes to the
     * uncaught path. Without a handler, the original goes to the uncaught path directly.
     */
    public static final void handleCoroutineException(ExecutionContext context, Throwable e) {
        try {
            ExceptionHandler handler = (ExceptionHandler) context.getElement(ContextKeys.HANDLER_KEY);
            if (handler != null) {
                ((ExceptionHandlerImpl) handler).handleException(context, e);
                return;
            }
        } catch (Throwable it) {
            Throwable cause;
            if (e == it) {
                cause = e;
            } else {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", it);
                addSuppressed(runtimeException, e);
                cause = runtimeException;
            }
            handleUncaughtException(context, cause);
            return;
        }
        handleUncaughtException(context, e);
    }

    /**
     * Passes the exception to every handler in HandlerRegistry.HANDLERS. A handler that fails is
     * reported at once to the thread's uncaught exception handler, and the loop continues with the
     * next one. Finally the exception is passed to the current thread's uncaught exception
     * handler.
     */
    public static final void handleUncaughtException(ExecutionContext context, Throwable exception) {
        for (ExceptionHandler handler : HandlerRegistry.HANDLERS) {
            try {
                ((ExceptionHandlerImpl) handler).handleException(context, exception);
            } catch (Throwable it) {
                Throwable cause;
                if (exception == it) {
                    cause = exception;
                } else {
                    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", it);
                    addSuppressed(runtimeException, exception);
                    cause = runtimeException;
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, cause);
            }
        }
        try {
            Throwable throwable = exception;
            // A ContextDiagnostic for the context is attached as a suppressed exception so the
            // context appears in the report. Any failure while attaching it is ignored, so the
            // report itself still goes out.
            addSuppressed(throwable, new ContextDiagnostic(context));
        } catch (Throwable ignored) {
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, exception);
    }

    /**
     * Merges the right context into the left. An empty right side returns the left unchanged;
     * otherwise each element of the right side is folded onto the left through ContextMerger.
     */
    public static ExecutionContext addContext(ExecutionContext leftContext, ExecutionContext context) {
        requireNotNullMessage(context, "context");
        return context == EmptyExecutionContext.INSTANCE ? leftContext : (ExecutionContext) context.foldElements(leftContext, ContextMerger.INSTANCE);
    }

    /**
     * An element index must be strictly below size. With size 3, index 3 throws "index (3) must be
     * less than size (3)". A negative index is reported before a negative size is checked, and a
     * non-negative index with a negative size throws IllegalArgumentException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String desc;
            if (index >= 0) {
                if (size < 0) {
                    StringBuilder sb = new StringBuilder(26);
                    sb.append("negative size: ").append(size);
                    throw new IllegalArgumentException(sb.toString());
                }
                desc = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                desc = lenientFormat("%s (%s) must not be negative", "index", index);
            }
            throw new IndexOutOfBoundsException(desc);
        }
    }

    /**
     * Only used for values already known to be out of range. A negative index gives the "must not
     * be negative" text; otherwise a negative size throws IllegalArgumentException, and the
     * remaining case gives the "greater than size" text.
     */
    public static String formatIndexError(int index, int size, String desc) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            StringBuilder sb = new StringBuilder(26);
            sb.append("negative size: ").append(size);
            throw new IllegalArgumentException(sb.toString());
        }
        return lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    /**
     * Serializes the value through writeValue and returns null both for null input and when
     * writing fails. The failure is logged rather than thrown.
     */
    public static String toJsonString(uu0 map) {
        if (map == null) {
            return null;
        }
        StringWriter result = new StringWriter();

        try {
            JsonWriter jsonWriter = new JsonWriter(result);
            writeValue(jsonWriter, map);
            jsonWriter.close();
        } catch (IOException e) {
            AdsLog.error("Error when writing JSON.", e);
            return null;
        }

        return result.toString();
    }

    // Follows the path through nested objects; the last key of the path is not resolved
    public static JSONObject getNestedObject(JSONObject object, String[] path) {
        for (int i = 0; i < path.length - 1; i++) {
            if (object == null) {
                return null;
            }
            object = object.optJSONObject(path[i]);
        }
        return object;
    }

    /**
     * Throws a NullPointerException without a message, with the frames of this class trimmed from
     * its trace.
     */
    public static void throwIfNull(Object value) {
        if (value == null) {
            NullPointerException e = new NullPointerException();
            trimStackTrace(ArticleUtils.class.getName(), e);
            throw e;
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // A null-safe equality check: two nulls count as equal, and otherwise the first argument's
        // equals decides.
        return (first == null) ? (second == null) : first.equals(second);
    }

    /**
     * Writes any supported value recursively. A uu0 value is written through its field d as a
     * JSONObject, a Map as an object and a List as an array. Null and any unsupported type are
     * both written as JSON null, so the output stays valid.
     */
    public static void writeValue(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number)value);
        } else if (value instanceof Boolean) {
            writer.value((boolean)value);
        } else if (value instanceof String) {
            writer.value((String)value);
        } else if (value instanceof uu0) {
            writeJsonObject(writer, ((uu0)value).d);
        } else if (value instanceof Map) {
            writer.beginObject();
            Map<?, ?> map = (Map<?, ?>)value;
            for (Map.Entry<?, ?> item : map.entrySet()) {
                Object key = item.getKey();
                Object mapValue = item.getValue();
                // Entries whose key is not a String are dropped without a warning.
                if (key instanceof String) {
                    writeValue(writer.name((String)key), mapValue);
                }
            }
            writer.endObject();
        } else if (value instanceof List) {
            writer.beginArray();
            List<?> list = (List<?>)value;
            for (Object item : list) {
                writeValue(writer, item);
            }
            writer.endArray();
        } else {
            writer.nullValue();
        }
    }

    /**
     * Same as throwIfNull, but with the caller's message.
     */
    public static void throwIfNullWithMessage(Object value, String message) {
        if (value == null) {
            NullPointerException e = new NullPointerException(message);
            trimStackTrace(ArticleUtils.class.getName(), e);
            throw e;
        }
    }

    /**
     * Produces a message of the form "<expression> must not be null".
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            NullPointerException e = new NullPointerException(expression.concat(" must not be null"));
            trimStackTrace(ArticleUtils.class.getName(), e);
            throw e;
        }
    }

    /**
     * Reports which outside method received the null parameter.
     */
    public static void requireNotNullMessage(Object value, String paramName) {
        if (value == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = ArticleUtils.class.getName();
            // skip the frames up to and including this class to find the caller
            int i;
            // The first loop skips the frames of the stack-trace call itself until it reaches this
            // class. The second skips every frame of this class, including helpers such as
            // addSuppressed that call in. The frame left is the first caller outside ArticleUtils,
            // which the message names, as in "method Foo.bar, parameter key".
            for (i = 0; !stackTrace[i].getClassName().equals(name); i++) {}
            for (; stackTrace[i].getClassName().equals(name); i++) {}
            StackTraceElement caller = stackTrace[i];
            String message = "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                    + caller.getMethodName() + ", parameter " + paramName;
            NullPointerException e = new NullPointerException(message);
            trimStackTrace(ArticleUtils.class.getName(), e);
            throw e;
        }
    }

    /**
     * Writes an org.json object to a JsonWriter, calling writeJsonArray for nested arrays. A JSON
     * null value falls into the throwing branch.
     */
    public static void writeJsonObject(JsonWriter writer, JSONObject object) throws IOException {
        try {
            writer.beginObject();

            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);

                if (value instanceof String) {
                    writer.name(key).value((String) value);
                } else if (value instanceof Number) {
                    writer.name(key).value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.name(key).value((boolean) value);
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer.name(key), (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    writeJsonArray(writer.name(key), (JSONArray) value);
                } else {
                    // any other value cannot be written
                    throw new JSONException("unable to write field: " + value);
                }
            }

            writer.endObject();
        } catch (JSONException e) {
            // A JSONException is turned into an IOException, so callers such as toJsonString only
            // need to handle one exception type.
            throw new IOException(e);
        }
    }

    /**
     * The array counterpart of writeJsonObject, with the same value rules and the same wrapping of
     * exceptions.
     */
    public static void writeJsonArray(JsonWriter writer, JSONArray array) throws IOException {
        try {
            writer.beginArray();

            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);

                if (value instanceof String) {
                    writer.value((String) value);
                } else if (value instanceof Number) {
                    writer.value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.value((boolean) value);
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer, (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    writeJsonArray(writer, (JSONArray) value);
                } else {
                    // any other value cannot be written
                    throw new JSONException("unable to write field: " + value);
                }
            }

            writer.endArray();
        } catch (JSONException e) {
            throw new IOException(e);
        }

    }

    /**
     * Logs an analytics event for the noun, looks up the noun's database row and returns a chooser
     * intent that shares a link built from that row's id and the term. Returns null when no row
     * matches.
     */
    public static Intent createSendIntent(Context context, NounEntry request) {

        // firebase analytics - article game sent
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("noun_sent_article_game", request.getNoun());
        firebaseAnalytics.logEvent("article_game_sent", firebaseBundle);

        String subject = String.format(context.getResources().getString(R.string.article_game_send_message), request.getTerm());

        Resources res = context.getResources();
        String scheme = res.getString(R.string.article_game_url_scheme);
        String host = res.getString(R.string.article_game_url_host);
        String path = res.getString(R.string.article_game_url_path);

        NounDatabase db = NounDatabase.instance();
        String query = String.format("SELECT %s FROM %s WHERE %s = ?", NounDatabase.getColumns(), "noun_2", "search_term");
        // The search term is bound as a query argument, so its text is never pasted into the SQL.
        Cursor entries = db.database.rawQuery(query, new String[]{request.getSearchTerm()});
        entries.moveToFirst();

        Long nounRef = null;

        while (!entries.isAfterLast()) {
            NounEntry entry = NounDatabase.readEntry(entries);

            // A row matches when the sender agrees ignoring case (both null also counts as
            // agreeing), the term is exactly equal and the kind is the same. The first matching
            // row wins.
            if (entry != null && (request.getSender() == null ? entry.sender == null : entry.sender != null && entry.sender.compareToIgnoreCase(request.getSender()) == 0) && entry.term.compareTo(request.getTerm()) == 0 && entry.kind == request.getKind()) {
                nounRef = entry.id;
                break;
            }

            entries.moveToNext();
        }
        // The cursor is closed before the link is built, so no database resource stays open on
        // either return path.
        entries.close();

        Uri uri;

        if (nounRef == null) {
            // No dictionary row matches the noun, so there is no link to send.
            return null;
        } else {
            Uri.Builder uriBuilder = new Uri.Builder()
                    .scheme(scheme)
                    .authority(host)
                    .path(path);

                String term = request.getTerm();
                // The id becomes at least eight lowercase hex digits, for example 42 gives
                // "0000002a", and the term is appended to it. A CRC32 of those UTF-8 bytes is then
                // prepended, also as eight hex digits.
                String nounRefHex = String.format("%08x", nounRef);
                String d1 = nounRefHex + term;
                CRC32 crc32 = new CRC32();
                crc32.update(d1.getBytes(StandardCharsets.UTF_8));
                byte[] messageBytes = (String.format("%08x", crc32.getValue()) + d1).getBytes(StandardCharsets.UTF_8);

                // compute XOR (messageBytes ^ key)
                byte[] key = QuizLinkKey.bytes;
                byte[] xored = new byte[messageBytes.length];

                for (int i = 0; i < messageBytes.length; i++) {
                    // Each byte is XORed with the key byte at position i modulo 4, so the key must
                    // hold at least four bytes.
                    xored[i] = (byte) (messageBytes[i] ^ key[i % 4]);
                }

                // The result is Base64-encoded with the URL-safe alphabet so it can travel as the
                // d1 query parameter.
                uri = uriBuilder
                    .appendQueryParameter("d1", new String(Base64.getUrlEncoder().encode(xored), StandardCharsets.UTF_8))
                    .build();
        }

        String uriString = uri.toString();
        Log.i("AppLinks", uriString);

        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("text/plain");
        mailIntent.putExtra(Intent.EXTRA_TITLE, subject);
        mailIntent.putExtra(Intent.EXTRA_TEXT, uriString);

        // The chooser has no title. The IntentSender makes the system notify
        // SendLinkBroadcastReceiver about the target the user picks. FLAG_MUTABLE lets the system
        // add the chosen component to that broadcast, and FLAG_CANCEL_CURRENT replaces any earlier
        // pending intent with request code 0.
        Intent sendIntent = Intent.createChooser(mailIntent, null, PendingIntent.getBroadcast(
                context,
                0,
                new Intent(context, SendMessageService.SendLinkBroadcastReceiver.class),
                (PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT)).getIntentSender());

        return sendIntent;
    }

    /**
     * If the localized title contains the "%1$s" placeholder, the app name is substituted into it;
     * otherwise the title is returned as it is.
     */
    public static String getArticleGameTitle(Context context) {
        String title = context.getResources().getString(R.string.article_game);
        if (title.contains("%1$s")) {
            return String.format(title, context.getResources().getString(R.string.app_name));
        }
        return title;
    }
}
