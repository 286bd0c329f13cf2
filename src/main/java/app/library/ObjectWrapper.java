/*
 * Single adapter implementing many unrelated callback and source interfaces; the kind fixed at
 * construction and the type of the target object decide which methods are meaningful for an
 * instance. Most methods cast target to the type they expect and forward to it, so calling a
 * method that does not match how the instance was built throws at the cast. Some kinds use target
 * as a mutable container, one reads a ByteBuffer big-endian, and createComponentGraph assembles a
 * provider graph around an Application.
 */
package app.library;

import tasks.TaskCompletion;

import android.app.Application;
import android.content.ClipDescription;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputContentInfo;

import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.pz0;
import com.google.android.gms.internal.ads.z01;
import com.google.android.gms.internal.ads.zh;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import actionbar.SwitchProvider;
import actionbar.ToolbarWrapper;

import api.ClientCall;
import api.ConnectionListener;

import appset.AppSetClient;
import appset.AppSetCallback;
import appset.AppSetServiceProxy;

import client.ApiClient;
import client.ConnectionEvents;
import client.ConnectionReport;
import client.FailureListener;
import client.ServiceClient;

import collection.CompactMap;

import common.ConnectResult;

import core.Dependency;

import di.AppComponent;
import di.AppModel;
import di.ApplicationBinding;
import di.Binding;
import di.Bindings;
import di.DataFactory;
import di.Defaults;
import di.InstanceFactory;
import di.ManagerFactory;
import di.RepositoryFactory;
import di.SettingsFactory;
import di.SharedDependencies;

import events.EventCallback;

import flags.FlagRegistry;

import inject.InstanceProvider;

import input.ContentInfoSource;

import json.ParamsWriter;

import links.LinkedProvider;

import measurement.ConsentState;
import measurement.ConsentStates;
import measurement.EventBridge;
import measurement.EventListener;
import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;

import menu.MenuCallback;
import menu.MenuEventCallback;
import menu.MenuModel;
import menu.NestedMenu;
import menu.QueuedTask;

import overlay.OverlayBridge;

import parcel.ParcelWriter;

import shared.OverflowPresenter;
import shared.ValueSource;

import sheet.BottomSheetHost;
import sheet.EdgeCallback;

import support.SwitchFactory;

import tracking.TimingOwner;

