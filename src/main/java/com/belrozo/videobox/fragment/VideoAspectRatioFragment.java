/*
 * Lets the user choose how video is fitted, original or scale to fit, and stores the choice as the
 * render policy. onCreate takes the starting value from saved state or from the current policy,
 * and clicks on the two panels change it and refresh the check marks. dismiss writes the policy
 * and broadcasts an event to the conference process before finishing. On tablets the fragment also
 * shares the activity's settings view model, and onDismiss writes the policy and notifies that
 * model.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionPtCommonEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel;

public class VideoAspectRatioFragment extends ZMDialogFragment implements
        View.OnClickListener, SimpleActivity.ActivityEventListener {
    private final static String TAG = "VideoAspectRatioFragment";

    private final static String SELECT_TYPE_KEY = "select_type";

    private int aspectRatioType;
    private ImageView scaleToFitImage;
    private ImageView originalImage;

    private ZmSettingsViewModel settingsViewModel;

    public VideoAspectRatioFragment() {
    }

    /**
     * Launched by class name through SimpleActivity with empty arguments; the caller's requestCode
     * is passed through.
     */
    public static void show(ZMActivity activity, int requestCode) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, VideoAspectRatioFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the stored policy so that an unsaved choice survives
        // recreation; a missing key gives 2. Any value that isValidPolicyValue rejects falls back
        // to 2, original.
        if (savedInstanceState != null) {
            aspectRatioType = savedInstanceState.getInt(SELECT_TYPE_KEY, 2);
        } else {
            aspectRatioType = VideoRenderUnitHelper.getRenderPolicyValue();
        }

        if (!VideoRenderUnitHelper.isValidPolicyValue(aspectRatioType)) {
            aspectRatioType = 2;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current, not yet stored selection across recreation; onCreate reads it back.
        outState.putInt(SELECT_TYPE_KEY, aspectRatioType);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_fragment_video_aspect_ratio, container, false);
        root.findViewById(R.id.panel_scale_to_fit).setOnClickListener(this);
        root.findViewById(R.id.panel_original).setOnClickListener(this);
        root.findViewById(R.id.btnBack).setOnClickListener(this);
        root.findViewById(R.id.btnClose).setOnClickListener(this);
        scaleToFitImage = (ImageView) root.findViewById(R.id.img_scale_to_fit);
        originalImage = (ImageView) root.findViewById(R.id.img_original);
        // On tablets the title bar is restyled and the close button replaces the back button; in
        // onClick both ids lead to dismiss.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            root.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) root.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            root.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            root.findViewById(R.id.btnBack).setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            // Scoped to the activity, so other fragments in it get the same model and see
            // notifySettingsChanged.
            settingsViewModel = new ViewModelProvider(
                    requireActivity(),
                    new ViewModelProvider.NewInstanceFactory()
            ).get(ZmSettingsViewModel.class);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs only on tablets with the model present; on phones the policy is written only by
        // dismiss.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance()) && settingsViewModel != null) {
            VideoRenderUnitHelper.setRenderPolicyValue(aspectRatioType);
            settingsViewModel.notifySettingsChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check marks are refreshed on each resume, after onCreate has settled
        // aspectRatioType.
        updateCheckMarks();
    }

    // 2 = original, 3 = scale to fit
    private void updateCheckMarks() {
        scaleToFitImage.setVisibility(aspectRatioType == 3 ? View.VISIBLE : View.GONE);
        originalImage.setVisibility(aspectRatioType == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || id == R.id.btnClose) {
            dismiss();
            return;
        }
        // Clicks only change the in-memory value, and the policy is stored when the screen is
        // dismissed. Any other id keeps the value but still refreshes the marks and makes the
        // announcement.
        if (id == R.id.panel_original) {
            aspectRatioType = 2;
        } else if (id == R.id.panel_scale_to_fit) {
            aspectRatioType = 3;
        }
        updateCheckMarks();
        // The announced text matches the selection; for example, 3 gives the scale-to-fit label.
        String tip = getAspectRatioText(getContext(), aspectRatioType);
        MeetingUtils2.announceForAccessibility(v, tip, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Routes the back press through dismiss so that the selection is stored and broadcast;
        // returning true marks the press as handled.
        dismiss();
        return true;
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClosed() {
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
    public void dismiss() {
        // Stores the selection first, then notifies the conference process, hides the keyboard and
        // finishes the fragment.
        VideoRenderUnitHelper.setRenderPolicyValue(aspectRatioType);
        notifyConfProcess();
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        finishFragment(0);
    }

    private void notifyConfProcess() {
        Logger2.log(TAG, "notifyConfProcess");
        // Builds the event parameter with an empty payload, serializes it, and sends it with the
        // ordinal of ACTION_SINK_PT_COMMON_EVENT as the action code.
        ActionPtCommonEventParam param = new ActionPtCommonEventParam(3, new byte[0]);
        ConfIPCHelper.getInstance().sendBroadcastAction(IZmMeetingAwareMessage.ACTION_SINK_PT_COMMON_EVENT.ordinal(),
                SerializationUtils.serializeToBytes(param));
    }

    /**
     * Returns "" for a null context or for any value other than 2 or 3.
     */
    public static String getAspectRatioText(Context context, int aspectRatioType) {
        if (context == null) {
            return "";
        }

        switch (aspectRatioType) {
            case 2:
                return context.getString(R.string.zm_meeting_setting_aspect_ratio_option_original_160553);
            case 3:
                return context.getString(R.string.zm_meeting_setting_aspect_ratio_option_fit_160553);
        }

        return "";
    }
}
