package com.belrozo.videobox.sdk;

/** Whether the proxy server dialog is shown as soon as a proxy needs credentials. */
public class ProxyDialogSettings {
    private static final ProxyDialogSettings INSTANCE = new ProxyDialogSettings();

    private volatile boolean showImmediately;

    public static ProxyDialogSettings getInstance() {
        return INSTANCE;
    }

    public void setShowImmediately(boolean show) {
        showImmediately = show;
    }
}
