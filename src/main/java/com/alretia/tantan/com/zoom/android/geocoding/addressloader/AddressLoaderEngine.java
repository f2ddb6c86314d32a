package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs the load tasks of AddressLoader on a small pool, remembers which cache key each view
 * waits for, keeps recent addresses in memory, and can pause, deny network loading or stop.
 */
final class AddressLoaderEngine {
    private static final int THREADS = 3;
    private static final int MEMORY_CACHE_SIZE = 200;

    private ExecutorService executor;
    private final Map<Integer, String> cacheKeysForTextAwares = Collections.synchronizedMap(new HashMap<Integer, String>());
    private final Map<String, ReentrantLock> uriLocks = new WeakHashMap<>();
    private final Map<String, GeoCodingAddressDO> memoryCache = Collections.synchronizedMap(
            new LinkedHashMap<String, GeoCodingAddressDO>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, GeoCodingAddressDO> eldest) {
                    return size() > MEMORY_CACHE_SIZE;
                }
            });
    private final Object pauseLock = new Object();
    private volatile boolean paused;
    private volatile boolean networkDenied;

    synchronized void submit(LoadAndDisplayAddressTask task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(THREADS);
        }
        executor.execute(task);
    }

    String getCacheKeyForView(TextAware textAware) {
        return cacheKeysForTextAwares.get(textAware.getId());
    }

    void prepareDisplayTaskFor(TextAware textAware, String memoryCacheKey) {
        cacheKeysForTextAwares.put(textAware.getId(), memoryCacheKey);
    }

    void cancelDisplayTaskFor(TextAware textAware) {
        cacheKeysForTextAwares.remove(textAware.getId());
    }

    ReentrantLock getLockForCacheKey(String key) {
        synchronized (uriLocks) {
            ReentrantLock lock = uriLocks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                uriLocks.put(key, lock);
            }
            return lock;
        }
    }

    GeoCodingAddressDO getFromMemory(String key) {
        return memoryCache.get(key);
    }

    void putInMemory(String key, GeoCodingAddressDO address) {
        memoryCache.put(key, address);
    }

    void denyNetworkDownloads(boolean denyNetworkDownloads) {
        networkDenied = denyNetworkDownloads;
    }

    boolean isNetworkDenied() {
        return networkDenied;
    }

    void pause() {
        paused = true;
    }

    void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /** Blocks the calling task while the engine is paused; false if interrupted. */
    boolean waitIfPaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
        return true;
    }

    synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        cacheKeysForTextAwares.clear();
        resume();
    }
}
