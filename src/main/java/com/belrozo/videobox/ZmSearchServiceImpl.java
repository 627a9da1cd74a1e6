package com.belrozo.videobox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.MMSearchPBXMembersListFragment;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.search.ISearchService;
import us.zoom.zimmsg.chats.session.MMSearchSelectSessionDialogFragment;
import us.zoom.zimmsg.search.MMSearchSelectSessionFragment;

/**
 * Opens the search pickers of the main app for the search module. The pages are asked from a
 * fragment, whose result target (request code and key) receives the picked item.
 */
public class ZmSearchServiceImpl implements ISearchService {

    /** Lists the members of a PBX session; fragment is the asking Fragment, requestKey its result target id. */
    @Override
    public void openSearchPBXMemberListFragment(Object fragment, String sessionId, int uiMode, String selectedBuddyJid, int requestCode, Object requestKey) {
        if (!(fragment instanceof Fragment)) {
            return;
        }
        MMSearchPBXMembersListFragment.show((Fragment) fragment, sessionId, uiMode, selectedBuddyJid, requestCode,
                requestKey instanceof String ? (String) requestKey : null);
    }

    /**
     * Opens the session picker: a dialog on tablets, a page of its own on phones. containMyNotes is
     * a Boolean; anything else counts as false.
     */
    @Override
    public void openSearchSessionFragment(Object fragment, Bundle resultData, boolean containE2E, boolean containBlock, Object containMyNotes, int requestCode, int searchSelectedUiMode, String searchSelectedSessionId, int searchSourceType, Object requestKey) {
        if (!(fragment instanceof Fragment)) {
            return;
        }
        Fragment parent = (Fragment) fragment;
        boolean myNotes = Boolean.TRUE.equals(containMyNotes);
        String key = requestKey instanceof String ? (String) requestKey : null;
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchSelectSessionDialogFragment.show(parent, resultData, containE2E, containBlock, myNotes,
                    searchSelectedUiMode, searchSelectedSessionId, searchSourceType, requestCode, key);
        } else {
            Bundle args = new Bundle();
            if (resultData != null) {
                args.putBundle("resultData", resultData);
            }
            args.putBoolean("containE2E", containE2E);
            args.putBoolean("containBlock", containBlock);
            args.putBoolean("containMyNotes", myNotes);
            args.putInt("searchSelectedUiMode", searchSelectedUiMode);
            args.putString("searchSelectedSessionId", searchSelectedSessionId);
            args.putInt("searchSourceType", searchSourceType);
            SimpleActivity.show(parent, MMSearchSelectSessionFragment.class.getName(), args, requestCode);
        }
    }

    /** Hands the channel to the PBX module; nothing happens when that module is absent. */
    @Override
    public void startPttChannel(String jsReqId, String channelId) {
        IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        if (pbxService != null) {
            pbxService.startPttChannel(jsReqId, channelId);
        }
    }
}
