package us.zoom.zimmsg.chats.session;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The page for picking a chat session or contact (for sharing or forwarding); the tablet form is its dialog subclass. */
public class MMSelectSessionAndBuddyFragment extends ZMDialogFragment {
}
