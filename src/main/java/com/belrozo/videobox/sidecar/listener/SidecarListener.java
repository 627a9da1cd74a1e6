/*
 * Callback contract for a sidecar's lifecycle: five of the six methods receive a FragmentManager,
 * a reshow flag and the sidecar id, while onCancel takes no arguments.
 */
package com.belrozo.videobox.sidecar.listener;

import androidx.fragment.app.FragmentManager;


public interface SidecarListener {
    void onShow(FragmentManager fragmentManager, boolean isFromReshow, int sidecarId);
    void onCancel();

    /**
     * Same arguments as onShow plus one extra boolean, passed through untouched.
     */
    void onShowWithFlag(FragmentManager fragmentManager, boolean isFromReshow, int sidecarId, boolean mShowSidecarInCreate);

    void onHide(FragmentManager fragmentManager, boolean isFromReshow, int sidecarId);

    void onRemove(FragmentManager fragmentManager, boolean isFromReshow, int sidecarId);

    void onDetach(FragmentManager fragmentManager, boolean isFromReshow, int sidecarId);


}
