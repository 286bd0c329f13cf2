// Stand-in for the Mobile Ads SDK's AdListener: every event does nothing unless overridden.
package ads;

/**
 * Lacks the SDK AdListener's onAdLoaded, onAdOpened and onAdClosed.
 */
public abstract class AdEventListener {

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
