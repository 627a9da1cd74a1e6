/*
 * Keeps a static map from names to ParcelFileDescriptors and shares it across an app's processes
 * through this content provider. initForShm records the context and clears inSameProcess when the
 * process name contains a colon. Those processes route cacheFd, getFd and removeFdByName through
 * ContentResolver.call, while the others use fdCache directly. call dispatches the three
 * operations by their arg key. The cache owns its descriptors, so replacing, removing or clearing
 * an entry closes the old one.
 */
package us.zoom.zmdb.sharemem;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import us.zoom.zmdb.util.LogManager;
import us.zoom.zmdb.util.ProcessNameUtils;

public class ZMDBContentProvider extends ContentProvider {
    /**
     * Built once from the manifest authority and then reused. It stays null until a lookup
     * succeeds, so a failed lookup is retried on the next call.
     */
    private static Uri providerUri;
    /**
     * Null until initForShm and again after clearAll; while it is null, cacheFd, getFd and
     * removeFdByName return false or null.
     */
    private static Context appContext;
    private static final String TAG = "ZMDBContentProvider";
    private static HashMap<String, ParcelFileDescriptor> fdCache = new HashMap<>();
    private static HashMap<String, Integer> intCache = new HashMap<>();

    protected static final String OPERATION_NAME = "ParcelFileDescriptorOperation";
    protected static final String VALUE_KEY = "KEY_VALUE";
    protected static final String MEM_NAME_KEY = "KEY_MEM_NAME";
    protected static final String CACHE_BY_BLOCK_KEY = "KEY_CACHE_BY_BLOCK_NAME";
    protected static final String REMOVE_BY_BLOCK_KEY = "KEY_REMOVE_BY_BLOCK_NAME";
    protected static final String GET_BY_BLOCK_KEY = "KEY_GET_BY_BLOCK_NAME";

    /**
     * Defaults to true, so a process whose name lookup fails keeps using the local cache.
     */
    protected static boolean inSameProcess = true;


    protected static Uri getProviderUri(Context context) {
        if (ZMDBContentProvider.providerUri != null) {
            return ZMDBContentProvider.providerUri;
        }

        if (context == null) {
            return null;
        }

        String queryValue = queryAuthority(context);
        if (queryValue == null) {
            return null;
        }
        String uriStr = "content://" + queryValue;
        ZMDBContentProvider.providerUri = Uri.parse(uriStr);
        return ZMDBContentProvider.providerUri;
    }

    public static void initForShm(Context context) {
        appContext = context;
        String processName = getProcessName(context, Process.myPid());
        if (TextUtils.isEmpty(processName)) {
            LogManager.getInstance().error(TAG, " initForShm processName is empty");
            return;
        }
        if (processName.contains(":")) {
            inSameProcess = false;
        }
    }

    private static String queryAuthority(Context context) {
        try {
            // Looks up this provider class inside the caller's own package, and any failure,
            // including a missing entry, is logged and gives null.
            ComponentName componentName = new ComponentName(context, ZMDBContentProvider.class.getName());
            PackageManager packageManager = context.getPackageManager();

            if (packageManager != null) {
                ProviderInfo providerInfo = packageManager.getProviderInfo(componentName, 0);

                if (providerInfo != null) {
                    return providerInfo.authority;
                }
            }
        } catch (Exception e) {
            LogManager.getInstance().error(TAG, "queryAuthority error :" + e);
        }

        return null;
    }

