/*
 * Robolectric tests of the settings screen's purchase and banner behaviour. Each test reaches the
 * settings screen the way a user does, from MainActivity's team-two icon, with the "for eternity"
 * flag preset. Billing is driven through the static BillingConnection.heldPurchases list, and the
 * main looper is advanced by hand to check delayed toasts and the banner's timing.
 */
package com.gartalor.all4s.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import billing.BillingConnection;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BillingAndBannerTest {

    private static final String BOUGHT = "SHOW_LIGHT_FOR_ETERNITY";
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // heldPurchases is static and outlives a single test, so it is emptied both before and
        // after each one.
        BillingConnection.heldPurchases.clear();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Marks the tutorial as done so MainActivity's first-run spotlight does not cover the
        // screen.
        prefs.edit().putBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", true).commit();
    }

    @After
    public void tearDown() {
        BillingConnection.heldPurchases.clear();
    }

    private ActivityController<ScoreboardSettings> open(boolean bought) {
        prefs.edit().putBoolean(BOUGHT, bought).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.teamTwoIcon.performClick();
        // Starts the settings screen from the exact intent MainActivity fired, so it receives
        // whatever that navigation passes.
        return Robolectric.buildActivity(ScoreboardSettings.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void idle(long millis) {
        // Advances only the main looper, running every task posted with a delay up to the given
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean banner(ScoreboardSettings s) {
        // The banner counts as shown once an AdView is a direct child of rootLayout.
        for (int i = 0; i < s.rootLayout.getChildCount(); i++) {
            if (s.rootLayout.getChildAt(i) instanceof AdView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buyingWithoutPaymentUnlocksNothing() {
        ScoreboardSettings s = open(false).get();
        // Product details arrive during setup, so the purchase list already holds the product when
        // the screen opens.
        assertEquals("868_scoreboard_for_eternity", s.purchaseList.get(0).getProductId());
        s.eternityCard.performClick();
        idle(2000);
        assertFalse(prefs.getBoolean(BOUGHT, false));
        assertFalse(s.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heldPurchaseIsAcknowledgedOnResumeAndUnlocks() throws Exception {
        ActivityController<ScoreboardSettings> c = open(false);
        assertFalse(prefs.getBoolean(BOUGHT, false));
        BillingConnection.heldPurchases.add(new Purchase("{\"productId\":\"868_scoreboard_for_eternity\","
                + "\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}"));
        // Pausing and resuming runs the resume path. There, an unacknowledged but purchased item
        // sets the flag and finishes the screen.
        c.pause().resume();
        assertTrue(prefs.getBoolean(BOUGHT, false));
        assertTrue(c.get().isFinishing());
        // Reopening with the flag set shows the alternate card in place of the buy card.
        ScoreboardSettings s = open(true).get();
        assertEquals(View.VISIBLE, s.eternityCardAlt.getVisibility());
        assertEquals(View.GONE, s.eternityCard.getVisibility());
    }

    @Test
    public void restoreWithNoPurchaseClearsTheFlagAndToasts() {
        ScoreboardSettings s = open(true).get();
        s.restorePurchasesCard.performClick();
        assertFalse(prefs.getBoolean(BOUGHT, true));
        // The "no purchases" toast is delayed by exactly one second: there is no toast at 999 ms
        // and there is one at 1000 ms.
        idle(999);
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(s.getString(R.string.no_purchases), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseCardWithoutProductDetailsToasts() {
        ScoreboardSettings s = open(false).get();
        // Emptying the list stands for product details that never arrived.
        s.purchaseList.clear();
        s.eternityCard.performClick();
        assertEquals(s.getString(R.string.no_product_details), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsAfterOneAndAHalfSeconds() {
        ScoreboardSettings s = open(false).get();
        // The banner is added 1.5 s after opening: it is absent at 1400 ms and present at 1500 ms.
        idle(1400);
        assertFalse(banner(s));
        idle(100);
        assertTrue(banner(s));
    }

    @Test
    public void noBannerWithThePurchase() {
        ScoreboardSettings s = open(true).get();
        idle(5000);
        assertFalse(banner(s));
    }
}
