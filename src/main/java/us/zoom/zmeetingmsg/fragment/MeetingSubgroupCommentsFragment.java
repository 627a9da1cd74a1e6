/*
 * Closes this meeting comments view when the chat subgroup it shows is removed or the local user
 * leaves it. onCreateView asks the messenger whether sessionId is a subchat group and keeps the
 * answer in skipChatAppShortcuts. Only when that flag is true is the subchat listener registered,
 * and onDestroyView removes it under the same flag. The flag is also written into the fragment
 * arguments.
 */
package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.SubchatListenerManager;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.message.handler.impl.base.BaseRenderHandler;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class MeetingSubgroupCommentsFragment extends MeetingCommentsFragment {

    @NonNull
    private final String logTag = "MeetingSubgroupCommentsFragment";

    @NonNull
    private IZmSubchatUIListener subchatListener = new SimpleSubChatGroupUIListener() {
        @Override
        public void OnSubChatGroupRemoved(@Nullable List<String> list) {
            Logger2.e(logTag, "OnSubChatGroupRemoved");
            dismissIfSubgroupRemoved(list);
        }

        @Override
        public void onAllowSubChatStatusChanged(boolean status) {
            Logger2.e(logTag, "onAllowSubChatStatusChanged");
            onSubchatAllowedChanged(status);
        }

        @Override
        public void onMyselfLeaveSubChatGroup(String subChatGroupId, long result) {
            Logger2.e(logTag, "onMyselfLeaveSubChatGroup");
            if (subChatGroupId != null) {
                List<String> groupIdList = new ArrayList<>();
                groupIdList.add(subChatGroupId);
                dismissIfSubgroupRemoved(groupIdList);
            }
        }
    };

    /**
     * Maps sessionId to its subgroup id through the messenger and dismisses only when the given
     * list contains that id. Nothing happens for a null or empty list, a null messenger, or a
     * false flag. Example: list ["a","b"] with current id "b" dismisses; ["a"] does not.
     */
    private void dismissIfSubgroupRemoved(@Nullable List<String> list) {
        final ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (skipChatAppShortcuts && zoomMessenger != null) {
            String curSubGroupId = zoomMessenger.getMeetChatSubChatGroupIdFromJid(sessionId);
            if (list != null && !list.isEmpty() && list.contains(curSubGroupId)) {
                dismiss();
            }
        }
    }

    private void onSubchatAllowedChanged(boolean status) {

    }

    @NonNull
    @Override
    protected String getLogTag() {
        return logTag;
    }

    //==============================================================================================
    // create and save fragment
    //==============================================================================================
    public MeetingSubgroupCommentsFragment() {

    }

    @Override
    protected void putFragmentArguments(@NonNull Bundle args, @NonNull String groupID) {
        super.putFragmentArguments(args, groupID);
        // Stores the subgroup flag next to the group ID written by the superclass, under the key
        // "isSubgoup".
        args.putBoolean("isSubgoup", skipChatAppShortcuts);
    }

    @Override
    protected RenderHandler createBaseMessageHandler() {
        return new BaseRenderHandler(this) {
            @Override
            protected void renderMessage(@NonNull MessageItem item) {
            }
        };
    }

    //==============================================================================================
    // life cycle
    //==============================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        // If sessionId or the messenger is null, skipChatAppShortcuts keeps whatever value it
        // already had.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (sessionId != null && zoomMessenger != null) {
            skipChatAppShortcuts = zoomMessenger.IsMeetChatSubChatGroup(sessionId);
        }

        if (skipChatAppShortcuts) {
            // Registration and the removal in onDestroyView both read skipChatAppShortcuts, so the
            // flag must not change between them or the add and remove would not pair up.
            SubchatListenerManager.getInstance().addListener(subchatListener);
        }

        return ret;
    }

    @Override
    public void onDestroyView() {
        if (skipChatAppShortcuts) {
            // The listener is removed before super.onDestroyView so no subchat callback can reach
            // a torn-down view.
            SubchatListenerManager.getInstance().removeListener(subchatListener);
        }
        super.onDestroyView();
    }

}
