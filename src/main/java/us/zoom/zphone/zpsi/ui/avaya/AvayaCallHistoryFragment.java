/*
 * Call-history list for the phone tab that, on tablets only, shows an extra header button opening
 * the button-module page as its own screen, and hides that button while the list is in selection
 * mode.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpsi.ui.PSICallHistoryFragment;

public class AvayaCallHistoryFragment extends PSICallHistoryFragment {

    private static final String TAG = "AvayaCallHistoryFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is read right after super returns, so the base view must already be set up here.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // On phones the button is set GONE once, and updateLayout only touches it on tablets, so
        // it stays hidden.
        if (ZmDeviceUtils.isTabletNew()) {
            binding.ivAdditional.setVisibility(View.VISIBLE);
            binding.ivAdditional.setOnClickListener(v2 -> onAdditionalButtonClick());
        } else {
            binding.ivAdditional.setVisibility(View.GONE);
        }
        return v;
    }

    private void onAdditionalButtonClick() {
        FragmentActivity activity = getActivity();
        // A null or non-ZMActivity host makes the click do nothing.
        if (activity instanceof ZMActivity) {
            AvayaButtonModuleFragment.Companion.launch((ZMActivity) activity);
        }
    }

    @Override
    protected void updateLayout() {
        super.updateLayout();
        if (ZmDeviceUtils.isTabletNew()) {
            // Re-evaluated on every layout update, so the button comes back when selection mode
            // ends.
            binding.ivAdditional.setVisibility(isInSelectMode() ? View.GONE : View.VISIBLE);
        }
    }

    public static AvayaCallHistoryFragment newInstance(boolean isMissedCallHistory) {
        Bundle args = new Bundle();
        // The flag is the only argument; the phone-call screen passes false for the full list and
        // true for missed calls.
        args.putBoolean("ARG_IS_MISSED_CALL_HISTORY", isMissedCallHistory);

        AvayaCallHistoryFragment fragment = new AvayaCallHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
