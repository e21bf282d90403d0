// Small replacement for a library's colour lookup: hands on to
// androidx.core.content.res.ResourcesCompat.
package resources;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/** Reads a colour resource. */
public final class ResourceColors {

    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }
}
