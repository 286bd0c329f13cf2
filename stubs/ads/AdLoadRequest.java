// Stand-in for the Mobile Ads SDK's AdRequest, built from an AdRequestBuilder.
package ads;

public final class AdLoadRequest {
    public final AdRequestBuilder builder;

    public AdLoadRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
