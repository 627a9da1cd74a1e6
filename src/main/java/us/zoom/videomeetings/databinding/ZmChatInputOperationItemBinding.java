/*
 * Binds the zm_chat_input_operation_item layout and exposes its three required child views.
 * inflate creates the layout without attaching it, optionally adds it to a parent, and then calls
 * bind, which looks up each id in order and throws if any is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmChatInputOperationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final AppCompatImageView imageOpt;

    @NonNull
    public final TextView txtOptDesc;

    private ZmChatInputOperationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider1, @NonNull AppCompatImageView imageOpt,
            @NonNull TextView txtOptDesc) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.imageOpt = imageOpt;
        this.txtOptDesc = txtOptDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmChatInputOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the attach branch below is never taken.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChatInputOperationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters. attach is always false, so the returned
        // view is the item root, which bind can cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.zm_chat_input_operation_item, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmChatInputOperationItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the first missing view.
        int id;
        // Example: a root that lacks imageOpt passes the divider1 lookup, breaks out with id set
        // to R.id.imageOpt, and the exception names that resource.
        missingId: {
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.imageOpt;
            AppCompatImageView imageOpt = ViewBindings.findChildViewById(rootView, id);
            if (imageOpt == null) {
                break missingId;
            }

            id = R.id.txtOptDesc;
            TextView txtOptDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtOptDesc == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Any other root type throws
            // ClassCastException even when all three children are found.
            return new ZmChatInputOperationItemBinding((ConstraintLayout) rootView, divider1,
                    imageOpt, txtOptDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
