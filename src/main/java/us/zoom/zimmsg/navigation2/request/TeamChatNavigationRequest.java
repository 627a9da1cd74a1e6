package us.zoom.zimmsg.navigation2.request;

import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam;
import us.zoom.zmsg.navigation2.base.request.BundleRequest;

/** Navigation service (looked up through NavManager) that opens the team chat settings page. */
public interface TeamChatNavigationRequest extends BundleRequest<NullKeyBundleParam> {
}
