/*
 * Drives the SDK end to end from one activity. onCreate registers app ids, places a tt splash and
 * a tt draw feed ad in AdInventory under their app and unit ids, then starts a SplashAdLoader over
 * a gdt-then-tt waterfall. The splash listener renders the loaded splash into the activity's
 * FrameLayout and only then calls loadDrawVideoAd, so the draw request depends on the splash
 * succeeding. The draw listener swaps the splash view for the draw view once it renders, and every
 * callback writes one line to standard output.
 */
package com.lannevel.union.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.loader.DrawVideoAdLoader;
import com.lannevel.union.sdk.loader.SplashAdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.AdInventory;

/**
 * The app's part: init, the stand-in ads it places, a splash through a two-entry waterfall whose
 * first entry has no ad, then a draw video ad. Each callback is printed.
 */
public class ExampleActivity extends Activity {
    /**
     * Root view for every ad: the splash is rendered into it, and the draw ad's view later
     * replaces whatever it holds.
     */
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        setContentView(content);
        // App ids keyed by source. Adapters.load looks up the tt id here, while gdt takes its app
        // id from the slot instead.
        AdUnionTool.init(this, Map.of("tt", "5100001", "gdt", "1100001"));
        // Placed under the tt app id and unit 887100, the same unit the tt waterfall entry below
        // asks for. The TextView label only makes the rendered ad recognisable in output.
        AdInventory.place("5100001", "887100", new CSJSplashAd(label("tt splash"), 3));
        // The ad placed for unit 945100 is a TTDrawFeedAd, the type TtAdapter.loadDrawAd requests
        // when the slot type is 1.
        AdInventory.place("5100001", "945100", new TTDrawFeedAd("Example app", "An example draw ad", "了解更多",
                TTAdConstant.INTERACTION_TYPE_DOWNLOAD, null, null, label("tt video"), null, 15.0));
        // Ties slot draw-1 to tt unit 945100 in the adx manager, since the draw slot below sets no
        // unit id itself.
        AdTool.getAdTool().getAdxManager().setAdUnitId("draw-1", "tt", "945100");

        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId("splash-1");
        // Nothing is placed for gdt unit 400100, so that request fails. Adapters.load then calls
        // loader.requestAds("gdt") while the loader is unfinished, which per AdLoadListener
        // continues in waterfall order to the tt entry.
        List<AdSetting.Data.As.Wf.So> waterfall = new ArrayList<>(List.of(
                new AdSetting.Data.As.Wf.So("gdt", "400100", 1, 300000, "15.0"),
                new AdSetting.Data.As.Wf.So("tt", "887100", 2, 300000, "9.5")));
        new SplashAdLoader(slot, waterfall, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onSplashAdLoad(UnionSplashAd ad) {
                print("splash loaded", ad.getAdInfo());
                // render returns a boolean for the splash going into content, and the child count
                // shows what content now holds.
                System.out.println("splash rendered: " + ad.render(content) + ", views in content: " + content.getChildCount());
                // Chained here so the draw request starts only after a splash loaded; on a splash
                // error no draw ad is requested.
                loadDrawVideoAd();
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("splash error " + code + ": " + message);
            }
        }, 3000).requestAds("");
    }

    /**
     * Requests the draw ad for slot draw-1 and attaches the interaction listener that puts it on
     * screen.
     */
    private void loadDrawVideoAd() {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId("draw-1");
        // Type 1 makes TtAdapter.loadDrawAd ask for a TTDrawFeedAd, matching what onCreate placed;
        // any other value asks for a TTNativeExpressAd.
        slot.setSlotType(1);
        new DrawVideoAdLoader(slot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads) {
                // Each adapter's load callback passes a Collections.singletonList, so the first
                // entry is the only ad.
                final UnionDrawVideoAd ad = ads.get(0);
                print("draw video ad loaded", ad.getAdInfo());
                ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Drops the splash label so the draw view is the only child of content
                        // before render is called.
                        content.removeAllViews();
                        content.addView(view);
                        ad.render();
                        System.out.println("draw video ad rendered: title=" + ad.getTitle() + ", duration=" + ad.getVideoDuration() + "s");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        System.out.println("draw video ad render failed " + code + ": " + msg);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        System.out.println("draw video ad shown");
                    }

                    @Override
                    public void onAdClick(View view, int type) {
                        System.out.println("draw video ad clicked");
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("draw video ad error " + code + ": " + message);
            }
        }).requestAds("");
    }

    /**
     * Builds a TextView carrying text, used as a placed ad's view so output shows which ad was
     * rendered.
     */
    private View label(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        return view;
    }

    /**
     * Logs one line per event. validTime is AdInfo.timeout, which Adapters.load copies from the
     * slot's valid time.
     */
    private static void print(String event, AdInfo adInfo) {
        System.out.println(event + ": source=" + adInfo.source + ", unit=" + adInfo.posId + ", cpm=" + adInfo.cpm
                + ", wfSort=" + adInfo.wfSort + ", validTime=" + adInfo.timeout);
    }
}
