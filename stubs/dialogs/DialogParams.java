// Small replacement for a library's alert dialog parameters: hands on to
// androidx.appcompat.app.AlertDialog.Builder.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The title, message and buttons of a dialog, set by the caller before create(). */
public final class DialogParams {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }

    /** Sets these parameters on the builder. */
    public AlertDialog.Builder applyTo(AlertDialog.Builder builder) {
        return builder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonText, positiveButtonListener)
                .setNegativeButton(negativeButtonText, negativeButtonListener);
    }
}
