/*
 * Abstract dialog fragment that previews an image picked from storage and uploads it as a custom
 * emoji under a name the user types. An image arrives either as a Uri in the arguments or from the
 * chooser result. applyPickedImage records its path, shows it in both preview views and seeds the
 * name field from the file name. Each edit of the name reposts a formatter that keeps the name
 * wrapped in colons, and reruns validateEmojiName, which sets isNameValid and the Save button
 * state. Saving checks size, name, MIME type and pixel size, then uploads through CustomEmojiMgr
 * or MMPrivateStickerMgr; the upload id is kept so the sticker callback registered in onCreate can
 * match its result.
 */
package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrozo.videobox.emoji.EmojiManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.ImagePickHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

public abstract class CustomEmojiPreviewFragment extends ZMDialogFragment implements ChatContext {

    /**
     * Argument key under which a caller passes a Uri, read with getParcelable, rather than a plain
     * path string.
     */
    protected static final String FILE_PATH_KEY = "file_path";

    // 256 KB, in bytes
    private static final int MAX_FILE_SIZE = 256 * 1024;
    /**
     * Used to truncate unwrapped names in nameFormatter. The length counter uses the same limit as
     * the literal 100.
     */
    private static final int MAX_NAME_LENGTH = 100;
    /**
     * Request code for the storage permission check, matched in onRequestPermissionsResult. It is
     * separate from the chooser's request code 100.
     */
    private static final int PERMISSION_REQUEST_CODE = 10000;

    private ScrollView scrollView;
    private ImageView lightImage;
    private ImageView blackImage;
    private TextView fileNameText;
    private View updateButton;
    protected EditText inputText;
    private TextView sizeLimitText;
    private TextView warningText;
    private TextView fileSizeWarningText;
    private View saveButton;

    /**
     * Written only by validateEmojiName, and trySaveEmoji refuses to save while it is false. It
     * starts true, so before the first validation only the other save checks apply.
     */
    private boolean isNameValid = true;

    /**
     * Built with this fragment. It turns a chosen Uri into a file path and a name, and its cleanUp
     * runs after a successful upload.
     */
    protected final ImagePickHelper imagePickHelper = new ImagePickHelper(this);

    /**
     * Path of the current image. It stays null until an image is applied, and while it is null
     * Save stays disabled and trySaveEmoji returns at once.
     */
    private String filePath;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Id returned by the upload call. onUploadResult ignores any callback whose id differs from
     * this one.
     */
    protected String uploadedEmojiId = null;

    /**
     * Added in onCreate and removed in onDestroy. It forwards every new custom emoji upload result
     * to onUploadResult.
     */
    private final PrivateStickerUICallBack.IZoomPrivateStickerUIListener privateStickerListener = new PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener() {
        @Override
        public void OnNewCustomEmojiUploaded(String emojiResId, int resultCode) {
            onUploadResult(emojiResId, resultCode);
        }
    };

    /**
     * Dynamically check and format the input name
     */
    private final Runnable nameFormatter = new Runnable() {

        @Override
        public void run() {
            if (inputText != null && inputText.getText() != null) {
                String name = inputText.getText().toString();
                // Traces: empty text becomes "::", and "a" becomes ":a" here and ":a:" below.
                // "abc" becomes ":abc:". Text of 100 or more characters that is not already
                // wrapped is cut to 100 first, so the result can reach 102 characters with the
                // colons.
                if (name.length()== 0) {
                    name = "::";
                } else if (name.length() == 1) {
                    name = ":" + name;
                } else if (name.length() >= MAX_NAME_LENGTH && (!name.startsWith(":") || !name.endsWith(":"))){
                    name = name.substring(0, MAX_NAME_LENGTH);
                }
                if (!name.startsWith(":")) {
                    name = ":" + name;
                }
                if (!name.endsWith(":")) {
                    name = name + ":";
                }
                // setText below fires afterTextChanged again, which reposts this Runnable. This
                // equality check ends that cycle once the text is already in its formatted form.
                if (StringUtils.isSameString(name, inputText.getText().toString())) {
                    return;
                }

                inputText.setText(name);

                // Puts the cursor just before the closing colon so typing continues inside the
                // name; for example, in ":abc:" the cursor goes to index 4.
                int selectPosition = inputText.length() - 1;
                if (selectPosition < inputText.length()) {
                    inputText.setSelection(selectPosition);
                }
            }
        }
    };

