// Stand-in for the insets listeners (OnApplyWindowInsetsListener, ViewUtils' padding listener):
// each gets the insets dispatched to a view and returns the insets left over. Every method is a
// default that throws, since each implementing class handles only some of them.
package view;

import android.view.View;

import viewutil.PaddingState;

public interface InsetsListener {
    default WindowInsetsState applyWindowInsets(View view, WindowInsetsState insets) {
        throw new UnsupportedOperationException();
    }

    default InsetsState applyPaddingInsets(View view, InsetsState insets, PaddingState initialPadding) {
        throw new UnsupportedOperationException();
    }

    default InsetsState onApplyWindowInsets(View view, InsetsState insets) {
        throw new UnsupportedOperationException();
    }
}
