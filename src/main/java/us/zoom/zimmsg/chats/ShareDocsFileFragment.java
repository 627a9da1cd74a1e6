/*
 * Runs a one-shot, view-less step that lets the user pick a forward target and reports the choice
 * through a DocsStatusCallback. share() adds it to the caller's parent fragment manager under its
 * class name, replacing any earlier instance. onActivityCreated posts showSelectUI once, guarded
 * by isSharing, which survives recreation through saved state. The forward dialog's result arrives
 * under REQUEST_CODE. It becomes status 1 with the selected path, or status 0 on cancel or an
 * empty path, and the fragment then removes itself.
 */
package us.zoom.zimmsg.chats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.data.model.zoomdocs.DocsStatusCallback;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ShareDocsFileFragment extends ZMFragment {

    private static final String PARAMS_SHARING = "params_sharing";

    private static final int REQUEST_CODE = 153;

    /**
     * Bound to the main looper, so showSelectUI runs on the UI thread after the current lifecycle
     * callback returns. onDestroy drops anything still pending.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by share() and not kept in saved state, so it can be null. close and sendMessage
     * check for null and then do nothing.
     */
    private DocsStatusCallback mShareDocsFileCallback;

    /**
     * Becomes true the first time the forward dialog is scheduled. Restoring it from saved state
     * prevents a second dialog after recreation.
     */
    private boolean isSharing = false;

    private void close() {
        if (mShareDocsFileCallback != null) {
            mShareDocsFileCallback.onStatusChanged(0, null, null);
        }
    }

    private void dismiss() {
        FragmentOperator fragmentOperator = new FragmentOperator(getParentFragmentManager());
        fragmentOperator.execute(operator -> {
            operator.setReorderingAllowed(true);
            operator.remove(ShareDocsFileFragment.this);
        });
    }

    private void sendMessage(String path) {
        if (mShareDocsFileCallback != null) {
            mShareDocsFileCallback.onStatusChanged(1, new String[]{path}, null);
        }
    }

    /**
     * The instance is added to the caller's parent manager, despite the local variable's name.
     * Removing the old instance and adding the new one happen in a single transaction.
     */
    public static void share(Fragment fragment, String fileType, int fileSize, DocsStatusCallback callback) {
        String tag = ShareDocsFileFragment.class.getName();
        FragmentManager childFragmentManager = fragment.getParentFragmentManager();
        Fragment oldFragment = childFragmentManager.findFragmentByTag(tag);
        FragmentOperator fragmentOperator = new FragmentOperator(childFragmentManager);
        fragmentOperator.execute(operator -> {
            operator.setReorderingAllowed(true);
            if (oldFragment != null) {
                operator.remove(oldFragment);
            }
            ShareDocsFileFragment shareDocsFileFragment = new ShareDocsFileFragment();
            shareDocsFileFragment.mShareDocsFileCallback = callback;
            Bundle bundle = new Bundle();
            bundle.putString("params_file_type", fileType);
            bundle.putInt("params_file_size", fileSize);
            shareDocsFileFragment.setArguments(bundle);
            operator.addWithTag(shareDocsFileFragment, tag);
        });
    }

    private void showSelectUI() {
        // This runs from a posted task, so the fragment may already be detached when it executes.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // The fragment arguments, holding file type and size, are forwarded to the dialog.
        // REQUEST_CODE lets onActivityResult recognise the dialog's answer.
        BuddyMetaInfoHelper.showForwardDialog(this, getArguments(), false,
                false, true,
                zoomMessenger.isForwardMessageEnabled(), 0,
                false, REQUEST_CODE, false,
                false, null, null, null
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            isSharing = savedInstanceState.getBoolean(PARAMS_SHARING, false);
        }

        if (!isSharing) {
            isSharing = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSelectUI();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored, and the fragment stays in place.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                final String filePath = data.getStringExtra("selectedItem");
                // A null or empty path is treated as a cancel, reported as status 0. Either way
                // the fragment is removed afterwards.
                if (!StringUtils.isEmptyOrNull(filePath)) {
                    sendMessage(filePath);
                } else {
                    close();
                }
                dismiss();
            } else {
                close();
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post, so a queued showSelectUI cannot run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PARAMS_SHARING, isSharing);
    }
}
