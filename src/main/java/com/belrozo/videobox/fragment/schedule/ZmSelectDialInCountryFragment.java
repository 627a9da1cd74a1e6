/*
 * Phone form of the dial-in country picker: show packs the countries and the starting selection
 * into arguments and opens the picker in its own SimpleActivity for a result. OK finishes that
 * activity with RESULT_OK and two string lists of added and removed codes, while closing finishes
 * it without setting a result.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Phone version of the dial-in country picker: a screen of its own that returns the added and
 * removed countries to the calling fragment as an activity result.
 */
public class ZmSelectDialInCountryFragment extends ZmBaseSelectDialInCountryFragment {

    public static void show(@NonNull Fragment fragment, int requestCode, List<DialInCountryItem> countries, List<String> selectedCountries) {
        Bundle args = new Bundle();
        ArrayList<DialInCountryParcelItem> parcelItems = new ArrayList<>();
        // Null inputs become empty lists, so the picker finds both arguments present.
        if (countries != null) {
            for (DialInCountryItem item : countries) {
                parcelItems.add(item.getParcelItem());
            }
        }
        args.putParcelableArrayList("ARG_DIALIN_COUNTRIES", parcelItems);
        // Copied into a new ArrayList because the Bundle takes an ArrayList and the caller may
        // pass any List.
        args.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", selectedCountries == null ? new ArrayList<>() : new ArrayList<>(selectedCountries));
        SimpleActivity.show(fragment, ZmSelectDialInCountryFragment.class.getName(), args, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_select_dialin_country;
    }

    @Override
    protected void onDialInCountriesSelected(@NonNull ArrayList<String> addCountries, @NonNull ArrayList<String> removeCountries) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // When detached, nothing is reported and the activity is left as it is.
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES", addCountries);
        intent.putStringArrayListExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES", removeCountries);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onCloseClicked() {
        onKeyboardClosed();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Replaces the base dismiss: the picker fills its own activity, so closing ends that
            // activity and the caller sees no result set.
            activity.finish();
        }
    }
}
