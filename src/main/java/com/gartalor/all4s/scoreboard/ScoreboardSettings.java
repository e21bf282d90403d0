/*
 * Settings screen for a two-team scoreboard: onCreate loads the saved values from the default
 * shared preferences, shows them, and attaches listeners that all write through one shared
 * preferences editor. It also builds the fixed list of colour themes and opens a billing
 * connection. Listener and handler objects receive this activity and are told apart by an integer
 * code. acknowledgePurchase and launchBillingFlow wrap the billing calls. onResume needs the
 * billingClient that onCreate assigns, since it queries in-app purchases on every resume.
 * onDestroy closes that connection and any banner.
 */
package com.gartalor.all4s.scoreboard;

import builders.ProductParamsBuilder;

import billing.ProductDetailsChecker;
import billing.AcknowledgeParams;
import billing.BillingClientBuilder;
import billing.BillingConnection;
import billing.PurchaseFlowParams;
import billing.ProductInfoParams;
import billing.ProductInfo;
import billing.PurchaseQuery;
import billing.ExtendedBillingConnection;

import insets.InsetsListener;

import lists.ProductDetailsList;
import lists.ProductDetailsQuery;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.SettingsBackCallback;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.unity3d.ads.UnityAds;

import helpers.WindowHelper;

import purchases.SubscriptionUpdateInfo;

import listeners.ResetCheckListener;

import java.util.ArrayList;

import org.json.JSONObject;

import app.scoreboard.handlers.PurchaseHandler;
import app.scoreboard.handlers.SettingsClickListener;
import app.scoreboard.handlers.SettingsCounterListener;
import app.scoreboard.handlers.SettingsActionRunnable;
import app.scoreboard.handlers.TeamNameWatcher;
import handlers.BillingSetupListener;
import handlers.PurchaseUpdateListener;

import models.ColorTheme;

public class ScoreboardSettings extends AppCompatActivity {
    /**
     * Preference keys. onCreate reads each one with the same default that the matching field
     * starts with, so a fresh install shows identical values either way.
     */
    final String PREF_POINTS_TO_WIN = "PREF_POINTS_TO_WIN";
    final String PREF_INCREMENT_POINTS_BY = "PREF_INCREMENT_POINTS_BY";
    final String PREF_TEAM_ONE_CURRENT_POINTS = "PREF_TEAM_ONE_CURRENT_POINTS";
    final String PREF_TEAM_TWO_CURRENT_POINTS = "PREF_TEAM_TWO_CURRENT_POINTS";
    final String PREF_NUMBER_OF_ROUNDS = "PREF_NUMBER_OF_ROUNDS";
    final String PREF_HEX_COLOR_TEAM_ONE = "PREF_HEX_COLOR_TEAM_ONE";
    final String PREF_HEX_COLOR_TEAM_TWO = "PREF_HEX_COLOR_TEAM_TWO";
    final String SHOW_LIGHT_FOR_ETERNITY = "SHOW_LIGHT_FOR_ETERNITY";
    final String PREF_TEAM_ONE_NAME = "PREF_TEAM_ONE_NAME";
    final String PREF_TEAM_TWO_NAME = "PREF_TEAM_TWO_NAME";
    final String PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER = "PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER";
    /**
     * Mirrors the stored eternity flag. When it is true, onCreate swaps the primary eternity card
     * for the alternate one.
     */
    public boolean showLightForEternity = false;
    public MaterialCardView shareCard;
    public MaterialCardView rateCard;
    public MaterialCardView restorePurchasesCard;
    public MaterialCardView resetDefaultsCard;
    public MaterialCardView eternityCardAlt, eternityCard;
    public MaterialCardView teamOneColorCard;
    public MaterialCardView teamTwoColorCard;
    public MaterialCardView roundsCard;
    public TextView pointsToWinView, incrementView;
    public TextView teamOnePointsView;
    public TextView teamTwoPointsView;
    public TextView roundsView;
    public SharedPreferences preferences;
    public CheckBox resetCheckBox;
    public EditText teamOneNameInput;
    public EditText teamTwoNameInput;
    public ImageView teamOneColorIcon;
    public ImageView teamTwoColorIcon;
    public MaterialCardView themesCard;
    public ShapeableImageView pointsToWinPlusImage, pointsToWinMinusImage, incrementPlusImage, incrementMinusImage, roundsPlusImage, roundsMinusImage;
    /**
     * Starting values that onCreate overwrites from preferences. A missing key gives 14 points to
     * win, a step of 1, zero points per team and zero rounds.
     */
    public int pointsToWin = 14;
    public int incrementPointsBy = 1;
    public int teamOnePoints = 0;
    public int teamTwoPoints = 0;
    public int numberOfRounds = 0;
    public String teamOneHexColor;
    public String teamTwoHexColor;
    /**
     * Used as the action code for the team-two colour card, so that card gets code 0 of
     * SettingsClickListener.
     */
    public static final int defaultZero = 0;

