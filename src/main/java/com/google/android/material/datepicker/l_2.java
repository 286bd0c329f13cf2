package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation click that finishes the activity. Kind 4 is ArticleGameActivity, 5
 * GameContainerActivity and 6 WebViewActivity.
 */
public final class l_2 implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public l_2(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