    /**
     * Handles only results from the chooser opened by pickImage. A canceled or empty result leaves
     * the current image unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by pickImage()
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                imagePickHelper.handleImageUri(uri, new ImagePickHelper.ResultListener() {
                    @Override
                    public void onResult(@Nullable String filePath, @Nullable String fileName) {
                        applyPickedImage(filePath, fileName);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tied to the fragment's lifetime, not the view's: added here and removed in onDestroy.
        PrivateStickerUICallBack.getInstance().addListener(privateStickerListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_fragment_custom_emoji_preview, container, false);

        scrollView = root.findViewById(R.id.scrollView);

        // Opening the keyboard scrolls the preview to the bottom, and closing it does nothing.
        ZMKeyboardDetector detector = root.findViewById(R.id.keyboardDetector);
        if (detector != null) {
            detector.setKeyboardListener(new ZMKeyboardDetector.KeyboardListener() {
                @Override
                public void onKeyboardOpen() {
                    // Scroll to the bottom when the keyboard opens.
                    scrollToBottom();
                }

                @Override
                public void onKeyboardClosed() {

                }
            });
        }

        View closeButton = root.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputText != null) {
                        KeyboardUtils.hideSoftInput(getActivity(), inputText);
                    }
                    // Hides the keyboard first, then finishes with -1, the same value used after a
                    // successful upload.
                    finishFragment(-1);
                }
            });
        }

        saveButton = root.findViewById(R.id.saveButton);
        if (saveButton != null) {
            saveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    trySaveEmoji();
                }
            });
        }

        lightImage = root.findViewById(R.id.lightImage);
        blackImage = root.findViewById(R.id.blackImage);
        fileNameText = root.findViewById(R.id.fileNameText);
        updateButton = root.findViewById(R.id.updateButton);

        if (updateButton != null) {
            updateButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pickImage runs only when the check returns true. Otherwise the reply to
                    // PERMISSION_REQUEST_CODE is handled in onRequestPermissionsResult.
                    if (ZmPermissionUIUtils.checkStoragePermission(CustomEmojiPreviewFragment.this, PERMISSION_REQUEST_CODE)) {
                        pickImage();
                    }
                }
            });

            // Reports the update view to accessibility services as a Button, so it is announced as
            // a button whatever view type the layout uses.
            ViewCompat.setAccessibilityDelegate(updateButton, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName(Button.class.getName());
                }
            });
        }

        inputText = root.findViewById(R.id.inputText);

        sizeLimitText = root.findViewById(R.id.sizeLimitText);
        warningText = root.findViewById(R.id.warningText);
        fileSizeWarningText = root.findViewById(R.id.fileSizeWarningText);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes held subscriptions and unregisters the sticker listener, so no upload result
        // reaches a destroyed fragment.
        disposables.dispose();
        PrivateStickerUICallBack.getInstance().removeListener(privateStickerListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Continues only if every requested permission was granted.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager != null) {
                // The chooser is not opened directly here. A task is posted to the event task
                // manager under this fragment's name, and pickImage runs only if the target it is
                // delivered to is a CustomEmojiSettingFragment.
                eventTaskManager.postTask("CustomEmojiPreviewFragment", new EventTask("takePicture") {
                    @Override
                    public void run(EventTarget target) {
                        if (target instanceof CustomEmojiSettingFragment) {
                            pickImage();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (inputText != null) {
            inputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputText != null) {
                        // Removing before posting collapses a burst of edits into one pending
                        // formatter run.
                        inputText.removeCallbacks(nameFormatter);
                        inputText.post(nameFormatter);
                    }
                    String name = s != null ? s.toString() : "";
                    // Strips only one leading and one trailing colon, and inner colons stay; for
                    // example, ":smile:" gives "smile", and the counter then shows "5/100".
                    String formattedName = name.startsWith(":") ? name.substring(1) : name;
                    formattedName = formattedName.endsWith(":") ? formattedName.substring(0, formattedName.length() - 1) : formattedName;
                    validateEmojiName(name, formattedName);
                    if (sizeLimitText != null) {
                        sizeLimitText.setText(String.format("%d/100", formattedName.length()));
                    }
                }
            });
            setupAccessibility(inputText);
        }

        // A caller can open the fragment with an image already chosen by putting its Uri under
        // FILE_PATH_KEY.
        Uri tempUri = getArguments() != null ? getArguments().getParcelable(FILE_PATH_KEY) : null;
        if (tempUri != null) {
            imagePickHelper.handleImageUri(tempUri, new ImagePickHelper.ResultListener() {
                @Override
                public void onResult(@Nullable String filePath, @Nullable String fileName) {
                    applyPickedImage(filePath, fileName);
                }
            });
        }

        Resources resources = getResources();
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource. One tinted instance serves both warning texts.
        Drawable icon = resources.getDrawable(us.zoom.videomeetings.R.drawable.zm_ic_custom_emoji_preview_warning, null).mutate();
        icon.setColorFilter(new PorterDuffColorFilter(
                resources.getColor(us.zoom.videomeetings.R.color.zm_chats_upload_custom_emoji_warning_color),
                PorterDuff.Mode.SRC_ATOP));

        if (warningText != null) {
            warningText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        }
        if (fileSizeWarningText != null) {
            fileSizeWarningText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        }
    }

    private void setupAccessibility(EditText editText) {
        if (editText == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(editText, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Colons are removed before the accessibility string is filled, so ":party:" is
                // read as party.
                String text = editText.getText().toString().replace(":", "");
                text = editText.getResources().getString(R.string.zm_accessibility_edit_emoji_name_856890, text);
                info.setText(text);
                info.setContentDescription(text);
            }
        });
    }

    private void showReplaceImageMenu(int titleResId) {
        View headerView = View.inflate(getContext(), R.layout.zm_text_dialog_header, null);
        TextView title = headerView.findViewById(R.id.txtName);
        if (title != null) {
            title.setText(titleResId);
        }

        // getItemText returns null. The single item carries the replace-image label, and a click
        // on it opens the chooser.
        ContextMenuAdapter<MenuItem2> adapter = new ContextMenuAdapter<MenuItem2>(getContext()) {
            @Override
            protected String getItemText(Object item) {
                return null;
            }
        };
        adapter.add(new MenuItem2(getString(R.string.zm_custom_emoji_replace_image_506846), null));

        new SimpleContextMenuDialog.Builder(getContext())
                .setExtraInfoView(headerView)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        pickImage();
                    }
                })
                .build()
                .showDialog(getChildFragmentManager());

    }

    private void scrollToBottom() {
        if (scrollView != null) {
            // Deferred by 250 ms on the scroll view's queue instead of scrolling at once. Each
            // call posts a new delayed scroll.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 250);
        }
    }

    protected void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // Looks up the same "WaitingDialog" tag that showWaitingDialog uses.
        // dismissAllowingStateLoss lets this run even after the state has been saved.
        Fragment waitingDialog = fragmentManager.findFragmentByTag("WaitingDialog");
        if (waitingDialog instanceof ZMDialogFragment) {
            ((ZMDialogFragment) waitingDialog).dismissAllowingStateLoss();
        }
    }

    private void showWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        dialog.setCancelable(true);
        // Shown once an upload has started and dismissed in onUploadResult. It is cancelable, so
        // the user can close it while the result is still pending.
        dialog.show(fragmentManager, "WaitingDialog");
    }

    private void pickImage() {
        // Request code 100 here must match the check in onActivityResult.
        FileTypeUtils.showChooserDialogForFragment(this, R.string.zm_select_a_image, 100);
    }

    private void trySaveEmoji() {
        // Checks run in a fixed order: image present, file size, name validity, MIME type, then
        // pixel size. Each failure returns without uploading, and only the two size failures show
        // anything.
        if (filePath == null) {
            return;
        }

        // Same limit as the warning in applyPickedImage: a file of exactly 262144 bytes is already
        // too large. The menu offers to pick another image.
        if (FileUtils.getFileSize(filePath) >= MAX_FILE_SIZE) {
            showReplaceImageMenu(R.string.zm_custom_emoji_replace_image_context_506846);
            return;
        }

        if (!isNameValid) {
            return;
        }

        Editable nameInput = inputText != null ? inputText.getText() : null;
        if (nameInput == null) {
            return;
        }

        // Removes every colon, not just the wrapping ones, so ":my:emoji:" uploads as "myemoji".
        // Path and name are captured now, so edits made during the async load do not change what
        // is uploaded.
        String name = nameInput.toString().replace(":", "");
        String path = filePath;

        String mime = BitmapUtil.getMimeType(path);
        // The MIME type comes from the file path through BitmapUtil. Anything other than GIF, JPEG
        // or PNG is rejected with no message.
        List<String> supportMime = Arrays.asList("image/gif", "image/jpeg", "image/png");
        if (!supportMime.contains(mime)) {
            return;
        }

        // Decodes the image asynchronously only to read its intrinsic size. The upload starts
        // inside the callback, after this method has returned.
        Glide.with(this)
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,@Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        int maxWidth = 180;
                        // Either side above 180 fails: 180x180 uploads, but 181x100 shows the
                        // resolution menu.
                        if (width > maxWidth || height > maxWidth) {
                            showReplaceImageMenu(R.string.zm_custom_emoji_replace_image_resolution_error_506846);
                        } else {
                            uploadEmoji(path, name);
                        }
                    }
                });
    }

    /**
     * Dynamically validate emoji names.
     * @param name original name
     * @param formattedName Filtered name, removing the front: and back:
     */
    private void validateEmojiName(String name, String formattedName) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Rules apply in order, and each can clear the flag and replace errorString: the name is
        // non-empty, has at least 3 characters, matches no name in any emoji catalog, is not a
        // name EmojiManager already holds, and is accepted by the active emoji manager.
        isNameValid = !formattedName.isEmpty();

