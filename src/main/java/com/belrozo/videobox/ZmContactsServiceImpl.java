package com.belrozo.videobox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectRecentSessionAndBuddyDialogFragment;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Contact pages and settings of the main app, for the chat and docs modules. Pickers answer to
 * the asking fragment's result target under the request code.
 */
public class ZmContactsServiceImpl implements IContactsService {

    /** The current user's cloud contact type; 0 when signed out. */
    @Override
    public int getCloudContactType() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile == null ? 0 : profile.getCloudContactType();
    }

    /** Whether client codes can be set on contacts; false when signed out. */
    @Override
    public boolean enableClientCode() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile != null && profile.isClientCodeEnabled();
    }

    /** The result extra under which the pickers return the picked ids. */
    @Override
    public String getSelectedItemsResultArg() {
        return "selectedItems";
    }

    /** Opens the details page of the contact with this jid; nothing for a jid without a buddy. */
    @Override
    public void showAddrBookItemDetails(Fragment fragment, String jid, int requestCode) {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        if (metaInfo == null) {
            return;
        }
        AddrBookItemDetailsActivity.show(fragment, metaInfo, requestCode);
    }

    /** paramter is the picker's SelectContactsParamter, requestKey the asking page's result target id. */
    @Override
    public void showSelectContacts(Fragment fragment, Object paramter, Bundle resultData, Object requestKey, int requestCode) {
        BuddyMetaInfoHelper.showSelectContacts(fragment, (SelectContactsParamter) paramter, resultData,
                (String) requestKey, requestCode);
    }

    /** A dialog on tablets, a page of its own on phones; requestKey is the fragment's result target id. */
    @Override
    public void showSelectRecentSessionAndBuddy(ZMDialogFragment fragment, Object requestKey, SelectSessionRequestBuilder builder, int requestCode, boolean ignoreKeyboard) {
        String key = (String) requestKey;
        builder.setRequestCode(requestCode);
        if (ZmDeviceUtils.isTabletNew(fragment.getContext())) {
            MMSelectRecentSessionAndBuddyDialogFragment.showRecentSessionDialog(fragment.getParentFragmentManager(), key, builder);
        } else {
            Bundle args = builder.toBundle();
            FragmentResultHelper.putResultTarget(args, key, requestCode);
            SimpleActivity.show(fragment, MMSelectRecentSessionAndBuddyFragment.class.getName(), args, requestCode, ignoreKeyboard);
        }
    }
}
