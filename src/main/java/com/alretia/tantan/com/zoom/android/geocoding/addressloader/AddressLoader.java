package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import android.widget.TextView;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.SimpleAddressLoadingListener;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.L;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.MemoryCacheUtil;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;

/**
 * Process-wide singleton. The engine created by init() backs every load, and the load methods
 * throw IllegalStateException until init() has run.
 */
public class AddressLoader {
    public static final String ADDRESS_UNKNOWN = "未知";
    public static final String TAG = AddressLoader.class.getSimpleName();
    static final String LOG_INIT_CONFIG = "Initialize AddressLoader with configuration";
    static final String LOG_DESTROY = "Destroy AddressLoader";
    private static final String WARNING_RE_INIT_CONFIG = "Try to initialize AddressLoader which had already been initialized before. "
            + "To re-init AddressLoader with new configuration call AddressLoader.destroy() at first.";
    private static final String ERROR_WRONG_ARGUMENTS = "Wrong arguments were passed to displayAddress() method (TextAware reference must not be null)";
    private static final String ERROR_NOT_INIT = "AddressLoader must be init with configuration before using";
    /**
     * volatile so that the double-checked locking in getInstance() hands other threads a fully
     * constructed instance.
     */
    private static volatile AddressLoader instance;
    /**
     * Used when callers pass no listener, so the display path can call listener methods without
     * null checks.
     */
    private final AddressLoadingListener emptyListener = new SimpleAddressLoadingListener();
    private AddressLoaderEngine engine;

    protected AddressLoader() {
    }

