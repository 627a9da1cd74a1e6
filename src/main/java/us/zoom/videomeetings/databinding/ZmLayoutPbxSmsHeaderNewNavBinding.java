/*
 * Binds a second header layout: three ZMPrismButton children found below the root, plus the root
 * itself as layoutTopBar. Compared with ZmLayoutPbxSmsHeaderBinding it has no keypad button and
 * looks up different ids (ivNewChat, ivSearch rather than iv_new_chat, iv_search), so neither
 * binding can bind the other's layout. The first missing id stops binding with a
 * NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.videomeetings.R;

public final class ZmLayoutPbxSmsHeaderNewNavBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton btnMore;

    @NonNull
    public final ZMPrismButton ivNewChat;

    @NonNull
    public final ZMPrismButton ivSearch;

    @NonNull
    public final ZMPrismConstraintLayout layoutTopBar;

    private ZmLayoutPbxSmsHeaderNewNavBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismButton btnMore, @NonNull ZMPrismButton ivNewChat,
            @NonNull ZMPrismButton ivSearch, @NonNull ZMPrismConstraintLayout layoutTopBar) {
        this.rootView = rootView;
        this.btnMore = btnMore;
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
    public static ZmLayoutPbxSmsHeaderNewNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderNewNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_layout_pbx_sms_header_new_nav, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderNewNavBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.btnMore;
            ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.ivNewChat;
            ZMPrismButton ivNewChat = ViewBindings.findChildViewById(rootView, id);
            if (ivNewChat == null) {
                break missingId;
            }

            // All three buttons share the ZMPrismButton type, so a view with one of these ids but
            // of another class fails with ClassCastException at the assignment.
            id = R.id.ivSearch;
            ZMPrismButton ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // layoutTopBar is the root itself, so it needs no lookup and cannot fail here; getRoot
            // and this field return the same object.
            ZMPrismConstraintLayout layoutTopBar = (ZMPrismConstraintLayout) rootView;

            return new ZmLayoutPbxSmsHeaderNewNavBinding((ZMPrismConstraintLayout) rootView, btnMore,
                    ivNewChat, ivSearch, layoutTopBar);
        }
        // The message names the first of btnMore, ivNewChat or ivSearch missing from the tree,
        // checked in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
