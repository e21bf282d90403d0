// Small replacement for androidx.databinding:viewbinding's ViewBindings (not served), as
// colorpickerview's generated bindings use it.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views of a binding. */
public final class ViewBindings {

    /** The first view with this id under one of the root's children, or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup root = (ViewGroup) rootView;
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
