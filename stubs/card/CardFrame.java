// Stand-in for CardView: a FrameLayout whose padding is the shadow insets plus the content padding.
package card;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CardFrame extends FrameLayout {
    public final Rect shadowBounds = new Rect();
    public final Rect contentPadding = new Rect();
    // As in CardView, corner overlap is prevented unless switched off.
    public boolean preventCornerOverlap = true;

    public CardFrame(Context context) {
        super(context);
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public static void setBasePadding(CardFrame card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
