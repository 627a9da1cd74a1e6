/*
 * Binds the zm_pbx_sms_sys_item layout, a LinearLayout root with one ZMSimpleEmojiTextView child
 * for the message text. The inflate overloads produce the root and pass it to bind. There, the
 * single lookup either succeeds and builds the binding or throws a NullPointerException naming
 * txtMessage.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxSmsSysItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMSimpleEmojiTextView txtMessage;

    /**
     * Private, so only bind can create an instance, and only once txtMessage has been found.
     */
    private ZmPbxSmsSysItemBinding(@NonNull LinearLayout rootView, @NonNull ZMSimpleEmojiTextView txtMessage) {
        this.rootView = rootView;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsSysItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsSysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params. Adding it happens below and only when
        // attachToParent is true, in which case the parent must be non-null.
        View root = inflater.inflate(R.layout.zm_pbx_sms_sys_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsSysItemBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // The only required child, so this one lookup alone decides whether bind returns or
            // throws.
            id = R.id.txtMessage;
            ZMSimpleEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // The root is cast after the child lookup, so a root that is not a LinearLayout fails
            // here with ClassCastException even when txtMessage exists.
            return new ZmPbxSmsSysItemBinding((LinearLayout) rootView, txtMessage);
        }
        // With only one lookup, id here is always R.id.txtMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
