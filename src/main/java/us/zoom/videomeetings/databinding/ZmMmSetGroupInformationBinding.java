/*
 * Gives typed, non-null references to the LinearLayout root and three child views of the
 * zm_mm_set_group_information layout: a button, a ZmIMEmojiEditText and a top bar. The inflate
 * overloads build the tree and pass its root to bind. bind resolves all three children before
 * constructing and throws if one is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiEditText;

public final class ZmMmSetGroupInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ZmIMEmojiEditText edtTopic;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    /**
     * Private; bind is its only caller.
     */
    private ZmMmSetGroupInformationBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone, @NonNull ZmIMEmojiEditText edtTopic, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.edtTopic = edtTopic;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root's layout_ attributes are ignored and the tree stays detached.
     */
    @NonNull
    public static ZmMmSetGroupInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static ZmMmSetGroupInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts, not
        // parent.
        View root = inflater.inflate(R.layout.zm_mm_set_group_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout inflated from this layout, or the cast or a lookup fails.
     */
    @NonNull
    public static ZmMmSetGroupInformationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves id on the failed lookup; e.g. a missing edtTopic gives a message naming
        // edtTopic and skips the topBar lookup.
        missingId: {
            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.edtTopic;
            ZmIMEmojiEditText edtTopic = ViewBindings.findChildViewById(rootView, id);
            if (edtTopic == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new ZmMmSetGroupInformationBinding((LinearLayout) rootView, btnDone, edtTopic,
                    topBar);
        }
        // Turns the int id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
