/*
 * Carries what a module needs to open a chat app page: the FragmentManager to show it in, a Bundle
 * of page arguments, and the app context as plain fields that the sender sets one by one. The
 * nested Data class is a Serializable form of that context, with a few display-only extras, meant
 * to travel inside the Bundle. Nothing here validates or derives values. Every getter returns
 * exactly what its setter stored, and anything never set reads as null, 0 or false.
 */
package us.zoom.module.data.model;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

/**
 * Bridge message payload that opens a chat app (context, smart summary or video app): where to show
 * it, its arguments, and the app context the chat app opens with.
 */
public class ZmChatAppModel {
    /**
     * Nullable, and no setter call is required, so a receiver has to check it before showing
     * anything.
     */
    @Nullable
    private FragmentManager fragmentManager;
    /**
     * Kept by reference, not copied, so later changes to the Bundle by its creator are seen by
     * every reader of getBundle or getArguments.
     */
    @Nullable
    private Bundle bundle;
    private String appId;
    private String url;
    private boolean group;
    private String sessionId;
    private String messageId;
    private String threadId;
    private int openSrc;
    private String openSrcStr;
    private String actionId;
    private String action;
    private String triggerId;
    private String messageHash;
    private String botMessageId;
    private String allowedDomains;
    private String internalAppWithZapLaunch;
    /**
     * A raw long passed through untouched; no bits are read or combined in this class.
     */
    private long appFeature;
    private long flags;
    private long serverSideTime;
    private String unfurlingExt;
    private int templateIndex;

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    public Bundle getBundle() {
        return bundle;
    }

    /** The same bundle as getBundle: the page's arguments. */
    @Nullable
    public Bundle getArguments() {
        return bundle;
    }

    public void setBundle(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads false until setGroup is called.
     */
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    /**
     * openSrc and openSrcStr are independent fields; setting one does not update the other.
     */
    public int getOpenSrc() {
        return openSrc;
    }

    public void setOpenSrc(int openSrc) {
        this.openSrc = openSrc;
    }

    public String getOpenSrcStr() {
        return openSrcStr;
    }

    public void setOpenSrcStr(String openSrcStr) {
        this.openSrcStr = openSrcStr;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public String getMessageHash() {
        return messageHash;
    }

    public void setMessageHash(String messageHash) {
        this.messageHash = messageHash;
    }

    public String getBotMessageId() {
        return botMessageId;
    }

    public void setBotMessageId(String botMessageId) {
        this.botMessageId = botMessageId;
    }

    public String getAllowedDomains() {
        return allowedDomains;
    }

    public void setAllowedDomains(String allowedDomains) {
        this.allowedDomains = allowedDomains;
    }

    /**
     * Despite the Is prefix, this returns the String stored by setInternalAppWithZapLaunch, not a
     * boolean, so a caller has to compare the text itself.
     */
    public String getIsInternalAppWithZapLaunch() {
        return internalAppWithZapLaunch;
    }

    public void setInternalAppWithZapLaunch(String internalAppWithZapLaunch) {
        this.internalAppWithZapLaunch = internalAppWithZapLaunch;
    }

    public long getAppFeature() {
        return appFeature;
    }

    public void setAppFeature(long appFeature) {
        this.appFeature = appFeature;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public void setServerSideTime(long serverSideTime) {
        this.serverSideTime = serverSideTime;
    }

    public void setUnfurlingExt(String unfurlingExt) {
        this.unfurlingExt = unfurlingExt;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    /** The chat app's context as it travels in the page arguments ("data"). */
    public static class Data implements Serializable {
        /**
         * Fields are public and assigned directly, with no setters. Each one is a String or a
         * primitive, so default Java serialization of a Data works as the class stands.
         */
        public String sessionId;
        public String appId;
        public String actionId;
        public String action;
        public String url;
        /**
         * iconPath, dialogIconPath, the isNeed flags and displayName exist only in Data. The outer
         * model has no field to copy them from, so whoever builds a Data fills them separately.
         */
        public String iconPath;
        public String dialogIconPath;
        public String messageId;
        public String threadId;
        public String triggerId;
        public int openSrc;
        public String openSrcStr;
        public String messageHash;
        public String botMessageId;
        public String allowedDomains;
        /**
         * A String like the outer field it mirrors, not a boolean.
         */
        public String isInternalAppWithZapLaunch;
        public boolean isGroup;
        public long appFeature;
        public boolean isNeedCopyLink;
        public boolean isNeedForwardMsg;
        public boolean isNeedReload;
        public long serverSideTime;
        public String unfurlingExt;
        public int templateIndex;
        public String displayName;
    }
}
