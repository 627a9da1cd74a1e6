package us.zoom.zimmsg.navigation2.request;

import us.zoom.zimmsg.navigation2.model.SessionRequestBuilder;
import us.zoom.zmsg.navigation2.base.request.OptionsRequest;

/** Navigation service (looked up through NavManager) that opens a thread's comments in a chat session. */
public interface IMCommentsChatNavRequest extends OptionsRequest<SessionRequestBuilder> {
}
