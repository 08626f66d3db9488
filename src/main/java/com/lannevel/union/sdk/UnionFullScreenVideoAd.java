package com.lannevel.union.sdk;

/**
 * 全屏视频广告
 */
public interface UnionFullScreenVideoAd {
    /**
     * 全屏视频广告监听
     */
    interface UnionFullScreenVideoAdListener {
    }
}
