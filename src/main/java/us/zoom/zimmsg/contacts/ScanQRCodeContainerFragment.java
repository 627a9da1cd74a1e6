/*
 * Hosts a full-screen QR scanner screen that wraps a scanner child fragment and adds a torch
 * toggle, decoding from a picked image and a "my QR code" button. onViewCreated adds the child
 * under SCANNER_FRAGMENT_TAG, and the torch and image-decode paths later find it again by that tag
 * in the same fragment manager. A picked image comes back through onActivityResult, which turns
 * the result into a file list. decodeQrFromImages then decodes the first entry and passes the text
 * to the child; on failure it shows an error view for five seconds. The optional "session_id"
 * argument switches the QR button from the personal code sheet to a group invite link sheet.
 */
package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.Result;
import com.google.zxing.client.android.ScanQrCodeWithPermissionFragment;
import com.belrozo.videobox.SimpleActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.model.zxing.client.android.ImageQrDecoder;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.FragmentScanQrCodeContainerBinding;
import us.zoom.zimmsg.chats.chatinfo.IMInviteLinkBottomSheetFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.message.send.model.MMFileInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class ScanQRCodeContainerFragment extends ZMDialogFragment {
    private static final String TAG = "ScanQRCodeContainerFragment";
    /**
     * Shared key between onViewCreated, which adds the scanner child, and the lookups in
     * updateTorchState and decodeQrFromImages; all three must use the same tag.
     */
    private static final String SCANNER_FRAGMENT_TAG = "ScanQRCodeWithPermissionFragment";
    private FragmentScanQrCodeContainerBinding binding;
    /**
     * Last torch state requested by the flashlight button; flipped after each click and forced
     * back to false in dismiss.
     */
    private boolean isTorchOn;

    /**
     * Pushes the torch state to the scanner child found by tag. The icon, background and spoken
     * label follow the torchState argument, not isTorchOn.
     */
    private void updateTorchState(boolean torchState) {
        // Returns before getString and requireContext, which need an attached fragment.
        if (!isAdded()) return;

        // Same fragment manager that onViewCreated adds the scanner child to, so the tag lookup
        // below can find it.
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(SCANNER_FRAGMENT_TAG);
            if (fragment != null && fragment instanceof ScanQrCodeWithPermissionFragment) {
                ((ScanQrCodeWithPermissionFragment) fragment).setTorch(torchState);
            }
        }

        if (binding != null) {
            // The spoken label names what the next tap will do: with the torch on it announces the
            // "off" action.
            binding.btnToggleFlashlight.setContentDescription(getString(torchState ? R.string.zm_accessibility_flashlight_off_202108 : R.string.zm_accessibility_flashlight_on_202108));
        }
        binding.btnToggleFlashlight.setImageDrawable(
                requireContext()
                        .getDrawable(torchState ? R.drawable.zm_flashlight_filled_blue : R.drawable.zm_flashlight)
        );
        binding.btnToggleFlashlight.setBackground(
                requireContext()
                        .getDrawable(torchState ? R.drawable.zm_btn_round_white : R.drawable.zm_btn_round_transparent)
        );
    }

    /**
     * Opens the screen through SimpleActivity with no arguments bundle, so there is no session id
     * and the QR button opens the personal QR sheet.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, ScanQRCodeContainerFragment.class.getName(), null, requestCode, 3, false, 0);
    }

    private void decodeQrFromImages(ArrayList<MMFileInfo> fileList) {
        if (!isAdded()) return;
        if (fileList == null || fileList.isEmpty())
            return;

        // Only the first file is decoded, even if onActivityResult collected several clip items.
        MMFileInfo file = fileList.get(0);
        if (file == null) {
            return;
        }

        Logger2.debug(TAG, "Got image at path %s", file.getFilePath());

        ImageQrDecoder zxingDecoder = new ImageQrDecoder();
        Result tmpResult = null;
        try {
            // Decoder exceptions are logged and leave tmpResult null, so the method continues to
            // the error view instead of failing.
            tmpResult = zxingDecoder.decode(requireContext(), file.getFilePath());
        } catch (Exception e) {
            Logger2.error(TAG, e, "Exception during read QR from image");
        }

        // A null or empty decoded text counts as a failure.
        if (tmpResult != null && tmpResult.getText() != null && !tmpResult.getText().isEmpty()) {
            Logger2.debug(TAG, "Decoded string result: %s", tmpResult.getText());
            FragmentManager fm = getFragmentManagerByType(2);
            if (fm != null) {
                Fragment fragment = fm.findFragmentByTag(SCANNER_FRAGMENT_TAG);
                if (fragment != null && fragment instanceof ScanQrCodeWithPermissionFragment) {
                    ((ScanQrCodeWithPermissionFragment) fragment).onDecodeUrlChanged(tmpResult.getText());
                    // The early return skips the error view when the scanner child has taken the
                    // decoded text.
                    return;
                }
            }
        }

        // Reached when decoding failed, the text was empty or no scanner child was found under the
        // tag.
        if (binding != null) {
            // The delayed task holds the view only weakly, so it does not keep a destroyed layout
            // alive; if the view is gone, nothing is hidden.
            WeakReference<View> errorDialogRef = new WeakReference<>(binding.errorDialog);
            binding.errorDialog.setVisibility(View.VISIBLE);
            binding.errorDialog.postDelayed(() -> {
                View dialogView = errorDialogRef.get();

                if (dialogView != null) {
                    dialogView.setVisibility(View.GONE);
                }
            }, 5000L);
        }

        Logger2.debug(TAG, "Could not decode a result from file");
    }

    private void closeScanner(View v) {
        if (!isAdded()) {
            return;
        }

        // Closes in the way the screen is hosted: a shown dialog is dismissed, otherwise the host
        // activity is finished.
        if (getShowsDialog()) {
            this.dismiss();
        } else {
            requireActivity().finish();
        }
    }

    private void onMyQrCodeClick(View v) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) return;

        Bundle arguments = getArguments();
        String sessionId = (arguments != null) ? arguments.getString("session_id") : null;
        // A missing or empty session id opens the personal QR sheet; any other value opens the
        // invite link sheet for that group.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            MyQrCodeBottomSheetFragment.show(fm);
        } else {
            IMInviteLinkBottomSheetFragment.showForGroup(fm, sessionId);
        }
    }

    private void onGalleryClick(View v) {
        openGallery();
    }

    private void onFlashlightClick(View v) {
        // Toggle flashlight
        updateTorchState(!isTorchOn);
        isTorchOn = !isTorchOn;
    }

    private void launchImagePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            // This request code is the one onActivityResult checks before decoding.
            ActivityLauncher.startActivityForResult(this, intent, 134);
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, e, "EMUI choosePhoto failed");
        }
    }

    private void openGallery() {
        launchImagePicker();
    }

    private boolean isContactRequestViaQrEnabled() {
        ZoomMessenger mm = MessengerModule.getInstance().getZoomMessenger();
        if (mm == null) {
            // With no messenger instance the feature counts as disabled, which hides the QR button
            // in onCreateView.
            return false;
        }
        return mm.isEnableContactRequestViaQrCode();
    }

    @Override
    public void dismiss() {
        // Make sure flash is turned off when fragment is closed
        updateTorchState(false);
        isTorchOn = false;

        super.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's request code with an OK result and non-null data is handled; a
        // cancelled pick is ignored.
        if (requestCode == 134 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<MMFileInfo> fileList = new ArrayList<>();

            // Clip data is read first, since pickers can return results there; otherwise the
            // single data URI is used. Each URI string is wrapped in an MMFileInfo.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        Uri imageUri = item.getUri();
                        if (imageUri != null) {
                            fileList.add(new MMFileInfo(imageUri.toString(), 1));
                        }
                    }
                }
            } else {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    fileList.add(new MMFileInfo(imageUri.toString(), 1));
                }
            }

            decodeQrFromImages(fileList);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            if (getActivity() != null) {
                // Recreates the host activity so the layout is rebuilt for the new configuration;
                // any exception is logged.
                getActivity().recreate();
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the host activity to portrait while this screen is created.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected boolean isFullScreenMode() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding exists from here until onDestroyView clears it, so view code outside that
        // span must check it for null.
        binding = FragmentScanQrCodeContainerBinding.inflate(inflater, container, false);

        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onCancel() {
                // Cancel and back both close the scanner in the same way, including the torch
                // reset when it is dismissed as a dialog.
                closeScanner(binding.topBar);
            }

            @Override
            public void onBack() {
                closeScanner(binding.topBar);
            }
        });

        binding.btnOpenGallery.setOnClickListener(this::onGalleryClick);
        binding.btnMyQrCode.setOnClickListener(this::onMyQrCodeClick);
        binding.btnToggleFlashlight.setOnClickListener(this::onFlashlightClick);

        // The initial visibility follows the messenger flag; onViewCreated may still force the
        // button visible when a session id is present.
        binding.btnMyQrCode.setVisibility(isContactRequestViaQrEnabled() ? View.VISIBLE : View.GONE);
        binding.btnOpenGallery.setContentDescription(getString(R.string.zm_lbl_choose_photo));
        binding.btnMyQrCode.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_qr_my_qr_code_580145)));
        // The initial label offers "flashlight on", which matches isTorchOn starting as false.
        binding.btnToggleFlashlight.setContentDescription(getString(R.string.zm_accessibility_flashlight_on_202108));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding here makes the later null checks in updateTorchState and
        // decodeQrFromImages skip the view updates.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) return;

        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) return;

        // A fresh scanner child is added under the tag unless one already exists, e.g. restored.
        if (fm.findFragmentByTag(SCANNER_FRAGMENT_TAG) == null) {
            new FragmentOperator(fm)
                    .execute((t) -> t.addToContainerWithTag(binding.layoutScanQrCodeContainer.getId(), ScanQrCodeWithPermissionFragment.newInstance(), SCANNER_FRAGMENT_TAG));
        }

        // Determine if it's used for sharing group link
        Bundle arguments = this.getArguments();
        // A non-empty session id relabels the QR button for sharing the group invite link and
        // shows it, whatever isContactRequestViaQrEnabled returned.
        String sessionIdShareGroupLink = arguments != null ? arguments.getString("session_id") : null;
        if (!StringUtils.isEmptyOrNull(sessionIdShareGroupLink) && binding != null) {
            binding.myQrCodeButtonTextView.setText(R.string.zm_mm_share_invite_link_channel_qr_858973);
            binding.btnMyQrCode.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_mm_share_invite_link_channel_qr_858973)));
            binding.btnMyQrCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the session id into the arguments under "session_id", the key that onViewCreated and
     * onMyQrCodeClick read, and opens the screen with request code 0.
     */
    public static void showWithSessionId(Fragment parentFragment, String sessionIdShareGroupLink) {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionIdShareGroupLink);
        SimpleActivity.show(parentFragment, ScanQRCodeContainerFragment.class.getName(), bundle, 0, 3, false, 0);
    }
}
