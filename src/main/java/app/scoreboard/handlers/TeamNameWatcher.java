/*
 * Saves a team's name to SharedPreferences on every text change, using the teamIndex chosen at
 * construction to pick the key and the fallback name.
 */
package app.scoreboard.handlers;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

// Stores a team name as it is typed; teamIndex 0 is team one, any other value team two.
public final class TeamNameWatcher implements TextWatcher {

    public final int teamIndex;
    /**
     * The editor is shared with the caller, and each apply here also commits any other pending
     * edits made through the same editor.
     */
    public final SharedPreferences.Editor editor;

    public TeamNameWatcher(SharedPreferences.Editor editor, int teamIndex) {
        this.teamIndex = teamIndex;
        this.editor = editor;
    }

    private final void ignoreAfterText(Editable editable) {
    }

    private final void ignoreAfterEdit(Editable editable) {
    }

    private final void ignoreBeforeText(int what, int length, int offset, CharSequence source) {
    }

    private final void ignoreTextChange(int start, int before, int count, CharSequence sequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Stores the trimmed text, or the default name when trimming leaves nothing, and applies at
     * once; for example "  Eagles " stores "Eagles" for team one, while "   " stores "Team One".
     */
    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (teamIndex == 0) {
            if (sequence.toString().trim().length() != 0) {
                editor.putString("PREF_TEAM_ONE_NAME", sequence.toString().trim());
                editor.apply();
            } else if (sequence.toString().trim().length() == 0) {
                editor.putString("PREF_TEAM_ONE_NAME", "Team One");
                editor.apply();
            }
        } else {
            if (sequence.toString().trim().length() != 0) {
                editor.putString("PREF_TEAM_TWO_NAME", sequence.toString().trim());
                editor.apply();
            } else if (sequence.toString().trim().length() == 0) {
                editor.putString("PREF_TEAM_TWO_NAME", "Team Two");
                editor.apply();
            }
        }
    }
}
