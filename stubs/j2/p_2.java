// Stand-in for the Mobile Ads SDK's RequestConfiguration.PublisherPrivacyPersonalizationState
// (minified name p).
package j2;

public enum p_2 {
    DEFAULT
}
