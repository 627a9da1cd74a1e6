/*
 * Binds the zm_fragment_starred_list_item layout, the row view with avatar, presence indicator,
 * title, badges and a star button, to typed fields. Either inflate overload inflates the row and
 * then calls bind, or bind can be called on a row that already exists. bind looks up ten required
 * child views in declaration order and builds the binding only if every lookup succeeds. The first
 * missing id ends the process with a NullPointerException carrying that id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

/**
 * One instance per inflated row. Its final fields always point at the views found when bind ran on
 * that row's root.
 */
public final class ZmFragmentStarredListItemBinding implements ViewBinding {
    /**
     * The row root passed to bind, returned as-is by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final ImageView imgErrorMessage;

    @NonNull
    public final IMPresenceStateView presenceStateView;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    @NonNull
    public final TextView txtAt;

    @NonNull
    public final TextView txtNoteBubble;

    /**
     * Typed as plain View, so callers get only View methods on it without casting.
     */
    @NonNull
    public final View unreadBubble;

    @NonNull
    public final AvatarView zmStarredListItemAvatarView;

    @NonNull
    public final ImageView zmStarredListItemStarBtn;

    @NonNull
    public final LinearLayout zmStarredListItemSuggestedLinear;

    /**
     * Private so that every instance comes from bind after all ten lookups returned non-null.
     */
    private ZmFragmentStarredListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage,
            @NonNull IMPresenceStateView presenceStateView,
            @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
            @NonNull TextView txtAt, @NonNull TextView txtNoteBubble, @NonNull View unreadBubble,
            @NonNull AvatarView zmStarredListItemAvatarView,
            @NonNull ImageView zmStarredListItemStarBtn,
            @NonNull LinearLayout zmStarredListItemSuggestedLinear) {
        this.rootView = rootView;
        this.imgE2EFlag = imgE2EFlag;
        this.imgErrorMessage = imgErrorMessage;
        this.presenceStateView = presenceStateView;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.txtAt = txtAt;
        this.txtNoteBubble = txtNoteBubble;
        this.unreadBubble = unreadBubble;
        this.zmStarredListItemAvatarView = zmStarredListItemAvatarView;
        this.zmStarredListItemStarBtn = zmStarredListItemStarBtn;
        this.zmStarredListItemSuggestedLinear = zmStarredListItemSuggestedLinear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the row gets no layout parameters from a container until a
     * caller adds it somewhere.
     */
    @NonNull
    public static ZmFragmentStarredListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false inflates the row with that parent's layout
     * parameters but leaves it unattached. Passing true adds it to parent with addView, which
     * needs parent to be non-null.
     */
    @NonNull
    public static ZmFragmentStarredListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_fragment_starred_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block acts as a single exit: any null lookup breaks to the code after it,
     * carrying the failed id in id.
     */
    @NonNull
    public static ZmFragmentStarredListItemBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for error reports. If both imgErrorMessage and txtAt were missing, the
        // break happens at imgErrorMessage, and txtAt is never searched for or mentioned.
        missingId: {
            id = R.id.imgE2EFlag;
            ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgE2EFlag == null) {
                break missingId;
            }

            id = R.id.imgErrorMessage;
            ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgErrorMessage == null) {
                break missingId;
            }

            id = R.id.presenceStateView;
            // The lookup's generic result is cast to IMPresenceStateView on assignment. A view of
            // another type under this id throws ClassCastException instead of breaking to the
            // missing-id path.
            IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
            if (presenceStateView == null) {
                break missingId;
            }

            id = R.id.sessionListItemTitleView;
            ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
            if (sessionListItemTitleView == null) {
                break missingId;
            }

            id = R.id.txtAt;
            TextView txtAt = ViewBindings.findChildViewById(rootView, id);
            if (txtAt == null) {
                break missingId;
            }

            id = R.id.txtNoteBubble;
            TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBubble == null) {
                break missingId;
            }

            id = R.id.unreadBubble;
            View unreadBubble = ViewBindings.findChildViewById(rootView, id);
            if (unreadBubble == null) {
                break missingId;
            }

            id = R.id.zm_starred_list_item_avatarView;
            AvatarView zmStarredListItemAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (zmStarredListItemAvatarView == null) {
                break missingId;
            }

            id = R.id.zm_starred_list_item_star_btn;
            ImageView zmStarredListItemStarBtn = ViewBindings.findChildViewById(rootView, id);
            if (zmStarredListItemStarBtn == null) {
                break missingId;
            }

            id = R.id.zm_starred_list_item_suggested_linear;
            LinearLayout zmStarredListItemSuggestedLinear = ViewBindings.findChildViewById(rootView, id);
            if (zmStarredListItemSuggestedLinear == null) {
                break missingId;
            }

            // Reached only after all ten views were found. The root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ZmFragmentStarredListItemBinding((LinearLayout) rootView, imgE2EFlag,
                    imgErrorMessage, presenceStateView, sessionListItemTitleView, txtAt,
                    txtNoteBubble, unreadBubble, zmStarredListItemAvatarView,
                    zmStarredListItemStarBtn, zmStarredListItemSuggestedLinear);
        }
        // getResourceName turns the failing id into package:type/entry form, for example a name
        // ending in id/zm_starred_list_item_star_btn when that view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
