/*
 * Shows a full emoji panel in an abstract bottom sheet and sends the picked emoji in one of three
 * ways: as a dynamic emoji, as a bullet emoji, or as a plain reaction. onViewCreated points the
 * panel's listeners back at this fragment, and onEmojiSelected chooses the send path. For a custom
 * emoji in dynamic mode, the owner's file is loaded first, then either decoded as GIF frames or
 * loaded as one bitmap through Glide before it reaches DynamicEmojiHelper. Adding a custom emoji
 * goes from storage permission request 149 to image chooser 150 to a preview screen. Subclasses
 * supply refreshPanel, which runs after view creation and after each send.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.GifDecodeResult;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.emoji.EmojiParseHandler;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.meeting.EmojiSendEvents;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.EmojiGroup;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.emoji.EmojiSelectionListener;
import us.zoom.libtools.utils.FileCopyUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.emoji.ZmMeetTabletEmojiPanelView;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.customemoji.EmojiLoadListener;

/**
 * The panel calls back into this sheet both for emoji picks and for the add and settings actions
 * of custom emojis.
 */
public abstract class ZmBaseFullEmojiSheet extends ZMBaseBottomSheetFragment
        implements EmojiSelectionListener, ZmMeetTabletEmojiPanelView.CustomEmojiClickListener {

    protected static final String TAG = "ZmBaseFullEmojiSheet";

    /**
     * Used only on the plain-reaction path, when neither dynamic nor bullet emojis are active.
     */
    private final ReactionHelper reactionHelper = new ReactionHelper();
    /**
     * Set in onViewCreated, so it is null before the view exists.
     */
    private ZmMeetTabletEmojiPanelView emojiPanelView;

    /**
     * Loads a still image at the path into one Bitmap and sends it as a dynamic emoji with a
     * single frame. It does nothing if the fragment has no context. The load is asynchronous, so
     * the send may happen after the sheet has been dismissed.
     */
    private void loadImageAndSendEmoji(@NonNull String filePath) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Glide.with(context).asBitmap().load(filePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override public void onResourceReady(@NonNull Bitmap resource,
                                                          @Nullable Transition<? super Bitmap> transition) {
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                        bitmaps.add(resource);
                        // One frame, a delay array with one default entry, and a frame count of 1.
                        DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(bitmaps, new int[1], 1);
                    }
                    // Left empty because this class keeps no reference to the bitmap.
                    @Override public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    /**
     * A return before the dismiss call at the end leaves the sheet open. Otherwise the emoji is
     * sent in one mode and the sheet closes and refreshes.
     */
    @Override
    public void onEmojiSelected(@NonNull EmojiData emoji) {
        Logger2.info(TAG, "onCommonEmojiClick: " + emoji.getShortcut() + ", " + emoji.getName()+", "+emoji.getIdentifier());
        if (emoji.isDisabled()) {
            return;
        }

        // Restricted emojis are sent only outside the Greater China region and only when the
        // library flag is on. Otherwise they are ignored like disabled ones.
        if (emoji.isRestricted()) {
            if (LocaleRegionUtils.isGreaterChinaRegion() || !BusinessUtils.isTwEmojiLibEnabled()) {
                return;
            }
        }

        String emojiIdentifier = String.valueOf(emoji.getIdentifier());
        String aliasIdentifier = String.valueOf(emoji.getShortcut());
        String category = emoji.getCategory();
        // A custom emoji is recognised only by its category matching the name of the CustomEmoji
        // special category.
        boolean isSpecialCustomEmoji = StringUtils.isSameString(category, EmojiParseHandler.SpecialCategory.CustomEmoji.name());

        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            MeetingMessengerHolder meetingMessengerHolder = MeetingMessengerHolder.getInstance();

            CustomEmojiMgr customEmojiMgr = meetingMessengerHolder.getCustomEmojiMgr();

            // If either the manager or the custom id is null, nothing is sent. The sent event
            // still fires and the sheet still dismisses.
            if (isSpecialCustomEmoji) {
                String userCustomEmojiId = emoji.getCustomEmojiId();
                if (customEmojiMgr != null && userCustomEmojiId != null) {
                    // Creates the manager's file info for this identifier before the owner's emoji
                    // file is loaded.
                    customEmojiMgr.createCustomEmojiFileInfoByFileID(emojiIdentifier);

                    ZoomCustomEmojiHelper.loadEmojiForOwner(meetingMessengerHolder, this, userCustomEmojiId, new EmojiLoadListener() {
                        @Override public void onLoadStarted(String fileId) {

                        }

                        // The file type is read before the file object is destroyed, so the branch
                        // below uses a saved int. Types other than 5, 1 or 4 are dropped without
                        // sending.
                        @Override public void onResult(String fileId, String path) {
                            MMFileContentMgr mmFileContentMgr =
                                    MeetingMessengerHolder.getInstance().getFileContentMgr();
                            if (mmFileContentMgr == null) {
                                return;
                            }
                            ZoomFile file = mmFileContentMgr.getFileWithWebFileID(fileId);
                            if (file == null) {
                                return;
                            }
                            int fileType = file.getFileType();
                            mmFileContentMgr.destroyFileObject(file);
                            // 5 is an animated GIF; 1 and 4 are still images
                            if (fileType == 5) {
                                sendGifEmojiFromFile(path);
                            } else if (fileType == 1 || fileType == 4) {
                                loadImageAndSendEmoji(path);
                            }
                        }

                        // A failed load is only logged, and the user gets no feedback.
                        @Override public void onError(String fileId, int errorCode) {
                            Logger2.info(TAG, "[onCommonEmojiClick], requestLocalPathAndFileTypeOfCustomEmoji failed, code = " + errorCode);
                        }

                        @Override public void onDestroy() {

                        }
                    });
                }

            } else {
                DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiIdentifier);
            }

            // Fires immediately, even though a custom emoji send completes later and may fail.
            EmojiSendEvents.onDynamicEmojiSent();



        } else {
            // Bullet and reaction sends both tag custom emojis with type 2 and standard ones with
            // type 1. Custom emojis are sent by their custom id rather than their identifier.
            if (ConfHelper2.isBulletEmojiEnabled()) {
                if (isSpecialCustomEmoji) {
                    String userCustomEmojiId = String.valueOf(emoji.getCustomEmojiId());
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(userCustomEmojiId, aliasIdentifier, 2);
                } else {
                    emojiIdentifier = String.valueOf(emoji.getIdentifier());
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiIdentifier, aliasIdentifier, 1);
                }
            } else {
                if (isSpecialCustomEmoji) {
                    String userCustomEmojiId = String.valueOf(emoji.getCustomEmojiId());
                    reactionHelper.sendEmojiReaction(userCustomEmojiId, 2);
                } else {
                    emojiIdentifier = String.valueOf(emoji.getIdentifier());
                    reactionHelper.sendEmojiReaction(emojiIdentifier, 1);
                }
            }
            EmojiSendEvents.onReactionSent();
        }

        // Closes the sheet first, then lets the subclass refresh the panel for the next opening.
        dismiss();
        refreshPanel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 150: result of the image picker
        if (requestCode == 150) {
            if (data == null) {
                return;
            }
            // The preview can open only from a ZMActivity. From any other host the picked image is
            // dropped.
            FragmentActivity activity = getActivity();
            if (!(activity instanceof ZMActivity)) {
                return;
            }

            Uri fileUri = data.getData();
            if (fileUri != null) {
                MeetingCustomEmojiPreviewFragment.openPreview((ZMActivity) activity, fileUri);
            }
        }
    }

    @Override
    protected View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The layout must contain the view with id emojiView that onViewCreated looks up.
        return inflater.inflate(R.layout.zm_full_emoji_fragment, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 149: storage permission request for picking a custom emoji image
        if (requestCode == 149 && ZmPermissionUIUtils.hasStoragePermission(this)) {
            // Continues the add flow begun in onCustomEmojiAdd once the permission is granted,
            // using the same chooser request code 150 that onActivityResult expects.
            FileTypeUtils.showChooserDialogForFragment(this, R.string.zm_select_a_image, 150);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listener setters hand this fragment to the panel, so every click returns to the
        // methods above.
        emojiPanelView = view.findViewById(R.id.emojiView);
        emojiPanelView.setOnCommonEmojiClickListener(this);
        emojiPanelView.setICustomEmojiClickEvent(this);
        refreshPanel();
    }

    @Override
    public void onCustomEmojiSetting() {
        FragmentActivity activity = getActivity();
        // Settings open only from a ZMActivity host; otherwise the tap does nothing.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        MeetingCustomEmojiSettingFragment.open((ZMActivity) activity);
    }

    /**
     * Reads the whole GIF into memory, decodes it into frames with per-frame delays, and sends the
     * frames with a count equal to the number of delays. Open and read errors are logged, and
     * nothing is sent.
     */
    private void sendGifEmojiFromFile(String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = Files.newInputStream(Paths.get(filePath));
        } catch (Exception e) {
            Logger2.error(TAG, "[sendEmojiReactionWithGif], e=" + e);
        }

        // Skips decoding if the file could not be opened or the fragment has been detached.
        if (inputStream != null && getContext() != null) {
            try {
                byte[] bytes = readStreamToBytes(inputStream);
                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                GifDecodeResult result = DynamicEmojiHelper.INSTANCE.decodeGifToBitmapLists(getContext(), buffer);
                List<Bitmap> bitmapList = result.getBitmapList();
                int[] gifDelay = result.getDelays();
                // If the decoder gives no delays, nothing is sent. A non-null delay array also
                // sets the frame count.
                if (gifDelay != null) {
                    DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(bitmapList, gifDelay, gifDelay.length);
                }
            } catch (IOException e) {
                Logger2.error(TAG, "[sendEmojiReactionWithGif], e=" + e);
            }
        }
        // Runs on both the success path and the IOException path.
        FileCopyUtils.closeQuietly(inputStream);
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1. For example, a
     * 2500-byte file arrives as 1024, 1024 and 452 bytes, 2500 in total. The caller closes the
     * stream.
     */
    private byte[] readStreamToBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }

    @Override
    public void onEmojiGroupSelected(@NonNull EmojiGroup group) {
        // Selecting a group only logs; the panel itself handles any group switching.
        Logger2.info(TAG, "onZoomEmojiClick");
    }

    @Override
    public void onCustomEmojiAdd() {
        // If the check returns true, the chooser opens at once. Otherwise it opens from
        // onRequestPermissionsResult after request 149 is granted.
        if (ZmPermissionUIUtils.checkStoragePermission(this, 149)) {
            FileTypeUtils.showChooserDialogForFragment(this, R.string.zm_select_a_image, 150);
        }
    }

    /**
     * Called after the view is created and after every emoji send.
     */
    protected abstract void refreshPanel();
}
