package com.belrozo.videobox.fragment.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment;

/** Opens the settings page (ZmSettingsV2Fragment) where the app hosts it, e.g. as a main tab. */
public class ZmSettingFragment {

    /** Argument: the page is a main tab of the home screen, so its back does not finish that screen. */
    public static final String ARG_IN_MAIN_TAB = "arg_in_main_tab";
    /** Argument: the page's title bar shows its back button. */
    public static final String ARG_SHOW_BACK = "arg_show_back";

    /** The settings page, as a main tab (inMainTab) or not, with or without the title bar's back button. */
    @NonNull
    public static Fragment createSettingFragment(boolean inMainTab, boolean showBack) {
        ZmSettingsV2Fragment fragment = new ZmSettingsV2Fragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IN_MAIN_TAB, inMainTab);
        args.putBoolean(ARG_SHOW_BACK, showBack);
        fragment.setArguments(args);
        return fragment;
    }
}
