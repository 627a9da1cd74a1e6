/*
 * Wraps a dialog content layout whose LinearLayout root holds one CheckBox and exposes it as a
 * typed field. inflate builds the tree and hands it to bind, which either returns the wrapper or
 * throws naming the missing id. bind can also wrap a tree inflated elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmUnsupportEmojiDialogViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the reference is held; the caller reads and writes its checked state, and nothing here
     * tracks it.
     */
    @NonNull
    public final CheckBox chkNoMoreShow;

    private ZmMmUnsupportEmojiDialogViewBinding(@NonNull LinearLayout rootView,
                                                @NonNull CheckBox chkNoMoreShow) {
        this.rootView = rootView;
        this.chkNoMoreShow = chkNoMoreShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmUnsupportEmojiDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmUnsupportEmojiDialogViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to parent only on request, so the returned root is the
        // layout's own LinearLayout rather than parent.
        View root = inflater.inflate(R.layout.zm_mm_unsupport_emoji_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmUnsupportEmojiDialogViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.chkNoMoreShow;
            CheckBox chkNoMoreShow = ViewBindings.findChildViewById(rootView, id);
            if (chkNoMoreShow == null) {
                break missingId;
            }

            // The cast requires the given root to be a LinearLayout. Any other root type throws
            // ClassCastException even though the checkbox was found.
            return new ZmMmUnsupportEmojiDialogViewBinding((LinearLayout) rootView, chkNoMoreShow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
