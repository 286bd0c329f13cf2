// Stand-in for Material's BottomSheetDialog as its insets listener sees it: the sheet view, its
// behavior and the edge-to-edge callback registered for the last insets.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetHost extends Dialog {
    public final View sheetView;
    public final BottomSheetBehavior behavior;
    public EdgeCallback edgeCallback;

    public BottomSheetHost(Context context, View sheetView, BottomSheetBehavior behavior) {
        super(context);
        this.sheetView = sheetView;
        this.behavior = behavior;
    }
}
