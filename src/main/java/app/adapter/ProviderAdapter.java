/*
 * Adapts one object to many callback interfaces: each instance holds a role number and a target
 * object, and most methods cast the target to the type their role needs, so calling a method that
 * does not match the instance's role can fail with a ClassCastException. Consent maps are built by
 * parseConsent or the kind-20 constructors, changed through putConsent and setConsentFromCode, and
 * turned back into a string by toString. The latch made by the no-argument constructor is released
 * by onSuccess, onComplete or onError. Other methods pass calls on to a WebView provider factory,
 * an event service, a measurement runtime, a binder service or a floating action button.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.gj;
import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import adsutil.BackgroundExecutors;
import adsutil.Hashing;
import adsutil.JsonWritable;
import adsutil.ParamsSupport;
import api.ClientCall;
import app.consent.callback.ConsentFormLoadListener;
import app.mellelia.util.ArticleUtils;
import boundary.BoundaryCasts;
import callbacks.RequestCallback;
import checks.Guards;
import client.StateListener;
import clock.WallClock;
import config.Flags;
import consent.Component;
import consent.ConfigHolder;
import consent.ConfigProvider;
import consent.ConsentCallback;
import consent.ConsentConfig;
import consent.Form;
import consent.InstanceProvider;
import gmsapi.ApiClient;
import gmsapi.BaseClient;
import gmsapi.ParcelableRequest;
import measurement.ClientCallback;
import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.EventService;
import measurement.LogChannel;
import measurement.LogLevels;
import measurement.MeasurementRuntime;
import measurement.ResponseHandler;
import measurement.ServiceHost;
import measurement.TransportCallback;
import parcel.ParcelSupport;
import query.QueryFormat;
import query.RequestParameters;
import service.ServiceClient;
import service.ServiceProxy;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskSource;
import view.DeferredTask;
import view.InsetsListener;
import view.InsetsState;
import view.ViewSupport;
import viewutil.PaddingState;
import webkit.ProviderFactory;
import widget.SizeSource;
import widget.ViewCallback;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Shared implementation of several callbacks; {@code kind} tells which role an instance plays
 * and {@code target} holds the object that role works on.
 */
