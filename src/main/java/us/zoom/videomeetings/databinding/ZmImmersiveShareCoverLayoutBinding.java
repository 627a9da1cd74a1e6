/*
 * Binds a layout made of a ConstraintLayout Group, two ZMCommonTextViews and a ProgressBar,
 * inflated straight into a parent the caller supplies. That parent then acts as the binding root.
 * bind resolves the four children in declaration order and throws an exception naming the first
 * missing ID. It returns a binding only when all four views exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmImmersiveShareCoverLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * A ConstraintLayout Group is itself a view found by ID; changing its visibility changes the
     * visibility of the views it references, and those references are set in the layout rather
     * than here.
     */
    @NonNull
    public final Group panelWaitingShare;

    @NonNull
    public final ZMCommonTextView txtMsgWaitingShare;

    @NonNull
    public final ZMCommonTextView txtSharingTitle;

    @NonNull
    public final ProgressBar waitingShareProgressBar;

    private ZmImmersiveShareCoverLayoutBinding(@NonNull View rootView,
            @NonNull Group panelWaitingShare, @NonNull ZMCommonTextView txtMsgWaitingShare,
            @NonNull ZMCommonTextView txtSharingTitle,
            @NonNull ProgressBar waitingShareProgressBar) {
        this.rootView = rootView;
        this.panelWaitingShare = panelWaitingShare;
        this.txtMsgWaitingShare = txtMsgWaitingShare;
        this.txtSharingTitle = txtSharingTitle;
        this.waitingShareProgressBar = waitingShareProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImmersiveShareCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent cannot be null because the layout's views are added directly into it; this throws
        // with the argument's name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The non-null root makes inflate attach the views to parent, and parent is what gets
        // bound.
        inflater.inflate(R.layout.zm_immersive_share_cover_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmImmersiveShareCoverLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set. For example, with panelWaitingShare and
        // txtMsgWaitingShare present but txtSharingTitle absent, id is R.id.txtSharingTitle when
        // the block is left, and waitingShareProgressBar is never looked up.
        missingId: {
            id = R.id.panelWaitingShare;
            Group panelWaitingShare = ViewBindings.findChildViewById(rootView, id);
            if (panelWaitingShare == null) {
                break missingId;
            }

            id = R.id.txtMsgWaitingShare;
            ZMCommonTextView txtMsgWaitingShare = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgWaitingShare == null) {
                break missingId;
            }

            id = R.id.txtSharingTitle;
            ZMCommonTextView txtSharingTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSharingTitle == null) {
                break missingId;
            }

            id = R.id.waitingShareProgressBar;
            ProgressBar waitingShareProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (waitingShareProgressBar == null) {
                break missingId;
            }

            // The root is kept as a plain View, so no cast can fail here.
            return new ZmImmersiveShareCoverLayoutBinding(rootView, panelWaitingShare,
                    txtMsgWaitingShare, txtSharingTitle, waitingShareProgressBar);
        }
        // getResourceName converts the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
