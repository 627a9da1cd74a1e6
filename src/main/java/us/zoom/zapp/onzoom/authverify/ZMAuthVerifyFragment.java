/*
 * Thin fragment that hands its view creation, teardown, activity results, permission results,
 * resume and stop to an AuthVerifyLogic it creates in its constructor. Teardown runs the logic
 * before super.onDestroyView, so the web view is destroyed while the fragment's view still exists,
 * and every other callback calls super first.
 */
package us.zoom.zapp.onzoom.authverify;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.uicommon.fragment.ZMFragment;

/**
 * 这个fragment主要用户处理web页面的操作
 */
public final class ZMAuthVerifyFragment extends ZMFragment {

    /**
     * Created in the no-argument constructor, which Android needs to recreate the fragment, so a
     * recreated fragment gets its own logic bound to itself.
     */
    private final AuthVerifyLogic mLogic;

    public ZMAuthVerifyFragment() {
        mLogic = new AuthVerifyLogic(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLogic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mLogic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The logic runs before super so it can still remove the web view from the fragment's view
        // tree.
        mLogic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mLogic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogic.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLogic.onStop();
    }
}
