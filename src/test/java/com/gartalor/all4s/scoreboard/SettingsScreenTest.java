/*
 * Robolectric tests of the settings screen, reached as a user reaches it: MainActivity is set up,
 * its team-two icon is clicked, and the intent it starts opens ScoreboardSettings. Helpers click a
 * view by id and drain the main looper. They then compare view text and stored preferences,
 * joining several values into one space-separated string so that a single assertion covers them
 * all. Tints are checked by building the same SRC_ATOP filter and comparing it with the icon's
 * filter.
 */
package com.gartalor.all4s.scoreboard;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingConnection;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private static final String WIN = "PREF_POINTS_TO_WIN", INC = "PREF_INCREMENT_POINTS_BY",
            ROUNDS = "PREF_NUMBER_OF_ROUNDS", RESET = "PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER",
            ONE = "PREF_HEX_COLOR_TEAM_ONE", TWO = "PREF_HEX_COLOR_TEAM_TWO";
    private SharedPreferences prefs;
    private ScoreboardSettings s;

    @Before
    public void setUp() {
        // The purchase list is static, so it is cleared to keep any test from inheriting a
        // purchase from another.
        BillingConnection.heldPurchases.clear();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", true).commit();
    }

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.teamTwoIcon.performClick();
        s = Robolectric.buildActivity(ScoreboardSettings.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void click(int id) {
        s.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before any assertion reads the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void counter(int id, TextView view, String key, int want) {
        click(id);
        // The view text and the stored int must both equal want; the default of -1 makes an absent
        // key fail.
        assertEquals(want + " " + want, view.getText() + " " + prefs.getInt(key, -1));
    }

    private String stored(String... keys) {
        StringBuilder b = new StringBuilder();
        // getAll().get gives null for an absent key, and StringBuilder appends that as "null".
        for (String k : keys) b.append(prefs.getAll().get(k)).append(' ');
        return b.toString().trim();
    }

    private String texts(TextView... views) {
        StringBuilder b = new StringBuilder();
        for (TextView v : views) b.append(v.getText()).append(' ');
        return b.toString().trim();
    }

    private static void tinted(ImageView v, String hex) {
        // ImageView.setColorFilter(int) installs an SRC_ATOP PorterDuffColorFilter, and these
        // filters compare by colour and mode, so a freshly built one matches.
        assertEquals(new PorterDuffColorFilter(Color.parseColor(hex), PorterDuff.Mode.SRC_ATOP), v.getColorFilter());
    }

    @Test
    @Config(qualifiers = "night")
    public void openShowsStoredValuesAndBackFinishes() {
        prefs.edit().putInt(WIN, 21).putInt(INC, 2).putInt(ROUNDS, 3).putInt("PREF_TEAM_ONE_CURRENT_POINTS", 5)
                .putInt("PREF_TEAM_TWO_CURRENT_POINTS", 7).putString("PREF_TEAM_ONE_NAME", "Ann")
                .putString("PREF_TEAM_TWO_NAME", "Bob").putString(ONE, "#112233").putString(TWO, "#445566")
                .putBoolean(RESET, true).commit();
        open();
        assertEquals("21 2 3 5 7 Ann Bob", texts(s.pointsToWinView, s.incrementView, s.roundsView,
                s.teamOnePointsView, s.teamTwoPointsView, s.teamOneNameInput, s.teamTwoNameInput));
        assertEquals(VISIBLE, s.roundsCard.getVisibility());
        assertTrue(s.resetCheckBox.isChecked());
        tinted(s.teamOneColorIcon, "#112233");
        tinted(s.teamTwoColorIcon, "#445566");
        WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(s.getWindow(), s.getWindow().getDecorView());
        assertTrue(bars.isAppearanceLightStatusBars());
        assertTrue(bars.isAppearanceLightNavigationBars());
        s.getSupportActionBar().setTitle("T");
        assertEquals("T", s.toolbar.getTitle());
        // Back through the dispatcher must finish the screen with fade_in as its enter animation.
        s.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(s.isFinishing());
        assertEquals(android.R.anim.fade_in, shadowOf(s).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void pointsToWinPlusMinus() {
        open();
        // From the default of 14, plus gives 15 and minus returns to 14.
        counter(R.id.add_image, s.pointsToWinView, WIN, 15);
        counter(R.id.add_image2, s.pointsToWinView, WIN, 14);
    }

    @Test
    public void incrementPlusMinus() {
        open();
        // The increment starts at 1: plus gives 2 and minus gives 1 again.
        counter(R.id.add_image_zero, s.incrementView, INC, 2);
        counter(R.id.add_image_one, s.incrementView, INC, 1);
    }

    @Test
    public void roundsPlusMinusAndReachingZero() {
        prefs.edit().putInt(ROUNDS, 1).putInt("PREF_TEAM_ONE_CURRENT_POINTS", 5).putInt("PREF_TEAM_TWO_CURRENT_POINTS", 7)
                .putInt("PREF_ROUNDS_WON_TEAM_ONE", 2).putInt("PREF_ROUNDS_WON_TEAM_TWO", 1).putBoolean(RESET, true).commit();
        open();
        // Moving rounds from 1 to 2 keeps the rounds card and clears both current scores.
        counter(R.id.revert_image, s.roundsView, ROUNDS, 2);
        assertEquals(VISIBLE, s.roundsCard.getVisibility());
        assertEquals("0 0", stored("PREF_TEAM_ONE_CURRENT_POINTS", "PREF_TEAM_TWO_CURRENT_POINTS"));
        counter(R.id.revert_image2, s.roundsView, ROUNDS, 1);
        assertEquals(VISIBLE, s.roundsCard.getVisibility());
        // At 0 rounds the card hides and the reset box unchecks; reset and both rounds-won counts
        // are stored as false, 0 and 0.
        counter(R.id.revert_image2, s.roundsView, ROUNDS, 0);
        assertEquals(GONE, s.roundsCard.getVisibility());
        assertFalse(s.resetCheckBox.isChecked());
        assertEquals("false 0 0", stored(RESET, "PREF_ROUNDS_WON_TEAM_ONE", "PREF_ROUNDS_WON_TEAM_TWO"));
    }

    @Test
    public void resetBoxAndRoundsCardToggle() {
        prefs.edit().putInt(ROUNDS, 2).commit();
        open();
        // The checkbox stores its state at once. Clicking the rounds card then toggles the same
        // box off and stores false.
        click(R.id.resetWhenDoneCheckBox);
        assertTrue(s.resetCheckBox.isChecked());
        assertEquals("true", stored(RESET));
        click(R.id.roundsCard);
        assertFalse(s.resetCheckBox.isChecked());
        assertEquals("false", stored(RESET));
    }

    @Test
    public void teamNamesStoredAndEmptyDefaults() {
        open();
        // Names are stored exactly as typed, trailing space included; an emptied field stores the
        // default name instead.
        s.teamOneNameInput.setText("Lions ");
        s.teamTwoNameInput.setText("Tigers");
        assertEquals("Lions Tigers", stored("PREF_TEAM_ONE_NAME", "PREF_TEAM_TWO_NAME"));
        s.teamOneNameInput.setText("");
        s.teamTwoNameInput.setText("");
        assertEquals("Team One Team Two", stored("PREF_TEAM_ONE_NAME", "PREF_TEAM_TWO_NAME"));
    }

    private void pick(int card, int color) throws Exception {
        click(card);
        // The latest dialog is the colour picker. Choosing a colour and pressing OK stores it as
        // an #AARRGGBB string and tints the matching icon.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPickerView) d.findViewById(R.id.colorPickerView)).selectByHsvColor(color);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourPickersStoreAndTint() throws Exception {
        open();
        pick(R.id.warnersView, 0xFF336699);
        pick(R.id.soundView, 0xFF993366);
        assertEquals("#FF336699 #FF993366", stored(ONE, TWO));
        tinted(s.teamOneColorIcon, "#FF336699");
        tinted(s.teamTwoColorIcon, "#FF993366");
    }

    /**
     * Scrolling first makes sure the row has a view holder, and idling lets layout bind it before
     * the click.
     */
    private static void row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void themesSheetRefusesLockedAndSetsFree() {
        open();
        click(R.id.eternityCardFor);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.themesList);
        // There are 22 themes. Position 14 is locked; position 13 is free, with id 14 and colours
        // #515052 and #333138.
        assertEquals(22, list.getAdapter().getItemCount());
        row(list, 14);
        assertEquals(s.getString(R.string.unavailable_themes), ShadowToast.getTextOfLatestToast());
        // A refused theme stores no colour (both keys stay absent) and leaves the sheet open.
        assertEquals("null null", stored(ONE, TWO));
        assertTrue(d.isShowing());
        row(list, 13);
        assertEquals("#515052 #333138 14", stored(ONE, TWO, "SELECTED_THEME_ID"));
        tinted(s.teamOneColorIcon, "#515052");
        tinted(s.teamTwoColorIcon, "#333138");
        assertFalse(d.isShowing());
    }

    @Test
    public void resetDialogRestoresDefaults() {
        prefs.edit().putInt(WIN, 21).putInt(INC, 3).putInt(ROUNDS, 2).putBoolean(RESET, true)
                .putString(ONE, "#112233").putString(TWO, "#445566").putString("PREF_TEAM_ONE_NAME", "Ann")
                .putString("PREF_TEAM_TWO_NAME", "Bob").putLong("SELECTED_THEME_ID", 3L).commit();
        open();
        click(R.id.cardView);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(s.getString(R.string.reset_title), ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(s.getString(R.string.reset_message), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The positive button restores every default in one step.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the reset: 14 points to win, increment 1, 0 rounds, reset off, colours #5E0B15 and
        // #BC8034, theme id 8, and the default names.
        assertEquals("14 1 0 false #5E0B15 #BC8034 8 Team One Team Two", stored(WIN, INC, ROUNDS, RESET, ONE, TWO,
                "SELECTED_THEME_ID", "PREF_TEAM_ONE_NAME", "PREF_TEAM_TWO_NAME"));
        assertEquals("14 1 0 Team One Team Two", texts(s.pointsToWinView, s.incrementView, s.roundsView,
                s.teamOneNameInput, s.teamTwoNameInput));
        assertEquals(GONE, s.roundsCard.getVisibility());
        assertFalse(s.resetCheckBox.isChecked());
        tinted(s.teamOneColorIcon, "#5E0B15");
        tinted(s.teamTwoColorIcon, "#BC8034");
    }

    @Test
    public void rateOpensMarketThenWebFallback() {
        open();
        click(R.id.themeCard);
        Intent market = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + s.getPackageName(), market.getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + s.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web";
        browser.activityInfo.name = "web.Browser";
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes starting an unresolvable intent throw. The market intent now
        // fails, so the same click must fall back to the web URL, which the registered browser
        // resolves.
        shadowOf(s.getApplication()).checkActivities(true);
        click(R.id.themeCard);
        assertEquals(web.getDataString(), shadowOf(s).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensChooserWithText() {
        open();
        click(R.id.pointsToWinCard);
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send whose text opens with a pitch and ends with the
        // store link after a blank line.
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Try out this handy scoreboard app"));
        assertTrue(text.endsWith("\n\nhttps://play.google.com/store/apps/details?id=" + s.getPackageName()));
    }

    @Test
    public void countersStopAtTheirFloors() {
        prefs.edit().putInt(WIN, 1).putInt(INC, 1).commit();
        open();
        // At their floors the counters stay put: points to win at 1, increment at 1, and rounds at
        // 0 with its card hidden.
        counter(R.id.add_image2, s.pointsToWinView, WIN, 1);
        counter(R.id.add_image_one, s.incrementView, INC, 1);
        counter(R.id.revert_image2, s.roundsView, ROUNDS, 0);
        assertEquals(GONE, s.roundsCard.getVisibility());
    }
}
