/*
 * Hosts DefaultUILogic in a fragment. View creation, teardown, activity results, permission
 * results, resume, stop and back presses all go to one logic instance built with this fragment.
 * onDestroyView runs the logic before super, so the web view is removed and destroyed while the
 * fragment's view still exists. onResume and onStop forward after super.
 */
package us.zoom.zapp.onzoom.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;

/**
 * This class implements a default UI.
 */
public class ZEDefaultFragment extends ZMFragment implements BackPressHandler {

    /**
     * Built with this fragment, so it reads the arguments and activity from here.
     */
    private final DefaultUILogic mLogic = new DefaultUILogic(this);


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

    @Override
    public boolean onbackpressed() {
        return mLogic.onbackpressed();
    }
}
