package us.zoom.module.api.bridge.interfaces;

import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.module.api.bridge.BridgeMessage;

/**
 * Declare methods in {@link AppBridgeActionHandler} to handle actions
 * that come from the web.
 */
public interface AppBridgeActionHandler {
  /**
   * Handle actions specified from the web and return the result.
   * @param action the action that web expected to do
   * @param payload the data required to do the action
   */
  BridgeMessage onAction(String action, String payload);

  /**
   * Return the action names that hope to be processed by this handler.
   *
   * @return the list of actions belongs to this handler
   */
  List<String> getActions();

  /**
   * Bind the context to current bridge web view.
   * @param context the target bridge context fragment
   */
  void bindAppFragment(Fragment context);

  /**
   * UnBind the current context from bridge web view.
   */
  void unBindAppFragment();
}
