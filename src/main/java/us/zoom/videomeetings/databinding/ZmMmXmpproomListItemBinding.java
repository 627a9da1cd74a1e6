/*
 * Wraps a list row layout: a LinearLayout root with an AvatarView, an ImageView, a
 * ZmSessionBriefInfoTitleView and a CommonEmojiTextView, resolved once so row code can reuse the
 * references. inflate builds the row, optionally adds it to a parent and passes it to bind; bind
 * also serves rows inflated elsewhere. Each instance covers one row, and a missing child in the
 * layout becomes an immediate NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmXmpproomListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * Only the reference is held; its drawable and visibility are set by the caller for each row.
     */
    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    private ZmMmXmpproomListItemBinding(@NonNull LinearLayout rootView,
                                        @NonNull AvatarView avatarView,
                                        @NonNull ImageView imgE2EFlag,
                                        @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
                                        @NonNull CommonEmojiTextView txtMessage) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgE2EFlag = imgE2EFlag;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmXmpproomListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * For a RecyclerView item, pass the RecyclerView with attachToParent false: the recycler adds
     * rows itself, and the parent here only supplies layout params.
     */
    @NonNull
    public static ZmMmXmpproomListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_xmpproom_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each call repeats the four lookups, so keeping the returned object with the row view avoids
     * rebinding it on every reuse.
     */
    @NonNull
    public static ZmMmXmpproomListItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imgE2EFlag;
            ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgE2EFlag == null) {
                break missingId;
            }

            // Reported if absent even when avatarView and imgE2EFlag were found, since the lookups
            // stop at the first failure.
            id = R.id.sessionListItemTitleView;
            ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
            if (sessionListItemTitleView == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            return new ZmMmXmpproomListItemBinding((LinearLayout) rootView, avatarView, imgE2EFlag,
                    sessionListItemTitleView, txtMessage);
        }
        // Example: a row layout lacking txtMessage passes three lookups, leaving id at
        // R.id.txtMessage, and the thrown message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
