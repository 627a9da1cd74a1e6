package us.zoom.zimmsg.navigation2.request;

import us.zoom.zimmsg.navigation2.model.SessionRequestOptions;
import us.zoom.zmsg.navigation2.base.request.HolderRequest;

/** Navigation service (looked up through NavManager) that opens a chat session. */
public interface IMChatNavRequest extends HolderRequest<SessionRequestOptions> {
}
