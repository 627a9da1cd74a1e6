/*
 * Binds the livestream dialog item layout, whose root is itself a ZMCommonTextView with no
 * children to look up. inflate creates the layout and passes the root to bind, which exposes that
 * one view both through getRoot and as txtDialogItem.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemDialogLivestreamBinding implements ViewBinding {
    @NonNull
    private final ZMCommonTextView rootView;

    /**
     * Same object as rootView, taken from the root rather than by id.
     */
    @NonNull
    public final ZMCommonTextView txtDialogItem;

    private ZmItemDialogLivestreamBinding(@NonNull ZMCommonTextView rootView,
            @NonNull ZMCommonTextView txtDialogItem) {
        this.rootView = rootView;
        this.txtDialogItem = txtDialogItem;
    }

    @Override
    @NonNull
    public ZMCommonTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemDialogLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemDialogLivestreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the text view root instead of the parent.
        View root = inflater.inflate(R.layout.zm_item_dialog_livestream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemDialogLivestreamBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check is what turns a null argument into an
        // exception with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a ZMCommonTextView.
        ZMCommonTextView txtDialogItem = (ZMCommonTextView) rootView;

        return new ZmItemDialogLivestreamBinding((ZMCommonTextView) rootView, txtDialogItem);
    }
}