        String errorString = "";
        // Counts the name without its wrapping colons, so ":ab:" fails with 2 characters. An empty
        // name also lands here, but its warning stays hidden below.
        if (formattedName.length() < 3) {
            isNameValid = false;
            errorString = context.getString(R.string.zm_custom_emoji_create_page_minimum_characters_warning_581753);
        }

        // Check whether the name overlaps with the name of an emoji in any category
        if (isNameValid) {
            // Compares catalog names with the raw text, wrapping colons included. The loops check
            // every emoji rather than stopping at the first match.
            List<EmojiCatalog> emojiCatalogs = getNavContext().getEmojiManager().getCategories();
            for (EmojiCatalog emojiCatalog : emojiCatalogs) {
                List<EmojiData> emojiList = emojiCatalog.getEmojis();
                for (EmojiData emojiData : emojiList) {
                    if (StringUtils.isSameString(emojiData.getName(), name)) {
                        isNameValid = false;
                        errorString = context.getString(R.string.zm_custom_emoji_create_name_not_available_506846, formattedName);
                    }
                }
            }
        }

        // Check whether the name is already used by another emoji
        if (EmojiManager.getInstance().containsEmojiName(name)) {
            // This check runs even when an earlier rule already failed, so its message replaces
            // the earlier one.
            errorString = context.getString(R.string.zm_custom_emoji_create_name_not_available_506846, formattedName);
            isNameValid = false;
        }

