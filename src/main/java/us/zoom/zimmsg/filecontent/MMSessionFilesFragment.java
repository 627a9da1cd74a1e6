package us.zoom.zimmsg.filecontent;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The files page of a chat session ("sessionId", "fileMode", "fileStorageInfo"); the tablet form is its dialog subclass. */
public class MMSessionFilesFragment extends ZMDialogFragment {
}
