/*
 * Binds the zm_pbx_live_transcription_item layout: a ConstraintLayout root with an avatar, a user
 * name, a time, a message text and a Group. inflate creates the view tree and hands its root to
 * bind. bind finds four child views by id and reuses the root itself as clLiveTranscriptionItem.
 * It throws naming the first id it cannot find, so a returned binding has every field non-null and
 * fixed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.RoundBackgroundTextView;

import us.zoom.videomeetings.R;

public final class ZmPbxLiveTranscriptionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    /**
     * The same object as rootView, not a separate child, so changes to it act on the root.
     */
    @NonNull
    public final ConstraintLayout clLiveTranscriptionItem;

    /**
     * A ConstraintLayout Group. Its visibility applies to the views it references in the layout.
     */
    @NonNull
    public final Group gpAvatarName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final RoundBackgroundTextView tvTranscriptionMsg;

    @NonNull
    public final TextView tvUserName;

    private ZmPbxLiveTranscriptionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar, @NonNull ConstraintLayout clLiveTranscriptionItem,
            @NonNull Group gpAvatarName, @NonNull TextView tvTime,
            @NonNull RoundBackgroundTextView tvTranscriptionMsg, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.clLiveTranscriptionItem = clLiveTranscriptionItem;
        this.gpAvatarName = gpAvatarName;
        this.tvTime = tvTime;
        this.tvTranscriptionMsg = tvTranscriptionMsg;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxLiveTranscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxLiveTranscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. When attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.zm_pbx_live_transcription_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxLiveTranscriptionItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each missing view breaks out to the error path, and success returns from
        // inside.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Not looked up, so it needs no null check. The cast runs after the avatar lookup: a
            // missing avatar gives the NullPointerException first, and otherwise a root that is
            // not a ConstraintLayout fails here with ClassCastException before the remaining
            // lookups.
            ConstraintLayout clLiveTranscriptionItem = (ConstraintLayout) rootView;

            id = R.id.gp_avatar_name;
            Group gpAvatarName = ViewBindings.findChildViewById(rootView, id);
            if (gpAvatarName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_transcription_msg;
            RoundBackgroundTextView tvTranscriptionMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvTranscriptionMsg == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Passes the root twice, once as the root and once as clLiveTranscriptionItem.
            return new ZmPbxLiveTranscriptionItemBinding((ConstraintLayout) rootView, avatar,
                    clLiveTranscriptionItem, gpAvatarName, tvTime, tvTranscriptionMsg, tvUserName);
        }
        // Only the four id lookups can lead here. For example, a missing tv_time leaves id at
        // R.id.tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
