// Small replacement for a library's colour listener: told by colorpicker.ColorPickerButtonListener.
package colorlistener;

import colorpicker.ColorChoice;

/** Receives the colour picked in a colour picker dialog. */
public interface ColorListener {

    void onColorSelected(ColorChoice choice);
}
