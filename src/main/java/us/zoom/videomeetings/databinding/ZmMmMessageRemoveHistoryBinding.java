/*
 * Binds the remove-history message row, whose RelativeLayout root holds an ImageView and a
 * TextView. inflate creates the row and passes it to bind, which requires both children and throws
 * a NullPointerException naming the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmMessageRemoveHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView timeChatPop;

    @NonNull
    public final TextView txtMessage;

    private ZmMmMessageRemoveHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView timeChatPop, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.timeChatPop = timeChatPop;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_remove_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageRemoveHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if both children are missing the error names timeChatPop.
            id = R.id.timeChatPop;
            ImageView timeChatPop = ViewBindings.findChildViewById(rootView, id);
            if (timeChatPop != null) {
                id = R.id.txtMessage;
                TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
                if (txtMessage != null) {
                    // The cast needs a RelativeLayout root; a row whose root is another type fails
                    // here with a ClassCastException.
                    return new ZmMmMessageRemoveHistoryBinding((RelativeLayout) rootView, timeChatPop, txtMessage);
                }
            }
        }
        // Reached only when one of the two lookups returned null; id still holds that view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
