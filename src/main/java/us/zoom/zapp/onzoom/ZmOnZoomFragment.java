/*
 * A fragment that hands its view, saved state, permission results and destruction to one
 * OnZoomFragment helper.
 */
package us.zoom.zapp.onzoom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The lobby (OnZoom) page. All view work is delegated to OnZoomFragment, which is created together
 * with the fragment.
 */
public final class ZmOnZoomFragment extends ZMFragment {

    /**
     * The helper is built in the field initializer with this fragment, so the two live as one
     * pair.
     */
    private final OnZoomFragment mOnZoomUI = new OnZoomFragment(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mOnZoomUI.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Each override runs super first, so the fragment's own handling precedes the helper's.
        super.onSaveInstanceState(outState);
        // The helper marks the outgoing bundle after the fragment has saved its own state.
        mOnZoomUI.markStateSaved(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mOnZoomUI.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView comes before onDestroy, so the helper drops its view before its final
        // teardown.
        mOnZoomUI.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnZoomUI.onDestroy();
    }
}
