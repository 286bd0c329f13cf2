// Stand-in for the Mobile Ads AdFormat of a query-info request.
package query;

public enum QueryFormat {
    BANNER
}
