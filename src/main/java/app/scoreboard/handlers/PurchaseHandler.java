/*
 * Reacts to billing results for the settings screen by reading purchase JSON and updating the
 * SHOW_LIGHT_FOR_ETERNITY preference and the activity's purchase list. The a callback branches on
 * the mode fixed at construction. The default branch reads only the first purchase and schedules a
 * SettingsActionRunnable on the main looper. Mode 1 walks every purchase and passes each
 * unacknowledged one to acknowledgePurchase. All methods act on the same ScoreboardSettings
 * instance, sharing its preferences, purchaseList and acknowledgePurchase.
 */
package app.scoreboard.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.gartalor.all4s.scoreboard.ScoreboardSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Billing callbacks for the settings screen; mode 1 acknowledges pending purchases,
// any other mode checks for the "for eternity" product.
public final class PurchaseHandler implements K0.j_2 {

    public final int mode;
    public final ScoreboardSettings settings;

    public PurchaseHandler(ScoreboardSettings settings, int mode) {
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public void a(K0.f billingResult, List purchases) {
        ScoreboardSettings s = settings;
        switch (mode) {
            // ── Any other mode: eternity purchase ─────────────────────────
            default: {
                SharedPreferences sharedPrefs = s.preferences;
                SharedPreferences.Editor editor = sharedPrefs.edit();
                Handler inAppMessageHandler = new Handler(Looper.getMainLooper());
                if (!(purchases.isEmpty())) {
                    Purchase purchase = (Purchase) purchases.get(0);

                    // Collect the product ids from the purchase JSON.
                    List products = new ArrayList();
                    // The purchase's JSON data gives the product ids, from the productIds array
                    // when present and otherwise from the single productId key; with neither key
                    // the list stays empty and the flag is never set.
                    JSONObject jsonObject = purchase.c;
                    if (jsonObject.has("productIds")) {
                        JSONArray productIdList = jsonObject.optJSONArray("productIds");
                        if (productIdList != null) {
                            for (int index = 0; index < productIdList.length(); index++) {
                                String strProduct = productIdList.optString(index);
                                products.add(strProduct);
                            }
                        }
                    } else if (jsonObject.has("productId")) {
                        String productId = jsonObject.optString("productId");
                        products.add(productId);
                    }

                    // A missing purchaseState counts as 1, so such a purchase passes the check
                    // below; only an explicit 4 blocks it.
                    int purchaseState = jsonObject.optInt("purchaseState", 1);
                    // Example: productIds ["868_scoreboard_for_eternity"] with purchaseState 1
                    // sets the flag and posts action 2; with state 4 nothing is written or posted.
                    if (purchaseState != 4
                            && products.contains("868_scoreboard_for_eternity")) {
                        editor.putBoolean("SHOW_LIGHT_FOR_ETERNITY", true);
                        editor.apply();
                        // Runs action 2 on the main thread one second later, after the flag write
                        // above has been applied.
                        inAppMessageHandler.postDelayed(
                                new SettingsActionRunnable(s, 2), 1000L);
                    }
                } else {
                    // An empty list clears the flag, so a light granted earlier is switched off;
                    // action 3 follows after one second.
                    editor.putBoolean("SHOW_LIGHT_FOR_ETERNITY", false);
                    editor.apply();
                    Handler delayHandler = new Handler(Looper.getMainLooper());
                    delayHandler.postDelayed(
                            new SettingsActionRunnable(s, 3), 1000L);
                }
                break;
            }

            // ── Mode 1: acknowledge purchases that still need it ──────────
            case 1:
                int defaultValue = ScoreboardSettings.defaultZero;
                s.getClass();
                // Only a result whose a field is 0 is processed; any other value leaves all
                // purchases untouched.
                if (billingResult.a == 0) {
                    for (Purchase purchase : (List<Purchase>) purchases) {
                        int purchaseState = purchase.c.optInt("purchaseState", 1);
                        // A missing acknowledged key counts as true, so such a purchase is never
                        // acknowledged here.
                        boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (purchaseState != 4) {
                            if (!isAcknowledged) {
                                s.acknowledgePurchase(purchase);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * When the result is 0, schedules action 1 after 300 ms, sets the flag to true and closes the
     * settings screen with a fade; any other result does nothing.
     */
    public void onBillingFinished(K0.f billingResult) {
        int defaultValue = ScoreboardSettings.defaultZero;
        ScoreboardSettings s = settings;
        s.getClass();
        if (billingResult.a == 0) {
            SharedPreferences sharedPrefs = s.preferences;
            Handler inAppMessageHandler = new Handler(Looper.getMainLooper());
            inAppMessageHandler.postDelayed(
                    new SettingsActionRunnable(s, 1), 300L);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("SHOW_LIGHT_FOR_ETERNITY", true);
            editor.apply();
            s.finish();
            s.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Clears the list before adding, so it then holds exactly the given purchases; an empty
     * argument leaves it empty.
     */
    public void replacePurchaseList(ArrayList purchases) {
        ScoreboardSettings s = settings;
        s.purchaseList.clear();
        s.purchaseList.addAll(purchases);
    }

    /**
     * Unlike mode 1 of a, acknowledges every purchase when the result is 0, without checking its
     * state or acknowledged value; a null list is ignored.
     */
    public void processPurchases(K0.f billingResult, List purchases) {
        int defaultValue = ScoreboardSettings.defaultZero;
        ScoreboardSettings s = settings;
        s.getClass();
        if (billingResult.a == 0) {
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    s.acknowledgePurchase(purchase);
                }
            }
        }
    }
}
