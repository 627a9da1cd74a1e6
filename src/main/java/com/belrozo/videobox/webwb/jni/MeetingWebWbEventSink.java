package com.belrozo.videobox.webwb.jni;

import android.util.SparseArray;

import com.belrozo.videobox.webwb.WebWbManager;

import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.data.JsResponse;

/**
 * Sink of the meeting's web whiteboard: keeps the native web view sink of each whiteboard type
 * and passes the pages to load and the JS messages on to the whiteboard view model.
 */
public class MeetingWebWbEventSink {
    private static final String TAG = "MeetingWebWbEventSink";

    private static MeetingWebWbEventSink instance;

    private final SparseArray<Long> nativeSinks = new SparseArray<>();

    public static synchronized MeetingWebWbEventSink getInstance() {
        if (instance == null) {
            instance = new MeetingWebWbEventSink();
        }
        return instance;
    }

    public synchronized void onWebviewSinkRegistered(int type, long sink) {
        Logger2.info(TAG, "onWebviewSinkRegistered type=" + type);
        nativeSinks.put(type, sink);
    }

    public synchronized void onWebviewSinkUnRegistered(int type) {
        Logger2.info(TAG, "onWebviewSinkUnRegistered type=" + type);
        nativeSinks.remove(type);
    }

    public synchronized void clearNativeHandle() {
        nativeSinks.clear();
    }

    /** Dropped while the whiteboard is not initialized (no view model). */
    public void sinkLoadUrl(int type, String url) {
        WebWbViewModel viewModel = WebWbManager.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.postUrl(type, url);
        }
    }

    public void sinkPostJSMessageTo(int type, String json) {
        WebWbViewModel viewModel = WebWbManager.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.sendJs(type, new JsResponse.Builder().setJsonMessage(json).build());
        }
    }
}
