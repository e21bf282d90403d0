// Small replacement for a tutorial library's target, under the name the app uses: the view to
// point at, its texts and the looks that d_2 hands on to TapTargetView.
package M0;

import android.graphics.Typeface;
import android.view.View;

public final class l_2 {

    public final View view;
    public final String title;
    public final String description;
    /** Radius of the target circle in dp. */
    public int c;
    /** Title and description typefaces. */
    public Typeface f, g;
    /** Colour resources of the outer circle, the target circle and the text. */
    public int h, i, j;
    /** Title and description text sizes in sp. */
    public int k, l;
    /** Whether a shadow is drawn, and whether the target shows the view through it. */
    public boolean m, n;

    public l_2(View view, String title, String description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }
}
