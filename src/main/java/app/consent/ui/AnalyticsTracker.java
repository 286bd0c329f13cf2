/*
 * Wraps a FirebaseAnalytics instance, or a NodeProvider, in one untyped field and logs tab
 * selections as "tab_selected" events. It also maps a numeric level to a label.
 */
package app.consent.ui;

import accessibility.NodeInfo;
import accessibility.NodeProvider;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
  public Object firebase;

  /**
   * Maps 0 to "beginner", 1 to "advanced", 2 to "expert" and any other value to "unknown"; for
   * example, levelName(5) returns "unknown".
   */
  public static String levelName(int i) {
    return i != 0 ? i != 1 ? i != 2 ? "unknown" : "expert" : "advanced" : "beginner";
  }

  public NodeInfo createTab(int i) {
    return null;
  }

  public NodeInfo createPage(int i) {
    return null;
  }

  public boolean onTabAction(int i, int i3, Bundle bundle) {
    return false;
  }

  public AnalyticsTracker(Context context) {
    this.firebase = FirebaseAnalytics.getInstance(context);
  }

  /**
   * With 1, firebase stays null; any other value stores a NodeProvider bound to this tracker.
   */
  public AnalyticsTracker(int i) {
    if (i != 1) {
      this.firebase = new NodeProvider(this);
    }
  }

  /**
   * The cast requires that firebase holds the FirebaseAnalytics instance set by the Context
   * constructor.
   */
  public void logTabSelected(String tabName) {
    Bundle bundle = new Bundle();
    bundle.putString("tab_name", tabName);
    ((FirebaseAnalytics) firebase).logEvent("tab_selected", bundle);
  }

  public AnalyticsTracker() {
  }
}
