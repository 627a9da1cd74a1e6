/*
 * A fragment shell that owns one ZMWbCanvasLogic. Each callback calls the framework first and then
 * the logic, except onCreateView, which hands view creation entirely to the logic. Most callbacks
 * reach the logic method of the same name. The exceptions are onConfigurationChanged, which goes
 * to handleConfigurationChange, and onViewCreated, which starts the logic's navigation work.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that hosts the whiteboard canvas web page. Every lifecycle callback is forwarded to
 * ZMWbCanvasLogic, as ZMWbDashboardFragment does for the dashboard.
 */
public class ZMWbCanvasFragmentKt extends Fragment {

    /**
     * The logic is built in the field initializer, before onCreate, and is given this fragment. It
     * lives as long as the fragment instance, so it survives when the view is destroyed and
     * created again.
     */
    private final ZMWbCanvasLogic logic = new ZMWbCanvasLogic(this);

    /**
     * Reloads the whiteboard page through the logic; with checkDuration the same url is not
     * reloaded within a second of the last load.
     */
    protected void loadWbPage(boolean checkDuration) {
        logic.loadWbPage(checkDuration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the host activity declares it handles itself. Other
        // changes create the fragment again instead.
        logic.handleConfigurationChange(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logic.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The logic inflates the view. Returning its view means the base class never inflates a
        // layout of its own.
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already run by now, so the view hierarchy is gone when the logic's
        // last teardown runs.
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
        // Show and hide transactions leave the view in place and do not call onPause or onResume,
        // so the logic learns of them only here.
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
        // Results of permission requests made through this fragment reach the logic after the base
        // class has seen them.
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
        // The navigation work starts only after the view exists, so anything it does to views
        // finds them created.
        logic.executeBusinessForNavigate();
    }
}
