/*
 * Binds a header layout: after inflating, bind finds four image buttons below the root and reuses
 * the root as layoutTopBar, so that field and getRoot return the same object. Lookups run in a
 * fixed order and stop at the first missing id, which is reported in a NullPointerException. The
 * root must be a ZMPrismConstraintLayout, or the casts in bind throw ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.videomeetings.R;

public final class ZmLayoutPbxSmsHeaderBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ImageButton btnMore;

    @NonNull
    public final ImageButton ivKeypad;

    @NonNull
    public final ImageButton ivNewChat;

    /**
     * Narrower than the other buttons' ImageButton type, so binding fails with ClassCastException
     * unless the view with id iv_search is an AppCompatImageButton or a subclass of it.
     */
    @NonNull
    public final AppCompatImageButton ivSearch;

    @NonNull
    public final ZMPrismConstraintLayout layoutTopBar;

    private ZmLayoutPbxSmsHeaderBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ImageButton btnMore, @NonNull ImageButton ivKeypad,
            @NonNull ImageButton ivNewChat, @NonNull AppCompatImageButton ivSearch,
            @NonNull ZMPrismConstraintLayout layoutTopBar) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.ivKeypad = ivKeypad;
        this.ivNewChat = ivNewChat;
        this.ivSearch = ivSearch;
        this.layoutTopBar = layoutTopBar;
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_layout_pbx_sms_header, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.btnMore;
            ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.iv_keypad;
            ImageButton ivKeypad = ViewBindings.findChildViewById(rootView, id);
            if (ivKeypad == null) {
                break missingId;
            }

            id = R.id.iv_new_chat;
            ImageButton ivNewChat = ViewBindings.findChildViewById(rootView, id);
            if (ivNewChat == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageButton ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // Taken from the root, not searched for, so no id is set and no lookup can fail here;
            // the constructor call below casts the same object again for rootView.
            ZMPrismConstraintLayout layoutTopBar = (ZMPrismConstraintLayout) rootView;

            return new ZmLayoutPbxSmsHeaderBinding((ZMPrismConstraintLayout) rootView, btnMore,
                    ivKeypad, ivNewChat, ivSearch, layoutTopBar);
        }
        // id holds whichever of btnMore, iv_keypad, iv_new_chat or iv_search was missing first, in
        // that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
