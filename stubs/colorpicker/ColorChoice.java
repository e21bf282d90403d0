// Small replacement for a library's picked colour: holds the hex code of
// com.skydoves.colorpickerview.ColorEnvelope.
package colorpicker;

/** A picked colour; {@code hexCode} is AARRGGBB without '#', such as "FF336699". */
public final class ColorChoice {

    public final String hexCode;

    public ColorChoice(String hexCode) {
        this.hexCode = hexCode;
    }
}
