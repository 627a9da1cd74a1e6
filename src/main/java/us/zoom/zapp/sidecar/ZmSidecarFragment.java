/*
 * Shows the sidecar as a full dialog fragment and forwards each lifecycle callback to a SidecarUi
 * presenter after the framework's own handling. The back key dismisses the dialog explicitly,
 * because the fragment is made non-cancelable when shown.
 */
package us.zoom.zapp.sidecar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.internal.ZappModuleHelper;

public final class ZmSidecarFragment extends ZMDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Created together with the fragment and given this fragment. It builds the view in
     * onCreateView and is told onDestroy when the view goes away.
     */
    private final SidecarUi presenter = new SidecarUi(this);

    /**
     * Open sidecar dialog programmatically
     *
     * @param fm the fragment manager
     * @param args the arguments
     */
    public static void showSidecar(FragmentManager fm, Bundle args) {
        ZmSidecarFragment sidecarFragment = new ZmSidecarFragment();
        // The same tag ConfirmDialogHolder looks up to decide whether the sidecar is open, so
        // confirm dialogs depend on this tag.
        String tag = ZappModuleHelper.getFragmentClassName(ZmZappMsgType.OPEN_SIDECAR_CONTEXT);
        // When shouldShow returns false, nothing is configured or shown. showNow commits
        // synchronously, so findFragmentByTag sees the fragment as soon as this returns.
        if (ZMDialogFragment.shouldShow(fm, tag, null)) {
            sidecarFragment.setArguments(args);
            sidecarFragment.setCancelable(false);
            sidecarFragment.showNow(fm, tag);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = R.style.ZMDialog_NoTitle;
        setStyle(DialogFragment.STYLE_NORMAL, theme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the key listener is
        // attached only when there is one.
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The dialog is non-cancelable, so back must be handled here. dismissAllowingStateLoss
        // avoids an exception if state was already saved, and returning true consumes the key;
        // other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
