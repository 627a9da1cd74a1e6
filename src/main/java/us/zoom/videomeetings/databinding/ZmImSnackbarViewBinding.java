/*
 * Wraps the zm_im_snackbar_view layout, whose root is a ZMIMSnackbarView with no bound children.
 * inflate builds the view and passes it to bind. bind casts the root and stores the same object as
 * both rootView and zmSnackbarView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.ZMIMSnackbarView;

public final class ZmImSnackbarViewBinding implements ViewBinding {
    @NonNull
    private final ZMIMSnackbarView rootView;

    @NonNull
    public final ZMIMSnackbarView zmSnackbarView;

    private ZmImSnackbarViewBinding(@NonNull ZMIMSnackbarView rootView, @NonNull ZMIMSnackbarView view) {
        this.rootView = rootView;
        this.zmSnackbarView = view;
    }

    @Override
    @NonNull
    public ZMIMSnackbarView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImSnackbarViewBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException("rootView"). A root that is not a
        // ZMIMSnackbarView throws ClassCastException at the cast.
        if (rootView != null) {
            ZMIMSnackbarView view = (ZMIMSnackbarView) rootView;
            return new ZmImSnackbarViewBinding(view, view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmImSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImSnackbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters, so the inflated root is returned for bind.
        // attachToParent true requires a non-null parent.
        View inflate = inflater.inflate(R.layout.zm_im_snackbar_view, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
