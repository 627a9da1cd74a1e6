/*
 * Avatar view on ZMPrismAvatarView. Callers build an AvatarInfo with chained setters and pass it
 * to show(), which first sets the name and colour seed and then picks the picture in the order
 * local file, url, resource. The many one-line setters and show variants are aliases that each
 * forward to one method. The last AvatarInfo shown is kept so a late url load can tell whether it
 * still applies. The nested attach listener and the corner methods act on the view itself, not on
 * AvatarInfo.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import us.zoom.prism.avatar.ZMPrismAvatarView;

/**
 * Avatar of a user, room or group: a picture from a local path, an url or a resource, else the
 * initials of the name.
 */
public class AvatarView extends ZMPrismAvatarView {

    /** What to show: built by chained setters, then passed to {@link #show(AvatarInfo)}. */
    public static class AvatarInfo {
        /**
         * 0 means no resource: getResIdOrNull maps it to null, and show() then clears the picture
         * instead of setting one.
         */
        private int resId;
        private final boolean circle;
        @Nullable private String path;
        @Nullable private String url;
        @Nullable private String name;
        /**
         * Shared by setResource and setName(name, seed), so whichever of them runs last decides
         * the seed.
         */
        @Nullable private String colorSeed;

        public AvatarInfo(int resId, boolean circle) {
            this.resId = resId;
            this.circle = circle;
        }

        /**
         * Overwrites colorSeed too, even with null; for example setName(n, s).setResource(r, null)
         * leaves the seed null.
         */
        public AvatarInfo setResource(int resId, @Nullable String colorSeed) {
            this.resId = resId;
            this.colorSeed = colorSeed;
            return this;
        }

        /**
         * Each of these aliases forwards to setResource unchanged, so each also overwrites the
         * colour seed.
         */
        public AvatarInfo withIcon(int resId, @Nullable String colorSeed) { return setResource(resId, colorSeed); }
        public AvatarInfo setLocalRes(int resId, @Nullable String colorSeed) { return setResource(resId, colorSeed); }
        public AvatarInfo setRes(int resId, @Nullable String colorSeed) { return setResource(resId, colorSeed); }
        public AvatarInfo setDefaultImage(int resId, @Nullable String colorSeed) { return setResource(resId, colorSeed); }
        public AvatarInfo setDefaultIcon(int resId, @Nullable String colorSeed) { return setResource(resId, colorSeed); }
        public AvatarInfo setDefaultAvatar(int resId, @Nullable String colorSeed) { return setResource(resId, colorSeed); }
        public AvatarInfo setMultiIconId(int resId, @Nullable String colorSeed) { return setResource(resId, colorSeed); }

        public AvatarInfo setPath(@Nullable String path) {
            this.path = path;
            return this;
        }

        public AvatarInfo setLocalPath(@Nullable String path) { return setPath(path); }
        public AvatarInfo setAvatarPath(@Nullable String path) { return setPath(path); }

        public AvatarInfo setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        /** The name gives the initials, the seed (an id, jid or the name) the background colour. */
        public AvatarInfo setName(@Nullable String name, @Nullable String colorSeed) {
            this.name = name;
            this.colorSeed = colorSeed;
            return this;
        }

        /** Replaces only the shown name; the colour seed stays. */
        public AvatarInfo setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        public AvatarInfo setNameAndId(@Nullable String name, @Nullable String id) { return setName(name, id); }
        public AvatarInfo setNameAndJid(@Nullable String name, @Nullable String jid) { return setName(name, jid); }
        public AvatarInfo setNameAndDescription(@Nullable String name, @Nullable String description) { return setName(name, description); }

        public AvatarInfo setNameAndPath(@Nullable String name, @Nullable String path) {
            // The name serves as its own colour seed here, so any seed set before is replaced.
            setName(name, name);
            return setPath(path);
        }

        @Nullable
        public String getPathText() {
            // An empty path counts as none, so show() skips the file check for it.
            return path == null || path.isEmpty() ? null : path;
        }

        @Nullable
        public Integer getResIdOrNull() {
            return resId == 0 ? null : resId;
        }

        public boolean isCircle() {
            return circle;
        }
    }

    /**
     * Overrides only setPath and setName(name, seed) with a covariant return, so those two calls
     * keep the AvatarParams type in a chain. Every other inherited setter returns plain
     * AvatarInfo.
     */
    public static class AvatarParams extends AvatarInfo {
        public AvatarParams(int resId, boolean circle) {
            super(resId, circle);
        }

        @Override
        public AvatarParams setPath(@Nullable String path) {
            super.setPath(path);
            return this;
        }

        @Override
        public AvatarParams setName(@Nullable String name, @Nullable String colorSeed) {
            super.setName(name, colorSeed);
            return this;
        }
    }

    /**
     * Adds nothing to AvatarInfo beyond its own constructor.
     */
    public static class ParamsBuilder extends AvatarInfo {
        public ParamsBuilder(int resId, boolean circle) {
            super(resId, circle);
        }
    }

