// Stand-in for the Mobile Ads SDK's AdRequest.Builder (no targeting is set by the app).
package ads;

public final class AdRequestBuilder {
}
