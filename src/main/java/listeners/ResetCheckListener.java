package listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Stores the "reset when round over" checkbox state through the settings screen's shared editor.
 */
public final class ResetCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SharedPreferences.Editor editor;
    public final int action;

    public ResetCheckListener(SharedPreferences.Editor editor, int action) {
        this.editor = editor;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        editor.putBoolean("PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER", checked);
        // Each change is applied at once, so the stored state follows the box even if the screen
        // is left.
        editor.apply();
    }
}
