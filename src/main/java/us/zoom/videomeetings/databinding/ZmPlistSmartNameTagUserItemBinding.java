/*
 * Holds typed references to a LinearLayout root and its AvatarView, AppCompatImageView and
 * ZMCommonTextView children from one layout resource. The inflate overloads build the tree and
 * hand it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves the three
 * children by id in a fixed order and throws on the first one it cannot find, so a returned
 * instance never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPlistSmartNameTagUserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView ivSmartNameTag;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    private ZmPlistSmartNameTagUserItemBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView, @NonNull AppCompatImageView ivSmartNameTag,
            @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivSmartNameTag = ivSmartNameTag;
        this.txtScreenName = txtScreenName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPlistSmartNameTagUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPlistSmartNameTagUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here. Attachment, if asked for, happens
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_plist_smart_name_tag_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPlistSmartNameTagUserItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. For example, if avatarView and ivSmartNameTag
        // resolve but txtScreenName does not, the break leaves id at R.id.txtScreenName, and that
        // name appears in the exception.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.ivSmartNameTag;
            AppCompatImageView ivSmartNameTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSmartNameTag == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // Throws ClassCastException when the bound root is not a LinearLayout.
            return new ZmPlistSmartNameTagUserItemBinding((LinearLayout) rootView, avatarView,
                    ivSmartNameTag, txtScreenName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
