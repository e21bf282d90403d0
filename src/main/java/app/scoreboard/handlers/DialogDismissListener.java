package app.scoreboard.handlers;

import android.content.DialogInterface;

/**
 * A generic listener for AlertDialog button presses.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final int action;

    static final int DISMISS_TEAM_TWO_PICKER = 0;
    static final int DISMISS_TEAM_ONE_PICKER = 1;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Creates an instance of {@link DialogDismissListener}.
     *
     * @param action {@link DialogDismissListener#DISMISS_TEAM_TWO_PICKER} or
     *               {@link DialogDismissListener#DISMISS_TEAM_ONE_PICKER} dismiss the dialog;
     *               any other value does nothing.
     */
    public DialogDismissListener(int action) {
        this.action = action;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both named actions only dismiss. Any other value, such as the 2 used by the reset
        // dialog, leaves the dialog alone.
        switch (action) {

            case DialogDismissListener.DISMISS_TEAM_TWO_PICKER:
                dialog.dismiss();
                break;

            case DialogDismissListener.DISMISS_TEAM_ONE_PICKER:
                dialog.dismiss();
                break;

            default:
                break;

        }

    }

}
