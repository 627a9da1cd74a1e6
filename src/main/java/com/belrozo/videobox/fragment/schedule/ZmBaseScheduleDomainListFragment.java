package com.belrozo.videobox.fragment.schedule;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** Picker of the domains a meeting's sign-in is limited to; the phone and tablet forms deliver them their own way. */
public abstract class ZmBaseScheduleDomainListFragment extends ZMDialogFragment {

    protected abstract void returnDomains(String domain);
}
