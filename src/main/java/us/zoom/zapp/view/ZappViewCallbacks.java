/*
 * Fragment lifecycle, activity result and permission result callbacks that a host fragment can
 * forward to a zapp view or logic. Only onCreateView must be implemented, and every other callback
 * defaults to doing nothing.
 */
package us.zoom.zapp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The fragment callbacks a zapp view or logic takes over from its host fragment.
 */
public interface ZappViewCallbacks {

    /**
     * Returns the view the host uses for the fragment.
     */
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    default void onDestroyView() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    default void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
