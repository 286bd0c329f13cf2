// Stand-in for androidx AccessibilityNodeInfoCompat as returned by AnalyticsTracker (which makes none).
package accessibility;

public class NodeInfo {
}
