// Stand-in for the ad SDKs' load calls (CSJ, GDT, KS, Baidu, Noah, Sigmob): no network, no made-up
// ads. The host or a test places an ad object for an app id and unit id; a load takes the first
// placed ad of the asked type, or answers that SDK's no-fill error.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdInventory {
    private static final Map<String, Integer> NO_FILL_CODES = Map.of(
            "tt", 20001, "gdt", 5004, "ks", 40003, "ssp", 3001, "noah", 1004, "smb", 200000);
    private static final Map<String, List<Object>> ADS = new HashMap<>();

    public interface LoadListener<T> {
        void onLoaded(T ad);

        void onError(int code, String message);
    }

    public static synchronized void place(String appId, String unitId, Object ad) {
        ADS.computeIfAbsent(appId + "/" + unitId, key -> new ArrayList<>()).add(ad);
    }

    public static synchronized void clear() {
        ADS.clear();
    }

    /**
     * Answers at once on the caller's thread; the real SDKs answer later, after a network request.
     */
    public static <T> void load(String sdk, String appId, String unitId, Class<T> type, LoadListener<T> listener) {
        T ad = take(appId + "/" + unitId, type);
        if (ad != null) {
            listener.onLoaded(ad);
        } else {
            listener.onError(NO_FILL_CODES.get(sdk), sdk + " no fill for " + appId + "/" + unitId);
        }
    }

    private static synchronized <T> T take(String key, Class<T> type) {
        List<Object> ads = ADS.get(key);
        if (ads == null) {
            return null;
        }
        for (Iterator<Object> it = ads.iterator(); it.hasNext(); ) {
            Object ad = it.next();
            if (type.isInstance(ad)) {
                it.remove();
                return type.cast(ad);
            }
        }
        return null;
    }
}
