// Stand-in for the ad exchange's server settings: answers the unit id that the host set for a
// slot id and an SDK source, or null when none was set.
package com.lannevel.adx.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdxManager {
    private final Map<String, String> unitIds = new ConcurrentHashMap<>();

    public void setAdUnitId(String slotId, String source, String unitId) {
        unitIds.put(slotId + "/" + source, unitId);
    }

    public String getAdUnitId(String slotId, String source) {
        return unitIds.get(slotId + "/" + source);
    }
}
