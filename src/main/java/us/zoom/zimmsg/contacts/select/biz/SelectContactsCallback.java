/*
 * Lets selection logic report completion or close with a result bundle.
 */
package us.zoom.zimmsg.contacts.select.biz;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface SelectContactsCallback {
    void onSelectionDone();

    void dismissWithResult(@Nullable Bundle args);
}
