// Small replacement for androidx.databinding:viewbinding's ViewBinding (not served), as
// colorpickerview's generated bindings use it.
package androidx.viewbinding;

import android.view.View;

/** A binding of an inflated layout. */
public interface ViewBinding {

    View getRoot();
}
