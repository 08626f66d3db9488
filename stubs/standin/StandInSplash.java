// Stand-in base for the splash ads of GDT, Baidu, Sigmob and Noah: holds the view and the
// readiness that the host built it with, and shows the view in a container.
package standin;

import android.view.View;
import android.view.ViewGroup;

public abstract class StandInSplash {
    private final View view;
    private final boolean ready;

    protected StandInSplash(View view, boolean ready) {
        this.view = view;
        this.ready = ready;
    }

    protected boolean ready() {
        return ready;
    }

    protected void showIn(ViewGroup container) {
        container.addView(view);
    }
}
