// Stand-in for the measurement SDK's consent types; a consent string has one character per type,
// in this order.
package measurement;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
