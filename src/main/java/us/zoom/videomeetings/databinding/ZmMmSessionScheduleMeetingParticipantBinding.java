/*
 * Gives typed, non-null references to the root and ten child views of the
 * zm_mm_session_schedule_meeting_participant layout, among them two image buttons, a button, a
 * search bar, a list and a progress bar. Either inflate overload creates the tree and hands its
 * root to bind. bind resolves each child in a fixed order and only then calls the private
 * constructor. Because all fields are final, an instance stays tied to the one tree it was built
 * from. A missing id makes bind throw instead of returning.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmSessionScheduleMeetingParticipantBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout to satisfy ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ZMSearchBar edtSearchDummy;

    @NonNull
    public final ImageButton inviteImg;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final RecyclerView membersRecyclerView;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Reachable only from bind, so every argument has already passed a null check.
     */
    private ZmMmSessionScheduleMeetingParticipantBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ZMSearchBar edtSearchDummy, @NonNull ImageButton inviteImg, @NonNull FrameLayout leftButton, @NonNull FrameLayout listContainer, @NonNull RecyclerView membersRecyclerView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ProgressBar progressbar, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.edtSearchDummy = edtSearchDummy;
        this.inviteImg = inviteImg;
        this.leftButton = leftButton;
        this.listContainer = listContainer;
        this.membersRecyclerView = membersRecyclerView;
        this.panelTitleBar = panelTitleBar;
        this.progressbar = progressbar;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without parent layout params; the caller attaches getRoot() later.
     */
    @NonNull
    public static ZmMmSessionScheduleMeetingParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null
     * and throws NullPointerException.
     */
    @NonNull
    public static ZmMmSessionScheduleMeetingParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent, and bind receives
        // the view whose type it casts.
        View root = inflater.inflate(R.layout.zm_mm_session_schedule_meeting_participant, parent, false);
        // Adding here gives the same placement as attaching during inflation while keeping root as
        // the returned view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Rebuilds a binding over a view inflated from this layout; rootView must be a LinearLayout or
     * the final cast fails with ClassCastException.
     */
    @NonNull
    public static ZmMmSessionScheduleMeetingParticipantBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break leaves this block with id set to the lookup that failed; reaching the return
        // means all ten children resolved.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.edtSearchDummy;
            ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummy == null) {
                break missingId;
            }

            // The resource is named invite_img while the field is inviteImg; if the view is
            // missing, the message shows invite_img, so search the layout by that spelling.
            id = R.id.invite_img;
            ImageButton inviteImg = ViewBindings.findChildViewById(rootView, id);
            if (inviteImg == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            // Same naming split here: members_recycler_view in the layout, membersRecyclerView in
            // the field.
            id = R.id.members_recycler_view;
            RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (membersRecyclerView == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Every view passed here is non-null, which satisfies the constructor's annotations.
            return new ZmMmSessionScheduleMeetingParticipantBinding((LinearLayout) rootView, btnBack,
                    btnClose, edtSearchDummy, inviteImg, leftButton, listContainer, membersRecyclerView,
                    panelTitleBar, progressbar, txtTitle);
        }
        // Resolves the failing id through rootView's resources to its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
