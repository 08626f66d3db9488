/*
 * Hands out fixed-size thread pools, cached by key.
 */
package com.lannevel.union.sdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按键复用的线程池，每个键只创建一次
 */
public final class ExecutorServiceFactory {
    private static final Map<String, ExecutorService> POOLS = new ConcurrentHashMap<>();

    public static ExecutorService getThreadPool(String key, int size) {
        // size counts only on a key's first call: getThreadPool("io", 2) followed by
        // getThreadPool("io", 8) returns the two-thread pool both times.
        return POOLS.computeIfAbsent(key, k -> Executors.newFixedThreadPool(size));
    }
}
