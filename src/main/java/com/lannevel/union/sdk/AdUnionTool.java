/*
 * Holds SDK-wide state in one eagerly built singleton. init stores the application context, merges
 * the per-source app ids, starts the adx AdTool with that context and registers UnionActivityUtils
 * for activity lifecycle callbacks. Adapters read the ids back through getAppId.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 入口：应用启动时调用 init
 */
public final class AdUnionTool {
    private static final AdUnionTool INSTANCE = new AdUnionTool();
    private final Map<String, String> appIds = new HashMap<>();
    private Context context;

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    /**
     * @param appIds 各平台的应用 id，以来源名（tt、gdt、ks、ssp、noah、smb）为键
     */
    public static void init(Context context, Map<String, String> appIds) {
        // The application context is kept rather than the caller's, and it is what AdTool and the
        // lifecycle registration receive; the cast below needs it to be an Application.
        INSTANCE.context = context.getApplicationContext();
        // putAll merges: a second init overwrites ids for repeated sources and keeps the rest.
        INSTANCE.appIds.putAll(appIds);
        AdTool.getAdTool().init(INSTANCE.context);
        ((Application) INSTANCE.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    /**
     * Returns null for a source never passed to init.
     */
    public String getAppId(String source) {
        return appIds.get(source);
    }

    public Context getContext() {
        return context;
    }
}
