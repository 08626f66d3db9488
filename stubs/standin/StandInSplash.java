// Stand-in base for the splash ads of GDT, Baidu, Sigmob and Noah: holds the view and the
// readiness that the host built it with, shows the view in a container, and keeps the listener
// handed to it, so the host can fire a splash's events; it fires none by itself.
package standin;

import android.view.View;
import android.view.ViewGroup;

public abstract class StandInSplash {
    private final View view;
    private final boolean ready;
    private SplashListener splashListener;

    public interface SplashListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdDismiss();
    }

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

    public void setSplashListener(SplashListener listener) {
        this.splashListener = listener;
    }

    public SplashListener getSplashListener() {
        return splashListener;
    }
}
