package us.zoom.zimmsg.view.mm;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The notification settings page of a group chat (group jid in "groupJid"); the tablet form is its dialog subclass. */
public class MMSessionNotificationsFragment extends ZMDialogFragment {
}
