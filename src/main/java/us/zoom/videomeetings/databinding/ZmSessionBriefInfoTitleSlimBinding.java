/*
 * Gives typed access to the eight views of a title layout built from AppCompat image views, plain
 * TextViews and one common text view. inflate requires a parent, adds the layout's views into it,
 * and hands that parent to bind. bind finds every child by ID in a fixed order and either returns
 * a binding that holds all of them or throws with the resource name of the first ID it could not
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSessionBriefInfoTitleSlimBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivArchived;

    @NonNull
    public final AppCompatImageView ivEncrypted;

    @NonNull
    public final AppCompatImageView ivMuted;

    @NonNull
    public final AppCompatImageView ivPrivateChannel;

    /**
     * Bound as the stub itself; once the stub is inflated it removes itself from its parent, so
     * this reference then points at a detached view.
     */
    @NonNull
    public final ViewStub stubTitle;

    @NonNull
    public final TextView txtSessionListClassification;

    @NonNull
    public final TextView txtSessionListExternal;

    @NonNull
    public final ZMCommonTextView txtSubCmcName;

    /**
     * Private constructor: instances come only from bind, after every lookup has succeeded.
     */
    private ZmSessionBriefInfoTitleSlimBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView ivArchived,
            @NonNull AppCompatImageView ivEncrypted,
            @NonNull AppCompatImageView ivMuted,
            @NonNull AppCompatImageView ivPrivateChannel,
            @NonNull ViewStub stubTitle,
            @NonNull TextView txtSessionListClassification,
            @NonNull TextView txtSessionListExternal,
            @NonNull ZMCommonTextView txtSubCmcName) {
        this.rootView = rootView;
        this.ivArchived = ivArchived;
        this.ivEncrypted = ivEncrypted;
        this.ivMuted = ivMuted;
        this.ivPrivateChannel = ivPrivateChannel;
        this.stubTitle = stubTitle;
        this.txtSessionListClassification = txtSessionListClassification;
        this.txtSessionListExternal = txtSessionListExternal;
        this.txtSubCmcName = txtSubCmcName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind, which after inflate is the caller's parent group.
        return rootView;
    }

    /**
     * Plain View type, since the root is whatever group the caller passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public static ZmSessionBriefInfoTitleSlimBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // the ID that failed. For example, a layout that lacks only txtSubCmcName passes seven
        // lookups, then breaks with id equal to R.id.txtSubCmcName.
        missingId: {
            id = R.id.ivArchived;
            // Searches the children of rootView and their subtrees in order, returning the first
            // view with this ID, or null when there is none or rootView is not a ViewGroup.
            AppCompatImageView ivArchived = ViewBindings.findChildViewById(rootView, id);
            if (ivArchived == null) {
                break missingId;
            }

            id = R.id.ivEncrypted;
            AppCompatImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
            if (ivEncrypted == null) {
                break missingId;
            }

            id = R.id.ivMuted;
            AppCompatImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
            if (ivMuted == null) {
                break missingId;
            }

            id = R.id.ivPrivateChannel;
            AppCompatImageView ivPrivateChannel = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivateChannel == null) {
                break missingId;
            }

            id = R.id.stubTitle;
            ViewStub stubTitle = ViewBindings.findChildViewById(rootView, id);
            if (stubTitle == null) {
                break missingId;
            }

            id = R.id.txtSessionListClassification;
            TextView txtSessionListClassification = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListClassification == null) {
                break missingId;
            }

            id = R.id.txtSessionListExternal;
            TextView txtSessionListExternal = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListExternal == null) {
                break missingId;
            }

            id = R.id.txtSubCmcName;
            ZMCommonTextView txtSubCmcName = ViewBindings.findChildViewById(rootView, id);
            if (txtSubCmcName == null) {
                break missingId;
            }

            return new ZmSessionBriefInfoTitleSlimBinding(rootView, ivArchived, ivEncrypted,
                    ivMuted, ivPrivateChannel, stubTitle, txtSessionListClassification,
                    txtSessionListExternal, txtSubCmcName);
        }
        // The resource name has the form package:type/entry, which makes the exception message
        // name the exact missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmSessionBriefInfoTitleSlimBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Needed because the layout's views go directly into parent and parent is then used as the
        // binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches because parent is non-null; the result is ignored since bind searches parent
        // itself.
        inflater.inflate(R.layout.zm_session_brief_info_title_slim, parent);
        return ZmSessionBriefInfoTitleSlimBinding.bind(parent);
    }
}
