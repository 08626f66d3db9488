/*
 * Mutable request description passed from the app through a loader to an adapter. The app sets
 * slot id, type and scene; the loader fills app id, unit id, waterfall sort, valid time and cpm;
 * Adapters.load copies those into the AdInfo of each loaded ad.
 */
package com.lannevel.union.sdk;

/**
 * 广告位：应用设置广告位 id、类型（1 自渲染，其他为模板）与场景，加载器填入所请求平台的信息
 */
public class UnionAdSlot {
    private String slotId;
    /**
     * 1 makes TtAdapter.loadDrawAd request a self-rendered TTDrawFeedAd; any other value makes it
     * request a template TTNativeExpressAd.
     */
    private int slotType;
    /**
     * Passed to DrawVideoAdImpl by the gdt and ks draw adapters, but not by tt.
     */
    private int scene;
    /**
     * Read by Adapters.load only for gdt; other sources take their app id from AdUnionTool.
     */
    private String appId;
    private String unitId;
    private int adCount;
    private String wf_sort;
    private String wf_switch;
    /**
     * Copied into both AdInfo.timeout and AdInfo.expireTime.
     */
    private long valid_time;
    /**
     * Kept as text and copied unchanged into AdInfo.cpm.
     */
    private String cpm;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
