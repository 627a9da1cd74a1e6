/*
 * Shows a bottom sheet with a group's invite-link QR code, the group name and an avatar, with
 * buttons to reset the link, share it or open the scanner. An activity-scoped
 * IMInviteLinkViewModel loads the data for the session ID passed by showForGroup, and LiveData
 * observers copy it into the binding and into the cached inviteLink. The share button opens a
 * context menu whose action codes are handled in onMenuItemSelected: send, copy, email, SMS or
 * save the QR image. Saving snapshots the QR layout into a JPEG in the image cache and adds it to
 * the gallery, after a storage-permission check that may finish in onRequestPermissionsResult. A
 * nested confirmation sheet calls a reset listener when its reset button is pressed.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.zxing.client.android.ScanQRCodeFragment;
import com.google.zxing.client.android.ScanQrCodeWithPermissionFragment;
import com.belrozo.videobox.view.AvatarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.BottomSheetConfirmResetContactLinkBinding;
import us.zoom.videomeetings.databinding.ImBottomSheetInviteLinkQrCodeBinding;
import us.zoom.zimmsg.chats.chatinfo.viewmodel.IMInviteLinkViewModel;
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment;
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class IMInviteLinkBottomSheetFragment extends ZMBaseBottomSheetFragment {

    private static final String TAG = "IMInviteLinkBottomSheetFragment";
    /**
     * Passed to checkStoragePermission and matched again in onRequestPermissionsResult, so a save
     * delayed by the permission prompt still runs once permission is held.
     */
    private static final int QRCODE_SAVE_PERMISSION_REQUEST_CODE = 124;

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments in the same activity
     * share this instance and its loaded state.
     */
    private IMInviteLinkViewModel viewModel;
    private ImBottomSheetInviteLinkQrCodeBinding binding;

    private String sessionId;
    /**
     * Stays null until the invite-link observer first fires, and onMenuItemSelected ignores every
     * menu action while it is null.
     */
    private String inviteLink;

    /**
     * Weak so that a menu dialog which has already gone away is not kept alive by this fragment;
     * dismissContextDialog reads it.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuDialogRef;

    /**
     * shouldShow with TAG lets the caller skip showing when the manager already holds a sheet
     * under that tag. The group ID goes under "sessionID", the key onViewCreated reads it from.
     */
    public static void showForGroup(FragmentManager manager, String groupId) {
        if (ZMBaseBottomSheetFragment.shouldShow(manager, TAG, null)) {
            IMInviteLinkBottomSheetFragment fragment = new IMInviteLinkBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sessionID", groupId);
            fragment.setArguments(bundle);
            fragment.show(manager, TAG);
        }
    }

    private void onShareClick(View view) {
        showSelectContextDialog();
    }

    private File createQrImageFile() {
        // A random UUID name gives each save its own file in the image cache, so earlier saved
        // images are never overwritten.
        File imageFile = new File(FileUtils.getImageCacheDir(requireContext()), UUID.randomUUID().toString() + ".jpg");
        FileUtils.createFile(imageFile.getAbsolutePath(), true);
        return imageFile;
    }

    private boolean isInScanContainer() {
        return (getParentFragment() instanceof ScanQRCodeContainerFragment
                || getParentFragment() instanceof ScanQRCodeFragment
                || getParentFragment() instanceof ScanQrCodeWithPermissionFragment);
    }

    private void closeSelf() {
        // When the fragment is not shown as a dialog, it is hosted as an activity's content, so
        // closing means finishing that activity.
        if (!getShowsDialog()) {
            requireActivity().finish();
        } else {
            dismiss();
        }
    }


    /**
     * Does nothing once the view is gone. The layout's drawing cache is enabled just long enough
     * to copy it into a bitmap, the copy is written at quality 100, and on success the file is
     * added to the gallery with a toast; failure shows a different toast.
     */
    private void saveQrCodeToAlbum() {
        if (binding == null) {
            return;
        }

        View layoutMyQrCode = binding.layoutMyQrCode;
        layoutMyQrCode.setDrawingCacheEnabled(true);
        // The copy is taken before the cache is disabled, because disabling it releases the cached
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(layoutMyQrCode.getDrawingCache());
        layoutMyQrCode.setDrawingCacheEnabled(false);

        File imageFile = createQrImageFile();
        boolean bSuccess = BitmapUtil.saveBitmap(bitmap, imageFile.getAbsolutePath(), 100);
        if (bSuccess) {
            FileTypeUtils.saveFileToGallery(this, imageFile);
            ZmToast.show(R.string.zm_mm_msg_saved_to_album, Toast.LENGTH_LONG);
        } else {
            ZmToast.show(R.string.zm_mm_msg_saved_to_album_failed_102727, Toast.LENGTH_LONG);
        }
        // The copy is no longer needed once written, so its pixel memory is released right away
        // whether or not the save succeeded.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Skipped when the fragment is detached. Any menu that is already open is closed first so two
     * never stack, then the menu is rebuilt from scratch on each call.
     */
    private void showSelectContextDialog() {
        if (!isAdded()) {
            return;
        }
        dismissContextDialog();

        ContextMenuAdapter adapter = new ContextMenuAdapter<MessageMenuItem>(requireContext()) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
            }
        };

        List<MessageMenuItem> list = new ArrayList<>();

        // Each item's number is the action code that onMenuItemSelected switches on: 600 send, 603
        // copy, 606 email, 609 SMS and 27 save image.
        list.add(new MessageMenuItem(getString(R.string.zm_mm_share_invite_link_invite_send_invite_459929), 600));
        list.add(new MessageMenuItem(getString(R.string.zm_mm_share_invite_link_invite_copy_invite_459929), 603));
        list.add(new MessageMenuItem(getString(R.string.zm_mm_share_invite_link_invite_invite_by_email_459929), 606));
        list.add(new MessageMenuItem(getString(R.string.zm_mm_share_invite_link_invite_invite_by_contact_459929), 609));
        list.add(new MessageMenuItem(getString(R.string.zm_mm_btn_save_image), 27));

        adapter.addAll(list);

        FragmentActivity activity = requireActivity();
        // The dialog is shown on a ZMActivity's fragment manager; any other host is reported
        // through ThrowUtils and the menu is not shown.
        if (!(activity instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("IMInviteLinkBottomSheetFragment-> showSelectContextDialog: " + activity));
            return;
        }

        ZMActivity zmActivity = (ZMActivity) activity;
        SimpleContextMenuDialog dialog =
                SimpleContextMenuDialog.builder(requireContext())
                        .setAdapter(adapter, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The item is looked up again by position at click time, so the
                                // listener reads the adapter's current contents.
                                MessageMenuItem menuItem = (MessageMenuItem) adapter.getItem(position);
                                if (menuItem != null) {
                                    onMenuItemSelected(menuItem);
                                }
                            }
                        }).build();
        dialog.showDialog(zmActivity.getSupportFragmentManager());
        contextMenuDialogRef = new WeakReference<>(dialog);
    }

    public void dismissContextDialog() {
        // The reference is cleared only after a live dialog is dismissed; if the dialog was
        // already collected, the stale reference is simply left in place.
        if (contextMenuDialogRef != null && contextMenuDialogRef.get() != null) {
            contextMenuDialogRef.get().dismiss();
            contextMenuDialogRef = null;
        }
    }

    /**
     * A no-op until onViewCreated has set viewModel; otherwise resets the link for the current
     * sessionId.
     */
    public void resetContactLink() {
        if (viewModel != null) {
            viewModel.resetLink(sessionId, MessengerModule.getInstance(), requireContext());
        }
    }

    @Nullable
    @Override
    protected View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is created here, and every later callback checks it for null because
        // LiveData and permission results can arrive when there is no view.
        binding = ImBottomSheetInviteLinkQrCodeBinding.inflate(inflater, container, false);
        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnShare.setOnClickListener(this::onShareClick);
        binding.btnScan.setOnClickListener(this::onScanClick);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == QRCODE_SAVE_PERMISSION_REQUEST_CODE) {
            // Permission is checked again instead of reading grantResults, so the save runs only
            // if storage access is actually held now.
            if (ZmPermissionUIUtils.hasStoragePermission(this, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
                saveQrCodeToAlbum();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a view from onGetContentView, no observers are attached and nothing is loaded.
        if (binding == null) return;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives "", but with no arguments at all sessionId stays null, and
            // onScanClick then does nothing.
            sessionId = bundle.getString("sessionID", "");
        }

        viewModel = new ViewModelProvider(requireActivity()).get(IMInviteLinkViewModel.class);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getQrCode().observe(getViewLifecycleOwner(), this::setQrCodeBitmap);
        // The reset button and its divider are shown or hidden together, so the divider never
        // appears without the button.
        viewModel.getGroupAvailable().observe(getViewLifecycleOwner(), b -> {
            if (binding == null) return;
            binding.btnReset.setVisibility(b ? View.VISIBLE : View.GONE);
            binding.buttonDividerView.setVisibility(!b ? View.GONE : View.VISIBLE);
        });
        viewModel.getGroupName().observe(getViewLifecycleOwner(), s -> {
            if (binding != null) {
                binding.tvFullName.setText(s);
            }
        });
        viewModel.getRoomVisibility().observe(getViewLifecycleOwner(), i -> {
            if (binding == null) return;

            // group avatar
            if (i == 0) {
                AvatarView.AvatarInfo info = new AvatarView.AvatarInfo(0, true)
                        .setResource(R.drawable.zm_ic_avatar_room, null);
                binding.avatarView.setAvatar(info);
            } else {
                AvatarView.AvatarInfo info = new AvatarView.AvatarInfo(0, true)
                        .setResource(R.drawable.zm_ic_avatar_private_room, null);
                binding.avatarView.setAvatar(info);
            }
        });

        // Only cached here; the menu actions read it later.
        viewModel.getInviteLink().observe(getViewLifecycleOwner(), s -> inviteLink = s);
        // The load starts only after every observer is attached, so each result reaches the views
        // through the handlers above.
        viewModel.loadInviteLink(sessionId, MessengerModule.getInstance(), requireContext());
    }

    /**
     * Needs both a parent fragment to host the scanner and a non-empty session ID; if either is
     * missing the click does nothing and the sheet stays open.
     */
    private void onScanClick(View view) {
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            if (!StringUtils.isEmptyOrNull(sessionId)) {
                ScanQRCodeContainerFragment.showWithSessionId(fragment, sessionId);
                closeSelf();
            }
        }
    }

    /**
     * While loading, sharing is disabled and the old QR image and logo are cleared, so a stale
     * code is never shown next to a spinner.
     */
    private void setLoading(boolean show) {
        if (binding == null) return;
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnShare.setEnabled(!show);
        if (show) {
            binding.ivMyQr.setImageBitmap(null);
            binding.ivZoomLogoOnQr.setVisibility(View.GONE);
        }
    }

    private void setQrCodeBitmap(Bitmap bitmap) {
        if (binding == null) {
            return;
        }

        // The logo overlay is shown only when the ImageView actually ended up with a drawable. A
        // null bitmap is only logged and leaves the current image as it is.
        if (bitmap != null) {
            ImageView imageView = binding.ivMyQr;
            imageView.setImageBitmap(bitmap);
            if (imageView.getDrawable() != null) {
                binding.ivZoomLogoOnQr.setVisibility(View.VISIBLE);
            } else {
                binding.ivZoomLogoOnQr.setVisibility(View.GONE);
            }
        } else {
            Logger2.warn(TAG, "Contact Link for Connect via QR Code was null");
        }
    }

    private void onResetClick(View view) {
        resetContactLink();
    }

    /**
     * Ignored when the fragment is detached, the item is null, or the link has not loaded yet; an
     * unknown action code falls through the switch without effect.
     */
    private void onMenuItemSelected(MessageMenuItem messageMenuItem) {
        if (!isAdded() || messageMenuItem == null || inviteLink == null) {
            return;
        }
        switch (messageMenuItem.getAction()) {
            case 27:
                // If permission is already held the image is saved at once; otherwise the save can
                // only happen later in onRequestPermissionsResult.
                if (ZmPermissionUIUtils.checkStoragePermission(this, QRCODE_SAVE_PERMISSION_REQUEST_CODE, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
                    saveQrCodeToAlbum();
                }
                break;
            case 600:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, inviteLink);
                intent.setType("text/plain");
                ActivityLauncher.startActivity(requireContext(), intent);
                // Send is the only action that closes the sheet after launching its intent.
                dismiss();
                break;
            case 603:
                // An empty link shows no toast and only logs a warning.
                if (!StringUtils.isEmptyOrNull(inviteLink)) {
                    ZmMimeTypeUtils.copyText(requireContext(), (CharSequence) inviteLink);
                    ZmToast.show(R.string.zm_mm_share_invite_link_invite_share_link_copied_459929,
                            Toast.LENGTH_LONG);
                } else {
                    Logger2.warn(TAG, "Error copying share invite link");
                }
                break;

            case 606:
                try {
                    // A mailto: URI with no address lets the user choose the recipient; the link
                    // goes in as body text, and any failure to launch is logged rather than
                    // thrown.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    String subject = inviteLink;
                    emailIntent.putExtra(Intent.EXTRA_TEXT, subject);
                    ActivityLauncher.startActivity(requireContext(), emailIntent);
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage());
                }
                break;
            case 609:
                // Returns null when the device has no default SMS app, and in that case a toast is
                // shown instead of an intent.
                String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(requireContext());
                if (defaultSmsPackage != null) {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    smsIntent.putExtra("sms_body", inviteLink);
                    ActivityLauncher.startActivity(requireContext(), smsIntent);
                } else {
                    ZmToast.show(requireContext().getString(R.string.zm_mm_share_invite_link_adding_a_new_email_sms_app_not_found_459929));
                }
                break;

        }
    }

    /**
     * Confirmation sheet that calls the registered listener before closing when reset is pressed,
     * and closes without calling it when cancel is pressed.
     */
    public static class ConfirmResetContactLinkBottomSheet extends
            BottomSheetDialogFragment implements View.OnClickListener {

        private BottomSheetConfirmResetContactLinkBinding binding;
        private MyQrCodeBottomSheetFragment.ConfirmResetContactLinkBottomSheet.ResetLinkListener resetListener;

        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return super.onCreateDialog(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = BottomSheetConfirmResetContactLinkBinding.inflate(inflater, container, false);
            // The dialog already exists by onCreateView, so the sheet can open fully expanded;
            // skipCollapsed stops a downward drag from resting at the peek height.
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = dialog.getBehavior();
                bottomSheetBehavior.setSkipCollapsed(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            binding.btnReset.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);
            return binding.getRoot();
        }

        /**
         * The listener may stay unset; onClick then just dismisses.
         */
        public void setOnClickResetLinkListener(MyQrCodeBottomSheetFragment.ConfirmResetContactLinkBottomSheet.ResetLinkListener listener) {
            this.resetListener = listener;
        }

        @Override
        public void onClick(View v) {
            // Compared by identity against the two bound buttons; clicks from any other view are
            // ignored.
            if (v == binding.btnReset) {
                if (resetListener != null) {
                    resetListener.onReset();
                }
                dismiss();
            } else if (v == binding.btnCancel) {
                dismiss();
            }
        }

        public interface ResetListener {
            void onReset();
        }
    }

}
