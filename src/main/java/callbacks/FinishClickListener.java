/*
 * Finishes the stored activity on any click of the view it is set on, so the toolbar's navigation
 * arrow closes the screen just as the system back does.
 */
package callbacks;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation click that finishes the activity. Kind 4 is ArticleGameActivity, 5
 * GameContainerActivity and 6 WebViewActivity.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public FinishClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
