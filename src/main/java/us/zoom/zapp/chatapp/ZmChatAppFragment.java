/*
 * Hosts the chat app UI in a non-cancelable dialog fragment. It forwards lifecycle,
 * activity-result and permission callbacks to a ChatAppUI built for the current process's app
 * instance. The fragment listens on the app event bus only between view creation and view
 * destruction. It relays each event's text and value to the UI, or signals an empty event when the
 * text is empty or null.
 */
package us.zoom.zapp.chatapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.eventbus.ZmEventMessage;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappModuleHelper;

public final class ZmChatAppFragment extends ZMDialogFragment {

    private final ChatAppUI chatAppUi;

    public ZmChatAppFragment() {
        // The app instance is fixed at construction from the process type: the conference instance
        // in the conference process, PT otherwise.
        chatAppUi = new ChatAppUI(this, AppConfigHolder.getInstance().isConfProcess() ? ZappAppInst.CONF_INST : ZappAppInst.PT_INST);
    }

    public static void show(FragmentManager fragmentManager, final Bundle args) {
        final ZmChatAppFragment fragment = new ZmChatAppFragment();
        // The same class-name string serves as the shouldShow lookup key and as the fragment tag.
        final String className = ZappModuleHelper.getFragmentClassName(ZmZappMsgType.OPEN_CHATAPP_CONTEXT);
        if (shouldShow(fragmentManager, className, null)) {
            fragment.setArguments(args);
            fragment.setCancelable(false);
            // showNow commits synchronously, so the fragment is attached when show returns. When
            // shouldShow declines, the new fragment is dropped unused.
            fragment.showNow(fragmentManager, className);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatAppUi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(ZMDialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Registered here and unregistered in onDestroyView, so events reach the UI only while a
        // view exists, and a recreated view does not leave a second registration.
        EventBus.getInstance().register(this);
        return chatAppUi.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        chatAppUi.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
        chatAppUi.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        chatAppUi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onEvent(ZmEventMessage event) {
        if (StringUtils.isEmptyOrNull(event.getText())) {
            chatAppUi.onEmptyEvent();
        } else {
            chatAppUi.updateActionCallback(event.getText(), event.getValue());
        }
    }
}
