/*
 * Wraps a native key-value store behind a process-wide singleton. A successful open stores a
 * nonzero native handle and sets the initialized flag, and every read, write, delete and flush
 * checks that flag first. Before opening or after uninitialize, writes are dropped, reads return
 * the caller's default, and flush and table checks return false. Keys are scoped by a prefix or
 * block string, and the helpers without a block use the empty string. Shared-memory support is set
 * up by initShared, which wires the logger, the provider's descriptor cache and the native
 * descriptor port; releaseShared undoes it, and uninitialize calls it after closing the handle.
 */
package us.zoom.zmdb;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import us.zoom.zmdb.sharemem.ZFileDescriptorPort;
import us.zoom.zmdb.sharemem.ZMDBContentProvider;
import us.zoom.zmdb.util.LogManager;
import us.zoom.zmdb.util.Logger2;

//JNI for native zmkv
public class ZMDB {
    /**
     * Returns an opaque native handle, where 0 means the open failed and the callers below treat
     * it as not initialized.
     */
    private native long initializeImpl(final String pathDB, final boolean replaceDB, final boolean usePageSize16K, final boolean enableWALMode, final boolean enterBigModel);

    private native long initializeUnitTestImpl(final String pathDB, final boolean replaceDB, final boolean usePageSize16K);

    private native void unInitializeImpl(long dbHandle);

    private native boolean TableAlreadyExistedImpl(final long dbHandle, String tableName);

    private native void UpdateStringImpl(final long dbHandle, final String strKey, final String prefix, final String strValue);

    private native void UpdateIntegerImpl(final long dbHandle, final String strKey, final String prefix, final int iValue);

    private native String getStringImpl(final long dbHandle, final String strKey, final String str_prefix, final String dvalue);

    private native int GetIntegerImpl(final long dbHandle, final String strKey, final String prefix, final int iDefaultValue);

    private native void DeleteByKeyImpl(final long dbHandle, final String strKey, final String prefix);

    private native void DeleteAllImpl(final long dbHandle);

    private native boolean FlushDataToDiskImpl(final long dbHandle);

    /**
     * True only after initializeImpl returned a nonzero handle; it guards every native call in
     * this class.
     */
    private boolean initialized;
    /**
     * Lets initShared and releaseShared each run their setup or teardown once per pairing.
     */
    private boolean sharedInitialized;
    private long nativeHandle;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private volatile static ZMDB instance = null;

    private ZMDB() {
        initialized = false;
        sharedInitialized = false;
    }

