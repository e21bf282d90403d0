/*
 * Main scoreboard screen for two teams: it shows each team's points, optional rounds won and a
 * round-win message, colours each side from stored hex values, and shows interstitial ads and a
 * first-run tutorial. All game state lives in public fields that the click, touch, pulse and ad
 * handler classes receive through `this`. Points and round counters are written to default
 * SharedPreferences by saveAndCheckRound and read back in onCreate and onResume. Settings changed
 * elsewhere, such as names, colours, increment, target and round mode, are picked up again on each
 * resume.
 */
package com.gartalor.all4s.scoreboard;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.unity3d.ads.UnityAds;

import app.scoreboard.handlers.FadeOutAnimationListener;
import app.scoreboard.handlers.InterstitialAdLogger;
import app.scoreboard.handlers.InterstitialAdTask;
import app.scoreboard.handlers.ScoreButtonListener;
import app.scoreboard.handlers.ScorePulseRunnable;
import app.scoreboard.handlers.ScoreTouchListener;
import insets.InsetsListener;

public class MainActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public final String appName = "myApp";
    public InterstitialAd interstitialAd;
    public TextView teamOneNameView;
    public TextView teamTwoNameView;
    public TextView teamOneScoreView;
    public TextView teamTwoScoreView;
    public TextView teamOneRoundsView;
    public TextView teamTwoRoundsView;
    /**
     * Live points shown on screen; they are restored from preferences in onCreate and persisted by
     * saveAndCheckRound.
     */
    public int teamOneCurrentPoints = 0;
    public int teamTwoCurrentPoints = 0;
    /**
     * Copies of the points taken when they are loaded from preferences and cleared by resetScores.
     */
    public int teamOnePointsSnapshot = 0;
    public int teamTwoPointsSnapshot = 0;
    public int pointsIncrement = 1;
    public int teamOneRoundsWon = 0;
    public int teamTwoRoundsWon = 0;
    /**
     * Per-round target; the fallback of 14 matches the default used whenever PREF_POINTS_TO_WIN is
     * read.
     */
    public int pointsToWin = 14;
    /**
     * Per-round counters compared with pointsToWin in saveAndCheckRound. When a round is won, only
     * the winner's counter is cleared, unless a full reset is configured.
     */
    public int teamOneScoreBts = 0;
    public int teamTwoScoreBts = 0;
    public ImageView teamOneIcon;
    public ImageView teamTwoIcon;
    public TextView messageView;
    public ConstraintLayout teamOneLayout;
    public ConstraintLayout teamTwoLayout;
    public ConstraintLayout teamOneBackgroundLayout;
    public ConstraintLayout roundsLayout;
    public SharedPreferences preferences;
    /**
     * While true, resetScores does not schedule the delayed interstitial.
     */
    public boolean adShown = false;

    public final void animateTeamOneScore() {
        // Scales the score up by 7.5% over 300 ms, then hands the end action to ScorePulseRunnable
        // with index 0 for team one.
        teamOneScoreView.animate().scaleX(1.075F).scaleY(1.075F).setDuration(300).withEndAction(new ScorePulseRunnable(this, 0));
    }

    public final void animateTeamTwoScore() {
        teamTwoScoreView.animate().scaleX(1.075F).scaleY(1.075F).setDuration(300).withEndAction(new ScorePulseRunnable(this, 1));
    }

    public final void loadInterstitialAd() {
        // The previous ad is destroyed before the field is replaced, so only one instance is held
        // at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        InterstitialAdLogger logger = new InterstitialAdLogger(this);
        // Loading is asynchronous; its results go to InterstitialAdLogger, and this method never
        // shows the ad itself.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(logger).build());
    }

    /**
     * Starts a fresh game: it preloads a new ad, zeroes points, snapshots and per-round counters,
     * persists them, and may schedule an ad. Rounds won are left unchanged.
     */
    public final void resetScores() {
        loadInterstitialAd();
        teamOneCurrentPoints = 0;
        teamTwoCurrentPoints = 0;
        teamOnePointsSnapshot = 0;
        teamTwoPointsSnapshot = 0;
        teamOneScoreBts = 0;
        teamTwoScoreBts = 0;
        teamOneScoreView.setText("" + teamOneCurrentPoints);
        teamTwoScoreView.setText("" + teamOneCurrentPoints);
        // Persists the zeroed values. Since both per-round counters are now 0, no round can be won
        // inside this nested call while pointsToWin is above zero.
        saveAndCheckRound();
        if (!preferences.getBoolean("SHOW_LIGHT_FOR_ETERNITY", false)) {
            if (!adShown) {
                // Posted on the main looper, so InterstitialAdTask runs about 2000 ms later on the
                // UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialAdTask(this, 0), 2000);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate and setContentView so the splash screen covers startup.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(2131492892);
        AudienceNetworkAds.initialize(this);
        View v = findViewById(2131296565);
        // Insets from the root view are routed to InsetsListener, because edge-to-edge drawing
        // lets content run under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(v, new InsetsListener(11));
        // Must be assigned before updateTeamOneColors and the later reads, which all dereference
        // preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        pointsIncrement = preferences.getInt("PREF_INCREMENT_POINTS_BY", 1);


        teamOneNameView = findViewById(R.id.team_otnoe_text);
        teamTwoNameView = findViewById(R.id.team_two_text);
        teamOneScoreView = findViewById(R.id.team_one_score_text);
        teamTwoScoreView = findViewById(R.id.team_two_score_text);
        teamOneLayout = findViewById(R.id.team_one_constraint_layout);
        teamTwoLayout = findViewById(R.id.team_two_constraint_layout);
        teamOneBackgroundLayout = findViewById(R.id.team_one_background_layout);
        teamTwoIcon = findViewById(R.id.team_two_icon_image_view);
        teamOneIcon = findViewById(R.id.team_one_icon_image_view);
        roundsLayout = findViewById(R.id.rounds_section_layout);
        teamOneRoundsView = findViewById(R.id.team_one_number_rounds);
        teamTwoRoundsView = findViewById(R.id.team_two_number_rounds);
        messageView = findViewById(R.id.message_text);
        // Hidden by default and shown only when a positive round count is configured.
        roundsLayout.setVisibility(View.GONE);
        updateTeamOneColors();
        updateTeamTwoColors();
        // Layouts take indices 2 and 3 and the icons take 0 and 1, so one listener class can tell
        // the four targets apart. Team two's icon takes 0.
        teamOneLayout.setOnClickListener(new ScoreButtonListener(this, 2));
        teamTwoLayout.setOnClickListener(new ScoreButtonListener(this, 3));
        teamOneLayout.setOnTouchListener(new ScoreTouchListener(this, this, 0));
        teamTwoLayout.setOnTouchListener(new ScoreTouchListener(this, this, 1));

        // Current points and snapshot both come from the same key, so they start out equal.
        teamOneCurrentPoints = preferences.getInt("PREF_TEAM_ONE_CURRENT_POINTS", 0);
        teamOnePointsSnapshot = preferences.getInt("PREF_TEAM_ONE_CURRENT_POINTS", 0);
        teamOneScoreBts = preferences.getInt("PREF_SCORE_BTS_TEAM_ONE", 0);
        teamOneRoundsWon = preferences.getInt("PREF_ROUNDS_WON_TEAM_ONE", 0);
        pointsToWin = preferences.getInt("PREF_POINTS_TO_WIN", 14);
        teamOneScoreView.setText("" + teamOneCurrentPoints);
        teamOneRoundsView.setText("" + teamOneRoundsWon);


        teamTwoCurrentPoints = preferences.getInt("PREF_TEAM_TWO_CURRENT_POINTS", 0);
        teamTwoPointsSnapshot = preferences.getInt("PREF_TEAM_TWO_CURRENT_POINTS", 0);
        teamTwoScoreBts = preferences.getInt("PREF_SCORE_BTS_TEAM_TWO", 0);
        teamTwoRoundsWon = preferences.getInt("PREF_ROUNDS_WON_TEAM_TWO", 0);
        teamTwoScoreView.setText("" + teamTwoCurrentPoints);
        teamTwoRoundsView.setText("" + teamTwoRoundsWon);

        if (preferences.getInt("PREF_NUMBER_OF_ROUNDS", 0) > 0) {
            roundsLayout.setVisibility(View.VISIBLE);
        }

        teamTwoIcon.setOnClickListener(new ScoreButtonListener(this, 0));
        teamOneIcon.setOnClickListener(new ScoreButtonListener(this, 1));

        // The three-step tutorial runs only while this flag is false. It covers team one's score,
        // then team two's score, then team one's icon, in the order given to targets().
        if (!preferences.getBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", false)) {
            TapTargetSequence spotlight = new TapTargetSequence(this);
            View teamOne = findViewById(R.id.team_one_score_text);
            String text = getString(R.string.idd16);
            String description = getString(R.string.idd18);
            TapTarget spotlightTarget = TapTarget.forView(teamOne, text, description);
            spotlightTarget.titleTextSize(15);
            spotlightTarget.descriptionTextSize(13);
            Typeface tf = Typeface.MONOSPACE;
            spotlightTarget.textTypeface(tf);

            spotlightTarget.outerCircleColor(R.color.teamOneColor);
            spotlightTarget.targetCircleColor(R.color.teamTwoColor);
            spotlightTarget.textColor(R.color.offRedColor);
            spotlightTarget.drawShadow(true);
            spotlightTarget.transparentTarget(false);
            spotlightTarget.targetRadius(50);

            View teamTwo = findViewById(R.id.team_two_score_text);
            String title = getString(R.string.idd21);
            String description2 = getString(R.string.idd17);
            TapTarget spotlightTarget2 = TapTarget.forView(teamTwo, title, description2);
            spotlightTarget2.titleTextSize(15);
            spotlightTarget2.descriptionTextSize(13);
            spotlightTarget2.textTypeface(tf);
            spotlightTarget2.outerCircleColor(R.color.teamOneColor);
            spotlightTarget2.targetCircleColor(R.color.teamTwoColor);
            spotlightTarget2.textColor(R.color.offRedColor);
            spotlightTarget2.drawShadow(true);
            spotlightTarget2.transparentTarget(true);
            spotlightTarget2.targetRadius(60);

            View iconOne = findViewById(R.id.team_one_icon_image_view);
            String titleTwo = getString(R.string.idd1);
            String descriptionThree = getString(R.string.idd2);
            TapTarget spotlightTarget3 = TapTarget.forView(iconOne, titleTwo, descriptionThree);
            spotlightTarget3.titleTextSize(15);
            spotlightTarget3.descriptionTextSize(13);
            spotlightTarget3.textTypeface(tf);
            spotlightTarget3.outerCircleColor(R.color.teamOneColor);
            spotlightTarget3.targetCircleColor(R.color.teamTwoColor);
            spotlightTarget3.textColor(R.color.offRedColor);
            spotlightTarget3.drawShadow(true);
            spotlightTarget3.transparentTarget(true);
            spotlightTarget3.targetRadius(60);
            spotlight.targets(spotlightTarget, spotlightTarget2, spotlightTarget3);
            spotlight.listener(new v0.TutorialListener(this, 21));
            spotlight.start();
        }

        // Request the in-app review flow and launch it once it is available.
        ReviewManager manager = ReviewManagerFactory.create(this);
        // The review sheet is launched only if the request succeeds. A failed request leaves the
        // screen unchanged.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(this, task.getResult());
            }
        });
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);
        // An ad is preloaded at startup, so one may already be loaded when resetScores later
        // schedules InterstitialAdTask.
        loadInterstitialAd();
    }

    @Override
    public final void onDestroy() {
        // The ad is released before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Settings that may have changed while the activity was paused are reread here.
        pointsIncrement = preferences.getInt("PREF_INCREMENT_POINTS_BY", 1);
        pointsToWin = preferences.getInt("PREF_POINTS_TO_WIN", 14);
        teamOneNameView.setText(preferences.getString("PREF_TEAM_ONE_NAME", "TEAM ONE"));
        teamTwoNameView.setText(preferences.getString("PREF_TEAM_TWO_NAME", "TEAM TWO"));
        updateTeamOneColors();
        updateTeamTwoColors();
        // In round mode, scores, counters and rounds are reloaded from preferences and the
        // snapshots realigned. Otherwise the in-memory scores are kept and only the rounds section
        // is hidden.
        if (preferences.getInt("PREF_NUMBER_OF_ROUNDS", 0) > 0) {
            roundsLayout.setVisibility(View.VISIBLE);
            teamOneRoundsWon = preferences.getInt("PREF_ROUNDS_WON_TEAM_ONE", 0);
            teamTwoRoundsWon = preferences.getInt("PREF_ROUNDS_WON_TEAM_TWO", 0);
            // The fallback equals the value just read, so this shows the same number as
            // teamOneRoundsWon.
            teamOneRoundsView.setText("" + preferences.getInt("PREF_ROUNDS_WON_TEAM_ONE", teamOneRoundsWon));
            teamTwoRoundsView.setText("" + preferences.getInt("PREF_ROUNDS_WON_TEAM_TWO", teamTwoRoundsWon));
            teamOneScoreBts = preferences.getInt("PREF_SCORE_BTS_TEAM_ONE", 0);
            teamTwoScoreBts = preferences.getInt("PREF_SCORE_BTS_TEAM_TWO", 0);
            teamOneCurrentPoints = preferences.getInt("PREF_TEAM_ONE_CURRENT_POINTS", 0);
            teamTwoCurrentPoints = preferences.getInt("PREF_TEAM_TWO_CURRENT_POINTS", 0);
            teamOnePointsSnapshot = teamOneCurrentPoints;
            teamTwoPointsSnapshot = teamTwoCurrentPoints;
            teamOneScoreView.setText("" + preferences.getInt("PREF_TEAM_ONE_CURRENT_POINTS", 0));
            teamTwoScoreView.setText("" + preferences.getInt("PREF_TEAM_TWO_CURRENT_POINTS", 0));
        } else {
            roundsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses black or white text, whichever contrasts more with the stored background colour.
     * Example: the default #5E0B15 is dark, so white wins. A malformed hex string makes
     * Color.parseColor throw IllegalArgumentException.
     */
    public final void updateTeamOneColors() {
        String teamOneColorHex = preferences.getString("PREF_HEX_COLOR_TEAM_ONE", "#5E0B15");
        double teamOneWhiteContrast = ColorUtils.calculateContrast(Color.WHITE, Color.parseColor(teamOneColorHex));
        double teamOneBlackContrast = ColorUtils.calculateContrast(Color.BLACK, Color.parseColor(teamOneColorHex));
        // A tie goes to black, because white needs strictly greater contrast.
        String teamOneTextColor = teamOneWhiteContrast > teamOneBlackContrast ? "#FFFFFF" : "#000000";
        teamOneNameView.setTextColor(Color.parseColor(teamOneTextColor));
        teamOneScoreView.setTextColor(Color.parseColor(teamOneTextColor));
        teamOneRoundsView.setTextColor(Color.parseColor(teamOneTextColor));
        teamOneLayout.setBackgroundColor(Color.parseColor(teamOneColorHex));
        teamOneBackgroundLayout.setBackgroundColor(Color.parseColor(teamOneColorHex));
    }

    /**
     * Applies the same contrast rule to team two. It also colours the shared message text and the
     * navigation bar from team two's hex value. For the default #BC8034, black contrasts at about
     * 6.3 against about 3.3 for white, so the text turns black.
     */
    public final void updateTeamTwoColors() {
        String teamTwoColorHex = preferences.getString("PREF_HEX_COLOR_TEAM_TWO", "#BC8034");
        double teamTwoWhiteContrast = ColorUtils.calculateContrast(Color.WHITE, Color.parseColor(teamTwoColorHex));
        double teamTwoBlackContrast = ColorUtils.calculateContrast(Color.BLACK, Color.parseColor(teamTwoColorHex));
        String teamTwoTextColor = teamTwoWhiteContrast > teamTwoBlackContrast ? "#FFFFFF" : "#000000";
        teamTwoNameView.setTextColor(Color.parseColor(teamTwoTextColor));
        teamTwoScoreView.setTextColor(Color.parseColor(teamTwoTextColor));
        teamTwoLayout.setBackgroundColor(Color.parseColor(teamTwoColorHex));
        teamTwoRoundsView.setTextColor(Color.parseColor(teamTwoTextColor));
        messageView.setTextColor(Color.parseColor(teamTwoTextColor));
        getWindow().setNavigationBarColor(Color.parseColor(teamTwoColorHex));
    }

    /**
     * Flashes "team message" in the message view. With repeatCount 2 and REVERSE, the 700 ms alpha
     * pass runs three times (in, out, in), about 2100 ms in total, after which
     * FadeOutAnimationListener is notified.
     */
    public final void showMessage(String team, String message) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(700);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
        // Alpha is restored to full first, so an earlier fade-out does not leave the text
        // invisible during the animation.
        messageView.setAlpha(1);
        messageView.startAnimation(animation);
        messageView.setText(team + " " + message);
        animation.setAnimationListener(new FadeOutAnimationListener(this));
    }

    /**
     * Persists points and per-round counters, then, only when PREF_NUMBER_OF_ROUNDS is above 0,
     * awards at most one round per call. Team one is checked first, so if both counters reach the
     * target, only team one scores the round.
     */
    public final void saveAndCheckRound() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("PREF_TEAM_ONE_CURRENT_POINTS", teamOneCurrentPoints);
        editor.putInt("PREF_TEAM_TWO_CURRENT_POINTS", teamTwoCurrentPoints);
        editor.putInt("PREF_SCORE_BTS_TEAM_ONE", teamOneScoreBts);
        editor.putInt("PREF_SCORE_BTS_TEAM_TWO", teamTwoScoreBts);
        // Saved before the round check, so the values persist even when round mode is off.
        editor.apply();

        if (preferences.getInt("PREF_NUMBER_OF_ROUNDS", 0) > 0) {
            // Example: with pointsToWin 14 and teamOneScoreBts 15, team one gains a round. Its
            // counter then drops to 0, through resetScores or directly, and that 0 is written
            // under PREF_SCORE_BTS_TEAM_ONE.
            if (teamOneScoreBts >= pointsToWin) {
                // Incremented before resetScores runs, so the nested save inside resetScores
                // already stores the new round total.
                teamOneRoundsWon++;
                if (preferences.getBoolean("PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER", false)) {
                    resetScores();
                    showMessage(preferences.getString("PREF_TEAM_ONE_NAME", "TEAM ONE"), getString(R.string.idd25));
                } else {
                    teamOneScoreBts = 0;
                    showMessage(preferences.getString("PREF_TEAM_ONE_NAME", "TEAM ONE"), getString(R.string.idd26));
                }
                editor.putInt("PREF_SCORE_BTS_TEAM_ONE", teamOneScoreBts);
                editor.apply();
            } else if (teamTwoScoreBts >= pointsToWin) {
                teamTwoRoundsWon++;
                if (preferences.getBoolean("PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER", false)) {
                    resetScores();
                    showMessage(preferences.getString("PREF_TEAM_TWO_NAME", "TEAM TWO"), getString(R.string.idd25));
                } else {
                    teamTwoScoreBts = 0;
                    showMessage(preferences.getString("PREF_TEAM_TWO_NAME", "TEAM TWO"), getString(R.string.idd26));
                }
                editor.putInt("PREF_SCORE_BTS_TEAM_TWO", teamTwoScoreBts);
                editor.apply();
            }
            // The round displays and stored totals are refreshed on every call in round mode, even
            // when no round was won.
            teamOneRoundsView.setText(teamOneRoundsWon + "");
            teamTwoRoundsView.setText(teamTwoRoundsWon + "");

            editor.putInt("PREF_ROUNDS_WON_TEAM_ONE", teamOneRoundsWon);
            editor.putInt("PREF_ROUNDS_WON_TEAM_TWO", teamTwoRoundsWon);
            editor.apply();
        }
    }
}
