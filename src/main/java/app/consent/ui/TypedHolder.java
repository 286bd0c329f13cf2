/*
 * Holds two untyped slots, first and second, together with an int type code that each constructor
 * sets. Every method casts the slots to the types its role needs, so a method works only on an
 * instance built by the matching constructor. Among the roles are a consent request holder (type
 * 0), a cross-process file lock (25), SQL argument binding, a cached version check (15), card
 * insets (2), a key=value list (14), and maps of pending callbacks (13). For consent,
 * requestConsentInfoUpdate stores a ConsentState in second, and ConsentFormLoadedHandler later
 * reads that state along with the activity in first.
 */
package app.consent.ui;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import apiclient.ClientSpec;

import apierrors.ApiError;

import app.adapter.BaseActivity;
import app.consent.callback.ConsentParams;
import app.library.ObjectWrapper;

import availability.AvailabilityChecker;
import availability.AvailabilityService;

import cancellation.CancelListener;

import card.CardFrame;

import casts.Casts;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.u4_2;

import consentsdk.ConsentComponents;
import consentsdk.ConsentSdk;
import consentsdk.ConsentState;
import consentsdk.ConsentStateFactory;
import consentsdk.Factory;
import consentsdk.FormConfig;
import consentsdk.FormLoader;

import events.EventCallback;

import fonts.FontFailureTask;
import fonts.FontResult;
import fonts.FontResultTask;

import guards.Guards;

import insets.InsetsApplier;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import mediation.MediationListener;

import preferences.PreferenceClickCallback;
import preferences.PreferenceListAdapter;
import preferences.PreferenceSyncTask;

import query.SqlQuery;

import ranges.Endpoint;

import requests.RequestManager;

import script.ScriptScope;

import spacing.Padding;

import sqlite.SqlProgram;

import storage.ItemStore;

import tasks.TaskSource;

import tracking.DelayedTask;
import tracking.Flags;
import tracking.LogArg;
import tracking.Logger;
import tracking.NetworkCallback;
import tracking.ServiceHost;
import tracking.TriggerEntry;
import tracking.TriggerRegistrar;
import tracking.UploadHandler;

import validation.Validate;

import viewsupport.InsetsListener;
import viewsupport.TypedCallback;
import viewsupport.TypedRunnable;
import viewsupport.WindowInsetsState;

/**
 * Multi-role holder: {@code type} tells which role the two slots {@code first} and {@code second} play.
 */
public final class TypedHolder implements CancelListener, PreferenceClickCallback, SqlQuery, EventCallback, Factory, NetworkCallback, InsetsListener {
    /**
     * Role code. In this class only toString reads it, and only case 14 changes its output.
     */
    public int type;
    public Object first;
    public Object second;
    public static TypedHolder instance;

    /**
     * Type 7 holds a mediation adapter and its listener.
     */
    public TypedHolder(AbstractAdViewAdapter adapter, MediationListener listener) {
        type = 7;
        this.first = adapter;
        this.second = listener;
    }

    /**
     * The int sits between the two values in this constructor and last in the next one, and that
     * position is what tells the two signatures apart.
     */
    public TypedHolder(Object firstValue, int type, Object secondValue) {
        this.type = type;
        this.first = firstValue;
        this.second = secondValue;
    }

