package us.zoom.zimmsg.view.mm;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The more options page of a group chat (group jid in "groupJid"); the tablet form is its dialog subclass. */
public class MMSessionMoreOptionsFragment extends ZMDialogFragment {
}
