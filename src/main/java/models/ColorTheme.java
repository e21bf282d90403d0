package models;

/**
 * A colour theme of the themes sheet: one colour per team. Themes that need the "for eternity"
 * purchase are built with needsPurchase true.
 */
public final class ColorTheme {

    /**
     * Stored as SELECTED_THEME_ID when the theme is picked.
     */
    public final long id;
    /**
     * Parsed with Color.parseColor, so the string needs its form, such as #515052.
     */
    public final String teamOneHex;
    public final String teamTwoHex;
    public final boolean needsPurchase;

    public ColorTheme(long id, String teamOneHex, String teamTwoHex, boolean needsPurchase) {
        this.id = id;
        this.teamOneHex = teamOneHex;
        this.teamTwoHex = teamTwoHex;
        this.needsPurchase = needsPurchase;
    }
}
