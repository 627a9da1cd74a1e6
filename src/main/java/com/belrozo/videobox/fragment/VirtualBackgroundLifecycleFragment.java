/*
 * Lets the user choose whether a virtual background applies to all meetings (value 1) or only the
 * current meeting (value 2). The choice lives in selectType. On a fresh start it is read from
 * MeetingCommonUtils, and on recreation it comes from saved state. Clicks on the two panels change
 * it and refresh the check marks and description through updateViews. The value is written back
 * with setVideoPolicyValue when the screen is dismissed. On tablets the title bar is restyled and
 * close replaces back. An activity-scoped ZmSettingsViewModel is also fetched so that onDismiss
 * can store the value and notify settings observers.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel;

public class VirtualBackgroundLifecycleFragment extends ZMDialogFragment
        implements View.OnClickListener,
        SimpleActivity.ActivityEventListener {
    /**
     * Bundle key that carries selectType across recreation. It is written in onSaveInstanceState
     * and read in onCreate.
     */
    private static final String selectTypeKey = "select_type";

    // 1: all meetings, 2: current meeting only
    private int selectType;

    /**
     * These three views stay null until onCreateView runs, which is why updateViews checks each
     * one before use.
     */
    private ImageView allMeetingsImage;
    private ImageView currentMeetingImage;
    private TextView optionDescription;

    /**
     * Set only on tablets, in onViewCreated. Because the provider is scoped to requireActivity(),
     * any other code in the same activity that asks for ZmSettingsViewModel gets this same
     * instance.
     */
    private ZmSettingsViewModel settingsViewModel;

    public static void show(ZMActivity zmActivity, int requestCode) {
        Bundle args = new Bundle();
        // Hosts this fragment inside SimpleActivity with an empty argument bundle and forwards
        // requestCode unchanged.
        SimpleActivity.show(zmActivity,
                VirtualBackgroundLifecycleFragment.class.getName(),
                args,
                requestCode, 3,
                false,
                1);
    }

    @Override
    public void dismiss() {
        // Persists the choice before closing, so back, close and the system back key all save it.
        // The result code is always RESULT_CANCELED, so callers cannot read the choice from it.
        MeetingCommonUtils.setVideoPolicyValue(selectType);

        KeyboardUtils.hideSoftInput(getActivity(), getView());
        finishFragment(Activity.RESULT_CANCELED);
    }

    /**
     * Value 1 shows only the all-meetings check and value 2 shows only the current-meeting check.
     * For the description, any value other than 1 gets the current-meeting text.
     */
    private void updateViews() {
        if (allMeetingsImage != null) {
            allMeetingsImage
                    .setVisibility(selectType == 1 ? View.VISIBLE : View.GONE);
        }
        if (currentMeetingImage != null) {
            currentMeetingImage
                    .setVisibility(selectType == 2 ? View.VISIBLE : View.GONE);
        }
        if (optionDescription != null) {
            optionDescription.setText(selectType == 1 ?
                    R.string.zm_meeting_setting_virtual_background_lifecycle_all_meeting_description_174032
                    : R.string.zm_meeting_setting_virtual_background_lifecycle_current_meeting_description_174032);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Routes the system back key through dismiss so the selection is saved. Returning true
        // consumes the event.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Both buttons close the screen. On tablets onCreateView hides btnBack and shows btnClose,
        // so only one of them is reachable.
        if (id == R.id.btnBack || id == R.id.btnClose) {
            dismiss();
        } else if (id == R.id.panel_all_meetings) {
            selectType = 1;
            updateViews();
            // Announces the new selection's label for accessibility. The value is only stored on
            // dismiss.
            MeetingUtils2.announceForAccessibility(v,
                    VirtualBackgroundLifecycleFragment.getOptionLabel(getContext(), selectType), true);
        } else if (id == R.id.panel_current_meeting) {
            // Mirrors the branch above for the current-meeting option. The announcement reads the
            // label returned by getOptionLabel for value 2.
            selectType = 2;
            updateViews();
            MeetingUtils2.announceForAccessibility(v,
                    VirtualBackgroundLifecycleFragment.getOptionLabel(getContext(), selectType), true);
        }
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved value takes priority over the stored policy, so a change that is not yet saved
        // survives rotation. If the key is missing the value falls back to 1.
        if (savedInstanceState != null) {
            selectType = savedInstanceState.getInt(selectTypeKey, 1);
        } else {
            // On a fresh open the screen starts from the persisted policy value.
            selectType = MeetingCommonUtils.getPolicyValueOrDefault();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_virtual_background_lifecycle, container, false);

        view.findViewById(R.id.panel_all_meetings).setOnClickListener(this);
        view.findViewById(R.id.panel_current_meeting).setOnClickListener(this);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.btnClose).setOnClickListener(this);

        allMeetingsImage = view.findViewById(R.id.img_all_meetings);
        currentMeetingImage = view.findViewById(R.id.img_current_meeting);
        optionDescription = view.findViewById(R.id.txt_option_description);

        // The tablet check uses the application context, so it does not depend on this fragment
        // being attached.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            View titleBar = view.findViewById(R.id.panelTitleBar);
            titleBar.setBackgroundColor(getResources().getColor(R.color.zm_white));
            TextView title = view.findViewById(R.id.txtTitle);
            title.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnBack).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Context context = VideoBoxApplication.getNonNullInstance();
        if (ZmDeviceUtils.isTabletNew(context)) {
            // The view model is null on phones and also whenever onViewCreated did not run. In
            // those cases nothing is stored here and dismiss is left to do the saving.
            if (settingsViewModel != null) {
                MeetingCommonUtils.setVideoPolicyValue(selectType);
                settingsViewModel.notifySettingsChanged();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the check marks and description match selectType, including
        // after restoration.
        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(selectTypeKey, selectType);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = VideoBoxApplication.getNonNullInstance();
        if (ZmDeviceUtils.isTabletNew(context)) {
            settingsViewModel = new ViewModelProvider(
                    requireActivity(),
                    new ViewModelProvider.NewInstanceFactory()).get(ZmSettingsViewModel.class);
        }
    }

    /**
     * Maps 1 and 2 to their localized option labels. A null context or any other type returns an
     * empty string, so getOptionLabel(ctx, 3) returns "".
     */
    public static String getOptionLabel(@Nullable Context context, int type) {
        if (context == null) {
            return "";
        }

        int resId;

        switch (type) {
            case 1:
                resId = R.string.zm_meeting_setting_virtual_background_lifecycle_option_all_meetings_174032;
                break;
            case 2:
                resId = R.string.zm_meeting_setting_virtual_background_lifecycle_option_current_meeting_174032;
                break;
            default:
                return "";
        }

        return context.getString(resId);
    }

}