    public TypedHolder(Object secondValue, Object firstValue, int type) {
        this.type = type;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Picks storage by code. 12 leaves both slots null. 13 uses synchronized weak maps, which
     * notifyCallbacks reads. 18 uses two TreeMaps, which executeHandlers iterates in key order.
     * Any other code gets a ConcurrentHashMap and an AtomicInteger starting at 0.
     */
    public TypedHolder(int i) {
        this.type = i;
        if (i != 12) {
            if (i != 13) {
                if (i != 18) {
                    this.first = new ConcurrentHashMap();
                    this.second = new AtomicInteger(0);
                } else {
                    this.first = new TreeMap();
                    this.second = new TreeMap();
                }
            } else {
                this.first = Collections.synchronizedMap(new WeakHashMap());
                this.second = Collections.synchronizedMap(new WeakHashMap());
            }
        }
    }

    /**
     * Type 14 requires a non-null owner, whose simple class name toString prints. The list
     * collects entries from addFormatted.
     */
    public TypedHolder(Object owner) {
        this.type = 14;
        Validate.notNull(owner);
        this.second = owner;
        this.first = new ArrayList();
    }

    /**
     * Requires first to be a FormConfig. The shared SDK state is checked before the loader is
     * created.
     */
    @Override
    public final Object build() {
        Guards.checkReady(ConsentSdk.sharedState);
        return new FormLoader((FormConfig) this.first);
    }

    /**
     * Type 15 holds a version-to-result cache, used by resolveVersion and clearCache, along with
     * the shared AvailabilityService that fills cache misses.
     */
    public TypedHolder() {
        AvailabilityService service = AvailabilityService.INSTANCE;
        this.type = 15;
        this.first = new SparseIntArray();
        this.second = service;
    }

    /**
     * Type 10 with two fresh ItemStore instances, the first built with 3.
     */
    public static TypedHolder createDefault() {
        return new TypedHolder(new ItemStore(3), new ItemStore(), 10);
    }

    /**
     * Opens and locks the "generatefid.lock" file; returns null if that fails.
     */
    public static TypedHolder tryAcquireLock(Context context) {
        FileLock lock = null;
        FileChannel channel;
        Throwable error;
        // The labeled block lets a failure in either step break out to the shared logging and
        // cleanup below.
        acquire: {
            try {
                File file = new File(context.getFilesDir(), "generatefid.lock");
                // Mode "rw" creates the lock file if it does not exist yet.
                channel = new RandomAccessFile(file, "rw").getChannel();
                lock = null;
            } catch (IOException | Error | OverlappingFileLockException e) {
                error = e;
                channel = null;
                break acquire;
            }
            try {
                // FileChannel.lock blocks until the exclusive lock is granted. On success, the
                // channel goes in first and the lock in second, which is the layout releaseLock
                // expects.
                lock = channel.lock();
                return new TypedHolder(channel, 25, lock);
            } catch (IOException | Error | OverlappingFileLockException e) {
                error = e;
            }
        }
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {}
        }
        // A channel that opened but could not be locked is closed so its file descriptor is not
        // kept.
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {}
        }
        // Errors are logged and swallowed; null tells the caller that no lock is held.
        return null;
    }

    /**
     * Type 0. The activity goes in first, and second stays null until requestConsentInfoUpdate
     * stores the ConsentState there.
     */
    public TypedHolder(BaseActivity activity) {
        this.type = 0;
        this.first = activity;
    }

    /**
     * First must be a PreferenceGroup and second a PreferenceListAdapter. Setting the count to the
     * maximum shows every child. Removing the sync task before posting it leaves at most one
     * pending copy, so rapid changes trigger one sync.
     */
    @Override
    public final void onPreferenceChanged(Preference preference) {
        ((PreferenceGroup) this.first).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        PreferenceListAdapter adapter = (PreferenceListAdapter) this.second;
        Handler handler = adapter.handler;
        PreferenceSyncTask syncTask = adapter.syncTask;
        handler.removeCallbacks(syncTask);
        handler.post(syncTask);
    }

    /**
     * Type 26 keeps the context and its private "settings_storage" preferences.
     */
    public TypedHolder(Context context) {
        this.type = 26;
        this.first = context;
        this.second = context.getSharedPreferences("settings_storage", Context.MODE_PRIVATE);
    }

    /**
     * Type 2 keeps only the card, in second.
     */
    public TypedHolder(CardFrame card) {
        this.type = 2;
        this.second = card;
    }

    /**
     * Type 23 stores the two endpoints in order.
     */
    public TypedHolder(Endpoint start, Endpoint end) {
        this.type = 23;
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.first = start;
        this.second = end;
    }

    /**
     * Second holds the argument array, and null means there is nothing to bind. Because i is
     * incremented before binding, parameter indexes are 1-based: for {null, 5, "x"}, null is bound
     * at 1, long 5 at 2 and "x" at 3. Float is widened to double; Integer, Short and Byte are
     * widened to long; Boolean becomes 1 or 0. Any other type throws with its 1-based index.
     */
    @Override
    public final void bindArgs(SqlProgram program) {
        Object[] args = (Object[]) this.second;
        if (args == null) {
            return;
        }
        int length = args.length;
        int i = 0;
        while (i < length) {
            Object arg = args[i];
            i++;
            if (arg == null) {
                program.bindNull(i);
            } else if (arg instanceof byte[]) {
                program.bindBlob(i, (byte[]) arg);
            } else if (arg instanceof Float) {
                program.bindDouble(i, ((Float) arg).floatValue());
            } else if (arg instanceof Double) {
                program.bindDouble(i, ((Double) arg).doubleValue());
            } else if (arg instanceof Long) {
                program.bindLong(i, ((Long) arg).longValue());
            } else if (arg instanceof Integer) {
                program.bindLong(i, ((Integer) arg).intValue());
            } else if (arg instanceof Short) {
                program.bindLong(i, ((Short) arg).shortValue());
            } else if (arg instanceof Byte) {
                program.bindLong(i, ((Byte) arg).byteValue());
            } else if (arg instanceof String) {
                // bindString takes the value before the index, the reverse of the other bind
                // calls.
                program.bindString((String) arg, i);
            } else if (arg instanceof Boolean) {
                program.bindLong(i, ((Boolean) arg).booleanValue() ? 1L : 0L);
            } else {
                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }
        }
    }

    /**
     * First holds the name, as set by the String constructor at the end of this class.
     */
    @Override
    public final String getName() {
        return (String) this.first;
    }

    /**
     * The string and map arguments are dropped; the status, throwable and bytes are forwarded to
     * the upload handler with true.
     */
    @Override
    public final void onResult(String str, int i, Throwable th, byte[] bytes, Map map) {
        ((UploadHandler) this.second).onUploadComplete(true, i, th, bytes);
    }

    @Override
    public final void endAnimation() {
        ((Animator) this.first).end();
    }

    /**
     * String.valueOf turns a null value into "null". The entry is added to first, and toString
     * prints the entries in insertion order.
     */
    public final void addFormatted(Object value, String key) {
        String entry = t6_2.g(key, "=", String.valueOf(value));
        ((List) this.first).add(entry);
    }

    public final boolean isCornerOverlapPrevented() {
        return ((CardFrame) this.second).getPreventCornerOverlap();
    }

    /**
     * Second is the registrar and first the trigger. The registering flag is cleared first. When
     * retry is disabled, the failure is reported and logged. Otherwise the trigger is queued again
     * and retried with a doubling delay. Starting from 1, retries are scheduled after 1, 2, 4, 8,
     * 16, 32 and 64 seconds. Once the delay reaches 128, it is reset to 1 and a warning is logged
     * with no retry scheduled, so the next failure starts again at 1 second.
     */
    public final void retryRegisterTrigger(Throwable th) {
        ((TriggerRegistrar) this.second).checkWorkerThread();
        ((TriggerRegistrar) this.second).registering = false;
        if (!((TriggerRegistrar) this.second).getConfig().isEnabled(null, Flags.TRIGGER_REGISTRATION_RETRY)) {
            ((TriggerRegistrar) this.second).onRegistrationFailed();
            ((TriggerRegistrar) this.second).getLogger().error.logThrowable(th, "registerTriggerAsync failed with throwable");
        } else {
            ((TriggerRegistrar) this.second).getPendingTriggers().add((TriggerEntry) this.first);
            if (((TriggerRegistrar) this.second).retryDelaySeconds > 64) {
                ((TriggerRegistrar) this.second).retryDelaySeconds = 1;
                Logger logger = ((TriggerRegistrar) this.second).getLogger();
                LogArg appIdArg = Logger.arg(((TriggerRegistrar) this.second).getAppInfo().getAppId());
                LogArg errorArg = Logger.arg(th.toString());
                logger.warn.logTwo(appIdArg, errorArg, "registerTriggerAsync failed. May try later. App ID, throwable");
                return;
            }
            Logger logger = ((TriggerRegistrar) this.second).getLogger();
            LogArg appIdArg = Logger.arg(((TriggerRegistrar) this.second).getAppInfo().getAppId());
            LogArg delayArg = Logger.arg(String.valueOf(((TriggerRegistrar) this.second).retryDelaySeconds));
            LogArg errorArg = Logger.arg(th.toString());
            logger.warn.logThree("registerTriggerAsync failed. App ID, delay in seconds, throwable", appIdArg, delayArg, errorArg);
            TriggerRegistrar registrar = (TriggerRegistrar) this.second;
            int delay = registrar.retryDelaySeconds;
            // The delayed task is created lazily once and then reused for every retry.
            if (registrar.retryTask == null) {
                registrar.retryTask = new DelayedTask(registrar, (ServiceHost) registrar.host, 0);
            }
            // The delay is in seconds and the schedule takes milliseconds, so 4 becomes 4000.
            registrar.retryTask.schedule(delay * 1000);
            TriggerRegistrar current = (TriggerRegistrar) this.second;
            current.retryDelaySeconds = current.retryDelaySeconds << 1;
        }
    }

    /**
     * Status 0 is success and carries the typeface; any other status is passed on as a failure.
     * Both tasks are posted to the Handler in second, so the callbacks run on that handler's
     * thread.
     */
    public final void dispatchMessage(FontResult result) {
        int status = result.status;
        if (status == 0) {
            ((Handler) this.second).post(new FontResultTask(this, (ObjectWrapper) this.first, result.typeface, 0));
        } else {
            ((Handler) this.second).post(new FontFailureTask(this, (ObjectWrapper) this.first, status, 4));
        }
    }

    /**
     * The lock is released before its channel is closed. An IOException from either call is
     * logged, and an exception from release also skips the close.
     */
    public final void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * The stored initial padding is copied on every call, so anything the applier does to the
     * padding it receives is not carried into the next call.
     */
    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        InsetsApplier applier = (InsetsApplier) this.first;
        Padding initial = (Padding) this.second;
        Padding padding = new Padding();
        padding.left = initial.left;
        padding.top = initial.top;
        padding.right = initial.right;
        padding.bottom = initial.bottom;
        return applier.apply(view, insets, padding);
    }

    /**
     * Each side of the base padding is the shadow inset plus the content padding: left 4 with a
     * content padding of 8 gives 12.
     */
    public final void setInsets(int left, int top, int right, int bottom) {
        ((CardFrame) this.second).shadowBounds.set(left, top, right, bottom);
        CardFrame card = (CardFrame) this.second;
        CardFrame.setBasePadding((CardFrame) this.second, left + card.contentPadding.left, top + card.contentPadding.top, right + card.contentPadding.right, bottom + card.contentPadding.bottom);
    }

    /**
     * The int is the purpose handed to ConsentFormLoadedHandler. Release settings are used: no
     * under-age tag, no test device and no debug settings. The new ConsentState goes into second
     * before the request is queued, so the loaded handler finds it there. The flag is set under
     * the state's lock, and the work then runs on the request manager's executor, so this method
     * returns before the request completes. Any exception during setup is logged, not thrown.
     */
    public final void requestConsentInfoUpdate(int i) {
        try {
            Log.w("Ads", "Using RELEASE settings for consent request");
            ConsentParams consentParams = new ConsentParams();
            consentParams.tagForUnderAge = false;
            consentParams.testDeviceId = null;
            consentParams.debugSettings = null;
            ConsentState consentState = (ConsentState) ((ConsentStateFactory) ConsentComponents.forContext((BaseActivity) this.first).stateFactory).build();
            this.second = consentState;
            BaseActivity activity = (BaseActivity) this.first;
            ConsentFormLoadedHandler loadedHandler = new ConsentFormLoadedHandler(this, i);
            TypedCallback errorCallback = new TypedCallback(14);
            synchronized (consentState.lock) {
                consentState.updateRequested = true;
            }
            RequestManager requestManager = consentState.requestManager;
            TypedRunnable task = new TypedRunnable(requestManager, activity, consentParams, loadedHandler, errorCallback, 3);
            ((Executor) requestManager.executor).execute(task);
        } catch (Exception e) {
            Log.e("Ads", "Setting up consent info update failed", e);
        }
    }

    /**
     * Both arguments must be non-null. The cache uses -1 to mark a missing entry. On a miss, any
     * cached higher version with result 0 settles the answer as 0; otherwise the checker is asked.
     * The result is cached under the requested version. For example, with {20: 0} cached, asking
     * for 15 returns 0 and stores 15 as 0; with {20: 2}, the checker decides.
     */
    public final int resolveVersion(Context context, ClientSpec spec) {
        Validate.notNull(context);
        Validate.notNull(spec);
        int minVersion = spec.getMinVersion();
        int result = ((SparseIntArray) this.first).get(minVersion, -1);
        if (result == -1) {
            int index = 0;
            while (true) {
                if (index >= ((SparseIntArray) this.first).size()) {
                    index = -1;
                    break;
                }
                int keyAt = ((SparseIntArray) this.first).keyAt(index);
                if (keyAt > minVersion && ((SparseIntArray) this.first).get(keyAt) == 0) {
                    result = 0;
                    break;
                }
                index++;
            }
            if (result == -1) {
                result = ((AvailabilityChecker) this.second).check(context, minVersion);
            }
            ((SparseIntArray) this.first).put(minVersion, result);
        }
        return result;
    }

    /**
     * Emptying the cache forces the next resolveVersion call to consult the checker again.
     */
    public final void clearCache() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Each map is copied under its own monitor, so iteration and callbacks run without holding
     * either lock. An entry is affected when all is true or its Boolean value is true; each
     * selected task in second is failed with an ApiError carrying the status.
     */
    public final void notifyCallbacks(boolean all, Status status) {
        Map map;
        Map map2;
        synchronized (((Map) this.first)) {
            map = new HashMap((Map) this.first);
        }
        synchronized (((Map) this.second)) {
            map2 = new HashMap((Map) this.second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                Casts.fail(entry.getKey());
                throw null;
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            if (all || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskSource) entry2.getKey()).setFailure(new ApiError(status));
            }
        }
    }

    /**
     * Entries of first run in ascending key order. Before each one, result.x is cloned, and the
     * clone is restored when the outcome gives code 2 or gives no code, which leaves i at -1;
     * those handlers' changes to result.x are discarded. Entries of second run afterwards, and
     * their outcomes never restore anything.
     */
    public final void executeHandlers(ScriptScope scope, androidx.activity.result.d_2 result) {
        l7 wrapper = new l7(result);
        for (Integer num : (Set<Integer>) ((TreeMap) this.first).keySet()) {
            int i = -1;
            com.google.android.gms.internal.measurement.c_2 snapshot = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) result.x).clone();
            n_2 outcome = ((o_2) ((TreeMap) this.first).get(num)).a(scope, Collections.singletonList(wrapper));
            if (outcome instanceof com.google.android.gms.internal.measurement.g_2) {
                i = u4_2.A(outcome.c());
            }
            if (i == 2 || i == -1) {
                result.x = snapshot;
            }
        }
        for (Integer num2 : (Set<Integer>) ((TreeMap) this.second).keySet()) {
            n_2 outcome2 = ((o_2) ((TreeMap) this.second).get(num2)).a(scope, Collections.singletonList(wrapper));
            if (outcome2 instanceof com.google.android.gms.internal.measurement.g_2) {
                u4_2.A(outcome2.c());
            }
        }
    }

    /**
     * Type 14 prints the owner's simple class name and the entries separated by ", " inside
     * braces; for example, owner Foo with "a=1" and "b=2" gives "Foo{a=1, b=2}". Every other type
     * uses the default Object form.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 14:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.first).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.first).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Type 6 keeps only a name in first, with second null; getName returns that name.
     */
    public TypedHolder(String str) {
        this(str, 6, null);
    }
}