        // Verify whether the name is valid
        if (isNameValid) {
            // The feature option picks the same manager that uploadEmoji later uses. If that
            // manager is null, the name passes this step.
            MessengerInstance messengerInstance = getMessengerInst();
            if (messengerInstance.getFeatureOptions().isCustomEmojiMgrEnabled()) {
                CustomEmojiMgr customEmojiMgr = messengerInstance.getCustomEmojiMgr();
                if (customEmojiMgr != null) {
                    boolean isValid = customEmojiMgr.isValidCustomEmojiName(formattedName);
                    if (!isValid) {
                        isNameValid = false;
                        errorString = context.getString(R.string.zm_custom_emoji_create_input_tips_second_part_506846);
                    }
                }
            } else {
                MMPrivateStickerMgr stickerMgr = messengerInstance.getPrivateStickerMgr();
                if (stickerMgr != null) {
                    boolean isValid = stickerMgr.isValidCustomEmojiNameInput(formattedName);
                    if (!isValid) {
                        isNameValid = false;
                        errorString = context.getString(R.string.zm_custom_emoji_create_input_tips_second_part_506846);
                    }
                }
            }
        }

        if (warningText != null) {
            // Shown only for a non-empty invalid name. Clearing the field leaves "::", which hides
            // the warning but still disables Save.
            warningText.setVisibility((!isNameValid && !formattedName.isEmpty()) ? View.VISIBLE : View.GONE);
            warningText.setText(errorString);
        }

