package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** Meeting audio option picker; the phone and tablet forms deliver the choice and open the dial-in country picker their own way. */
public abstract class ZmBaseAudioOptionFragment extends ZMDialogFragment {

    /** The current choice; both openers pass it under "ARG_SELECT_AUDIO_OPTION_ITEM". */
    @Nullable
    protected AudioOptionParcelItem selectedItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectedItem = args.getParcelable("ARG_SELECT_AUDIO_OPTION_ITEM");
        }
    }

    protected abstract void onSelectionDone(AudioOptionParcelItem confirmedItem);

    /** Back hands the current choice to the form's delivery. */
    protected void onBackKeyPressed() {
        onSelectionDone(selectedItem);
    }

    public abstract void openCountrySelector(ArrayList<ZmBaseSelectDialInCountryFragment.DialInCountryItem> countryItems,
            List<String> selectCountries);
}
