/*
 * Hosts the web whiteboard dashboard as a no-title dialog fragment and hands all of its work to a
 * ZMWbDashboardLogic that is built with the fragment itself. The two static helpers open and close
 * the dialog through a FragmentManager under one fixed tag. Each lifecycle override calls super
 * first and then forwards the same arguments to the logic. Inflating the view is left wholly to
 * the logic. Loading the page waits until onViewCreated, so the web view already exists when
 * navigation starts.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMWbDashboardFragment extends ZMDialogFragment {

    private static final String TAG = "ZMWbDashboardFragment";

    /**
     * Built in the field initializer, so the logic holds a reference to this fragment before
     * onCreate runs; every callback below depends on this single instance.
     */
    private final ZMWbDashboardLogic logic = new ZMWbDashboardLogic(this);

    /**
     * The tag string must stay identical to the one passed to showNow, or this call will not find
     * the open dialog; the result of the inherited dismiss is passed back unchanged.
     */
    public static boolean dismissDashboard(@Nullable FragmentManager fragmentManager) {
        return dismiss(fragmentManager, "ZMWbDashboardFragment");
    }

    public static void showDashboard(@Nullable FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        // A dialog is created only when the inherited shouldShow check returns true, and args is
        // the bundle that check is given before it becomes the fragment's arguments.
        if (shouldShow(fragmentManager, "ZMWbDashboardFragment", args)) {
            ZMWbDashboardFragment dashboardFragment = new ZMWbDashboardFragment();
            dashboardFragment.setArguments(args);
            // showNow commits at once rather than through a queued transaction, so a later call
            // made right after this one can already find the fragment under its tag.
            dashboardFragment.showNow(fragmentManager, "ZMWbDashboardFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        logic.handleConfigurationChange(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 1 is DialogFragment.STYLE_NO_TITLE; it must be set in onCreate, before the dialog
        // is built.
        setStyle(1, R.style.ZMDialog_NoTitle);

        logic.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The logic returns the view built by its superclass, after it has wired the view-model
        // observer and the refresh button.
        return logic.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logic.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        logic.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        logic.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        logic.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Navigation starts here, once the view exists, rather than in onCreateView;
        // executeBusinessForNavigate ends by loading the dashboard URL.
        logic.executeBusinessForNavigate();
    }
}
