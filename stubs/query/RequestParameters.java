// Stand-in for the Mobile Ads request that a query-info request is built from; request is its
// internal request.
package query;

public final class RequestParameters {
    public final Object request;

    public RequestParameters(Object request) {
        this.request = request;
    }
}
