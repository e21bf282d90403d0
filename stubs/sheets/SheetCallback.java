// Small replacement for a library's bottom sheet callback: a material BottomSheetCallback.
package sheets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Dismisses its dialog when the sheet is swiped away. */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final SheetDialog dialog;

    public SheetCallback(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View sheet, int state) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSlide(View sheet, float offset) {
    }
}