    /**
     * Returns singleton class instance
     */
    public static AddressLoader getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (AddressLoader.class) {
                if (instance == null) {
                    instance = new AddressLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes AddressLoader instance.<br /> If it was initialized before ( {@link #isInited()}
     * == true) then this method only logs a warning.<br /> To force a new initialization you should {@link
     * #destroy() destroy} AddressLoader at first.
     */
    public synchronized void init() {
        // Only the first call creates an engine. Later calls keep the existing one until destroy()
        // clears it.
        if (engine == null) {
            L.d(LOG_INIT_CONFIG);
            engine = new AddressLoaderEngine();
        } else {
            L.w(WARNING_RE_INIT_CONFIG);
        }
    }

    /**
     * Returns <b>true</b> - if AddressLoader instance is initialized; <b>false</b> - if not initialized
     * or {@link #destroy()} was called
     */
    public boolean isInited() {
        return engine != null;
    }

    public void displayAddress(double lat, double lng, CoordinateType coordinateType, TextView textView) {
        displayAddress(lat, lng, coordinateType, new TextViewAware(textView), null, null);
    }

    public void loadAddress(double lat, double lng, CoordinateType coordinateType, AddressLoadingListener listener) {
        loadAddress(lat, lng, coordinateType, null, listener);
    }

    private void loadAddress(double lat, double lng, CoordinateType coordinateType, DisplayAddressOptions options,
                             AddressLoadingListener listener) {
        checkConfiguration();
        // There is no view to update here. NonViewAware is never collected and accepts any text,
        // so the result only reaches the caller through the listener.
        TextAware imageAware = new NonViewAware(lat, lng, coordinateType);
        displayAddress(lat, lng, coordinateType, imageAware, options, listener);
    }

    /**
     * Loads the address synchronously.
     * <p><i>Consider using
     * {@link #loadAddress(double, double, CoordinateType, AddressLoadingListener)} instead.</i></p>
     *
     * @return loaded address, or an empty string if none was delivered
     * @throws IllegalStateException if {@link #init()} method wasn't called before
     */
    public String loadAddressSync(double lat, double lng, CoordinateType coordinateType) {
        return loadAddressSync(lat, lng, coordinateType, null);
    }

    /**
     * @param options {@linkplain DisplayAddressOptions Options} for loading. Pass null -
     *                {@link DisplayAddressOptions#createSimple() simple options} will be used
     * @return loaded address, or an empty string if none was delivered
     * @throws IllegalStateException if {@link #init()} method wasn't called before
     */
    private String loadAddressSync(double lat, double lng, CoordinateType coordinateType, DisplayAddressOptions options) {
        if (options == null) {
            options = DisplayAddressOptions.createSimple();
        }
        // A copy is forced to sync so the task runs on this thread and the listener holds the
        // result when loadAddress returns. The caller's options are left unchanged.
        options = new DisplayAddressOptions.Builder().cloneFrom(options).syncLoading(true).build();

        SyncAddressLoadingListener listener = new SyncAddressLoadingListener();
        loadAddress(lat, lng, coordinateType, options, listener);
        CharSequence address = listener.getLoadedAddress();
        // The listener starts at "". If onLoadingComplete is never called, "" is returned, and a
        // null delivered address also becomes "".
        return address == null ? "" : address.toString();
    }

    private void displayAddress(double lat, double lng, CoordinateType coordinateType, TextAware textAware,
                                DisplayAddressOptions options,
                                AddressLoadingListener listener) {
        checkConfiguration();
        if (textAware == null) {
            throw new IllegalArgumentException(ERROR_WRONG_ARGUMENTS);
        }

        if (listener == null) {
            listener = emptyListener;
        }
        if (options == null) {
            options = DisplayAddressOptions.createSimple();
        }

        // Null defaults to WGS84_LL before the key is built, so a null type and WGS84_LL share one
        // cache key.
        if (coordinateType == null) {
            coordinateType = CoordinateType.WGS84_LL;
        }
        String memoryCacheKey = MemoryCacheUtil.generateKey(lat, lng, coordinateType);
        // Binds this key to textAware before the task exists. DisplayAddressTask compares against
        // this binding and drops its result if the view was rebound meanwhile.
        engine.prepareDisplayTaskFor(textAware, memoryCacheKey);

        // Fires on the calling thread before the task is run or queued.
        listener.onLoadingStarted(lat, lng, coordinateType, textAware);

        AddressLoadingInfo addressLoadingInfo = new AddressLoadingInfo(lat, lng, coordinateType,
                textAware, memoryCacheKey, options, listener, engine.getLockForCacheKey(memoryCacheKey));
        // getHandler() is null for sync loading. Otherwise it may create a Handler here, which
        // requires the calling thread to have a Looper.
        LoadAndDisplayAddressTask displayTask = new LoadAndDisplayAddressTask(engine, addressLoadingInfo, options.getHandler());
        if (options.isSyncLoading()) {
            displayTask.run();
        } else {
            engine.submit(displayTask);
        }
    }

    private void checkConfiguration() {
        if (engine == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }

    /**
     * Cancels the task of loading and displaying the address for incoming <b>textAware</b>.
     *
     * @param textAware {@link TextAware} for which display task will be cancelled
     */
    public void cancelDisplayTask(TextAware textAware) {
        engine.cancelDisplayTaskFor(textAware);
    }

    /**
     * Denies or allows AddressLoader to load addresses from the network.
     *
     * @param denyNetworkDownloads pass <b>true</b> - to deny network loading; <b>false</b> - to allow it
     */
    @SuppressWarnings("SameParameterValue") public void denyNetworkDownloads(boolean denyNetworkDownloads) {
        engine.denyNetworkDownloads(denyNetworkDownloads);
    }

    /**
     * Pauses AddressLoader until {@link #resume()} is called.
     */
    public void pause() {
        engine.pause();
    }

    /** Resumes waiting "load&display" tasks */
    public void resume() {
        engine.resume();
    }

    /**
     * Stops the engine's display tasks.
     */
    public void stop() {
        engine.stop();
    }

    /**
     * Stops the engine and releases it. {@link #init()} must be called again before further use.
     */
    public void destroy() {
        L.d(LOG_DESTROY);
        // Tasks are stopped before the engine reference is dropped. Afterwards every load throws
        // until init() is called again.
        stop();
        engine = null;
    }

    /**
     * Keeps whatever address onLoadingComplete delivers. It is read right after a sync run, when
     * the callback has already happened on this thread.
     */
    private static class SyncAddressLoadingListener extends SimpleAddressLoadingListener {

        private CharSequence loadedAddress = "";

        @Override
        public void onLoadingComplete(double lat, double lng, CoordinateType coordinateType, TextAware textAware, CharSequence loadedAddress) {
            this.loadedAddress = loadedAddress;
        }

        public CharSequence getLoadedAddress() {
            return loadedAddress;
        }
    }
}
