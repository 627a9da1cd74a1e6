/*
 * Shows a confirmation dialog before the AIC feature is stopped in the current conference.
 * openDialog adds the fragment, createDialog builds a borderless, centered Material dialog,
 * onCreateView inflates the warning layout, and onViewCreated wires up a checkbox and two buttons.
 * The checkbox keeps notShowAgain in step with its state. Both buttons end in saveAndDismiss, so
 * the choice is written to ConfSettingHelper whichever one is pressed. The turn-off button first
 * asks the SDK to stop the feature.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belrozo.videobox.conference.helper.ConfSettingHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.videomeetings.R;

public class ZmCheckStopAICDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Mirrors the checkbox and starts false, so closing the dialog without touching the box saves
     * false.
     */
    private boolean notShowAgain = false;

    /**
     * The class name is the fragment tag, so every instance shares one tag in the given
     * FragmentManager.
     */
    public static void openDialog(@NonNull FragmentManager fragmentManager) {
        ZmCheckStopAICDialogFragment dialog = new ZmCheckStopAICDialogFragment();
        dialog.show(fragmentManager, ZmCheckStopAICDialogFragment.class.getName());
    }

    /**
     * Reads the current conference instance type from ConfInstMgr on every call, so a change of
     * instance is picked up. The second argument is a fixed value passed straight through.
     */
    private ConfInstInfo getMeetingItem() {
        int selectConfInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().newConfInstInfo(selectConfInstType, 65535);
    }

    /**
     * Sends the SDK a new one-element list holding 4 as the features to stop. It then saves the
     * preference and closes the dialog. The stop request goes out before dismissal and no result
     * is waited on.
     */
    private void turnOffAic() {
        ArrayList<Integer> disabledFeatures = new ArrayList<>();
        disabledFeatures.add(4);
        MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().stopAicFeature(getMeetingItem(), disabledFeatures);
        saveAndDismiss();
    }

    /**
     * Shared exit for both buttons. The value is persisted before dismiss, so it is written even
     * though the fragment then goes away.
     */
    private void saveAndDismiss() {
        ConfSettingHelper.setCheckStopAicNotShowAgain(notShowAgain);
        dismiss();
    }

    @NonNull
    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // Zero insets on all four sides let the window background set below frame the content,
        // instead of the builder's inset drawable.
        Dialog dialog =
                new MaterialAlertDialogBuilder(requireContext())
                        .setBackgroundInsetStart(0)
                        .setBackgroundInsetTop(0)
                        .setBackgroundInsetEnd(0)
                        .setBackgroundInsetBottom(0)
                        .create();
        Window window = dialog.getWindow();
        // getWindow can return null, and then the default size, gravity and background stay.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // OR-ing adds the dim flag and keeps any flags already set. Width and height then wrap
            // the inflated layout.
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(R.drawable.zm_corner_bg_gray_12_222325);
            // setAttributes pushes the edited values to the window.
            window.setAttributes(attributes);
        }
        // With both turned off, back presses and touches outside do not close this Dialog, which
        // leaves the two buttons as the exits.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @NonNull
    @Override
    protected AicDialogFragmentType getDialogType() {
        // The key that showCheckStopAic in AicDialogManager passes to dismissFragment before it
        // opens a new copy.
        return AicDialogFragmentType.ZmCheckStopAICDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view is attached by the fragment or by the AlertDialog
        // below, not by the inflater.
        return inflater.inflate(R.layout.zm_turn_off_aic_warn_layout, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view lookup is null-checked, so a layout without one of these ids simply loses that
        // control.
        AppCompatCheckBox notShowAgainView = view.findViewById(R.id.txt_not_show_again);
        if (notShowAgainView != null) {
            notShowAgainView.setOnCheckedChangeListener((buttonView, isChecked) -> notShowAgain = isChecked);
        }
        AppCompatButton cancelBtn = view.findViewById(R.id.btn_aic_turn_off_cancel);
        AppCompatButton turnOffBtn = view.findViewById(R.id.btn_aic_turn_off);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(v -> saveAndDismiss());
        }
        if (turnOffBtn != null) {
            turnOffBtn.setOnClickListener(v -> turnOffAic());
        }
        Dialog dialog = getDialog();
        // When the fragment is hosted as a dialog, the inflated view becomes the AlertDialog's
        // content with 12 pixels of padding on each side. As an embedded fragment, the view is
        // left as returned.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(12, 12, 12, 12);
            ((AlertDialog) dialog).setView(view);
        }
    }
}
