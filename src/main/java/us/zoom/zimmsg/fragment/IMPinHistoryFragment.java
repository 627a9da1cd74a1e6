/*
 * Binds the shared pin-history screen to this module's chat option, messenger instance and
 * navigation component. Each is fetched from its static accessor on every call, and the screen
 * logs under a fixed tag.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;

public class IMPinHistoryFragment extends MMPinHistoryFragment {

	/**
	 * A constant string, so the tag stays the same if the class is renamed.
	 */
	@Override
	protected String getLogTag() {
		return "IMPinHistoryFragment";
	}

	@Override
	public ChatOption getChatOption() {
		return ChatOptionManager.getChatOption();
	}

	@Override
	public MessengerInstance getMessengerInst() {
		return MessengerModule.getInstance();
	}

	@Override
	public NavigationComponent getNavContext() {
		return NavigationServiceImpl.getInstance();
	}

}
