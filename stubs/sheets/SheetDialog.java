// Small replacement for a library's bottom sheet dialog: hands on to
// com.google.android.material.bottomsheet.BottomSheetDialog.
package sheets;

import android.content.Context;

import androidx.core.view.WindowCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet whose public fields, set before show(), take effect when it is shown. */
public final class SheetDialog extends BottomSheetDialog {

    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public SheetCallback sheetCallback;
    public boolean edgeToEdgeEnabled;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        getBehavior().addBottomSheetCallback(sheetCallback);
        super.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowCompat.setDecorFitsSystemWindows(getWindow(), !edgeToEdgeEnabled);
    }
}
