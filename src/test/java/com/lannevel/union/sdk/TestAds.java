/*
 * Tests call init in their setup, so each test starts from an empty AdInventory and a freshly
 * configured AdUnionTool. The other helpers turn SDK callbacks and log lines into strings and
 * lists that assertions can compare directly; for example, reports() can return ["show",
 * "exposure", "click"].
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lannevel.union.sdk.report.AdReporter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import standin.AdInventory;

/**
 * What the tests share: the app's init, views, the report log, and listeners that record what
 * reaches the app.
 */
public final class TestAds {
    public static void init() {
        // Cleared before init, so an ad placed by one test cannot be served in the next.
        AdInventory.clear();
        // Every source's app id comes from appId, so a test that places an ad under appId("tt")
        // matches what init registered for tt.
        AdUnionTool.init(RuntimeEnvironment.getApplication(), Map.of("tt", appId("tt"), "gdt", appId("gdt"),
                "ks", appId("ks"), "ssp", appId("ssp"), "noah", appId("noah"), "smb", appId("smb")));
    }

    public static String appId(String source) {
        // For example, appId("gdt") gives "gdt-app".
        return source + "-app";
    }

    public static UnionAdSlot slot(String slotId, int slotType, int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setSlotType(slotType);
        slot.setScene(scene);
        return slot;
    }

    public static View view() {
        return new View(RuntimeEnvironment.getApplication());
    }

    public static void idle() {
        // Runs every main-looper task that is already due, without moving the clock; delayed posts
        // still need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events reported so far, by name. */
    public static List<String> reports() {
        // Takes the first space-separated word of each line, which report writes as the event
        // name: a line "show slotId=draw-1 ..." yields "show".
        return ShadowLog.getLogsForTag(AdReporter.TAG).stream().map(log -> log.msg.split(" ")[0])
                .collect(Collectors.toList());
    }

    /** The last report line whole. */
    public static String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AdReporter.TAG);
        // Throws IndexOutOfBoundsException when nothing has been logged under the tag yet.
        return logs.get(logs.size() - 1).msg;
    }

    /** Records the loaders' callbacks: each ad loaded, each error code. */
    public static final class Loads implements UnionSplashAd.UnionSplashAdListener, UnionFeedAd.UnionFeedAdListener,
            UnionDrawVideoAd.UnionDrawVideoAdListener {
        /**
         * Copy-on-write lists accept additions from any thread while a test reads them.
         */
        public final List<Object> ads = new CopyOnWriteArrayList<>();
        public final List<Integer> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onSplashAdLoad(UnionSplashAd ad) {
            ads.add(ad);
        }

        @Override
        public void onFeedAdLoad(List<UnionFeedAd> list) {
            // A feed or Draw load adds every ad in the list, so a load of two ads adds two
            // entries.
            ads.addAll(list);
        }

        @Override
        public void onDrawVideoAdLoad(List<UnionDrawVideoAd> list) {
            ads.addAll(list);
        }

        @Override
        public void onError(int code, String message) {
            errors.add(code);
        }
    }

    /** Records each event that reaches the app's listeners, by name. */
    public static final class Events implements UnionSplashAd.InteractionListener, UnionDrawVideoAd.InteractionListener,
            UnionDrawVideoAd.VideoListener, UnionDrawVideoAd.CustomItemClickListener {
        public final List<String> events = new ArrayList<>();
        /**
         * The view from the latest onRenderSuccess; the tests search it for child views by id.
         */
        public View rendered;

        @Override
        public void onAdClick(View view) {
            events.add("click");
        }

        @Override
        public void onAdShow(View view) {
            events.add("show");
        }

        @Override
        public void onAdSkip() {
            events.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            events.add("timeOver");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            rendered = view;
            events.add("renderSuccess");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            events.add("renderFail " + code);
        }

        @Override
        public void onAdShow(View view, int type) {
            // Both onAdShow overloads record "show" and both onAdClick overloads record "click",
            // so assertions cannot tell the splash and Draw forms apart.
            events.add("show");
        }

        @Override
        public void onAdClick(View view, int type) {
            events.add("click");
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            events.add("progress " + current);
        }

        @Override
        public void onVideoAdComplete() {
            events.add("complete");
        }

        @Override
        public void onVideoAdContinuePlay() {
            events.add("continue");
        }

        @Override
        public void onVideoAdPaused() {
            events.add("paused");
        }

        @Override
        public void onVideoAdStartPlay() {
            events.add("start");
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            // Recorded as "error 3:4" for error code 3 and extra code 4.
            events.add("error " + errorCode + ":" + extraCode);
        }

        @Override
        public void onVideoLoad() {
            events.add("load");
        }

        @Override
        public void onDownload() {
            events.add("download");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onTitleClick(int type) {
            // Records the type it is passed, for example "title 4".
            events.add("title " + type);
        }
    }
}