    public static boolean removeFdByName(String name) {
        if (appContext == null) {
            return false;
        }
        if (!inSameProcess) {
            Uri uri = getProviderUri(appContext);
            if (uri == null) {
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString(MEM_NAME_KEY, name);

            // The call's result is ignored, so true means the request was sent, not that an entry
            // existed.
            appContext.getContentResolver().call(uri, OPERATION_NAME, REMOVE_BY_BLOCK_KEY, bundle);
        } else {
            removeFdLocal(name);
        }
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = null;
        ParcelFileDescriptor pfd = null;
        String key = null;

        // Unknown methods or args fall through to null. Only the get operation returns a bundle,
        // and that bundle is empty when the name has no entry.
        if (method.equals(OPERATION_NAME)) {
            if (extras == null) {
                return null;
            }

            if (CACHE_BY_BLOCK_KEY.equals(arg)) {
                pfd = (ParcelFileDescriptor) extras.getParcelable(VALUE_KEY);
                key = extras.getString(MEM_NAME_KEY);
                // The descriptor received over binder belongs to this process and goes into the
                // cache, closing any different one held under the same name.
                ZMDBContentProvider.putFdLocal(key, pfd, false);
            } else if (GET_BY_BLOCK_KEY.equals(arg)) {
                bundle = new Bundle();
                key = extras.getString(MEM_NAME_KEY);
                pfd = ZMDBContentProvider.getFdLocal(key);
                if (pfd != null) {
                    // The caller receives its own copy of the descriptor while the cache keeps the
                    // original.
                    bundle.putParcelable(VALUE_KEY, pfd);
                }
                return bundle;
            } else if(REMOVE_BY_BLOCK_KEY.equals(arg)) {
                key = extras.getString(MEM_NAME_KEY);
                removeFdLocal(key);
            }
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only call is supported, and the table-style operations throw.
        throw new UnsupportedOperationException("Not implement in ZMDB");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not implement in ZMDB");
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            LogManager.getInstance().error(TAG, " onCreate context null ");
            return false;
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Not implement in ZMDB");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not implement in ZMDB");
    }

    public static void removeInteger(String strKey) {
        ZMDBContentProvider.intCache.remove(strKey);
    }

    public static synchronized void removeFdLocal(String name) {
        // A missing name gives null, which closeQuietly ignores.
        closeQuietly(ZMDBContentProvider.fdCache.remove(name));
    }

    /**
     * Close errors are logged, never thrown, so cache cleanup always continues.
     */
    private static void closeQuietly(ParcelFileDescriptor fd) {
        if (fd == null) {
            return;
        }
        try {
            fd.close();
        } catch (IOException e) {
            LogManager.getInstance().error(TAG, "close fd error :" + e);
        }
    }

    public static synchronized void clearAll() {
        // Clearing the context first makes the public cache operations return early from then on.
        // Every cached descriptor is closed before the map is emptied, and intCache is left
        // unchanged.
        appContext = null;
        for (ParcelFileDescriptor fd : ZMDBContentProvider.fdCache.values()) {
            closeQuietly(fd);
        }
        ZMDBContentProvider.fdCache.clear();
    }

    public static boolean cacheFd(String name, ParcelFileDescriptor fd) {
        if (appContext == null) {
            return false;
        }
        if (!inSameProcess) {
            Uri uri = getProviderUri(appContext);
            if (uri == null) {
                return false;
            }
            Bundle bundle = new Bundle();
            // The descriptor is parcelled, so the provider process receives a copy and the caller
            // still owns fd.
            bundle.putParcelable(VALUE_KEY, fd);
            bundle.putString(MEM_NAME_KEY, name);

            ContentResolver contentResolver = appContext.getContentResolver();

            contentResolver.call(uri, ZMDBContentProvider.OPERATION_NAME, ZMDBContentProvider.CACHE_BY_BLOCK_KEY, bundle);
        } else {
            ZMDBContentProvider.putFdLocal(name, fd, true);
        }
        return true;
    }

    public static ParcelFileDescriptor getFd(String name) {
        if (appContext == null) {
            return null;
        }
        if (!inSameProcess) {
            Uri uri = getProviderUri(appContext);
            if (uri == null) {
                return null;
            }
            Bundle valueBundle;
            ContentResolver contentResolver = appContext.getContentResolver();
            Bundle bundle = new Bundle();
            bundle.putString(MEM_NAME_KEY, name);

            valueBundle = contentResolver.call(uri, ZMDBContentProvider.OPERATION_NAME, ZMDBContentProvider.GET_BY_BLOCK_KEY, bundle);

            if (valueBundle == null) {
                return null;
            }

            // Null when the provider has no entry for the name.
            return (ParcelFileDescriptor) valueBundle.getParcelable(ZMDBContentProvider.VALUE_KEY);
        } else {
            return getFdLocal(name);
        }
    }

    protected static String getProcessName(Context context, int pid) {
        // For the current pid the helper supplies the name. Any other pid is searched for in the
        // running-process list, and no match gives an empty string.
        if (Process.myPid() == pid) {
            return ProcessNameUtils.getProcessName(context);
        } else {
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> infos = mgr == null ? null : mgr.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }

            LogManager.getInstance().error(TAG, " getProcessNameByPID failure");
            return "";
        }
    }

    private static synchronized ParcelFileDescriptor getFdLocal(String name) {
        // Returns the cached object itself, so a caller that closes it also closes the cached
        // entry.
        return ZMDBContentProvider.fdCache.get(name);
    }

    public static synchronized void putFdLocal(String name, ParcelFileDescriptor fd, boolean isNeedDup) {
        // Re-putting the same object keeps it open, and only a different previous descriptor is
        // closed. For example, put(a,p1) then put(a,p2) closes p1, and a second put(a,p2) closes
        // nothing.
        ParcelFileDescriptor old = ZMDBContentProvider.fdCache.put(name, fd);
        if (old != fd) {
            closeQuietly(old);
        }
    }

    public static void putIntLocal(String name, int val) {
        ZMDBContentProvider.intCache.put(name, val);
    }
}
