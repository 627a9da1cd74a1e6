/*
 * Adapts the shared reaction-detail list to this module. It decides how a tapped user's details
 * open, by robot or non-robot entry, and supplies this module's chat option, navigation component
 * and messenger instance.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyActionHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;

public class IMReactionEmojiDetailListFragment extends ReactionEmojiDetailListFragment {
	
	@Override
	protected void showUserDetail(ZMActivity activity, ZmBuddyMetaInfo buddyMetaInfo, ZoomMessenger zoomMessenger) {
		// A robot is looked up in the messenger by its JID. If no buddy is found, nothing is
		// shown.
		if (buddyMetaInfo.getIsRobot()) {
			ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyMetaInfo.getJid());
			if (buddy != null) {
				BuddyActionHelper.showBuddyDetail(activity, buddy, null, false);
			}
		} else {
			// Any other user opens through the main service found via ServiceBridge. When that
			// service is not registered, the tap does nothing.
			IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
			if (mainService != null) {
				mainService.showAddrBookItemDetail(activity, buddyMetaInfo);
			}
		}
	}

	@Override
	public ChatOption getChatOption() {
		return ChatOptionManager.getChatOption();
	}

	@Override
	public NavigationComponent getNavContext() {
		return NavigationServiceImpl.getInstance();
	}

	@Override
	protected String getLogTag() {
		return "IMReactionEmojiDetailListFragment";
	}

	@Override
	public MessengerInstance getMessengerInst() {
		return MessengerModule.getInstance();
	}

}