    public RelativeLayout rootLayout;
    public Toolbar toolbar;
    public AdView adView;

    /**
     * Filled in onCreate with 22 fixed themes, each holding an id, two hex colours and a flag.
     */
    public ArrayList<ColorTheme> colorThemes;
    /**
     * Assigned in onCreate before any other method here uses it. acknowledgePurchase,
     * launchBillingFlow and onResume all call it without a null check.
     */
    public BillingConnection billingClient;
    public final ArrayList<ProductInfo> purchaseList = new ArrayList<>();
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is turned on before the layout is set, so content draws behind the system
        // bars. The insets listener attached below then handles the bar areas on the root view.
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);


        // The layout has to be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.swtiches);

        View rootView = findViewById(2131296565);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(13));

        // Light status bar appearance
        Window window = getWindow();
        // Light status bars draw dark icons, which keeps them readable against a light background
        // behind the bar.
        WindowInsetsControllerCompat statusBarController = new WindowInsetsControllerCompat(window, getWindow().getDecorView());
        statusBarController.setAppearanceLightStatusBars(true);


        // Light navigation bar appearance
        Window navigationWindow = getWindow();
        WindowInsetsControllerCompat navigationBarController = new WindowInsetsControllerCompat(navigationWindow, getWindow().getDecorView());
        navigationBarController.setAppearanceLightNavigationBars(true);

        // Reads the colour resource with a null theme, so it is taken as defined rather than
        // resolved against the activity theme.
        getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(), 2131034934, null));

        toolbar = findViewById(R.id.toolbarSettings);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);


        // Makes the toolbar the activity's action bar.
        setSupportActionBar(toolbar);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A single editor is passed to every counter, checkbox and team-name listener. Their edits
        // build up in this one object until one of them applies or commits.
        SharedPreferences.Editor editor = preferences.edit();

        rootLayout = findViewById(2131296715);


        pointsToWinView = findViewById(R.id.howManyPointsToWin_textview);
        incrementView = findViewById(R.id.incrementPointsBy_textview);

        themesCard = findViewById(R.id.eternityCardFor);
        rateCard = findViewById(R.id.themeCard);
        shareCard = findViewById(R.id.pointsToWinCard);
        restorePurchasesCard = findViewById(R.id.incrementPointsCard);
        resetDefaultsCard = findViewById(R.id.cardView);
        eternityCardAlt = findViewById(R.id.eternityCardAltReverse);
        teamOneColorCard = findViewById(R.id.warnersView);
        teamTwoColorCard = findViewById(R.id.soundView);

        roundsCard = findViewById(R.id.roundsCard);


        roundsView = findViewById(R.id.rounds_textview);



        resetCheckBox = findViewById(R.id.resetWhenDoneCheckBox);
        roundsPlusImage = findViewById(R.id.revert_image);
        roundsMinusImage = findViewById(R.id.revert_image2);

        pointsToWinPlusImage = findViewById(R.id.add_image);
        pointsToWinMinusImage = findViewById(R.id.add_image2);
        incrementPlusImage = findViewById(R.id.add_image_zero);
        incrementMinusImage = findViewById(R.id.add_image_one);
        teamOneNameInput = findViewById(R.id.teamNameOne);
        teamTwoNameInput = findViewById(R.id.teamNameTwo);
        teamOnePointsView = findViewById(R.id.teamOnePoints);
        teamTwoPointsView = findViewById(R.id.teamTwoPoints);
        teamOneColorIcon = findViewById(R.id.colorImageIconZero);
        teamTwoColorIcon = findViewById(R.id.colorImageIconOne);
        eternityCard = findViewById(R.id.eternityCard);


        // Values missing from preferences fall back to defaults. For example, an empty store gives
        // pointsToWin 14, an increment of 1 and numberOfRounds 0.
        pointsToWin = preferences.getInt(PREF_POINTS_TO_WIN, 14);
        incrementPointsBy = preferences.getInt(PREF_INCREMENT_POINTS_BY, 1);
        teamOnePoints = preferences.getInt(PREF_TEAM_ONE_CURRENT_POINTS, 0);
        teamTwoPoints = preferences.getInt(PREF_TEAM_TWO_CURRENT_POINTS, 0);
        numberOfRounds = preferences.getInt(PREF_NUMBER_OF_ROUNDS, 0);
        // The default team colours equal theme 8 in the list below, #5E0B15 and #BC8034.
        teamOneHexColor = preferences.getString(PREF_HEX_COLOR_TEAM_ONE, "#5E0B15");
        teamTwoHexColor = preferences.getString(PREF_HEX_COLOR_TEAM_TWO, "#BC8034");
        showLightForEternity = preferences.getBoolean(SHOW_LIGHT_FOR_ETERNITY, false);
        resetCheckBox.setChecked(preferences.getBoolean(PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER, false));

        // The rounds card is only made visible here. With zero rounds it keeps whatever visibility
        // the layout gives it.
        if (numberOfRounds > 0) {
            roundsCard.setVisibility(View.VISIBLE);
        }

        // Concatenating with an empty string turns each int into its decimal text.
        pointsToWinView.setText("" + pointsToWin);
        incrementView.setText("" + incrementPointsBy);
        teamOnePointsView.setText("" + teamOnePoints);
        teamTwoPointsView.setText("" + teamTwoPoints);
        roundsView.setText("" + numberOfRounds);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // stored colour must stay in #RRGGBB-style form.
        teamOneColorIcon.setColorFilter(Color.parseColor(teamOneHexColor));
        teamTwoColorIcon.setColorFilter(Color.parseColor(teamTwoHexColor));
        teamOneNameInput.setText(preferences.getString(PREF_TEAM_ONE_NAME, "TEAM ONE"));
        teamTwoNameInput.setText(preferences.getString(PREF_TEAM_TWO_NAME, "TEAM TWO"));

        // Reads the preference again instead of the field, which holds the same value. The
        // alternate card replaces the primary one.
        if (preferences.getBoolean(SHOW_LIGHT_FOR_ETERNITY, false)) {
            eternityCard.setVisibility(View.GONE);
            eternityCardAlt.setVisibility(View.VISIBLE);
        }

        // Each card gets its own action code, so one listener class can serve them all.
        themesCard.setOnClickListener(new SettingsClickListener(this, 5));
        rateCard.setOnClickListener(new SettingsClickListener(this, 1));
        shareCard.setOnClickListener(new SettingsClickListener(this, 2));
        restorePurchasesCard.setOnClickListener(new SettingsClickListener(this, 3));
        eternityCard.setOnClickListener(new SettingsClickListener(this, 4));

        // Codes 0 to 6 pick the counter action. All seven share the same editor.
        pointsToWinPlusImage.setOnClickListener(new SettingsCounterListener(this, editor, 0));

        pointsToWinMinusImage.setOnClickListener(new SettingsCounterListener(this, editor, 1));
        incrementPlusImage.setOnClickListener(new SettingsCounterListener(this, editor, 2));
        incrementMinusImage.setOnClickListener(new SettingsCounterListener(this, editor, 3));
        roundsPlusImage.setOnClickListener(new SettingsCounterListener(this, editor, 4));
        roundsMinusImage.setOnClickListener(new SettingsCounterListener(this, editor, 5));
        // The reset-defaults card goes through the counter listener rather than the click
        // listener. It receives code 6 together with the shared editor.
        resetDefaultsCard.setOnClickListener(new SettingsCounterListener(this, editor, 6));

        resetCheckBox.setOnCheckedChangeListener(new ResetCheckListener(editor, 1));

        roundsCard.setOnClickListener(new SettingsClickListener(this, 6));

        teamOneColorCard.setOnClickListener(new SettingsClickListener(this, 7));
        teamTwoColorCard.setOnClickListener(new SettingsClickListener(this, defaultZero));

        // Watchers 0 and 1 write each team's name through the shared editor as the text changes.
        teamOneNameInput.addTextChangedListener(new TeamNameWatcher(editor, 0));

        teamTwoNameInput.addTextChangedListener(new TeamNameWatcher(editor, 1));


        // Ids 1 to 14 carry false and ids 15 to 22 carry true as the last argument. The list is
        // rebuilt on every onCreate.
        colorThemes = new ArrayList<>();

        colorThemes.add(new ColorTheme(1, "#21A0A0", "#E53D00", false));
        colorThemes.add(new ColorTheme(2, "#f6ba6f", "#587058", false));
        colorThemes.add(new ColorTheme(3, "#1f363D", "#CFE0C3", false));
        colorThemes.add(new ColorTheme(4, "#586F6B", "#CFC0BD", false));
        colorThemes.add(new ColorTheme(5, "#027BCE", "#A3333D", false));
        colorThemes.add(new ColorTheme(6, "#301014", "#79B791", false));
        colorThemes.add(new ColorTheme(7, "#2E5266", "#E2C044", false));
        colorThemes.add(new ColorTheme(8, "#5E0B15", "#BC8034", false));
        colorThemes.add(new ColorTheme(9, "#50514F", "#C8C2AE", false));
        colorThemes.add(new ColorTheme(10, "#2A1A1F", "#AFA060", false));
        colorThemes.add(new ColorTheme(11, "#764134", "#78A1BB", false));
        colorThemes.add(new ColorTheme(12, "#283044", "#8B786D", false));
        colorThemes.add(new ColorTheme(13, "#D65108", "#591F0A", false));
        colorThemes.add(new ColorTheme(14, "#515052", "#333138", false));
        colorThemes.add(new ColorTheme(15, "#FFFFFA", "#000103", true));
        colorThemes.add(new ColorTheme(16, "#FF312E", "#F3DFA2", true));
        colorThemes.add(new ColorTheme(17, "#231F20", "#7EBDC2", true));
        colorThemes.add(new ColorTheme(18, "#CDE7B0", "#A3BFA8", true));
        colorThemes.add(new ColorTheme(19, "#945D5E", "#37123C", true));
        colorThemes.add(new ColorTheme(20, "#011627", "#FF9F1C", true));
        colorThemes.add(new ColorTheme(21, "#D0B17A", "#A80F68", true));
        colorThemes.add(new ColorTheme(22, "#36558F", "#96ACB7", true));


        // Initialize Billing Client
        BillingClientBuilder builder = new BillingClientBuilder(this);
        // The builder's fields are set directly before any connection object is made.
        // PurchaseHandler code 0 receives purchase updates.
        builder.pendingPurchases = new WindowHelper();
        builder.listener = new PurchaseHandler(this, 0);
        // Both values were assigned just above, so neither check throws at this point.
        if ((PurchaseHandler) builder.listener == null) {
            throw new IllegalArgumentException(
                    "Please provide a valid listener for purchases updates.");
        }
        if ((WindowHelper) builder.pendingPurchases == null) {
            throw new IllegalArgumentException(
                    "Pending purchases for one-time products must be supported.");
        }
        ((WindowHelper) builder.pendingPurchases).getClass();
        // The listener is non-null here, so the first pair of branches is the one used.
        // supportsSubscriptions then decides between the extended connection and the base one.
        billingClient = (PurchaseHandler) builder.listener != null
                ? builder.supportsSubscriptions() ? new ExtendedBillingConnection((WindowHelper) builder.pendingPurchases, this, (PurchaseHandler) builder.listener)
                : new BillingConnection((WindowHelper) builder.pendingPurchases, this, (PurchaseHandler) builder.listener)
                : builder.supportsSubscriptions() ? new ExtendedBillingConnection((WindowHelper) builder.pendingPurchases, this)
                : new BillingConnection((WindowHelper) builder.pendingPurchases, this);
        // Set up the BillingClient connection
        billingClient.startConnection(new BillingSetupListener(this, 0));



        // Ad SDK setup. The banner destroyed in onDestroy belongs to this SDK.
        AudienceNetworkAds.initialize(this); // Initialize the AN SDK.

        // Use a Handler to run a delayed action
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper, so SettingsActionRunnable code 0 runs on the UI thread about
        // 1.5 seconds after this point.
        handler.postDelayed(new SettingsActionRunnable(this, 0), 1500);

        SettingsBackCallback callback = new SettingsBackCallback(this);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);



    }


    public final void acknowledgePurchase(Purchase purchase) {
        // Only acts when the purchase JSON says "acknowledged" is false. If that key is missing,
        // the default of true means nothing is sent.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            BillingConnection billingClient = this.billingClient;
            JSONObject purchaseJson = purchase.c;
            // The token is read from "token" first and from "purchaseToken" when "token" is
            // absent.
            String str = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            if (str == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
            acknowledgeParams.value = str;
            // Sends the token as the acknowledge parameter. The result goes to PurchaseHandler
            // code 2.
            billingClient.acknowledgePurchase(acknowledgeParams, new PurchaseHandler(this, 2));
        }
    }

    public final void launchBillingFlow(ProductInfo productDetails) {
        ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(9, false);
        paramsBuilder.productDetails = productDetails;
        // Copies the one-time offer token into the builder when the product has such an offer and
        // its token is non-null.
        if (productDetails.getOneTimeOffer() != null) {
            productDetails.getOneTimeOffer().getClass();
            String str = productDetails.getOneTimeOffer().offerToken;
            if (str != null) {
                paramsBuilder.offerToken = str;
            }
        }
        ProductInfo productDetails2 = (ProductInfo) paramsBuilder.productDetails;
        if (productDetails2 == null) {
            throw new NullPointerException(
                    "ProductDetails is required for constructing ProductDetailsParams.");
        }
        // A product with subscription offers needs an offer token, and here that token can only
        // come from the one-time offer above. If there is none, this throws.
        if (productDetails2.subscriptionOffers != null && ((String) paramsBuilder.offerToken) == null) {
            throw new NullPointerException(
                    "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        // The single product is wrapped in a list and copied. The copy must be non-empty, and each
        // entry is then passed to ProductDetailsChecker.
        ProductDetailsList detailsList = ProductDetailsQuery.of(new ProductInfoParams(paramsBuilder));
        ArrayList arrayList = new ArrayList(detailsList);

        boolean isEmpty = arrayList.isEmpty();

        if (isEmpty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        arrayList.forEach(new ProductDetailsChecker());

        PurchaseFlowParams billingFlowParams = new PurchaseFlowParams();
        boolean productPresent = false;
        // productPresent becomes true only when the first entry's product id is non-empty.
        if (!isEmpty && !(((ProductInfoParams) arrayList.get(0)).productInfo.getProductId().isEmpty())) {
            productPresent = true;
        }
        billingFlowParams.productPresent = productPresent;
        // Both TextUtils.isEmpty(null) calls return true, so isEmpty2 and isEmpty3 are true and
        // the else branch runs.
        boolean isEmpty2 = TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
        boolean isEmpty3 = TextUtils.isEmpty(null);
        if (!isEmpty2 && !isEmpty3) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        } else {
            // Each launch uses fresh update info and empty extras. The flow is then started with
            // this activity as the host.
            billingFlowParams.updateInfo = new SubscriptionUpdateInfo();
            billingFlowParams.extras = new ArrayList();
            billingFlowParams.productParams = D_2.k(arrayList);
            billingClient.launchBillingFlow(this, billingFlowParams);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clean up the BillingClient connection
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }


        // Destroy the banner (android-audience-network)
        if (adView != null) {
            adView.destroy();
        }


    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate. It needs
        // billingClient to be assigned already.
        BillingConnection billingClient = this.billingClient;
        AcknowledgeParams queryParams = new AcknowledgeParams();
        // The "inapp" product type limits the query to one-time purchases. The results go to
        // PurchaseHandler code 1.
        queryParams.value = "inapp";
        billingClient.queryPurchasesAsync(new PurchaseQuery(queryParams), new PurchaseHandler(this, 1));

    }
}
