/*
 * Lifecycle contract for a presenter: attach a view, then detach it.
 */
package com.belrozo.videobox.presentation.presenters;

public interface PresenterLifecycle<T> {
    void setView(T view);
    void detach();
}
