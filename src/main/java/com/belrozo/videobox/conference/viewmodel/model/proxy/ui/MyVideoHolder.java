/*
 * Abstract holder that weakly keeps two targets and serves as the own-video view.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

public abstract class MyVideoHolder<T, V> extends WeakTargetHolder<T, V> implements MyVideoUI {
}
