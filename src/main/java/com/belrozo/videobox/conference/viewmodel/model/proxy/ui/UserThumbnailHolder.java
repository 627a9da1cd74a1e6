package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

/**
 * Weakly held targets plus thumbnail callbacks, which subclasses implement.
 */
public abstract class UserThumbnailHolder<T, V> extends WeakTargetHolder<T, V> implements UserThumbnailUI {

    /** Hides the thumbnail and stops its rendering; clearRender drops the last frame as well. */
    public abstract void hideThumbnail(boolean clearRender);
}
