/*
 * Advanced video settings screen with a single toggle, hardware acceleration for received video;
 * each tap flips the check box and saves the new value through PTSettingHelper. show() opens the
 * screen inside SimpleActivity with an empty bundle, so the back button is shown by default. When
 * ARG_SHOW_AS_DIALOG is true, a close button replaces back. On tablets the title bar is restyled,
 * and back sends a route-close result through a fragment manager instead of closing the screen
 * directly.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTSettingHelper;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.belrozo.mdm.MdmControlHelper;

public class MeetingVideoSettingAdvancedFragment extends ZMDialogFragment implements View.OnClickListener {

	/**
	 * Read in onCreateView; a missing key reads as false, so back stays visible.
	 */
	public static final String ARG_SHOW_AS_DIALOG = "show_as_dialog";

	public static void show(ZMActivity parentFragment) {
		Bundle bundle = new Bundle();
		SimpleActivity.show(parentFragment, MeetingVideoSettingAdvancedFragment.class.getName(), bundle, 3, false, 1);
	}

	private CheckedTextView hardwareAccCheckBox;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_meeting_setting_video_advanced, null);

		View btnBack = view.findViewById(R.id.btnBack);
		Button btnClose = (Button) view.findViewById(R.id.btnClose);
		hardwareAccCheckBox = (CheckedTextView) view.findViewById(R.id.chkUseHardwareAccReceive);
		View optionHardwareAcc = view.findViewById(R.id.optionUseHardwareAccReceive);

		btnBack.setOnClickListener(this);
		btnClose.setOnClickListener(this);

		// The option row is optional in the layout; without it the check box can't be toggled from
		// this screen.
		if (optionHardwareAcc != null) {
			optionHardwareAcc.setOnClickListener(this);
		}

		// The check box is handed to MdmControlHelper before the user can touch it.
		MdmControlHelper.bindHardwareAccCheckBox(hardwareAccCheckBox);

		Bundle bundle = getArguments();
		if (bundle != null) {
			boolean showAsDialog = bundle.getBoolean(ARG_SHOW_AS_DIALOG);
			if (showAsDialog) {
				btnBack.setVisibility(View.GONE);
				btnClose.setVisibility(View.VISIBLE);
			}
		}

		// The tablet style uses a white title bar, primary text and a tablet back icon; the cast
		// means the layout's back view must be an ImageButton.
		if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			TextView title = view.findViewById(R.id.txtTitle);
			view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
			title.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
			ImageButton backIcon = (ImageButton) btnBack;
			backIcon.setImageDrawable(getResources().getDrawable(R.drawable.zm_ic_back_tablet));
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(@NonNull View v) {
		int nId = v.getId();
		if (nId == R.id.btnBack) {
			handleBack();
		} else if (nId == R.id.optionUseHardwareAccReceive) {
			toggleHardwareAcc();
		} else if (nId == R.id.btnClose) {
			closeSettings();
		}
	}

	/**
	 * On tablets the screen does not close itself: it posts a result with the close action under
	 * the settings route key. On phones it dismisses when shown as a dialog, or finishes the
	 * activity otherwise.
	 */
	private void handleBack() {
		if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			FragmentManager fragmentManager = getFragmentManagerByType(1);
			if (fragmentManager != null) {
				Bundle ret = new Bundle();
				ret.putString("route_action", "fragment_route_close");
				fragmentManager.setFragmentResult("tablet_settings_fragment_route", ret);
			}
		} else {
			if (getShowsDialog()) {
				dismiss();
			} else {
				Activity activity = getActivity();
				if (activity != null) {
					activity.finish();
				}
			}
		}
	}

	private void closeSettings() {
		finishFragment(true);
	}

	/**
	 * Flips the shown state and saves the new value, e.g. unchecked becomes checked and true is
	 * stored.
	 */
	private void toggleHardwareAcc() {
		if (hardwareAccCheckBox != null) {
			boolean ischecked = !hardwareAccCheckBox.isChecked();
			hardwareAccCheckBox.setChecked(ischecked);
			PTSettingHelper.setUseHardwareAccReceive(ischecked);
		}
	}
}
