/*
 * Shows a version-preview screen as a dialog fragment that hands its lifecycle work to a
 * UniteVersionPreviewLogic built with this fragment. The static show method packs the url,
 * session, thread and message ids into an argument bundle, adding a group flag when the chat
 * session can be found. It then opens the fragment by class name through SimpleActivity, and each
 * lifecycle callback forwards to the same logic object.
 */
package com.belrozo.videobox.versionPreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.business.tab.TabPageCallback;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZmVersionPreviewFragment extends ZMLazyLoadDialogFragment implements TabPageCallback {
    private static final String TAG = "ZmVersionPreviewFragment";
    public static final String ARG_URL = "url";
    public static final String ARG_SESSION_ID = "sessionId";
    public static final String ARG_MESSAGE_ID = "messageId";
    public static final String ARG_THREAD_ID = "threadId";

    public static final String ARG_IS_GROUP = "isGroup";
    /**
     * Built with the fragment itself when the fragment is constructed, so it already exists when
     * onCreate forwards to it.
     */
    private final UniteVersionPreviewLogic refreshMessageInSession = new UniteVersionPreviewLogic(this);

    public static void show(ZMActivity activity, String sessionId, String threadId, String messageId, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        bundle.putString(ARG_MESSAGE_ID, messageId);
        bundle.putString(ARG_THREAD_ID, threadId);
        bundle.putString(ARG_SESSION_ID, sessionId);
        // ARG_IS_GROUP is written only when both the messenger and the session lookup succeed;
        // otherwise the bundle lacks that key.
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger != null) {
            ZoomChatSession mIMSession = messenger.getSessionById(sessionId);
            if (mIMSession != null) {
                bundle.putBoolean(ARG_IS_GROUP, mIMSession.isGroup());
            }
        }
        SimpleActivity.show(activity, ZmVersionPreviewFragment.class.getName(), bundle,
                0, 1, false,
                1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshMessageInSession.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return refreshMessageInSession.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // In both destroy callbacks the logic object's teardown runs before the superclass's, the
        // reverse of onCreate, where super runs first.
        refreshMessageInSession.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        refreshMessageInSession.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void lazyLoadData() {

    }

}
