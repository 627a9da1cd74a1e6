/*
 * Opens the audio option screen and connects it to its host. The static show method puts the audio
 * option item and the user id into the fragment's arguments, then puts the fragment in place of
 * the activity's content view. The base class's hooks hand the confirmed item to an
 * AudioOptionActivity host and open the dial-in country picker.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmAudioOptionFragment extends ZmBaseAudioOptionFragment {
    private static final String TAG = "ZmAudioOptionFragment";

    public static void show(ZMActivity activity, AudioOptionParcelItem audioOptionsParcelItem, String userId) {
        ZmAudioOptionFragment dialog = new ZmAudioOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", audioOptionsParcelItem);
        args.putString("arg_user_id", userId);
        dialog.setArguments(args);
        new FragmentOperator(activity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setAllowStateLoss(true);
            // This replaces the current content of the content root and tags the fragment with its
            // class name, so each screen type has one lookup tag.
            transaction.replaceInContainerWithTag(android.R.id.content, dialog, dialog.getClass().getName());
        });
    }

    @Override
    protected void onSelectionDone(AudioOptionParcelItem confirmedItem) {
        FragmentActivity activity = getActivity();
        // Any host other than AudioOptionActivity, including none after detaching, leaves the
        // confirmed item unused.
        if (activity instanceof AudioOptionActivity) {
            ((AudioOptionActivity) activity).onOkDone(confirmedItem);
        }
    }

    @Override
    public void openCountrySelector(ArrayList<ZmBaseSelectDialInCountryFragment.DialInCountryItem> countryItems, List<String> selectCountries) {
        // Request code 1 identifies this picker launch when its result comes back to the fragment.
        ZmSelectDialInCountryFragment.show(this, 1, countryItems, selectCountries);
    }
}