    /** Called as the view is attached to and detached from its window. */
    public abstract static class AttachStateListener implements View.OnAttachStateChangeListener {
        public abstract void onAttachedToWindow();

        public abstract void onDetachedFromWindow();

        /**
         * Both callbacks drop the view argument and call the abstract no-argument methods.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull View v) {
            onAttachedToWindow();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View v) {
            onDetachedFromWindow();
        }
    }

    /**
     * Compared by identity in the url callback of show(). It is replaced on every show(),
     * including with null.
     */
    @Nullable private AvatarInfo mAvatarInfo;
    /**
     * The one listener registered through setOnAttachStateChangeListener, kept so it can be
     * removed when it is replaced.
     */
    @Nullable private AttachStateListener mAttachStateListener;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(@Nullable AvatarInfo info) {
        // Stored first, because a url request started below captures this same object and checks
        // it on completion.
        mAvatarInfo = info;
        if (info == null) {
            setProfilePicture(null);
            setNameAndColorSeed(null, null);
            return;
        }
        setNameAndColorSeed(info.name, info.colorSeed);
        String path = info.getPathText();
        // A path that is missing, is not a regular file, or fails to decode falls through to the
        // url and resource steps.
        if (path != null && new File(path).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                setProfilePicture(new BitmapDrawable(getResources(), bitmap));
                // A decoded file wins outright, and no url load is started.
                return;
            }
        }
        if (info.url != null && !info.url.isEmpty()) {
            // Captured so the callback can tell whether a later show() replaced this info. A newer
            // object causes the result to be dropped, while showing the same object again still
            // accepts it.
            final AvatarInfo requested = info;
            Glide.with(this).load(info.url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (mAvatarInfo == requested) setProfilePicture(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        // Runs right after the url load is started, so the resource (or no picture when resId is
        // 0) shows until the loaded drawable replaces it.
        setProfilePicture(info.resId != 0 ? getContext().getDrawable(info.resId) : null);
    }

    /**
     * These aliases and setAvatarInfo all forward to show().
     */
    public void setAvatar(@Nullable AvatarInfo info) { show(info); }
    public void setAvatarData(@Nullable AvatarInfo info) { show(info); }
    public void showAvatar(@Nullable AvatarInfo info) { show(info); }
    public void loadAvatar(@Nullable AvatarInfo info) { show(info); }
    public void displayAvatar(@Nullable AvatarInfo info) { show(info); }

    public void setAvatarInfo(@Nullable AvatarInfo info) { show(info); }

    @Nullable
    public AvatarInfo getAvatarInfo() {
        return mAvatarInfo;
    }

    /** Shows only the given resource (0: the default avatar). */
    public void showEmpty(int resId, boolean circle) { show(new AvatarInfo(resId, circle)); }
    /**
     * Like the three below, an alias of showEmpty. That method starts from a fresh AvatarInfo with
     * no name, path or url, so the name and seed are cleared too.
     */
    public void showDefault(int resId, boolean circle) { showEmpty(resId, circle); }
    public void setDefaultAvatar(int resId, boolean circle) { showEmpty(resId, circle); }
    public void setAvatarRes(int resId, boolean circle) { showEmpty(resId, circle); }
    public void setAvatarResource(int resId, boolean circle) { showEmpty(resId, circle); }

    public void setAvatarDrawable(@Nullable Drawable drawable) {
        // Sets the picture directly without touching mAvatarInfo, so a url load still pending from
        // show() may later replace it.
        setProfilePicture(drawable);
    }

    public int getAvatarSize() {
        return getTargetSize();
    }

    public void setAccountDisabled(boolean disabled) {
        setInactive(disabled);
    }

    /** Rounds the corners by ratio times the view's width instead of the avatar style's shape. */
    public void setCornerRadiusRatio(final float ratio) {
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                // The radius is read from the current width at each outline query: for width 100
                // and ratio 0.5 it is 50, which on a square view makes a circle.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ratio * view.getWidth());
            }
        });
        // Without clipping, the outline would only shape the shadow, not the drawn content.
        setClipToOutline(true);
    }

    /**
     * Corner shape by style id: 0 is the avatar style's own shape (a radius ratio set before is
     * dropped); clip says whether the content is clipped to the outline.
     */
    public void setCornerStyle(int style, boolean clip) {
        if (style == 0) {
            // Only style 0 changes the outline. Any other value keeps whatever provider is set and
            // only updates clipping.
            setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
        }
        setClipToOutline(clip);
    }

    public boolean isAttached() {
        return isAttachedToWindow();
    }

    public void setOnAttachStateChangeListener(@Nullable AttachStateListener listener) {
        // Removes the previous listener first, so at most one AttachStateListener from this method
        // is registered; null just unregisters it.
        if (mAttachStateListener != null) removeOnAttachStateChangeListener(mAttachStateListener);
        mAttachStateListener = listener;
        if (listener != null) addOnAttachStateChangeListener(listener);
    }
}
