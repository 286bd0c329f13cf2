// Stand-in for BottomSheetDialog's edge-to-edge callback: while the sheet slides under the status
// bar it pads the sheet's top by the part under the bar, and gives the status bar icons that suit
// the sheet's colour; below the bar it restores both.
package sheet;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;

import view.WindowInsetsState;

public class EdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final WindowInsetsState insets;
    private final int originalPaddingTop;
    // Null when the sheet's colour is unknown: the status bar icons then stay as they were.
    private final Boolean lightSheet;
    private WindowInsetsControllerCompat controller;
    private boolean lightStatusBar;

    public EdgeCallback(View sheet, WindowInsetsState insets) {
        this.insets = insets;
        this.originalPaddingTop = sheet.getPaddingTop();
        // The sheet's colour comes only from its background tint or a ColorDrawable here;
        // Material's callback first reads the fill colour of the behavior's MaterialShapeDrawable,
        // so a sheet with a shape background can get a known colour there but null here.
        ColorStateList tint = ViewCompat.getBackgroundTintList(sheet);
        if (tint != null) {
            lightSheet = MaterialColors.isColorLight(tint.getDefaultColor());
        } else if (sheet.getBackground() instanceof ColorDrawable) {
            lightSheet = MaterialColors.isColorLight(((ColorDrawable) sheet.getBackground()).getColor());
        } else {
            lightSheet = null;
        }
    }

    // Takes the window whose status bar icons are switched, and their current look.
    public void applyTo(Window window) {
        controller = window != null ? WindowCompat.getInsetsController(window, window.getDecorView()) : null;
        lightStatusBar = controller != null && controller.isAppearanceLightStatusBars();
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        setPaddingForPosition(sheet);
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
        setPaddingForPosition(sheet);
    }

    private void setPaddingForPosition(View sheet) {
        int top = insets.topInset();
        if (sheet.getTop() < top) {
            setLightStatusBar(lightSheet != null ? lightSheet : lightStatusBar);
            sheet.setPadding(sheet.getPaddingLeft(), top - sheet.getTop() + originalPaddingTop,
                    sheet.getPaddingRight(), sheet.getPaddingBottom());
        } else if (sheet.getTop() != 0) {
            setLightStatusBar(lightStatusBar);
            sheet.setPadding(sheet.getPaddingLeft(), originalPaddingTop, sheet.getPaddingRight(),
                    sheet.getPaddingBottom());
        }
    }

    private void setLightStatusBar(boolean light) {
        if (controller != null) {
            controller.setAppearanceLightStatusBars(light);
        }
    }
}
