/*
 * Bottom sheet that inflates the audio broadcast indicator layout. show and dismiss both locate
 * the sheet through the same fixed tag, and show relies on the base class's shouldShow check
 * before adding it.
 */
package com.belrozo.videobox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmAudioBroadcastIndicatorBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmTopIndicatorBottomSheet";

    /**
     * Dismisses whichever sheet was added under the tag used by show; the literal must stay equal
     * to the one in show for this to find it.
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, "ZmTopIndicatorBottomSheet");
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        // Returns without adding anything when the base check declines for this tag.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, "ZmTopIndicatorBottomSheet", null)) {
            return;
        }

        ZmAudioBroadcastIndicatorBottomSheet fragment = new ZmAudioBroadcastIndicatorBottomSheet();
        // showNow runs the transaction immediately, so a following dismiss call can already find
        // the fragment.
        fragment.showNow(fragmentManager, "ZmTopIndicatorBottomSheet");
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {

        // Passing false leaves attaching the view to the base sheet.
        return inflater.inflate(R.layout.zm_audio_broadcast_indicator_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
