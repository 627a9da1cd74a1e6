package us.zoom.zimmsg.search;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The search page for picking a chat session or contact; the tablet form is its dialog subclass. */
public class MMSearchSelectSessionFragment extends ZMDialogFragment {
}
