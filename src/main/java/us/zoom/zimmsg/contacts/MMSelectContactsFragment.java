package us.zoom.zimmsg.contacts;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The contact picker (its parameters under "paramters"); the tablet form is its dialog subclass. */
public class MMSelectContactsFragment extends ZMDialogFragment {
}
