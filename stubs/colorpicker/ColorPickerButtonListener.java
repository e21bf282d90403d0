// Small replacement for a library's colour picker button listener: reads the colour from
// com.skydoves.colorpickerview.ColorPickerView.
package colorpicker;

import android.content.DialogInterface;

import colorlistener.ColorListener;

/** On its button, passes the picker's colour on to the listener as a {@link ColorChoice}. */
public final class ColorPickerButtonListener implements DialogInterface.OnClickListener {

    public final ColorPickerDialogBuilder builder;
    public final ColorListener listener;

    public ColorPickerButtonListener(ColorPickerDialogBuilder builder, ColorListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorSelected(new ColorChoice(builder.colorPickerView.getColorEnvelope().getHexCode()));
    }
}
