/*
 * Collects the picker's options as extras in one Bundle. Each setter writes one key and returns
 * the same builder, so calls chain in any order, and a second call to the same setter overwrites
 * the first value. An option that is never set is simply absent from the extras, leaving the
 * default to whatever reads them. start copies the bundle into an Intent for the given activity
 * class and launches it through the fragment, so the result comes back to that fragment under
 * requestCode.
 */
package us.zoom.zmsg.photopicker;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Options of one photo-picker launch, collected into the extras of the picker activity's intent;
 * start opens the activity for a result (a navigator launches through a Launcher, e.g. builder::start).
 */
public class PhotoPickerBuilder {

    /** Opens a picker activity of the given class for a result. */
    public interface Launcher {
        /**
         * Has the same signature as start, so a method reference to start on a configured builder
         * satisfies it. The caller of the launcher chooses which activity class receives the
         * options.
         */
        void launch(@NonNull Fragment fragment, int requestCode, @NonNull Class<?> activityClass);
    }

    /**
     * Extra keys read by the picker activity. PhotoPickerFragment uses the same strings for
     * SHOW_CAMERA, SHOW_GIF, MAX_COUNT and SELECTED_PHOTOS, so those four must stay identical in
     * both classes.
     */
    private static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final String EXTRA_EMOJI_PHOTOS = "EMOJI_PHOTOS";
    private static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    private static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    private static final String EXTRA_SHOW_STICKER = "SHOW_STICKER";
    private static final String EXTRA_SHOW_VIDEO = "SHOW_VIDEO";
    private static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    private static final String EXTRA_OPEN_PREVIEW = "OPEN_PREVIEW";
    private static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    private static final String EXTRA_SESSION_ID = "SESSION_ID";

    /**
     * One bundle per builder, changed by every setter. Intent.putExtras copies its entries, so
     * setters called after start do not change an intent already sent, and start can run again
     * with the updated options.
     */
    private final Bundle options = new Bundle();

    @NonNull
    public static PhotoPickerBuilder create() {
        // Writes no defaults; the bundle starts empty.
        return new PhotoPickerBuilder();
    }

    @NonNull
    public PhotoPickerBuilder setPhotoCount(int photoCount) {
        // Not validated: zero or a negative count is passed to the activity as is.
        options.putInt(EXTRA_MAX_COUNT, photoCount);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setSelectedPhotos(@Nullable ArrayList<PhotoInfo> photos) {
        options.putParcelableArrayList(EXTRA_SELECTED_PHOTOS, photos);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setEmojiPhotos(@Nullable ArrayList<PhotoInfo> photos) {
        options.putParcelableArrayList(EXTRA_EMOJI_PHOTOS, photos);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setShowCamera(boolean showCamera) {
        options.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setShowGif(boolean showGif) {
        options.putBoolean(EXTRA_SHOW_GIF, showGif);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setShowSticker(boolean showSticker) {
        options.putBoolean(EXTRA_SHOW_STICKER, showSticker);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setShowVideo(boolean showVideo) {
        options.putBoolean(EXTRA_SHOW_VIDEO, showVideo);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
        options.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setOpenPreview(boolean openPreview) {
        options.putBoolean(EXTRA_OPEN_PREVIEW, openPreview);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setCurrentItem(int currentItem) {
        // The index is stored without checking it against the selected photos; a value past the
        // end reaches the activity unchanged.
        options.putInt(EXTRA_CURRENT_ITEM, currentItem);
        return this;
    }

    @NonNull
    public PhotoPickerBuilder setSessionId(@Nullable String sessionId) {
        options.putString(EXTRA_SESSION_ID, sessionId);
        return this;
    }

    /** Opens activityClass with these options for a result; nothing happens without a context. */
    public void start(@NonNull Fragment fragment, int requestCode, @NonNull Class<?> activityClass) {
        // Without a context, as in a fragment not yet attached or already detached, no Intent can
        // be built. The call returns silently, and no result will ever arrive for requestCode.
        if (fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), activityClass);
        // Copies every option set so far into the intent's extras in one step.
        intent.putExtras(options);
        // Started from the fragment rather than from its activity, so the result is delivered to
        // this fragment's onActivityResult with the same requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }
}
