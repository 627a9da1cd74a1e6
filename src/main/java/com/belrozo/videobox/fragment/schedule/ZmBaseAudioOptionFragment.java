package com.belrozo.videobox.fragment.schedule;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** Meeting audio option picker; the phone and tablet forms deliver the choice and open the dial-in country picker their own way. */
public abstract class ZmBaseAudioOptionFragment extends ZMDialogFragment {

    protected abstract void onSelectionDone(AudioOptionParcelItem confirmedItem);

    public abstract void openCountrySelector(ArrayList<ZmBaseSelectDialInCountryFragment.DialInCountryItem> countryItems,
            List<String> selectCountries);
}
