/*
 * Abstract holder that weakly keeps two targets and serves as an active-video view.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

public abstract class ActiveVideoHolder<T, V> extends WeakTargetHolder<T, V> implements ActiveVideoUI {
}
