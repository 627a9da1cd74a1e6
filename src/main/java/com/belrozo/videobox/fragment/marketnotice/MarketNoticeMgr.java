package com.belrozo.videobox.fragment.marketnotice;

import androidx.annotation.NonNull;

/** The marketing notices' kinds of display. */
public class MarketNoticeMgr {

    /** How an entry of a notice is shown, as its displayType names it. */
    public enum DisplayType {
        SHOW_TYPE_FRAGMENT("fragment"),
        SHOW_TYPE_DIALOG("dialog"),
        SHOW_TYPE_BOTTOMSHEET("bottomsheet");

        @NonNull
        private final String strValue;

        DisplayType(@NonNull String strValue) {
            this.strValue = strValue;
        }

        @NonNull
        public String getStrValue() {
            return strValue;
        }
    }
}
