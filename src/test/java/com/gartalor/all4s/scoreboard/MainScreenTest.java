/*
 * Robolectric tests of the main scoreboard screen. Each test seeds the default shared preferences
 * and opens MainActivity with its full lifecycle. It then acts through clicks, synthetic fling
 * gestures or time advanced on the main looper, and checks both the shown text and the stored
 * values. Interstitials are counted through Robolectric's captured log, because the screen logs a
 * line each time one is displayed.
 */
package com.gartalor.all4s.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() {
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The tutorial is marked done by default so its spotlight cannot intercept touches; the
        // tutorial test clears this flag again.
        preferences.edit().putBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", true).commit();
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends down, midway-move and up events 10 ms apart, starting at (150,150). With dy = -300 the
     * finger travels 300 px upward in 20 ms, which GestureDetector reports as a fling whose
     * vertical velocity dominates.
     */
    private static void fling(View view, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 150 + dx / 2, 150 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 150 + dx, 150 + dy, 0));
    }

    private static int adsShown() {
        // Counts log lines under tag "myApp" with the exact "displayed" message; each one is one
        // interstitial shown.
        return (int) ShadowLog.getLogsForTag("myApp").stream().filter(log -> log.msg.equals("Interstitial ad displayed.")).count();
    }

    @Test
    public void opensWithStoredTeamsAndContrastingText() {
        preferences.edit().putString("PREF_TEAM_ONE_NAME", "Lions").putString("PREF_TEAM_TWO_NAME", "Tigers")
                .putInt("PREF_TEAM_ONE_CURRENT_POINTS", 5).putInt("PREF_TEAM_TWO_CURRENT_POINTS", 7)
                .putInt("PREF_NUMBER_OF_ROUNDS", 3).putInt("PREF_ROUNDS_WON_TEAM_TWO", 2)
                .putString("PREF_HEX_COLOR_TEAM_ONE", "#FFFFFA").putString("PREF_HEX_COLOR_TEAM_TWO", "#011627").commit();
        MainActivity activity = open();
        assertEquals("Lions", activity.teamOneNameView.getText().toString());
        assertEquals("Tigers", activity.teamTwoNameView.getText().toString());
        assertEquals("5", activity.teamOneScoreView.getText().toString());
        assertEquals("7", activity.teamTwoScoreView.getText().toString());
        // A stored round count above zero shows the rounds row.
        assertEquals(View.VISIBLE, activity.roundsLayout.getVisibility());
        assertEquals("2", activity.teamTwoRoundsView.getText().toString());
        assertEquals(Color.BLACK, activity.teamOneScoreView.getCurrentTextColor());
        assertEquals(Color.WHITE, activity.teamTwoScoreView.getCurrentTextColor());
    }

    @Test
    public void defaultBoardHidesRoundsAndPicksTextByContrast() {
        MainActivity activity = open();
        assertEquals("TEAM ONE", activity.teamOneNameView.getText().toString());
        assertEquals("0", activity.teamOneScoreView.getText().toString());
        assertEquals(View.GONE, activity.roundsLayout.getVisibility());
        assertEquals(Color.WHITE, activity.teamOneNameView.getCurrentTextColor());
        assertEquals(Color.BLACK, activity.teamTwoNameView.getCurrentTextColor());
    }

    @Test
    public void tappingATeamAddsTheIncrementAndSavesIt() {
        preferences.edit().putInt("PREF_INCREMENT_POINTS_BY", 2).commit();
        MainActivity activity = open();
        // With an increment of 2, each tap adds 2: team one goes 0+2+2 = 4 and team two 0+2 = 2.
        // Both totals are saved immediately.
        activity.teamOneLayout.performClick();
        activity.teamOneLayout.performClick();
        activity.teamTwoLayout.performClick();
        assertEquals("4", activity.teamOneScoreView.getText().toString());
        assertEquals("2", activity.teamTwoScoreView.getText().toString());
        assertEquals(4, preferences.getInt("PREF_TEAM_ONE_CURRENT_POINTS", -1));
        assertEquals(2, preferences.getInt("PREF_TEAM_TWO_CURRENT_POINTS", -1));
    }

    @Test
    public void swipesAddTheIncrementOrTakeOnePointEvenBelowZero() {
        preferences.edit().putInt("PREF_INCREMENT_POINTS_BY", 3).commit();
        MainActivity activity = open();
        // With an increment of 3, an upward fling on team two gives 3, a downward fling takes one
        // point (2), and a leftward fling takes another (1). Team one goes to -1 with a left
        // fling, since nothing stops a score below zero, and a right fling then adds 3, giving 2.
        fling(activity.teamTwoLayout, 0, -300);
        assertEquals("3", activity.teamTwoScoreView.getText().toString());
        fling(activity.teamTwoLayout, 0, 300);
        fling(activity.teamTwoLayout, -300, 0);
        assertEquals("1", activity.teamTwoScoreView.getText().toString());
        fling(activity.teamOneLayout, -300, 0);
        assertEquals("-1", activity.teamOneScoreView.getText().toString());
        fling(activity.teamOneLayout, 300, 0);
        assertEquals("2", activity.teamOneScoreView.getText().toString());
        assertEquals(2, preferences.getInt("PREF_TEAM_ONE_CURRENT_POINTS", 0));
    }

    @Test
    public void reachingPointsToWinWinsARoundAndKeepsThePoints() {
        preferences.edit().putInt("PREF_NUMBER_OF_ROUNDS", 1).putInt("PREF_POINTS_TO_WIN", 2).commit();
        MainActivity activity = open();
        // Two taps reach the 2 points needed to win, so team two wins a round. Its points stay at
        // 2 because reset is off, and PREF_SCORE_BTS_TEAM_TWO is stored as 0.
        activity.teamTwoLayout.performClick();
        activity.teamTwoLayout.performClick();
        assertEquals("1", activity.teamTwoRoundsView.getText().toString());
        assertEquals("TEAM TWO idd26", activity.messageView.getText().toString());
        assertEquals("2", activity.teamTwoScoreView.getText().toString());
        assertEquals(1, preferences.getInt("PREF_ROUNDS_WON_TEAM_TWO", 0));
        assertEquals(0, preferences.getInt("PREF_SCORE_BTS_TEAM_TWO", -1));
    }

    @Test
    public void roundOverResetsTheBoardWhenSet() {
        preferences.edit().putInt("PREF_NUMBER_OF_ROUNDS", 1).putInt("PREF_POINTS_TO_WIN", 2)
                .putBoolean("PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER", true).commit();
        MainActivity activity = open();
        // Team one reaches 2 points on the third tap. With reset on, the round is won and both
        // scores, including team two's 1, return to 0.
        activity.teamOneLayout.performClick();
        activity.teamTwoLayout.performClick();
        activity.teamOneLayout.performClick();
        assertEquals("1", activity.teamOneRoundsView.getText().toString());
        assertEquals("TEAM ONE idd25", activity.messageView.getText().toString());
        assertEquals("0", activity.teamOneScoreView.getText().toString());
        assertEquals(0, preferences.getInt("PREF_TEAM_TWO_CURRENT_POINTS", -1));
        assertEquals(1, preferences.getInt("PREF_ROUNDS_WON_TEAM_ONE", 0));
    }

    @Test
    public void withRoundsOffNoRoundIsWon() {
        // With no rounds stored, reaching the winning points only keeps counting: no round is won,
        // no message appears and nothing is stored.
        preferences.edit().putInt("PREF_POINTS_TO_WIN", 1).commit();
        MainActivity activity = open();
        activity.teamOneLayout.performClick();
        assertEquals(0, activity.teamOneRoundsWon);
        assertEquals("", activity.messageView.getText().toString());
        assertEquals(0, preferences.getInt("PREF_ROUNDS_WON_TEAM_ONE", 0));
    }

    @Test
    public void newGameZeroesTheBoardThenShowsOneAdAMinute() {
        preferences.edit().putInt("PREF_NUMBER_OF_ROUNDS", 2).putInt("PREF_ROUNDS_WON_TEAM_ONE", 1).commit();
        MainActivity activity = open();
        // The interstitial is already loaded once setup finishes, so the first new game can show
        // it.
        assertTrue(activity.interstitialAd.isAdLoaded());
        activity.teamOneLayout.performClick();
        activity.teamOneIcon.performClick();
        assertEquals("0", activity.teamOneScoreView.getText().toString());
        assertEquals("0", activity.teamOneRoundsView.getText().toString());
        assertEquals(0, preferences.getInt("PREF_ROUNDS_WON_TEAM_ONE", -1));
        // The ad follows a new game by two seconds: none at 1900 ms, one at 2000 ms. A second new
        // game within the same minute shows no ad; after 60 more seconds the next new game shows
        // one.
        idle(1900);
        assertEquals(0, adsShown());
        idle(100);
        assertEquals(1, adsShown());
        activity.teamOneIcon.performClick();
        idle(2000);
        assertEquals(1, adsShown());
        idle(60000);
        activity.teamOneIcon.performClick();
        idle(2000);
        assertEquals(2, adsShown());
    }

    @Test
    public void newGameShowsNoAdWithThePurchase() {
        // With the purchase flag set, a new game shows no ad and adShown stays false.
        preferences.edit().putBoolean("SHOW_LIGHT_FOR_ETERNITY", true).commit();
        MainActivity activity = open();
        activity.teamOneIcon.performClick();
        idle(5000);
        assertEquals(0, adsShown());
        assertFalse(activity.adShown);
    }

    @Test
    public void teamTwoIconOpensTheSettings() {
        MainActivity activity = open();
        activity.teamTwoIcon.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreboardSettings.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aFailedReviewRequestIsDropped() {
        MainActivity activity = open();
        // After five idle seconds the screen must have started no activity and must still be open.
        idle(5000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns the TapTargetView the tutorial adds as a direct child of the decor view, or null
     * when no spotlight is shown.
     */
    private static TapTargetView spotlight(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tutorialShowsThreeTargetsOnceThenIsSkipped() {
        preferences.edit().putBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", false).commit();
        MainActivity activity = open();
        // The spotlights come in this order: team one's score, team two's score, then team one's
        // icon.
        View[] targets = {activity.teamOneScoreView, activity.teamTwoScoreView, activity.teamOneIcon};
        for (View target : targets) {
            idle(1000);
            TapTargetView spotlight = spotlight(activity);
            assertNotNull(spotlight);
            // The flag stays false until the last spotlight is dismissed.
            assertFalse(preferences.getBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", false));
            int[] at = new int[2];
            target.getLocationOnScreen(at);
            // Taps the centre of the current target in screen coordinates, the spot the spotlight
            // treats as a click on its target.
            float x = at[0] + target.getWidth() / 2f;
            float y = at[1] + target.getHeight() / 2f;
            long time = SystemClock.uptimeMillis();
            spotlight.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            spotlight.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle(1000);
        assertNull(spotlight(activity));
        assertTrue(preferences.getBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", false));
        // A freshly opened activity reads the stored flag and shows no spotlight.
        assertNull(spotlight(open()));
    }
}
