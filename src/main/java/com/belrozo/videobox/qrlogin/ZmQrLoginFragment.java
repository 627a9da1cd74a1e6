/*
 * Dialog fragment that hosts the QR login web page and forwards each lifecycle callback it
 * overrides to a QrLoginUniteLogic created in the constructor. launch places the URL into the
 * arguments under KEY_URL, where the logic reads it when the view is created. Back presses reach
 * the logic in two ways: through the dialog key listener and through the BackPressHandler
 * callback.
 */
package com.belrozo.videobox.qrlogin;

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

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;

public class ZmQrLoginFragment extends ZMDialogFragment implements DialogInterface.OnKeyListener, BackPressHandler {
    private static final String TAG = "ZmQrLoginFragment";

    /**
     * Argument key for the page URL, written by launch and read by QrLoginUniteLogic when it
     * navigates.
     */
    public static final String KEY_URL = "key_url";

    /**
     * Created in the constructor, so it exists before onCreate and every forwarded callback.
     */
    private QrLoginUniteLogic qrLoginLogic;

    public ZmQrLoginFragment() {
        qrLoginLogic = new QrLoginUniteLogic(this);
    }

    /**
     * Opens this fragment inside SimpleActivity with the URL in its arguments.
     */
    public static void launch(ZMActivity activity, String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        SimpleActivity.show(activity, ZmQrLoginFragment.class.getName(), args, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qrLoginLogic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrLoginLogic.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The key listener is set only when the fragment is shown as a dialog, so that the back
        // key reaches the logic.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }
        return qrLoginLogic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        qrLoginLogic.onDestroy();
    }

    /**
     * The logic is torn down before the superclass, so cookie removal runs while the view still
     * exists.
     */
    @Override
    public void onDestroyView() {
        qrLoginLogic.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Only the back key is handled, and it is always consumed because handleBackPressed returns
     * true; other keys fall through.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return qrLoginLogic.handleBackPressed();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        qrLoginLogic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        qrLoginLogic.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Back handling used when the fragment is not running as a dialog; it behaves the same as
     * onKey.
     */
    @Override
    public boolean onbackpressed() {
        return qrLoginLogic.handleBackPressed();
    }
}
