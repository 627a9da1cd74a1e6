/*
 * Binds a layout whose children are inflated directly into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. inflate adds the children to
 * parent, then bind searches parent for the three ids and throws with the first missing id's
 * resource name. With no separate root, the only inflate form needs a parent, and bind accepts any
 * View without a cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmVoiceTalkCancelHintViewBinding implements ViewBinding {
    /**
     * Held as a plain View because it is whatever container the children were added to.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgVoiceCancelHint;

    @NonNull
    public final FrameLayout layoutBg;

    @NonNull
    public final TextView txtVoiceCancelText;

    private ZmMmVoiceTalkCancelHintViewBinding(@NonNull View rootView,
                                               @NonNull ImageView imgVoiceCancelHint,
                                               @NonNull FrameLayout layoutBg,
                                               @NonNull TextView txtVoiceCancelText) {
        this.rootView = rootView;
        this.imgVoiceCancelHint = imgVoiceCancelHint;
        this.layoutBg = layoutBg;
        this.txtVoiceCancelText = txtVoiceCancelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmVoiceTalkCancelHintViewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // Rejects null up front with a NullPointerException whose message is "parent", before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches whenever parent is non-null. Its return value is
        // parent itself, so it is not kept.
        inflater.inflate(R.layout.zm_mm_voice_talk_cancel_hint_view, parent);
        // bind searches all of parent's descendants, including children that were there before
        // this inflation.
        return bind(parent);
    }

    @NonNull
    public static ZmMmVoiceTalkCancelHintViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.imgVoiceCancelHint;
            ImageView imgVoiceCancelHint = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceCancelHint == null) {
                break missingId;
            }

            id = R.id.layout_bg;
            FrameLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutBg == null) {
                break missingId;
            }

            id = R.id.txtVoiceCancelText;
            TextView txtVoiceCancelText = ViewBindings.findChildViewById(rootView, id);
            if (txtVoiceCancelText == null) {
                break missingId;
            }

            // No cast: the root keeps whatever type it was passed in as.
            return new ZmMmVoiceTalkCancelHintViewBinding(rootView, imgVoiceCancelHint, layoutBg,
                    txtVoiceCancelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