public class ProviderAdapter implements SizeSource, ViewCallback,  InsetsListener, ProviderFactory,
        JsonWritable, RequestCallback, InstanceProvider, ConsentFormLoadListener, ConsentCallback, ClientCallback, TransportCallback,
        SuccessListener, FailureListener, CancelListener, ClientCall, StateListener
{
    /**
     * Role-specific object; its runtime type must match whatever the called method casts it to.
     */
    public final Object target;

    /**
     * Role selector: 11, 17, 20 and 24 change behaviour in the constructors, createDelegate and
     * toString; any other value only records the role.
     */
    public final int kind;

    /**
     * Copies the given entries into a fresh EnumMap, so later putConsent calls do not touch the
     * caller's map.
     */
    public ProviderAdapter(EnumMap map)
    {
        this.kind = 20;
        this.target = new EnumMap<ConsentType, ConsentSource>( ConsentType.class );

        ((Map<ConsentType, ConsentSource>) this.target).putAll( map );
    }

    /**
     * Kind 11 gets an asynchronous Handler on the main looper, kind 20 an empty consent EnumMap,
     * and every other kind an empty HashMap.
     */
    public ProviderAdapter(int kind)
    {
        this.kind = kind;
        if ( this.kind != 11 )
        {
            if ( this.kind != 20 )
                this.target = new HashMap<>();
            else
                this.target = new EnumMap<ConsentType, ConsentSource>( ConsentType.class );
        } else
            this.target = Handler.createAsync( Looper.getMainLooper() );
    }

    public ProviderAdapter(int i, Object o)
    {
        this.kind = i;
        this.target = o;
    }

    /**
     * Kind 24 with a latch of count one, so the first of onSuccess, onComplete or onError releases
     * waiters and later calls have no further effect.
     */
    public ProviderAdapter()
    {
        this.kind = 24;
        this.target = new CountDownLatch( 1 );
    }

    /**
     * Loads with the BANNER query format.
     */
    public static void loadBannerAd(Context context, RequestParameters adRequestParameters, ArticleUtils container)
    {
        QueryFormat queryInfoType = QueryFormat.BANNER;

        ei.a( context );

        // Only when both flag checks are true is the work queued on the background executor;
        // otherwise it is built and run on the calling thread.
        if ( ( (Boolean) gj.j.i()).booleanValue() &&
                ( (Boolean) Flags.instance.values.get( ei.T9 ) ).booleanValue() )
        {
            BackgroundExecutors.background.execute( new DeferredTask( context, queryInfoType, adRequestParameters, null, container, 2 ) );
        } else
            new vr( context, queryInfoType, adRequestParameters.request, null, 0 ).q( container );
    }

    /**
     * Reads a string made of the marker '1' followed by one code character per ConsentType, in
     * declaration order; a null string throws NullPointerException from length().
     */
    public static ProviderAdapter parseConsent(String consentString) {
        EnumMap<ConsentType, ConsentSource> consentMap = new EnumMap<>(ConsentType.class);
        // With N consent types the string needs at least N+1 characters; shorter strings,
        // including the empty string, or a first character other than '1' give an empty consent
        // map.
        if (consentString.length() > ConsentType.values().length && consentString.charAt(0) == '1') {
            int index = 1;
            for (ConsentType consentType : ConsentType.values()) {
                // Character i+1 belongs to the i-th type; characters after position N are ignored.
                char consentCode = consentString.charAt(index++);
                ConsentSource consentValue = ConsentSource.UNSET;
                // A code that matches no ConsentSource leaves the type UNSET instead of failing.
                for (ConsentSource consentStatus : ConsentSource.values()) {
                    if (consentStatus.code == consentCode) {
                        consentValue = consentStatus;
                        break;
                    }
                }
                consentMap.put(consentType, consentValue);
            }

            return new ProviderAdapter(consentMap);
        }

        // Same kind and empty map as the parsed case, so toString still gives one code per type,
        // all UNSET.
        return new ProviderAdapter(20);
    }

    @Override
    public final String[] supportedFeatures()
    {
        // The target must be the WebView support-library provider factory for this method and the
        // three below.
        return ( (WebViewProviderFactoryBoundaryInterface) ProviderAdapter.this.target ).getSupportedFeatures();
    }

    @Override
    public final Object createDelegate()
    {
        // Kind 17 builds from the target Component's parent; every other kind needs the global
        // ConsentConfig, which is passed to Guards.notNull before use.
        switch ( this.kind )
        {
            case 17:
                return new s4_2( (Component) ( (Component) ProviderAdapter.this.target ).parent );

            default:
                ConsentConfig applicationId = ConfigHolder.config;

                Guards.notNull( applicationId );
                return new ConfigProvider( applicationId );
        }
    }

    /**
     * The factory's returned object is passed through BoundaryCasts.castTo to get the typed
     * boundary interface; getStatics and getWebkitToCompatConverter do the same.
     */
    @Override
    public final org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface createWebView(WebView webview)
    {
        return (org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface) BoundaryCasts.castTo(
                org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface.class,
                ( (WebViewProviderFactoryBoundaryInterface) ProviderAdapter.this.target ).createWebView( webview ) );
    }

    @Override
    public final org.chromium.support_lib_boundary.StaticsBoundaryInterface getStatics()
    {
        return (org.chromium.support_lib_boundary.StaticsBoundaryInterface) BoundaryCasts.castTo( org.chromium.support_lib_boundary.StaticsBoundaryInterface.class,
                ( (WebViewProviderFactoryBoundaryInterface) ProviderAdapter.this.target ).getStatics() );
    }

    @Override
    public final org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter()
    {
        return (org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface) BoundaryCasts.castTo( org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface.class,
                ( (WebViewProviderFactoryBoundaryInterface) ProviderAdapter.this.target ).getWebkitToCompatConverter() );
    }

    /**
     * Passes all five arguments unchanged to the target ResponseHandler.
     */
    @Override
    public final void reportError(String crash, int code, Throwable throwable, byte[] crashData, Map printParams)
    {
        ( (ResponseHandler) ProviderAdapter.this.target ).handleResponse( crash, code, throwable, crashData, printParams );
    }

    /**
     * Only the empty or null origin is accepted, since TextUtils.isEmpty is true for both; a
     * non-empty origin throws IllegalStateException.
     */
    @Override
    public final void logEvent( String origin, String name, Bundle parameters)
    {
        if ( !TextUtils.isEmpty( origin ) )
        {
            ( (ServiceHost) ( (EventService) this.target ).host ).getClass();
            throw new IllegalStateException( "Unexpected call on client side" );
        }
        EventService service = (EventService) this.target;

        ( (WallClock) service.getClock() ).getClass();
        // Records the event under origin "auto" with the current wall-clock time in milliseconds.
        service.logEvent( "auto", name, parameters, true, true, System.currentTimeMillis() );
    }

    @Override
    public final void writeParams(JsonWriter writer) throws IOException
    {
        Object shared = ParamsSupport.instance;

        writer.name( "params" ).beginObject();
        // The target must be the raw request body.
        byte[] body = (byte[]) this.target;
        int length = body.length;
        // Flag 0 is Base64.DEFAULT, which inserts line breaks in long output; the digest below is
        // taken over this encoded text, not the raw bytes.
        String b64blob = Base64.encodeToString(body, 0);
        // The limit is on the raw byte count, not on the encoded length: a 9,999-byte body is
        // written inline, a 12,000-byte body only as a digest.
        if (length < 10000) {
            writer.name("body").value(b64blob);
        } else {
            // If Hashing.hash returns null the object has no body field at all, only bodylength.
            String digest = Hashing.hash(b64blob, "MD5");
            if (digest != null)
                writer.name("bodydigest").value(digest);
        }
        // Always the raw byte count, written in both branches.
        writer.name( "bodylength" ).value(length);
        writer.endObject();
    }

    @Override
    public final int getHeight()
    {
        // The three getters read the target button's measured height, start padding and end
        // padding in turn.
        return ( (ExtendedFloatingActionButton) this.target ).getMeasuredHeight();
    }

    @Override
    public final int getCollapsedSize()
    {
        return ( (ExtendedFloatingActionButton) this.target ).getPaddingStart();
    }

    @Override
    public final int getTopInset()
    {
        return ( (ExtendedFloatingActionButton) this.target ).getPaddingEnd();
    }

    /**
     * Example: a measured width of 200, collapsed padding of 16, and start/end padding of 4 gives 200 -
     * 32 + 4 + 4 = 176.
     */
    @Override
    public final int getWidth()
    {
        // Trace with measured width 200, start padding 4 and end padding 10: 200 - 4*2 + 4 + 10 =
        // 206; with equal paddings the result is the measured width.
        return ((ExtendedFloatingActionButton) ProviderAdapter.this.target).getMeasuredWidth()
                - Math.min(((ExtendedFloatingActionButton) ProviderAdapter.this.target).getPaddingStart(), ((ExtendedFloatingActionButton) ProviderAdapter.this.target).getPaddingEnd()) * 2
                + ((ExtendedFloatingActionButton) ProviderAdapter.this.target).getPaddingStart()
                + ((ExtendedFloatingActionButton) ProviderAdapter.this.target).getPaddingEnd();
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams()
    {
        // Wrap-content in both directions, built fresh on each call.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The target must be a consent map, so this works for kind-20 instances; a second put for the
     * same type replaces the first.
     */
    public final void putConsent(ConsentType consentType, ConsentSource consentValue)
    {
        ( (Map<ConsentType, ConsentSource>) this.target ).put(consentType, consentValue);
    }

    /**
     * Stores the loaded form in the held reference.
     *
     * @param consentForm The loaded form.
     */
    @Override
    public final void onFormLoaded(Form consentForm)
    {
        ( (AtomicReference<Form>) ProviderAdapter.this.target ).set( consentForm );
    }

    /**
     * Ignores the result; only the release of the latch matters.
     */
    @Override
    public final void onSuccess(Object result)
    {
        ( (CountDownLatch) this.target ).countDown();
    }

    @Override
    public final void onComplete()
    {
        ( (CountDownLatch) this.target ).countDown();
    }

    /**
     * No work is done on state or visibility changes.
     */
    @Override
    public void onStateChanged(int state) {
        
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        
    }

    @Override
    public final void onError(Exception e)
    {
        ( (CountDownLatch) this.target ).countDown();
    }

    /**
     * The target is the request to send; callbacks must be a TaskSource and request a
     * ServiceClient whose service is the proxy.
     */
    @Override
    public final void sendParcel(ApiClient request, Object callbacks)
    {
        try
        {
            Parcelable stub = ( (ParcelableRequest) this.target );
            BaseClient client = (ServiceClient) request;
            TaskSource taskSource = (TaskSource) callbacks;
            od proxy = (ServiceProxy) client.getService();
            Parcel parcel = Parcel.obtain();
            // Parcel layout is the interface token, then a presence int (0 for a null request, 1
            // otherwise), then the request's own parcel form.
            parcel.writeInterfaceToken( proxy.x );
            int flags = ParcelSupport.flags;
            if ( stub == null )
            {
                parcel.writeInt( 0 );
            } else
            {
                parcel.writeInt( 1 );
                stub.writeToParcel( parcel, 0 );
            }
            // Sent with transaction code 1, flag 1 and no reply parcel; the finally block returns
            // the parcel to the pool even when transact throws.
            try
            {
                proxy.w.transact( 1, parcel, null, 1 );
            } finally
            {
                parcel.recycle();
            }
            // The task completes with a null result only after transact has returned.
            taskSource.task.setResult( null );
        } catch ( Throwable thrown )
        {
            // Any failure, checked or not, leaves this method unwrapped.
            throw rethrowUnchecked( thrown );
        }
    }

    @Override
    public final String toString()
    {
        switch ( this.kind )
        {
            // Gives the format parseConsent reads: "1" then one code per ConsentType in
            // declaration order.
            case 20:
                StringBuilder builder = new StringBuilder( "1" );
                for (ConsentType consentType : ConsentType.values())
                {
                    ConsentSource consent = (ConsentSource) ((Map<ConsentType, ConsentSource>) this.target).get(consentType);
                    // Types never set are written with the UNSET code, so the string always has
                    // one character per type plus the marker.
                    if (consent == null)
                        consent = ConsentSource.UNSET;
                    builder.append( consent.code );
                }
                return builder.toString();

            default:
                return (super.toString());
        }
    }

    /**
     * The target must be the MeasurementRuntime; starter is a 1-based index into
     * LogLevels.ordinals.
     */
    public final void logMessage(int starter, String tag, List args, boolean fromServer, boolean fromViewer)
    {
        // a level of zero stands for a missing level
        if ( starter == 0 )
            throw null;
        LogChannel target;
        // The ordinal chooses the channel: 1 verbose, 2 error, 3 warning, 4 debug, anything else
        // info.
        switch ( LogLevels.ordinals[ starter - 1 ] )
        {
            case 1:
                target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().verboseLog;
                break;

            case 2:
                // fromServer takes precedence over fromViewer: an error with fromServer true and
                // fromViewer true goes to serverErrorLog, and with only fromViewer true to
                // viewerErrorLog.
                if ( fromServer )
                {
                    target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().serverErrorLog;
                    break;
                } else if ( !fromViewer )
                {
                    target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().errorLog;
                    break;
                } else
                {
                    target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().viewerErrorLog;
                    break;
                }

            case 3:
                if ( fromServer )
                {
                    target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().serverWarningLog;
                    break;
                } else if ( !fromViewer )
                {
                    target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().warningLog;
                    break;
                } else
                {
                    target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().viewerWarningLog;
                    break;
                }

            case 4:
                target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().debugLog;
                break;

            default:
                target = ( (MeasurementRuntime) ProviderAdapter.this.target ).log().infoLog;
                break;
        }

        // One to three arguments are passed with the tag; with none or more than three, only the
        // tag is logged and the arguments are dropped.
        switch ( args.size() )
        {
            case 1:
                target.logWithArg( args.get( 0 ), tag );
                return;
            case 2:
                target.logWithArgs( args.get( 0 ), args.get( 1 ), tag );
                return;
            case 3:
                target.logFormatted( tag, args.get( 0 ), args.get( 1 ), args.get( 2 ) );
                return;
            default:
                target.log( tag );
                return;
        }
    }

    /**
     * Maps a numeric priority to its consent source, for example 0 and -20 to API and 30 to
     * INITIALIZATION.
     */
    public final void setConsentFromCode(ConsentType consentType, int code) {
        ConsentSource value = ConsentSource.UNSET;
        // Any code not listed, such as 10, leaves the value UNSET, which is still stored.
        switch (code) {
            case -30:
                value = ConsentSource.TCF;
                break;
            case -20:
            case 0:
                value = ConsentSource.API;
                break;
            case -10:
                value = ConsentSource.MANIFEST;
                break;
            case 30:
                value = ConsentSource.INITIALIZATION;
                break;
        }

        putConsent(consentType, value);
    }

    /**
     * Adds the insets to initialPadding in place, so calling twice with the same PaddingState
     * counts the insets twice.
     */
    @Override
    public final InsetsState applyPaddingInsets(View view, InsetsState windowInsets, PaddingState initialPadding)
    {
        // Top padding is left as it is; only bottom, start and end take insets.
        initialPadding.bottom += windowInsets.bottomInset();
        WeakHashMap weakHashMap = ViewSupport.viewMap;

        // In RTL the left inset belongs to the end side and the right inset to the start side.
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = windowInsets.leftInset();
        int right = windowInsets.rightInset();
        // LTR trace: left inset 10, right inset 20, start and end padding 16 give start 26 and end
        // 36.
        initialPadding.start += isRtl ? right : left;
        initialPadding.end += isRtl ? left : right;
        // Relative padding keeps start and end correct for the layout direction.
        view.setPaddingRelative( initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom );
        return windowInsets;
    }

    /**
     * Hands back the insets unchanged, so nothing is consumed here.
     */
    @Override
    public final InsetsState onApplyWindowInsets(View view, InsetsState lastInsets)
    {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;

        return lastInsets;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // Type erasure turns the cast into a no-op, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
