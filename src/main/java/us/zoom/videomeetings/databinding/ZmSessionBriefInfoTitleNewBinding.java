/*
 * Binds the eight child views of a title layout to typed final fields so callers can reach them
 * without repeated lookups. inflate adds the layout's views into a parent that must be supplied,
 * then passes that parent to bind. bind looks up each child by ID in a fixed order, stops at the
 * first one that is missing, and otherwise builds the binding through the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.CommonPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSessionBriefInfoTitleNewBinding implements ViewBinding {
    @NonNull
    public final ZMPrismImageView ivArchived;

    @NonNull
    public final ZMPrismImageView ivEncrypted;

    @NonNull
    public final ZMPrismImageView ivMuted;

    @NonNull
    public final ZMPrismImageView ivPrivateChannel;

    /**
     * Holds the stub itself; inflating a ViewStub replaces it in its parent with the inflated
     * layout, so after that this field no longer refers to a view in the hierarchy.
     */
    @NonNull
    public final ViewStub stubTitle;

    @NonNull
    public final ZMPrismTextView txtSessionListClassification;

    @NonNull
    public final ZMPrismTextView txtSessionListExternal;

    @NonNull
    public final CommonPrismTextView txtSubCmcName;

    /**
     * Private, so bind is the only way to build an instance, and every field holds a view that was
     * actually found.
     */
    private ZmSessionBriefInfoTitleNewBinding(
            @NonNull View rootView,
            @NonNull ZMPrismImageView ivArchived,
            @NonNull ZMPrismImageView ivEncrypted,
            @NonNull ZMPrismImageView ivMuted,
            @NonNull ZMPrismImageView ivPrivateChannel,
            @NonNull ViewStub stubTitle,
            @NonNull ZMPrismTextView txtSessionListClassification,
            @NonNull ZMPrismTextView txtSessionListExternal,
            @NonNull CommonPrismTextView txtSubCmcName) {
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
        // Returns exactly the view given to bind; when the binding comes from inflate, this is the
        // caller's parent group, not a view created by the layout.
        return rootView;
    }

    /**
     * Typed as plain View because the root can be any caller-supplied parent rather than a fixed
     * layout container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public static ZmSessionBriefInfoTitleNewBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets a failed lookup break to the throw below while id still holds the
        // ID that failed; success returns from inside the block. For example, if ivArchived and
        // ivEncrypted are found but ivMuted is not, id equals R.id.ivMuted when the block exits.
        missingId: {
            id = R.id.ivArchived;
            // findChildViewById searches the subtrees of rootView's children in order and returns
            // the first match; it returns null when rootView is not a ViewGroup, so the first
            // lookup fails then.
            ZMPrismImageView ivArchived = ViewBindings.findChildViewById(rootView, id);
            if (ivArchived == null) {
                break missingId;
            }

            id = R.id.ivEncrypted;
            ZMPrismImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
            if (ivEncrypted == null) {
                break missingId;
            }

            id = R.id.ivMuted;
            ZMPrismImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
            if (ivMuted == null) {
                break missingId;
            }

            id = R.id.ivPrivateChannel;
            ZMPrismImageView ivPrivateChannel = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivateChannel == null) {
                break missingId;
            }

            id = R.id.stubTitle;
            ViewStub stubTitle = ViewBindings.findChildViewById(rootView, id);
            if (stubTitle == null) {
                break missingId;
            }

            id = R.id.txtSessionListClassification;
            ZMPrismTextView txtSessionListClassification = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListClassification == null) {
                break missingId;
            }

            id = R.id.txtSessionListExternal;
            ZMPrismTextView txtSessionListExternal = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListExternal == null) {
                break missingId;
            }

            id = R.id.txtSubCmcName;
            CommonPrismTextView txtSubCmcName = ViewBindings.findChildViewById(rootView, id);
            if (txtSubCmcName == null) {
                break missingId;
            }

            return new ZmSessionBriefInfoTitleNewBinding(rootView, ivArchived, ivEncrypted,
                    ivMuted, ivPrivateChannel, stubTitle, txtSessionListClassification,
                    txtSessionListExternal, txtSubCmcName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmSessionBriefInfoTitleNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent is mandatory because the layout's views are added into it and the parent
        // itself becomes the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root this inflate call attaches the views to parent, so its return value
        // is not needed; bind then searches all of parent's children, so a matching ID already
        // placed earlier in parent is found first.
        inflater.inflate(R.layout.zm_session_brief_info_title_new, parent);
        return ZmSessionBriefInfoTitleNewBinding.bind(parent);
    }
}
