/*
 * Abstract holder that weakly keeps two targets and serves as a video-data view.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

public abstract class VideoDataHolder<T, V> extends WeakTargetHolder<T, V> implements VideoDataUI {
}
