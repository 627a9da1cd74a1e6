/*
 * Carries what a module needs to open a phone app page: the FragmentManager to show it in and a
 * Bundle of arguments. The nested Serializable Data holds the app context that goes into that
 * Bundle. Getters return exactly what the setters stored, and unset values read as null, 0 or
 * false.
 */
package us.zoom.module.data.model;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

/** Bridge message payload that opens a phone app (SMS summary) page: where to show it and its arguments. */
public class ZmPhoneAppModel {
    /**
     * Nullable and not checked here; the receiver decides what to do when it is missing.
     */
    @Nullable
    private FragmentManager fragmentManager;
    /**
     * Stored by reference; the model neither copies the Bundle nor reads its keys.
     */
    @Nullable
    private Bundle arguments;

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(@Nullable Bundle arguments) {
        this.arguments = arguments;
    }

    /** The app context the page opens with; travels in the arguments as "context_data". */
    public static class Data implements Serializable {
        /**
         * All fields are private, with getter and setter pairs, and are of String, long or boolean
         * type, so a Data serializes with default Java serialization.
         */
        private String appId;
        private String actionId;
        private String iconPath;
        /**
         * Passed through as a plain long; no bits are interpreted here.
         */
        private long appFeature;
        private String url;
        /**
         * Reads false until setGroup is called.
         */
        private boolean group;
        private String sessionId;
        private String openSrcStr;
        /**
         * Kept as a String; nothing here parses or checks it.
         */
        private String smsExtensionJson;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public long getAppFeature() {
            return appFeature;
        }

        public void setAppFeature(long appFeature) {
            this.appFeature = appFeature;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getOpenSrcStr() {
            return openSrcStr;
        }

        public void setOpenSrcStr(String openSrcStr) {
            this.openSrcStr = openSrcStr;
        }

        public String getSmsExtensionJson() {
            return smsExtensionJson;
        }

        public void setSmsExtensionJson(String smsExtensionJson) {
            this.smsExtensionJson = smsExtensionJson;
        }
    }
}