import view.InsetsControl;
import view.InsetsListener;
import view.LegacyInsetsControl;
import view.WindowInsetsState;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Multi-purpose adapter; {@link #kind} selects which wrapped object and behaviour apply.
 */
public class ObjectWrapper implements MenuEventCallback, MenuCallback, ValueSource, ContentInfoSource, ParamsWriter, pz0,
        ConnectionReport, ConnectionEvents, ClientCall, InstanceFactory, EventListener, InsetsListener {

    public static volatile ObjectWrapper sharedInstance;

    /**
     * Fixed by the constructor; loadValues and applyWindowInsets branch on it, while other methods
     * rely only on target's runtime type.
     */
    public final int kind;

    /**
     * Its runtime type depends on which constructor ran, and methods cast it without checking.
     */
    public Object target;

    public ObjectWrapper() {
        super();
        this.kind = 20;
    }

    public ObjectWrapper(int kind) {
        super();
        this.kind = kind;

        // Kind 5 gets a concurrent map, kind 11 a list, kind 29 keeps target null, and every other
        // kind starts with an empty HashSet.
        switch (kind) {
            case 5:
                this.target = new ConcurrentHashMap<>();
                break;
            case 11:
                this.target = new ArrayList<>();
                break;
            case 29:
                break;
            default:
                this.target = new HashSet<>();
                break;
        }
    }

    public ObjectWrapper(WindowInsetsController insetsController) {
        super();
        this.kind = 7;
        InsetsControl compat = new InsetsControl(null);
        compat.controller = insetsController;
        this.target = compat;
    }

    public ObjectWrapper(View view) {
        super();
        this.kind = 7;
        // From API level R the controller-based InsetsControl is used with the view stored on it;
        // older releases fall back to LegacyInsetsControl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControl compat = new InsetsControl(view);
            compat.view = view;
            this.target = compat;
        } else {
            this.target = new LegacyInsetsControl(view);
        }
    }

    public ObjectWrapper(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public ObjectWrapper(EventCallback callback) {
        super();
        this.kind = 4;
        this.target = callback;
    }

    public ObjectWrapper(Object contentInfo) {
        super();
        this.kind = 8;
        // The cast rejects a non-InputContentInfo argument here, at construction, instead of at
        // the first accessor call.
        this.target = (InputContentInfo) contentInfo;
    }

    public ObjectWrapper(ByteBuffer buffer) {
        super();
        this.kind = 10;
        this.target = buffer;
        // Sets big-endian order on the caller's own buffer, so readUnsignedInt reads bytes
        // most-significant first and other users of that buffer see the change too.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public static ObjectWrapper fromString(String obj) {
        // Only a string of exactly one character goes through ConsentStates.fromCode; null, empty
        // or longer input yields UNINITIALIZED, so "ab" gives UNINITIALIZED.
        ConsentState state = (!TextUtils.isEmpty(obj) && obj.length() <= 1)
                ? ConsentStates.fromCode(obj.charAt(0)) :
                ConsentState.UNINITIALIZED;
        return new ObjectWrapper(24, state);
    }

    @Override
    public final Object loadValues() {
        Map<String, String> values;

        // Kind 21 returns an AppModel built from the bound Application; every other kind runs a
        // query through the target's fields and returns the rows as a map.
        switch (this.kind) {
            default:
                final o4_2 provider = (o4_2) this.target;
                final Cursor query = provider.v.query(provider.w, o4_2.D, null, null, null);
                if (query == null) {
                    values = Collections.emptyMap();
                }
                else {
                    try {
                        final int count = query.getCount();
                        if (count == 0) {
                            values = Collections.emptyMap();
                        }
                        else {
                            // Up to 256 rows go into the compact map; larger results use a HashMap
                            // sized to the row count with load factor 1.0, so 300 rows fit without
                            // a resize.
                            if (count <= 256) {
                                values = (Map<String, String>)new CompactMap(count);
                            }
                            else {
                                values = (Map<String, String>)new HashMap(count, 1.0f);
                            }
                            while (query.moveToNext()) {
                                // Column 0 is the key and column 1 the value; a repeated key keeps
                                // the last row's value.
                                values.put(query.getString(0), query.getString(1));
                            }
                        }
                    }
                    finally {
                        // Closed in finally so the cursor is released even when reading a row
                        // throws.
                        query.close();
                    }
                }
                break;
            case 21:
                final Application application = (Application) ((ApplicationBinding) this.target).get();
                return new AppModel(application);
        }

        return values;
    }

    @Override
    public final void onPanelStateChanged(MenuModel menuModel, boolean b) {
        // A closing submenu first closes the whole tree from its root; the presenter's callback,
        // if set, is then told.
        if (menuModel instanceof NestedMenu) {
            menuModel.getRoot().close(false);
        }
        final MenuCallback callback = ((OverflowPresenter) this.target).callback;
        if (callback != null) {
            callback.onPanelStateChanged(menuModel, b);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onPageSelected(int b) {
        ((ConnectionListener) this.target).onSuspended(b);
    }

    @Override
    public final void logAppEvent(String s, String s2, Bundle bundle) {
        // With no app id nothing is queued: a warning is logged only if the bridge has a runtime,
        // otherwise the event is dropped; with an id, a QueuedTask carrying this wrapper and the
        // three arguments is posted to the bridge's scheduler instead of being logged inline.
        if (TextUtils.isEmpty(s)) {
            final MeasurementRuntime runtime = ((EventBridge) this.target).runtime;
            if (runtime != null) {
                final MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.warning.log(s2, "AppId not known when logging event");
            }
            return;
        }
        ((EventBridge) this.target).scheduler().post(new QueuedTask(this, s, s2, bundle, 12));
    }

    @Override
    public final void onResult(ConnectResult result) {
        // Code 0 counts as success and immediately requests the service with the client's scopes;
        // any other code goes to the failure listener if one is set, and is otherwise ignored.
        if (result.code == 0) {
            final ServiceClient client = (ServiceClient) this.target;
            client.requestService(null, client.getScopes());
        }
        else {
            final FailureListener listener = ((ServiceClient) this.target).failureListener;
            if (listener != null) {
                listener.onFailed(result);
            }
        }
    }

    @Override
    public final void onDestroy() {
        ((ConnectionListener) this.target).onConnected();
    }

    /**
     * Elapsed time is wall-clock now minus startMillis; a start 1500 ms ago reports 1500.
     */
    @Override
    public final void e(final int eventId, final long startMillis) {
        ((TimingOwner) this.target).reporter.c(eventId, System.currentTimeMillis() - startMillis);
    }

    @Override
    public final void f(final int eventId, final long startMillis, final String message) {
        ((TimingOwner) this.target).reporter.d(eventId, System.currentTimeMillis() - startMillis, (String) null, (String) null, message);
    }

    @Override
    public final void writeParams(final JsonWriter jsonWriter) throws IOException {
        // Always writes a params object, empty when target is null and otherwise holding
        // error_description, so a null target produces "params":{}.
        jsonWriter.name("params").beginObject();
        final String s = (String) this.target;
        if (s != null) {
            jsonWriter.name("error_description").value(s);
        }
        jsonWriter.endObject();
    }

    /**
     * These accessors assume the kind 8 constructor, where target is an InputContentInfo.
     */
    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) this.target).getDescription();
    }

    @Override
    public final Object unwrap() {
        return (InputContentInfo) this.target;
    }

    @Override
    public final Uri getContentUri2() {
        return ((InputContentInfo) this.target).getContentUri();
    }

    @Override
    public final Uri getLinkUri2() {
        return ((InputContentInfo) this.target).getLinkUri();
    }

    public final long readUnsignedInt() {
        // getInt returns a signed int; masking with 0xFFFFFFFF restores the unsigned value, so
        // bytes FF FF FF FE give -2 as an int and 4294967294 here.
        return (long) ((ByteBuffer) target).getInt() & 0xFFFFFFFFL;
    }

    /**
     * Advances the position by m bytes without reading them; a result past the limit or below zero
     * makes position throw IllegalArgumentException, and a negative m moves backwards.
     */
    public final void skipBytes(int m) {
        ((Buffer) this.target).position(((ByteBuffer) this.target).position() + m);
    }

    @Override
    public final boolean onPrepareMenu(MenuModel menuModel) {
        final OverflowPresenter presenter = ((OverflowPresenter) this.target);
        // The presenter's own root menu is not handled; for a submenu, its item id is recorded as
        // the open submenu before the callback is asked, and the answer is false when no callback
        // is set.
        if (menuModel == presenter.menu) {
            return false;
        }
        ((OverflowPresenter) this.target).openSubMenuId = ((NestedMenu) menuModel).item.itemId;
        final MenuCallback callback = ((OverflowPresenter) this.target).callback;
        return callback != null && callback.onPrepareMenu(menuModel);
    }

    @Override
    public final void onMenuOpened(MenuModel menuModel) {
        // If the overflow is already showing, the panel is reported closed; otherwise it is
        // reported opened only when the window callback agrees to prepare it, both calls using the
        // same feature id.
        if (((ToolbarWrapper) this.target).decorToolbar.toolbar.isOverflowShowing()) {
            ((ToolbarWrapper) this.target).windowCallback.onPanelClosed(108, menuModel);
        }
        else if (((ToolbarWrapper) this.target).windowCallback.onPreparePanel(0, null, menuModel)) {
            ((ToolbarWrapper) this.target).windowCallback.onMenuOpened(108, menuModel);
        }
    }

    /**
     * Builds the dependency graph rooted at the wrapped {@link Application}.
     */
    public final AppComponent createComponentGraph() {
        // Target must be the Application; a null target is rejected before any provider is built.
        final Application application = (Application) this.target;
        if (application == null) {
            throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
        }
        final AppComponent component = new AppComponent(0);
        component.self = component;
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // Steps run in dependency order: later factories read providers stored on the component
        // above, so moving a step earlier would hand them fields not yet set.
        final InstanceProvider applicationProvider = new InstanceProvider(application);
        component.applicationProvider = applicationProvider;
        // Some providers are wrapped with Bindings.cached, while the settings, data, repository
        // and manager factories are stored without that wrapper.
        component.contextProvider = Bindings.cached(new SwitchFactory(23, applicationProvider));
        component.defaultsProvider = Bindings.cached(Defaults.INSTANCE);
        final SwitchProvider componentProvider = new SwitchProvider(17, component);
        component.componentProvider = componentProvider;
        final Dependency dependency = SharedDependencies.dependency;
        component.combinedProvider = Bindings.cached(new LinkedProvider(componentProvider, 16, dependency));
        final Binding contextProvider = (Binding) component.contextProvider;
        component.settingsProvider = new SettingsFactory(applicationProvider, contextProvider);
        final Binding storeProvider = Bindings.cached(new SwitchProvider(19, dependency));
        component.storeProvider = storeProvider;
        final DataFactory dataFactory = new DataFactory(applicationProvider, contextProvider);
        component.dataProvider = dataFactory;
        final RepositoryFactory repositoryFactory = new RepositoryFactory(storeProvider, dataFactory, contextProvider);
        component.repositoryProvider = repositoryFactory;
        final Binding defaultsProvider = (Binding) component.defaultsProvider;
        final Binding combinedProvider = (Binding) component.combinedProvider;
        final Binding settingsProvider = (Binding) component.settingsProvider;
        final ManagerFactory managerFactory = new ManagerFactory(applicationProvider, defaultsProvider, contextProvider,
                combinedProvider, settingsProvider, repositoryFactory, storeProvider);
        component.managerProvider = managerFactory;
        // Built last because it consumes the manager factory along with the context and combined
        // providers.
        component.rootProvider = Bindings.cached(
                new androidx.activity.result.d_2(contextProvider, managerFactory, combinedProvider, 22, 0));
        return component;
    }

    @Override
    public final WindowInsetsState applyWindowInsets(final View view, final WindowInsetsState insets) {
        switch (this.kind) {
            // Kind 27 returns the insets untouched.
            case 27: {
                final AppBarLayout appBar = (AppBarLayout) this.target;
                return insets;
            }
            default:
                // Every other kind treats target as a bottom sheet host and replaces its edge
                // callback with one built for the new insets.
                final BottomSheetHost host = (BottomSheetHost) this.target;
                final EdgeCallback previousCallback = host.edgeCallback;
                // The old callback is removed before being replaced, so the behavior never keeps a
                // callback built from stale insets.
                if (previousCallback != null) {
                    host.behavior.removeBottomSheetCallback(previousCallback);
                }
                final BottomSheetHost hostForCreate = (BottomSheetHost) this.target;
                // The new callback is built from the sheet view and current insets and applied to
                // the host's window before it is registered with the behavior.
                hostForCreate.edgeCallback = new EdgeCallback(hostForCreate.sheetView, insets);
                final BottomSheetHost hostForApply = (BottomSheetHost) this.target;
                hostForApply.edgeCallback.applyTo(hostForApply.getWindow());
                final BottomSheetHost hostForRegister = (BottomSheetHost) this.target;
                final BottomSheetBehavior behavior = hostForRegister.behavior;
                final EdgeCallback currentCallback = hostForRegister.edgeCallback;
                // addBottomSheetCallback guards against registering the same callback twice.
                behavior.addBottomSheetCallback(currentCallback);
                return insets;
        }
    }

    @Override
    public final void requestContentPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }

    @Override
    public final void requestAppSetId(final ApiClient client, final Object o) {
        // Any throwable, including the checked RemoteException that transact can throw, is
        // rethrown unchanged through sneakyThrow, so callers see the original type without a
        // throws clause.
        try {
            final ServiceClient appSetClient = (AppSetClient) client;
            final TaskCompletion completion = (TaskCompletion) o;
            final AppSetServiceProxy service = (AppSetServiceProxy) appSetClient.getService();
            final AppSetCallback callback = new AppSetCallback(completion);
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            // The request carries the interface token, an int 1, a header begun and finished with
            // nothing between, then the callback binder that wraps the completion.
            obtain.writeInt(1);
            ParcelWriter.finishHeader(obtain, ParcelWriter.beginHeader(obtain, 20293));
            obtain.writeStrongBinder(callback);
            final Parcel obtain2 = Parcel.obtain();
            try {
                // Flags 0 make this a two-way call that waits for the reply; readException
                // rethrows any exception the remote side wrote into it.
                service.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            }
            finally {
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void onOverlayEvent(z01 event) {
        final OverlayBridge bridge = (OverlayBridge) this.target;
        final String overlayId = event.b;
        // A non-empty overlay id is stored on the bridge unless the registry flag reads true; an
        // empty id never overwrites the current one.
        if (!TextUtils.isEmpty(overlayId)) {
            final zh flag = ei.ka;
            if (!(Boolean) FlagRegistry.instance.reader.a(flag)) {
                bridge.overlayId = overlayId;
            }
        }
        final int code = event.a;
        // Known codes map to bridge events or a state reset, and unknown codes are ignored; the
        // three failure codes pass their number as the error value, so 8161 sends error "8161".
        switch (code) {
            case 8152:
                bridge.sendEvent("onLMDOverlayOpened", new HashMap<>());
                break;
            case 8153:
                bridge.sendEvent("onLMDOverlayClicked", new HashMap<>());
                break;
            case 8155:
                bridge.sendEvent("onLMDOverlayClose", new HashMap<>());
                break;
            case 8157:
                bridge.overlayId = null;
                bridge.overlayData = null;
                bridge.overlayOpen = false;
                break;
            case 8160:
            case 8161:
            case 8162: {
                final HashMap params = new HashMap<>();
                params.put("error", String.valueOf(code));
                bridge.sendEvent("onLMDOverlayFailedToOpen", params);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates whatever its type; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
