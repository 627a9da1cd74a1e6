/*
 * Binds a layout holding a single text view. inflate creates R.layout.zm_message_pending_contact,
 * and bind finds its one text view and wraps it together with the LinearLayout root, or throws an
 * error naming the missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessagePendingContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtMessage;

    private ZmMessagePendingContactBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessagePendingContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessagePendingContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only so the root gets layout params that match it; whether to add the
        // root is decided by the attachToParent check below.
        View root = inflater.inflate(R.layout.zm_message_pending_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMessagePendingContactBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the block ends either in the return or in a break, and after a break id
        // is R.id.txtMessage, which the error message then reports.
        missingId: {
            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top-level view is not a
            // LinearLayout.
            return new ZmMessagePendingContactBinding((LinearLayout) rootView, txtMessage);
        }
        // Converts the numeric ID into its resource name so the exception shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