    public static ZMDB getInstance() {

        // The unsynchronized check skips locking after the first creation, and the inner check
        // stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (ZMDB.class) {
                if (instance == null) {
                    instance = new ZMDB();
                }
            }
        }
        return instance;
    }

    // initShared is also passed to native as the WAL mode flag
    public boolean initialize8(Context context, boolean initShared, final String path, final boolean replaceDB,
                               final boolean usePageSize16K, final boolean enterBigModel, Logger2 logger) {

        // Shared setup runs before the native open, and it is skipped if it has already been done.
        if (initShared) {
            initShared(context, logger);
        }
        nativeHandle = initializeImpl(path, replaceDB, usePageSize16K, initShared, enterBigModel);
        // Only a nonzero handle sets the flag, and the caller gets the flag back rather than the
        // handle.
        if (nativeHandle != 0) {
            initialized = true;
        }
        return initialized;
    }

    public String getString(String strKey, String prefix, String dvalue) {
        if (isInitialized()) {
            return getStringImpl(nativeHandle, strKey, prefix, dvalue);
        }
        return dvalue;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void releaseShared() {
        if (!sharedInitialized) {
            return;
        }
        // The flag is cleared first so a repeat call returns at once, then the provider cache is
        // closed and emptied before the native port is released.
        sharedInitialized = false;
        ZMDBContentProvider.clearAll();
        ZFileDescriptorPort.getInstance().release();
    }

    public void uninitialize() {
        if (initialized) {
            // The handle and the flag are reset together, so later calls see the store as closed
            // and skip native code.
            unInitializeImpl(nativeHandle);
            initialized = false;
            nativeHandle = 0;
        }
        // Runs even if the store was never opened, and releaseShared returns at once when shared
        // setup never happened.
        releaseShared();
    }

    public String getStringOrDefault(final String key, String defaultValue) {
        if(isInitialized()) {
            // The empty prefix selects the same key space that putString with an empty prefix
            // writes to.
            return this.getString(key, "", defaultValue);
        }
        return defaultValue;
    }

    public void deleteStringKey(final String strKey, String dvalue) {
        if(!isInitialized()) {
            return;
        }
        // Stores dvalue under the key in the empty-prefix space through putString instead of
        // calling the native delete.
        putString(strKey, "", dvalue);
    }

    public ParcelFileDescriptor getFdByName(String name) {
        // Returns null until initShared has given the provider a context.
        return ZMDBContentProvider.getFd(name);
    }

    public void putInteger(String strKey, int iDefaultValue) {
        if (isInitialized()) {
            this.putIntegerInBlock(strKey, "", iDefaultValue);
        }
    }

    public void putIntegerInBlock(String strKey, String block, int iDefaultValue) {
        if (isInitialized()) {
            this.UpdateIntegerImpl(nativeHandle, strKey, block, iDefaultValue);
        }
    }

    /**
     * Opens the store like initialize8 but without shared-memory setup, and WAL mode is passed
     * explicitly.
     */
    public boolean initializeWithoutContext(String path, boolean replaceDB, boolean usePageSize16K, boolean enableWALMode, boolean enterBigModel) {
        nativeHandle = initializeImpl(path, replaceDB, usePageSize16K, enableWALMode, enterBigModel);
        if (nativeHandle != 0) {
            initialized = true;
        }
        return initialized;
    }

    public boolean flushToDisk() {
        if (isInitialized()) {
            return this.FlushDataToDiskImpl(nativeHandle);
        }
        return false;
    }

    public boolean tableExists(String tableName) {
        if (isInitialized()) {
            return this.TableAlreadyExistedImpl(nativeHandle, tableName);
        }
        return false;
    }

    public void initShared(Context context, Logger2 logger) {
        if (sharedInitialized) {
            return;
        }
        // The flag is set before the steps run, so a second call does nothing even if a step
        // throws; the logger goes in first because initForShm logs through LogManager.
        sharedInitialized = true;
        LogManager.getInstance().setLogger(logger);
        ZMDBContentProvider.initForShm(context);
        // The native port gets the absolute path of the app's private files directory.
        ZFileDescriptorPort.getInstance().initialize(context.getFilesDir().getAbsolutePath());
    }

    public void putString(final String strKey, String prefix, final String strValue) {
        if (isInitialized()) {
            this.UpdateStringImpl(nativeHandle, strKey, prefix, strValue);
        }
    }

    public int getInteger(String strKey, int iDefaultValue) {
        if (isInitialized()) {
            return this.getIntegerInBlock(strKey, "", iDefaultValue);
        }
        return iDefaultValue;
    }

    public int getIntegerInBlock(String strKey, String block, int iDefaultValue) {
        if (isInitialized()) {
            return GetIntegerImpl(nativeHandle, strKey, block, iDefaultValue);
        }
        return iDefaultValue;
    }

    public void deleteByKey(final String strKey) {
       if(isInitialized()) {
           this.deleteByKeyInBlock(strKey, "");
       }
    }

    public void deleteByKeyInBlock(final String strKey, String prefix) {
        if(isInitialized()) {
            DeleteByKeyImpl(nativeHandle, strKey, prefix);
        }
    }


    public void deleteAll() {
        if(isInitialized()) {
            DeleteAllImpl(nativeHandle);
        }
    }

    /**
     * Returns false while the provider has no context, which is before initShared or after
     * releaseShared.
     */
    public boolean cacheFd(String name, ParcelFileDescriptor fd) {
        return ZMDBContentProvider.cacheFd(name, fd);
    }


    static {
        // Both libraries load once when the class initializes. A load failure is caught, so it
        // only shows up when a native method is first called.
        try {
            System.loadLibrary("ZMDB");
            System.loadLibrary("zmkv");
        } catch (Throwable e) {
        }
    }
}
