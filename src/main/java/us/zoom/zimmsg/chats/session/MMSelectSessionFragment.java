package us.zoom.zimmsg.chats.session;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The page for picking a chat session; the tablet form is its dialog subclass. */
public class MMSelectSessionFragment extends ZMDialogFragment {
}
