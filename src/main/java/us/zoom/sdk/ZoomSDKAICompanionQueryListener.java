/*
 * Callbacks for the query feature's states, each handing over the handler for the next step. A
 * supported but disabled state brings an enable handler, an enabled but not started state brings a
 * start handler, and a started state brings a send handler. Other callbacks bring approval
 * requests, answers, setting and privilege changes, and failures flagged as timeouts or not.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface ZoomSDKAICompanionQueryListener extends ZmMarker {
    void onFailedToRequestSendQuery(boolean timeout);
    void onFailedToStartQuery(boolean timeout);
    void onQueryEnableActionCallback(ZoomSDKEnableQueryActionHandler handler);
    void onQuerySettingChanged(ZoomSDKAICompanionQuerySettingOptions setting);
    void onQueryStateEnabledButNotStarted(ZoomSDKStartQueryHandler handler);
    void onQueryStateNotSupported();
    void onQueryStateStarted(ZoomSDKSendQueryHandler handler);
    void onQueryStateSupportedButDisabled(ZoomSDKEnableQueryHandler handler);
    void onReceiveQueryAnswer(ZoomSDKAICompanionQueryItem item);
    void onReceiveRequestToEnableQuery(ZoomSDKApproveEnableQueryHandler handler);
    void onReceiveRequestToSendQuery(ZoomSDKApproveSendQueryHandler handler);
    void onReceiveRequestToStartQuery(ZoomSDKApproveQueryHandler handler);
    void onSendQueryPrivilegeChanged(boolean canSendQuery);
}
