package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.gartalor.all4s.scoreboard.ScoreboardSettings;

/**
 * Back on the settings screen: finishes it with the fade the app uses elsewhere.
 */
public final class SettingsBackCallback extends OnBackPressedCallback {

    public final ScoreboardSettings settings;

    public SettingsBackCallback(ScoreboardSettings settings) {
        // Enabled from the start, so every back press on this screen comes here instead of the
        // default finish.
        super(true);
        this.settings = settings;
    }

    @Override
    public void handleOnBackPressed() {
        settings.finish();
        // Called right after finish, so the fade replaces the default exit animation.
        settings.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
