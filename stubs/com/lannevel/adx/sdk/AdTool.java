// Stand-in for the ad exchange SDK's entry point: keeps the context it is started with and the
// unit id settings that the exchange's server would send.
package com.lannevel.adx.sdk;

import android.content.Context;

public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private Context context;

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
