/*
 * Connects the generic forward-message dialog to the IM module by returning its chat option,
 * messenger singleton and navigation service from the overridden hooks.
 */
package us.zoom.zimmsg.view.mm;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;

/**
 * No field caches these results. Each call fetches the instance again from its manager or module.
 */
public class IMForwardZoomMessageDialogFragment extends MMForwardZoomMessageDialogFragment {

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
