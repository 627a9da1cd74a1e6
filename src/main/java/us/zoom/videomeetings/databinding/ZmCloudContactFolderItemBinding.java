/*
 * Binds a folder row from zm_cloud_contact_folder_item: an AvatarView, a folder arrow, a count,
 * and an emoji-capable name view inside a ConstraintLayout. inflate feeds bind, which resolves the
 * four children and reuses the root itself for cloudContactLayout instead of looking it up. Any
 * absent child makes bind throw with that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmCloudContactFolderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * Same object as getRoot(): bind assigns the cast rootView here, so changes made through
     * either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout cloudContactLayout;

    @NonNull
    public final ImageView folderArrow;

    @NonNull
    public final TextView zmMmFolderListItemCount;

    /**
     * If the XML declares a plain TextView under this id, bind fails with ClassCastException
     * rather than with the missing-view exception.
     */
    @NonNull
    public final ZMSimpleEmojiTextView zmMmFolderListItemName;

    private ZmCloudContactFolderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ConstraintLayout cloudContactLayout,
            @NonNull ImageView folderArrow, @NonNull TextView zmMmFolderListItemCount,
            @NonNull ZMSimpleEmojiTextView zmMmFolderListItemName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cloudContactLayout = cloudContactLayout;
        this.folderArrow = folderArrow;
        this.zmMmFolderListItemCount = zmMmFolderListItemCount;
        this.zmMmFolderListItemName = zmMmFolderListItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCloudContactFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCloudContactFolderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_cloud_contact_folder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCloudContactFolderItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        // avatarView is checked first. Its id stays in id while the root cast below runs, but that
        // step has no break, so the message never names the root.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // Taken from rootView directly with no null check; a root that is not a
            // ConstraintLayout throws ClassCastException here, before the later children are
            // checked.
            ConstraintLayout cloudContactLayout = (ConstraintLayout) rootView;

            id = R.id.folder_arrow;
            ImageView folderArrow = ViewBindings.findChildViewById(rootView, id);
            if (folderArrow == null) {
                break missingId;
            }

            id = R.id.zm_mm_folder_list_item_count;
            TextView zmMmFolderListItemCount = ViewBindings.findChildViewById(rootView, id);
            if (zmMmFolderListItemCount == null) {
                break missingId;
            }

            id = R.id.zm_mm_folder_list_item_name;
            ZMSimpleEmojiTextView zmMmFolderListItemName = ViewBindings.findChildViewById(rootView, id);
            if (zmMmFolderListItemName == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as cloudContactLayout, once all four
            // lookups have succeeded.
            return new ZmCloudContactFolderItemBinding((ConstraintLayout) rootView, avatarView,
                    cloudContactLayout, folderArrow, zmMmFolderListItemCount,
                    zmMmFolderListItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
