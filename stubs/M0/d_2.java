// Small replacement for a tutorial library's sequence, under the name the app uses: it shows its
// targets one after another through TapTargetView and tells its listener when the sequence ends.
package M0;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {

    public final Activity activity;
    /** The targets, in the order they are shown. */
    public final List<l_2> b = new ArrayList<>();
    /** Whether the sequence was started. */
    public boolean c;
    /** Told of each step and of the sequence's end. */
    public TapTargetSequence.Listener d;

    public d_2(Activity activity) {
        this.activity = activity;
    }

    /** Shows the targets in turn. */
    public void a() {
        List<TapTarget> targets = new ArrayList<>();
        for (l_2 target : b) {
            targets.add(TapTarget.forView(target.view, target.title, target.description)
                    .titleTextSize(target.k).descriptionTextSize(target.l)
                    .titleTypeface(target.f).descriptionTypeface(target.g)
                    .outerCircleColor(target.h).targetCircleColor(target.i).textColor(target.j)
                    .drawShadow(target.m).transparentTarget(target.n).targetRadius(target.c));
        }
        new TapTargetSequence(activity).targets(targets).listener(d).start();
    }
}
