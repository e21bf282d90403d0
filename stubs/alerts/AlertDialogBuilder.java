// Small replacement for a library's alert dialog builder: hands on to
// androidx.appcompat.app.AlertDialog.Builder.
package alerts;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialogs.DialogParams;

/** Builds an AlertDialog from its {@link DialogParams}. */
public final class AlertDialogBuilder {

    public final DialogParams params;

    public AlertDialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public AlertDialog create() {
        return params.applyTo(new AlertDialog.Builder(params.context)).create();
    }
}
