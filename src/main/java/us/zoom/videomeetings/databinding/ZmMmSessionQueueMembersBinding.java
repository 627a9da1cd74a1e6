/*
 * Gives typed, non-null references to the root and seven child views of the
 * zm_mm_session_queue_members layout. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves every child by id before calling the private constructor, so a partly
 * filled instance cannot be created. All fields are final and set once, so an instance stays tied
 * to one inflated tree. When the layout lacks any listed id, bind throws NullPointerException
 * instead of returning.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmSessionQueueMembersBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyLinear;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final RecyclerView membersRecyclerView;

    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;

    @NonNull
    public final LinearLayout processLinear;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtEmptyView;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private ZmMmSessionQueueMembersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLinear, @NonNull FrameLayout listContainer, @NonNull RecyclerView membersRecyclerView, @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout processLinear, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtEmptyView) {
        this.rootView = rootView;
        this.emptyLinear = emptyLinear;
        this.listContainer = listContainer;
        this.membersRecyclerView = membersRecyclerView;
        this.panelConnectionAlert = panelConnectionAlert;
        this.processLinear = processLinear;
        this.topBar = topBar;
        this.txtEmptyView = txtEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater ignores the root's layout_ attributes and leaves the tree
     * detached; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ZmMmSessionQueueMembersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, since addView is then
     * called on it.
     */
    @NonNull
    public static ZmMmSessionQueueMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds the root's layout params from parent but
        // returns the layout root itself rather than parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.zm_mm_session_queue_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view already inflated from this layout; the final cast throws ClassCastException
     * if rootView is not a LinearLayout.
     */
    @NonNull
    public static ZmMmSessionQueueMembersBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id being resolved;
        // falling through to the return means all seven children were found.
        missingId: {
            id = R.id.emptyLinear;
            LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
            if (emptyLinear == null) {
                break missingId;
            }

            // Example: emptyLinear is found but listContainer is absent, so id stays
            // R.id.listContainer and the exception names listContainer.
            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.members_recycler_view;
            RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (membersRecyclerView == null) {
                break missingId;
            }

            id = R.id.panelConnectionAlert;
            IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (panelConnectionAlert == null) {
                break missingId;
            }

            id = R.id.processLinear;
            LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
            if (processLinear == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            return new ZmMmSessionQueueMembersBinding((LinearLayout) rootView, emptyLinear,
                    listContainer, membersRecyclerView, panelConnectionAlert, processLinear, topBar,
                    txtEmptyView);
        }
        // getResourceName turns the integer id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
