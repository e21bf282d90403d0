/*
 * Performs the action bound to a clickable element of the settings screen, chosen by an int fixed
 * at construction. Two branches build color picker dialogs. Their positive button hands the chosen
 * color to ColorSelectListener, and their negative button dismisses them through
 * DialogDismissListener. The other branches open the store listing, share a text link, query
 * in-app purchases through the settings' billing client, start the billing flow for the first
 * listed product, open a bottom sheet of color themes, or forward the click to the reset checkbox.
 */
package app.scoreboard.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.ProductInfo;
import billing.PurchaseQuery;
import billing.PurchaseQueryBuilder;
import callbacks.ThemeSelectedCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.gartalor.all4s.scoreboard.ScoreboardSettings;
import themes.ColorThemeAdapter;

/**
 * Listens for clicks on user interaction elements that initiate actions or launch dialogs in the
 * settings screen.
 */
public final class SettingsClickListener implements View.OnClickListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final ScoreboardSettings settings;
    /**
     * The action picks the branch in onClick; values 0 to 6 match the constants below, and any
     * other value opens team one's color picker.
     */
    public final int action;

    private static final int LAUNCH_COLOR_PICKER_TEAM_B = 0;
    private static final int RATE_APP = 1;
    private static final int SHARE_APP = 2;
    private static final int RETRIEVE_PURCHASES = 3;
    private static final int SHOW_PURCHASE_DIALOG = 4;
    private static final int SHOW_THEMES_DIALOG = 5;
    private static final int TRIGGER_RESET_CHECK = 6;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Instantiates a new listener to represent and perform a particular user action.
     *
     * @param settings The context from which the {@link SettingsClickListener} is created.
     * @param action   The action to perform. Can be
     *                 {@link SettingsClickListener#LAUNCH_COLOR_PICKER_TEAM_B},
     *                 {@link SettingsClickListener#RATE_APP},
     *                 {@link SettingsClickListener#SHARE_APP},
     *                 {@link SettingsClickListener#RETRIEVE_PURCHASES},
     *                 {@link SettingsClickListener#SHOW_PURCHASE_DIALOG},
     *                 {@link SettingsClickListener#SHOW_THEMES_DIALOG}, or
     *                 {@link SettingsClickListener#TRIGGER_RESET_CHECK}. Any other value launches
     *                 the color picker of team one.
     */
    public SettingsClickListener(ScoreboardSettings settings,
                                 int action) {
        this.action = action;
        this.settings = settings;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void onClick(View view) {
        final ScoreboardSettings settings = this.settings;

        switch (action) {

            case SettingsClickListener.LAUNCH_COLOR_PICKER_TEAM_B:
                // A new builder and dialog are made on each click, so this listener keeps no
                // dialog between clicks.
                ColorPickerDialog.Builder teamTwoColorPickerDialog = new ColorPickerDialog.Builder(settings);
                // The title, button texts and listeners are set on the builder before create()
                // builds the dialog.
                teamTwoColorPickerDialog.setTitle("Team Two Color");
                // The picker view is null-checked before its preference name is set; both pickers
                // use the same name.
                ColorPickerView teamTwoPickerView = teamTwoColorPickerDialog.getColorPickerView();
                if (teamTwoPickerView != null) {
                    teamTwoPickerView.setPreferenceName("MyColorPickerDialog");
                }
                // ColorSelectListener with TEAM_TWO stores the pick in teamTwoHexColor, tints the
                // team two icon and saves the matching preference.
                teamTwoColorPickerDialog.setPositiveButton(settings.getString(2131886317),
                        new ColorSelectListener(settings, ColorSelectListener.TEAM_TWO));
                teamTwoColorPickerDialog.setNegativeButton(settings.getString(2131886277), new DialogDismissListener(DialogDismissListener.DISMISS_TEAM_TWO_PICKER));

                // With both slide bars turned off, the dialog has no separate alpha or brightness
                // control.
                teamTwoColorPickerDialog.attachAlphaSlideBar(false);
                teamTwoColorPickerDialog.attachBrightnessSlideBar(false);
                teamTwoColorPickerDialog.setBottomSpace(12);
                teamTwoColorPickerDialog.create().show();

                break;

            case SettingsClickListener.TRIGGER_RESET_CHECK:
                // performClick runs the checkbox's own click handling and toggles it as a tap
                // would, so that logic is not repeated here.
                settings.resetCheckBox.performClick();

                break;

            case SettingsClickListener.RATE_APP:
                // The market scheme is tried first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException and the same listing opens as a web page
                // instead.
                final String app_package_name = settings.getPackageName();

                try {
                    settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name)));
                } catch (ActivityNotFoundException anfe) {
                    settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name)));
                }

                break;

            case SettingsClickListener.SHARE_APP:
                // The share text is the message held in appName followed by the store address
                // built from the package name. It is sent as plain text through a chooser, so the
                // user picks the target app.
                final String appPackageURL = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
                final Intent intent = new Intent(Intent.ACTION_SEND);
                final String appName = "Try out this handy scoreboard app you can use when playing All 4s or any other games. Use it to keep track of your score and never worry about remembering yours or your opponents score again\n\n";

                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, appName + appPackageURL);
                settings.startActivity(Intent.createChooser(intent, "Share Using"));

                break;

            case SettingsClickListener.RETRIEVE_PURCHASES:
                // If the billing client is not ready, the click does nothing and shows no message.
                if (!settings.billingClient.isReady())
                    return;

                // Only in-app products are queried, and the results go to a PurchaseHandler built
                // with the settings screen.
                PurchaseQueryBuilder queryBuilder = new PurchaseQueryBuilder();
                queryBuilder.productType = "inapp";
                settings.billingClient.queryPurchases(new PurchaseQuery(queryBuilder), new PurchaseHandler(settings, 3));

                break;

            case SettingsClickListener.SHOW_PURCHASE_DIALOG:
                // Only the first entry of purchaseList is offered for purchase, cast to
                // ProductInfo; an empty list shows a toast instead.
                if (!settings.purchaseList.isEmpty())
                    settings.launchBillingFlow((ProductInfo) settings.purchaseList.get(0));
                else
                    Toast.makeText(settings, 2131886297, Toast.LENGTH_SHORT).show();

                break;

            case SettingsClickListener.SHOW_THEMES_DIALOG:
                // The sheet's layout is inflated with no parent and then set as the sheet's
                // content.
                final View dialogView = View.inflate(settings, 2131492895, null);
                // The constructor makes the sheet cancelable, also by a touch outside, and without
                // a title.
                final BottomSheetDialog themesDialog = new BottomSheetDialog(settings, 2131952793);
                themesDialog.setContentView(dialogView);
                final ColorThemeAdapter colorThemeAdapter = new ColorThemeAdapter(settings, settings.colorThemes);
                // The list is looked up on the dialog, so this works only after the setContentView
                // call above. If the list is missing its setup is skipped, which leaves the sheet
                // without rows.
                final RecyclerView themesList = themesDialog.findViewById(2131296722);
                if (themesList != null) {
                    themesList.setLayoutManager(new LinearLayoutManager(settings));
                    themesList.setAdapter(colorThemeAdapter);
                }
                // set an item click listener in the adapter
                colorThemeAdapter.itemClickListener = new ThemeSelectedCallback(5, settings, themesDialog);

                // The window may be null, so the resize mode is set only when a window exists.
                if (themesDialog.getWindow() != null)
                    themesDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                // show the customized dialog
                themesDialog.show();

                break;

            default:
                // The default branch uses the same dialog setup as team two's picker, but with the
                // team one title and TEAM_ONE passed to ColorSelectListener.
                ColorPickerDialog.Builder teamOneColorPickerDialog = new ColorPickerDialog.Builder(settings);

                teamOneColorPickerDialog.setTitle("Team One Color");
                ColorPickerView teamOnePickerView = teamOneColorPickerDialog.getColorPickerView();
                if (teamOnePickerView != null) {
                    teamOnePickerView.setPreferenceName("MyColorPickerDialog");
                }
                teamOneColorPickerDialog.setPositiveButton(settings.getString(2131886317),
                        new ColorSelectListener(settings, ColorSelectListener.TEAM_ONE));
                teamOneColorPickerDialog.setNegativeButton(settings.getString(2131886277), new DialogDismissListener(DialogDismissListener.DISMISS_TEAM_ONE_PICKER));

                teamOneColorPickerDialog.attachAlphaSlideBar(false);
                teamOneColorPickerDialog.attachBrightnessSlideBar(false);
                teamOneColorPickerDialog.setBottomSpace(12);
                teamOneColorPickerDialog.create().show();

                break;
        }

    }

}
