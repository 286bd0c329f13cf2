// Stand-in for the accessibility node provider that AnalyticsTracker(int) keeps; holds its tracker.
package accessibility;

import app.consent.ui.AnalyticsTracker;

public class NodeProvider {
    public final AnalyticsTracker tracker;

    public NodeProvider(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
}
