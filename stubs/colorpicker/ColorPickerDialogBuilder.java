// Small replacement for a library's colour picker dialog builder: hands on to
// com.skydoves.colorpickerview.ColorPickerDialog.Builder.
package colorpicker;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;

import dialogs.DialogParams;

/** Builds an AlertDialog holding a ColorPickerView, set up from its public fields. */
public final class ColorPickerDialogBuilder extends ColorPickerDialog.Builder {

    public final DialogParams params;
    public final ColorPickerView colorPickerView = getColorPickerView();
    public boolean attachAlphaSlideBar = true;
    public boolean attachBrightnessSlideBar = true;
    /** Space under the picker in px. */
    public int bottomSpace;

    public ColorPickerDialogBuilder(Context context) {
        super(context);
        params = new DialogParams(context);
    }

    @Override
    public AlertDialog create() {
        params.applyTo(this);
        attachAlphaSlideBar(attachAlphaSlideBar);
        attachBrightnessSlideBar(attachBrightnessSlideBar);
        setBottomSpace(bottomSpace);
        return super.create();
    }
}
