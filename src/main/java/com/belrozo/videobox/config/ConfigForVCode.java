/*
 * Keeps two entries in the preference store: the running app's version code and the names of the
 * raw resource files installed under it. readCurrentConfig loads the name list only when the
 * stored code matches the current one. save writes both entries back, so a later read under the
 * same version code sees the same list.
 */
package com.belrozo.videobox.config;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.ZmdbPreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings tied to the app's version code: the names of the raw resource files installed by this
 * version. A config read under another version code starts with no installed files.
 */
public class ConfigForVCode {
    private static final String KEY_VCODE = "config_for_vcode_version";
    private static final String KEY_INSTALL_RES = "config_for_vcode_install_res";
    private final long mVersionCode;
    @Nullable
    private List<String> mInstallResFileNameList;

    private ConfigForVCode(long versionCode) {
        mVersionCode = versionCode;
    }

    @NonNull
    public static ConfigForVCode readCurrentConfig(@NonNull Context context) {
        ConfigForVCode config = new ConfigForVCode(getVersionCode(context));
        // The codes are compared as strings. A missing stored code gives null, which never
        // matches, so the list stays null.
        if (String.valueOf(config.mVersionCode).equals(ZmdbPreferenceStore.getString(KEY_VCODE, null))) {
            String names = ZmdbPreferenceStore.getString(KEY_INSTALL_RES, null);
            if (names != null) {
                // An empty stored string becomes an empty list, because splitting "" on newlines
                // would give one empty name. A stored "a\nb" reads back as [a, b].
                config.mInstallResFileNameList = names.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names.split("\n")));
            }
        }
        return config;
    }

    private static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From Android P the full long version code is read; older releases only have the int
            // field.
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            // Any lookup failure gives version code 0, which is then stored and compared like any
            // other code.
            return 0;
        }
    }

    @Nullable
    public List<String> getmInstallResFileNameList() {
        return mInstallResFileNameList;
    }

    public void setmInstallResFileNameList(@Nullable List<String> list) {
        mInstallResFileNameList = list;
    }

    public void save() {
        ZmdbPreferenceStore.putString(KEY_VCODE, String.valueOf(mVersionCode));
        // A null list removes the key, so the next read leaves the list null rather than empty.
        if (mInstallResFileNameList == null) {
            ZmdbPreferenceStore.remove(KEY_INSTALL_RES);
        } else {
            ZmdbPreferenceStore.putString(KEY_INSTALL_RES, String.join("\n", mInstallResFileNameList));
        }
    }
}
