// Stand-in for the billing library's list helper (no network).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** List helper. */
public final class D_2 {

    /** An unmodifiable copy of the list. */
    public static List k(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
