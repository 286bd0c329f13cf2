// Stand-in for the Mobile Ads SDK's AdView: a plain "Ad" placeholder of the banner's size. There
// is no ad server, so every loadAd reports "no fill" to the listener on the main thread.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerAdView extends FrameLayout {
    public AdSizeSpec adSize;
    public String adUnitId;
    public AdEventListener adListener;

    public BannerAdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdSize(AdSizeSpec adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.width * density));
        setMinimumHeight(Math.round(adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Checks neither the ad size nor the ad unit ID and ignores the request, whereas the SDK's
     * AdView throws IllegalStateException when either is unset at loadAd.
     */
    public void loadAd(AdLoadRequest request) {
        final AdEventListener listener = adListener;
        if (listener == null) {
            return;
        }
        final AdLoadError error = new AdLoadError(AdLoadError.ERROR_CODE_NO_FILL, "No fill: no ad server in this build");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(error));
    }
}
