package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;

/** The settings' About page: what it shows starts with the app's version. */
public class SettingAboutFragment {

    /** Whether About is offered: the app's version name can be read, so the page has its version to show. */
    public static boolean shouldShowAbout(@NonNull Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info != null && !StringUtils.isEmptyOrNull(info.versionName);
        } catch (Exception e) {
            return false;
        }
    }
}
