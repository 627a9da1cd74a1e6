/*
 * Shows the signed-in user's avatar, name and a QR code that encodes their contact invite link, in
 * a bottom sheet with actions to reset the link, share it, save the QR image or open a scanner.
 * The link and a loading flag come from an activity-scoped ContactLinkViewModel. onGetContentView
 * wires the observers, and onViewCreated fills in the profile and asks the view model to load.
 * Each non-null link is kept in inviteLink and drawn by createQrBitmap. The share actions read
 * that field, and reset goes through a nested confirmation sheet that calls resetContactLink.
 */
package us.zoom.zimmsg.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.ScanQRCodeFragment;
import com.google.zxing.client.android.ScanQrCodeWithPermissionFragment;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.view.AvatarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import us.zoom.core.helper.Logger2;
import us.zoom.ktx.CommonFunctionsKt;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.BottomSheetConfirmResetContactLinkBinding;
import us.zoom.videomeetings.databinding.ZmBottomSheetMyQrCodeBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public final class MyQrCodeBottomSheetFragment extends ZMBaseBottomSheetFragment {

  /**
   * Serves as both the fragment tag passed to shouldShow and show and the log tag.
   */
  private static final String TAG = "MyQrCodeFragment";
  /**
   * Converted per device by getQrSizePx, so at a display density of 3 the code is 636 px square.
   */
  private static final int QR_SIZE_DP = 212;
  private static final String ARG_SCAN_REQUEST_CODE_KEY = "arg_scan_request_code";

  private ZmBottomSheetMyQrCodeBinding binding;
  /**
   * A value of 0 means no request code was given, as from show(). That hides the scan button
   * unless the parent fragment is a scanner screen.
   */
  private int scanRequestCode;

  /**
   * Scoped to the activity, so other fragments of that activity share it and it outlives a
   * recreated sheet.
   */
  private ContactLinkViewModel viewModel;

  /**
   * Holds the last non-null link from the view model and stays null until the first one arrives.
   * Every share action returns early while it is null.
   */
  @Nullable
  private String inviteLink;

  /**
   * Held weakly so this fragment does not keep the dialog alive. dismissShareMenu clears it.
   */
  private WeakReference<SimpleContextMenuDialog> menuDialog;

  public MyQrCodeBottomSheetFragment() {
  }

  /**
   * A sheet is created only when shouldShow allows it for TAG. The request code travels in the
   * arguments bundle, which the framework restores after the fragment is recreated.
   */
  public static void showWithScanRequestCode(@NonNull FragmentManager fragmentManager, int scanRequestCode) {
    if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
      MyQrCodeBottomSheetFragment fragment = new MyQrCodeBottomSheetFragment();
      Bundle bundle = new Bundle();
      bundle.putInt(ARG_SCAN_REQUEST_CODE_KEY, scanRequestCode);
      fragment.setArguments(bundle);
      fragment.show(fragmentManager, TAG);
    }
  }

  public static void show(@NonNull FragmentManager fragmentManager) {
    showWithScanRequestCode(fragmentManager, 0);
  }

  @Override
  protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
    // Reads the request code, attaches observers tied to the view lifecycle so they stop with the
    // view, and sets the scan button's visibility.
    binding = ZmBottomSheetMyQrCodeBinding.inflate(inflater, container, false);
    if (getArguments() != null) {
      scanRequestCode = getArguments().getInt(ARG_SCAN_REQUEST_CODE_KEY, 0);
    }

    viewModel = new ViewModelProvider(requireActivity()).get(ContactLinkViewModel.class);

    viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::setLoadingState);
    viewModel.getContactLink().observe(getViewLifecycleOwner(), this::showQrCode);

    binding.btnReset.setOnClickListener(this::onResetClicked);
    binding.btnShare.setOnClickListener(this::onShareClicked);
    binding.btnScan.setOnClickListener(this::onScanClicked);

    // The scan button is hidden when VendorUtils matches the given vendor string. It is shown when
    // the parent is a scanner, where tapping it only closes the sheet. It is hidden when the
    // request code is 0, and otherwise keeps the layout's own visibility.
    if (VendorUtils.isVendor("meta")) {
      binding.btnScan.setVisibility(View.GONE);
    } else {
      if (isLaunchedFromScan()) {
        binding.btnScan.setVisibility(View.VISIBLE);
      } else if (scanRequestCode == 0) {
        binding.btnScan.setVisibility(View.GONE);
      }
    }

    binding.tvJobTitle.setVisibility(View.GONE);

    return binding.getRoot();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // 124 is the same request code passed to checkStoragePermission by the save action. The save
    // resumes only if storage permission is now held, and nothing happens otherwise.
    if (requestCode == 124 && ZmPermissionUIUtils.hasStoragePermission(this,
        ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
      saveQrCodeToAlbum();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Without a binding there is no view to fill. The link itself arrives later through the
    // observer set in onGetContentView.
    if (binding == null) {
      return;
    }

    ZoomBuddy myBuddy = getMyBuddy();
    if (myBuddy != null) {
      // When no meta info can be built, the avatar falls back to one built from the screen name
      // and jid.
      ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(myBuddy, MessengerModule.getInstance());
      if (metaInfo != null) {
        binding.avatarView.displayAvatar(ChatAppHelper.getAvatarInfo(metaInfo));
      } else {
        binding.avatarView.displayAvatar(new AvatarView.AvatarInfo(0, true)
            .setName(myBuddy.getScreenName(), myBuddy.getJid()));
      }

      binding.tvFullName.setText(myBuddy.getScreenName());
    }

    if (viewModel != null) {
      // Runs on each view creation, so a recreated sheet asks for the link again.
      viewModel.loadContactLink();
    }
  }

  private void setLoadingState(boolean isLoading) {
    if (binding == null) {
      return;
    }

    // Share stays disabled while loading. The old code and its logo are cleared so no stale link
    // is shown.
    binding.progressBar.setVisibility(isLoading? View.VISIBLE : View.GONE);
    binding.btnShare.setEnabled(!isLoading);

    if (isLoading) {
      binding.ivMyQr.setImageBitmap(null);
      binding.ivZoomLogoOnQr.setVisibility(View.GONE);
    }
  }

  private void showQrCode(@Nullable String inviteLink) {
    if (binding == null) {
      return;
    }

    // A null link only logs a warning and leaves the previous inviteLink and image as they were.
    if (inviteLink != null) {
      Logger2.info(TAG, inviteLink);
      this.inviteLink = inviteLink;
      Bitmap bitmap = createQrBitmap(inviteLink);
      binding.ivMyQr.setImageBitmap(bitmap);

      // createQrBitmap returns null on empty text or on an encoding error. In that case no
      // drawable is set and the logo stays hidden.
      if (binding.ivMyQr.getDrawable() != null) {
        binding.ivZoomLogoOnQr.setVisibility(View.VISIBLE);
      } else {
        binding.ivZoomLogoOnQr.setVisibility(View.GONE);
      }

    } else {
      Logger2.warn(TAG, "Contact Link for Connect via QR Code was null");
    }
  }

  private Bitmap createQrBitmap(@Nullable String qrText) {
    // Returns null for null or empty text and when ZXing throws WriterException, which is only
    // logged.
    if (StringUtils.isEmptyOrNull(qrText)) {
      Logger2.warn(TAG, "getQrCodeAsBitmap got an empty string");
      return null;
    }

    int qrSize = getQrSizePx();

    BitMatrix matrix = null;
    try {
      Map<EncodeHintType, Object> hintMap = new HashMap<>();
      // Level H is the highest QR error-correction level, recovering about 30 percent of
      // codewords.
      hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, qrSize, qrSize, hintMap);
    } catch (WriterException e) {
      Logger2.info(TAG, e.getMessage());
    }
    if (matrix == null) {
      return null;
    }

    // Every pixel of the qrSize square is painted from the matrix, so a 636 px code takes 404,496
    // setPixel calls on the main thread.
    Bitmap bitmap = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.RGB_565);
    for (int x = 0; x < qrSize; x++) {
      for (int y = 0; y < qrSize; y++) {
        if (matrix.get(x, y)) {
          bitmap.setPixel(x, y, Color.BLACK);
        } else {
          bitmap.setPixel(x, y, Color.WHITE);
        }
      }
    }
    return bitmap;
  }

  private ZoomBuddy getMyBuddy() {
    // Returns null when the messenger is not available, and onViewCreated then skips the avatar
    // and name.
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      return zoomMessenger.getMyself();
    }
    return null;
  }

  private int getQrSizePx() {
    return CommonFunctionsKt.dpToPx(requireContext(), QR_SIZE_DP);
  }

  private boolean isLaunchedFromScan() {
    // A sheet shown straight from an activity has no parent fragment, so this is false.
    return getParentFragment() instanceof ScanQRCodeContainerFragment ||
        getParentFragment() instanceof ScanQRCodeFragment ||
        getParentFragment() instanceof ScanQrCodeWithPermissionFragment;
  }

  private void onResetClicked(View view) {
    showResetConfirm();
  }

  /**
   * The confirm sheet is added to the child fragment manager. Its fallback in onClick can
   * therefore find this sheet as its parent when the lambda listener is gone.
   */
  public void showResetConfirm() {
    final ConfirmResetContactLinkBottomSheet fragment = new ConfirmResetContactLinkBottomSheet();
    fragment.setOnClickResetLinkListener(() -> {
      if (viewModel != null) {
        viewModel.resetContactLink();
      }
    });

    fragment.show(getChildFragmentManager(), null);
  }

  private void onShareClicked(View view) {
    showShareMenu();
  }

  private void onScanClicked(View view) {
    // Coming from a scanner, closing the sheet returns to it. Otherwise the scanner is started for
    // a result from the parent fragment, so the result goes there, or from this one when there is
    // no parent.
    if (isLaunchedFromScan()) {
      closeSheet();
    } else {
      Fragment fragment = getParentFragment() != null ? getParentFragment() : this;
      ScanQRCodeContainerFragment.startForResult(fragment, scanRequestCode);
      closeSheet();
    }
  }

  private void closeSheet() {
    // When the fragment is embedded rather than shown as a dialog, dismiss is not used and the
    // hosting activity is finished instead.
    if (this.getShowsDialog()) {
      dismiss();
    } else {
      requireActivity().finish();
    }
  }

  private void saveQrCodeToAlbum() {
    if (binding == null) {
      return;
    }
    // Render the QR layout into a bitmap through the view's drawing cache
    View qrView = binding.layoutMyQrCode;
    qrView.setDrawingCacheEnabled(true);
    // Bitmap.createBitmap copies the cached image before caching is turned off again.
    Bitmap bitmap = Bitmap.createBitmap(qrView.getDrawingCache());
    qrView.setDrawingCacheEnabled(false);

    File file = createQrImageFile();
    // The image is written at quality 100 into the cache directory and then handed to the gallery.
    // The local bitmap is recycled after either outcome.
    if (BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath(), 100)) {
      FileTypeUtils.saveFileToGallery(this, file);
      ZmToast.show(R.string.zm_mm_msg_saved_to_album, Toast.LENGTH_LONG);
    } else {
      ZmToast.show(
          R.string.zm_mm_msg_saved_to_album_failed_102727, 1);
    }
    if (bitmap != null) {
      bitmap.recycle();
    }
  }

  private File createQrImageFile() {
    // A random UUID gives each save a new file name, in the form of a UUID followed by ".jpg".
    File storeDir = new File(FileUtils.getCachePath(requireContext()), UUID.randomUUID().toString() + ".jpg");
    FileUtils.createFile(storeDir.getAbsolutePath(), true);
    return storeDir;
  }

  private void showShareMenu() {
    // Any menu already open is closed first, so at most one share menu is tracked at a time.
    if (!isAdded()) {
      return;
    }

    // Dismiss the share menu if it already exists.
    dismissShareMenu();

    ContextMenuAdapter<MessageMenuItem> adapter =
        new ContextMenuAdapter<MessageMenuItem>(requireContext()) {

          @Override
          protected String getItemText(Object item) {
            return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
          }
        };

    // Items appear in the order added. Each action number matches a case in
    // onShareMenuItemSelected.
    List<MessageMenuItem> items = new ArrayList<>();

    items.add(
        new MessageMenuItem(getString(R.string.zm_mm_share_invite_link_invite_send_invite_459929),
            600));

    items.add(new MessageMenuItem(
        getString(R.string.zm_mm_share_invite_link_invite_copy_invite_459929),
        603));

    items.add(new MessageMenuItem(
        getString(R.string.zm_mm_share_invite_link_invite_invite_by_email_459929),
        606));

    items.add(new MessageMenuItem(
        getString(R.string.zm_mm_share_invite_link_invite_invite_by_contact_459929),
        609));

    items.add(new MessageMenuItem(getString(R.string.zm_mm_btn_save_image),
        27));

    adapter.addAll(items);

    FragmentActivity activity = requireActivity();

    // The dialog needs the ZMActivity fragment manager. With any other activity, the error is
    // reported and no menu is shown.
    if (activity instanceof ZMActivity) {
      FragmentManager fm = ((ZMActivity) activity).getSupportFragmentManager();

      SimpleContextMenuDialog menuDialog =
          SimpleContextMenuDialog.builder(requireContext()).setAdapter(adapter, (view, position) -> {
            // The tapped item is looked up by its position in the adapter.
            MessageMenuItem item = (MessageMenuItem) adapter.getItem(position);
            if (item != null) {
              onShareMenuItemSelected(item);
            }
          }).build();
      menuDialog.showDialog(fm);
      this.menuDialog = new WeakReference(menuDialog);
    } else {
      ThrowUtils.report(new ClassCastException("MyQrCodeFragment-> showSelectContextDialog: "
          + activity));
    }
  }

  private void onShareMenuItemSelected(MessageMenuItem item) {
    if (!isAdded()) {
      return;
    }

    if (item == null) {
      return;
    }

    // Taps made before a link has loaded are ignored for every action.
    if (inviteLink == null) {
      return;
    }

    switch (item.getAction()) {
      // Sends the link as plain text through a SEND intent. Only this action also dismisses the
      // sheet.
      case 600:
        Intent i = new Intent();
        i.setAction("android.intent.action.SEND");
        i.putExtra("android.intent.extra.TEXT", inviteLink);
        i.setType("text/plain");
        ActivityLauncher.startActivity(requireContext(), i);
        dismiss();
        break;

      case 603:
        // inviteLink is already non-null here, so this check only catches an empty string.
        if (!StringUtils.isEmptyOrNull(inviteLink)) {
          ZmMimeTypeUtils.copyText(requireContext(), (CharSequence) inviteLink);
          ZmToast.show(
              R.string.zm_mm_share_invite_link_invite_share_link_copied_459929, 1);
        } else {
          Logger2.warn(TAG, "Error copying share invite link");
        }
        break;

      case 606:
        try {
          // Opens an email compose screen with no recipient and the link as body text. Launch
          // failures are logged.
          Intent intent = new Intent(Intent.ACTION_SENDTO);
          intent.setData(Uri.parse("mailto:"));
          intent.putExtra(Intent.EXTRA_TEXT, inviteLink);
          ActivityLauncher.startActivity(requireContext(), intent);
        } catch (Exception e) {
          Logger2.error(TAG, e.getMessage());
        }
        break;

      case 609:
        // A null default SMS package means there is no default SMS app, so a toast is shown
        // instead.
        String smsPackage = Telephony.Sms.getDefaultSmsPackage(requireContext());
        if (smsPackage != null) {
          Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
          smsIntent.putExtra("sms_body", inviteLink);
          ActivityLauncher.startActivity(requireContext(), smsIntent);
        } else {
          ZmToast.show(requireContext().getString(
              R.string.zm_mm_share_invite_link_adding_a_new_email_sms_app_not_found_459929));
        }
        break;

      case 27:
        // When this returns false, the save continues from onRequestPermissionsResult under the
        // same code 124 if permission is then held.
        if (ZmPermissionUIUtils.checkStoragePermission(
            this,
            124, ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
          saveQrCodeToAlbum();
        }
        break;

      default:
        break;
    }
  }

  public void dismissShareMenu() {
    // Does nothing when no menu was shown or the dialog has already been collected.
    if (menuDialog != null && menuDialog.get() != null) {
      menuDialog.get().dismiss();
      menuDialog = null;
    }
  }

  /**
   * Asks the user to confirm a link reset, with reset and cancel buttons.
   */
  public static class ConfirmResetContactLinkBottomSheet extends BottomSheetDialogFragment
      implements View.OnClickListener {

    private BottomSheetConfirmResetContactLinkBinding binding;

    /**
     * Kept only in memory, so it is lost when the sheet is recreated.
     */
    private ResetLinkListener resetListener;

    public ConfirmResetContactLinkBottomSheet() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle preference) {
      return super.onCreateDialog(preference);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
      binding = BottomSheetConfirmResetContactLinkBinding.inflate(inflater, container, false);

      // The dialog already exists when onCreateView runs. The sheet opens fully expanded, and
      // skipCollapsed sends a downward drag straight to hidden rather than to a collapsed height.
      BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
      if (dialog != null) {
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }

      binding.btnReset.setOnClickListener(this);
      binding.btnCancel.setOnClickListener(this);

      return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
      // The listener runs before dismiss. With no listener set, as after recreation, the hosting
      // sheet's view model is reset instead.
      if (v == binding.btnReset) {
        if (resetListener != null) {
          resetListener.onReset();
        } else if (getParentFragment() instanceof MyQrCodeBottomSheetFragment) {
          MyQrCodeBottomSheetFragment parent = (MyQrCodeBottomSheetFragment) getParentFragment();
          if (parent.viewModel != null) {
            parent.viewModel.resetContactLink();
          }
        }
        dismiss();
      } else if (v == binding.btnCancel) {
        dismiss();
      }
    }

    /**
     * Called by showResetConfirm before the sheet is shown.
     */
    public void setOnClickResetLinkListener(ResetLinkListener listener) {
      this.resetListener = listener;
    }

    /**
     * Implemented by the hosting sheet to run the actual reset.
     */
    public interface ResetLinkListener {
      void onReset();
    }
  }
}
