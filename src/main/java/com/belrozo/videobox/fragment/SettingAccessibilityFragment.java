/*
 * Shows accessibility settings with one checkable option, dimming video during screen share,
 * backed by AccessibilityViewModel. onCreateView picks a tablet or phone layout, finds the views,
 * subscribes the check box to the view model's LiveData, wires the top bar and applies dialog
 * navigation. onViewCreated then asks the view model to load the stored value. A tap on the option
 * row sends the inverted check state to the view model, and the observer updates the box. Back
 * closes the screen in different ways for tablets, dialogs and full activities.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SettingAccessibilityFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "SettingAccessibilityFragment";

    @Nullable
    private View dimScreenShareOption;

    @Nullable
    private CheckedTextView dimScreenShareCheckBox;

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    @Nullable
    private AccessibilityViewModel viewModel;

    /**
     * Argument flag that, when true, makes applyNavigationAction change the top bar's navigation
     * action.
     */
    protected static final String SHOW_AS_DIALOG_KEY = "SHOW_AS_DIALOG";

    private void setDimScreenShareChecked(boolean checked) {
        if (dimScreenShareCheckBox != null) {
            dimScreenShareCheckBox.setChecked(checked);
        }
    }

    public static void showAccessibilitySettings(Fragment parentFragment) {
        if (parentFragment == null) return;
        // Passes an empty bundle, so SHOW_AS_DIALOG_KEY reads false on this route.
        SimpleActivity.show(parentFragment, SettingAccessibilityFragment.class.getName(), new Bundle(),
                0, 3, false, 0);
    }

    private void bindClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void initViews(View rootView) {
        dimScreenShareOption = rootView.findViewById(R.id.optionDimScreenShareVideo);
        dimScreenShareCheckBox = rootView.findViewById(R.id.checkDimScreenShareVideo);
        topBar = rootView.findViewById(R.id.topBar);
    }

    private void applyNavigationAction() {
        final Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean(SHOW_AS_DIALOG_KEY) && topBar != null) {
            topBar.setNavigationAction(2);
        }
    }

    private void setupTopBar() {
        // The option row receives the click rather than the check box, and onClick matches it by
        // id.
        bindClickListener(dimScreenShareOption);

        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    onBackAction();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }
    }

    private void setupViewModel() {
      // The view model is scoped to this fragment. The observer is bound to the view lifecycle, so
      // each new view subscribes again and stops receiving updates when it is destroyed.
      viewModel = new ViewModelProvider(this).get(AccessibilityViewModel.class);
      viewModel.dimScreenShareChecked.observe(getViewLifecycleOwner(), this::setDimScreenShareChecked);
    }

    private void onBackAction() {
        // On tablets, back posts a route-close result under the tablet settings key to the manager
        // from getFragmentManagerByType(1). If no manager is returned, back does nothing.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            final FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("route_action", "fragment_route_close");
            fragmentManager.setFragmentResult("tablet_settings_fragment_route", bundle);
        } else if (getShowsDialog()) {
            dismiss();
        } else {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void closeFragment() {
        finishFragment(true);
    }

    private void toggleDimScreenShare() {
        if (dimScreenShareCheckBox != null && viewModel != null) {
            // Sends the inverse of the box's current state to the view model, and the box itself
            // changes only when the observer fires.
            viewModel.setDimScreenShareChecked(!dimScreenShareCheckBox.isChecked());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.optionDimScreenShareVideo) {
            toggleDimScreenShare();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (ZmDeviceUtils.isTabletNew()) {
            rootView = inflater.inflate(R.layout.zm_setting_accessibility, container, false);
        } else {
            rootView = inflater.inflate(R.layout.zm_setting_accessibility_v2, container, false);
        }
        // Order matters here: views must be found before the observer and listeners use them, and
        // topBar must be set before applyNavigationAction reads it.
        initViews(rootView);
        setupViewModel();
        setupTopBar();
        applyNavigationAction();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            // Loading happens after the observer is registered, so the stored value reaches the
            // check box.
            viewModel.loadDimScreenShareFromRepo();
        }
    }


    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
