package app.scoreboard.handlers;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.gartalor.all4s.scoreboard.ScoreboardSettings;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Listens for color picks from the color picker dialogs built in {@link ScoreboardSettings} and
 * sets each team's chip color in the settings screen.
 */
public final class ColorSelectListener implements ColorEnvelopeListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final int team;
    public final ScoreboardSettings settings;

    /**
     * Here TEAM_TWO is 0 and TEAM_ONE is 1, the reverse of ScoreTouchListener, where 0 means team
     * one.
     */
    static final int TEAM_TWO = 0;
    static final int TEAM_ONE = 1;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Creates a new instance of {@link ColorSelectListener}.
     *
     * @param settings The context from which the listener will be created.
     * @param team {@link ColorSelectListener#TEAM_TWO} for team two; any other value, such as
     *             {@link ColorSelectListener#TEAM_ONE}, for team one.
     */
    public ColorSelectListener(ScoreboardSettings settings, int team) {
        this.team = team;
        this.settings = settings;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        final ScoreboardSettings settings = this.settings;

        switch (team) {

            case TEAM_TWO:
                // hexCode gets a '#' so Color.parseColor accepts it, for example "FF336699"
                // becomes "#FF336699". parseColor throws IllegalArgumentException on a malformed
                // string.
                settings.teamTwoHexColor = "#" + envelope.getHexCode();
                settings.teamTwoColorIcon.setColorFilter(Color.parseColor(settings.teamTwoHexColor));

                SharedPreferences.Editor editor = settings.preferences.edit();
                // The stored string keeps the leading '#'.
                editor.putString("PREF_HEX_COLOR_TEAM_TWO", settings.teamTwoHexColor);
                editor.apply();

                break;
            // Any value other than TEAM_TWO, including TEAM_ONE, writes team one's color.
            default:
                settings.teamOneHexColor = "#" + envelope.getHexCode();
                settings.teamOneColorIcon.setColorFilter(Color.parseColor(settings.teamOneHexColor));

                editor = settings.preferences.edit();
                editor.putString("PREF_HEX_COLOR_TEAM_ONE", settings.teamOneHexColor);
                editor.apply();

                break;

        }

    }

}
