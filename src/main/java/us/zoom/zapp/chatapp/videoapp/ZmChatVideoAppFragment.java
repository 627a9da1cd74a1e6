/*
 * Shows a full-screen dialog that contains the video chat app and hands its view and callbacks to
 * a VideoAppController. The controller is created in the constructor and builds the whole view.
 * The fragment passes it activity results, permission results and destroy events. Teardown order
 * matters: the controller's onDestroy runs before the fragment's own, and its onDestroyView runs
 * after the fragment's.
 */
package us.zoom.zapp.chatapp.videoapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappModuleHelper;

public final class ZmChatVideoAppFragment extends ZMDialogFragment {

    /**
     * One controller per fragment instance; the app instance is fixed when the fragment is
     * constructed, based on whether this is the conference process.
     */
    private final VideoAppController presenter;

    public ZmChatVideoAppFragment() {
        // Pick the app instance that matches the current process
        presenter = new VideoAppController(this, AppConfigHolder.getInstance().isConfProcess() ? ZappAppInst.CONF_INST : ZappAppInst.PT_INST);
    }

    /**
     * When shouldShow rejects the tag, the new fragment is dropped without arguments and nothing
     * is shown.
     */
    public static void show(FragmentManager fragmentManager, Bundle args) {
        ZmChatVideoAppFragment fragment = new ZmChatVideoAppFragment();
        final String fragmentClassName = ZappModuleHelper.getFragmentClassName(ZmZappMsgType.OPEN_CHATAPP_CONTEXT);
        if (ZMDialogFragment.shouldShow(fragmentManager, fragmentClassName, null)) {
            fragment.setArguments(args);
            // Not cancelable, so back presses and outside taps don't dismiss it; closing goes
            // through the controller's cancel button.
            fragment.setCancelable(false);
            // showNow commits synchronously, so the fragment is added under fragmentClassName
            // before show returns.
            fragment.showNow(fragmentManager, fragmentClassName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title dialog style applies before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    @Override
    public void onDestroy() {
        this.presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
