package us.zoom.zclips.viewer.entrance;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The Clips tab page; its arguments are the viewer bundle (PROCESS, url, version, device, time_zone, lang).
 */
public class ZClipsViewerEntryFragment extends ZMFragment {

    @NonNull
    public static ZClipsViewerEntryFragment newInstance(@NonNull Bundle bundle) {
        ZClipsViewerEntryFragment fragment = new ZClipsViewerEntryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
