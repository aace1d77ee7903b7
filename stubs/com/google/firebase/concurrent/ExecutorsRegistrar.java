// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar's three lazily built executors (a = background, b = lite, c = blocking).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import components.Lazy;

/**
 * These are plain JDK pools with default thread factories, whereas the SDK's executors run on
 * named threads with lowered priority.
 */
public final class ExecutorsRegistrar {
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(() -> Executors.newScheduledThreadPool(4));
}
