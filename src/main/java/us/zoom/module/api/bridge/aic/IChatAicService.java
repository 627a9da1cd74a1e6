package us.zoom.module.api.bridge.aic;

import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.BridgeMessage;
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler;

/**
 * Zoom Chat AIC module service.
 */
public interface IChatAicService extends IZmService, AppBridgeActionHandler {

  /**
   * Whether AIC+ is enabled.
   */
  boolean isAicPlusEnabled();

  /**
   * Show the AIC+ page.
   * @param activity The Activity in launch it
   */
  void showAicPlusPage(FragmentActivity activity);

  /**
   * Notify AI Companion of the open chat event.
   * @param sessionId The session ID of the new opened session
   * @param jid       The jid of the new opened session
   * @param sessionType The type of the new opened session
   */
  void notifyOpenChatSession(String sessionId, String jid, int sessionType);
  
  /**
   * Notify AI Companion of the chat tab is changed on the Zoom UI
   */
  void notifyTabChanged();
  
  /**
   * Notify AI Companion of a message is received
   * @param jid
   */
  void notifyZPNSMessage(String jid);
  
  /**
   * Notify AI Companion of a contact event.
   * @param sjid The local contact sjid
   * @param presence The presence of contact
   */
  void notifyContactAicEvent(String sjid, String presence);

  /**
   * A general API to transmit a message.
  * @param commonTransmitInfo The current chat session
   */
  void notifyCommonTransmit(CommonTransmitInfo commonTransmitInfo);

  /**
   * Register the AIC UI context.
   * @param aicUIContext AicUIContext object defines callbacks of events
   */
  void registerAicUIContext(AicUIContext aicUIContext);

  /**
   * Unregister the AIC UI context.
   */
  void unregisterAicUIContext();

  /**
   * Notify the AI configuration has updated.
   */
  void onAICompanionConfigUpdate();

  /**
   * A general API for registering callbacks to get the latest AI companion config.
   * @param callback a callback
   */
  void registerAicConfigCallback(AicConfigCallback callback);

  /**
   * Unregister the callback that registered before.
   * @param callback a callback should have been registered before.
   */
  void unregisterAicConfigCallback(AicConfigCallback callback);
}
