package us.zoom.module.api.chat;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler;

/**
 * An interface to handle the actions sent from web.
 * Declare methods in {@link AppBridgeActionHandler} to handle actions
 * that come from the web.
 */
public interface ISmartSummaryService extends IZmService, AppBridgeActionHandler {
}