        if (!isNameValid) {
            scrollToBottom();
        }

        if (saveButton != null) {
            // Save needs both an image and a valid name. trySaveEmoji checks the same flag again.
            saveButton.setEnabled(filePath != null && isNameValid);
        }
    }

    private void applyPickedImage(String path, String fileName) {
        // Set before the name text changes below, so the validation triggered by that change
        // already sees the new path when it enables Save.
        filePath = path;
        if (lightImage != null) {
            Glide.with(this)
                    .load(path)
                    .into(lightImage);
        }

        if (blackImage != null) {
            Glide.with(this)
                    .load(path)
                    .into(blackImage);
        }

        // Oversized files are still previewed. Only the warning appears here, and trySaveEmoji
        // blocks the save.
        long size = FileUtils.getFileSize(path);
        if (fileSizeWarningText != null) {
            fileSizeWarningText.setVisibility(
                    size >= MAX_FILE_SIZE ? View.VISIBLE : View.GONE);
        }

        if (fileNameText != null) {
            fileNameText.setText(fileName);
        }

        // Set default name
        String defaultName = fileName != null ? fileName : "";
        // Drops only the last extension: "party.gif" gives "party", "a.b.png" gives "a.b", and a
        // name with no dot is used whole. Setting it triggers the watcher, which wraps it as
        // ":party:" and validates it.
        int startIndex = defaultName.lastIndexOf(".");
        if (startIndex >= 0) {
            defaultName = defaultName.substring(0, startIndex);
        }

        if (inputText != null) {
            inputText.setText(defaultName);
        }
    }

    private void uploadEmoji(String filePath, String name) {
        MessengerInstance messengerInstance = getMessengerInst();
        // Uses CustomEmojiMgr when that feature option is on, otherwise MMPrivateStickerMgr. If
        // the chosen manager is null, nothing is uploaded and no message appears.
        if (messengerInstance.getFeatureOptions().isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr customEmojiMgr = messengerInstance.getCustomEmojiMgr();
            if (customEmojiMgr != null) {
                // A non-empty id means the upload started and its result will arrive through the
                // sticker listener. An empty or null id shows an error toast instead of the
                // waiting dialog.
                uploadedEmojiId = customEmojiMgr.uploadCustomEmoji(filePath, name);
                if (!StringUtils.isEmptyOrNull(uploadedEmojiId)) {
                    showWaitingDialog();
                } else {
                    ZmToast.show(R.string.zm_alert_unknown_error);
                }
            }
        } else {
            MMPrivateStickerMgr stickerMgr = messengerInstance.getPrivateStickerMgr();
            if (stickerMgr != null) {
                uploadedEmojiId = stickerMgr.uploadAndMakeCustomEmoji(filePath, name);
                if (!StringUtils.isEmptyOrNull(uploadedEmojiId)) {
                    showWaitingDialog();
                } else {
                    ZmToast.show(R.string.zm_alert_unknown_error);
                }
            }
        }
    }

    protected void onUploadResult(String id, int resultCode) {
        // A result whose id differs from the stored upload id is ignored and leaves the waiting
        // dialog up.
        if (!StringUtils.isSameString(id, uploadedEmojiId)) {
            return;
        }

        dismissWaitingDialog();
        String errorMessage = "";
        boolean shouldFinish = false;

        // Only 0 cleans up, shows a success toast and closes the fragment. 30010 and 40090 show
        // specific messages and keep the fragment open, and any other code just dismisses the
        // waiting dialog with no message.
        if (resultCode == 0) {
            imagePickHelper.cleanUp();
            errorMessage = getString(R.string.zm_custom_emoji_create_page_upload_successful_581753);
            if (inputText != null) {
                KeyboardUtils.hideSoftInput(getActivity(), inputText);
            }
            shouldFinish = true;
        } else if (resultCode == 30010) {
            String name = inputText != null ? inputText.getText().toString() : "";
            name = name.replace(":", "");
            errorMessage = getString(R.string.zm_custom_emoji_create_name_not_available_506846, name);
        } else if (resultCode == 40090) {
            errorMessage = getString(R.string.zm_custom_emoji_edit_with_no_access_v2);
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            ZmToast.show(errorMessage);
        }

        // Finishes with -1, as the close button does.
        if (shouldFinish) {
            finishFragment(-1);
        }
    }
}
