/*
 * Binds a share-history row whose ConstraintLayout root holds an AvatarView, a
 * ZMSimpleEmojiTextView and two TextViews. inflate inflates
 * zm_item_pbx_history_cover_summary_share_history and calls bind, which finds the four children by
 * id in a fixed order. bind returns a binding only when all four exist, so every public field is
 * non-null for any instance that is constructed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmItemPbxHistoryCoverSummaryShareHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ZMSimpleEmojiTextView tvBuddyName;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvShareTime;

    private ZmItemPbxHistoryCoverSummaryShareHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ZMSimpleEmojiTextView tvBuddyName,
            @NonNull TextView tvEmail, @NonNull TextView tvShareTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.tvBuddyName = tvBuddyName;
        this.tvEmail = tvEmail;
        this.tvShareTime = tvShareTime;
    }

    @NonNull
    public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding bind(@NonNull View view) {
        // The order of lookups is avatarView, tvBuddyName, tvEmail, tvShareTime, stopping at the
        // first miss. id always holds the current lookup, so if tvEmail is missing, the message
        // names R.id.tvEmail and tvShareTime is never searched.
        int id = R.id.avatarView;
        AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(view, id);
        if(avatarView != null) {
            id = R.id.tvBuddyName;
            ZMSimpleEmojiTextView tvBuddyName = (ZMSimpleEmojiTextView)ViewBindings.findChildViewById(view, id);
            if(tvBuddyName != null) {
                id = R.id.tvEmail;
                TextView tvEmail = (TextView)ViewBindings.findChildViewById(view, id);
                if(tvEmail != null) {
                    id = R.id.tvShareTime;
                    TextView tvShareTime = (TextView)ViewBindings.findChildViewById(view, id);
                    if(tvShareTime != null) {
                        // Unlike the LinearLayout rows, this root is cast to ConstraintLayout. The
                        // cast runs only after all children are found, so a wrongly typed root
                        // fails here and not with the missing-view exception.
                        return new ZmItemPbxHistoryCoverSummaryShareHistoryBinding(((ConstraintLayout)view), avatarView, tvBuddyName, tvEmail, tvShareTime);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemPbxHistoryCoverSummaryShareHistoryBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attach stays false, so the inflater returns the
        // row itself. A separate addView, which needs a non-null parent, is done only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.zm_item_pbx_history_cover_summary_share_history, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemPbxHistoryCoverSummaryShareHistoryBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // getRoot is declared with the ConstraintLayout type, so callers can use
        // constraint-specific methods without casting.
        return this.rootView;
    }
}
