/*
 * Gives typed access to the views of the zm_im_team_chat layout: a ZmTrackLinearLayout root, two
 * ViewStubs, a FrameLayout, a chip tab layout, a LinearLayout and a ViewPager2. Both inflate
 * overloads inflate the layout detached from any parent and pass its root to bind. bind looks up
 * each child by ID in a fixed order and either builds the binding or throws an exception naming
 * the first ID it could not find. All fields are final and set once in the private constructor, so
 * a binding keeps pointing at the views it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.uicommon.widget.ZmTrackLinearLayout;
import us.zoom.videomeetings.R;

public final class ZmImTeamChatBinding implements ViewBinding {
    @NonNull
    private final ZmTrackLinearLayout rootView;

    /**
     * A ViewStub removes itself from its parent when it is inflated, so after that this reference
     * points at a detached stub rather than the inflated content.
     */
    @NonNull
    public final ViewStub diskFullAlertViewStub;

    @NonNull
    public final ViewStub personalNoteViewStub;

    @NonNull
    public final FrameLayout secondaryPageContainer;

    @NonNull
    public final ZMPrismChipTabLayout tabBarLayout;

    @NonNull
    public final LinearLayout teamChatContainer;

    @NonNull
    public final ViewPager2 viewPager2;

    private ZmImTeamChatBinding(@NonNull ZmTrackLinearLayout rootView,
            @NonNull ViewStub diskFullAlertViewStub, @NonNull ViewStub personalNoteViewStub,
            @NonNull FrameLayout secondaryPageContainer,
            @NonNull ZMPrismChipTabLayout tabBarLayout,
            @NonNull LinearLayout teamChatContainer, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.diskFullAlertViewStub = diskFullAlertViewStub;
        this.personalNoteViewStub = personalNoteViewStub;
        this.secondaryPageContainer = secondaryPageContainer;
        this.tabBarLayout = tabBarLayout;
        this.teamChatContainer = teamChatContainer;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ZmTrackLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImTeamChatBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImTeamChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the call returns the layout's own root rather than
        // parent; when a parent is given it only supplies layout params, and attaching is done
        // explicitly below.
        View root = inflater.inflate(R.layout.zm_im_team_chat, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImTeamChatBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the code after the labeled block can name the view
        // that was missing.
        int id;
        // Any failed lookup breaks out of this block and skips the return, so the end of the block
        // is reached only on failure. For example, if tab_bar_layout is absent, id still holds
        // R.id.tab_bar_layout, the two later lookups never run, and the exception names that
        // resource.
        missingId: {
            id = R.id.diskFullAlertViewStub;
            ViewStub diskFullAlertViewStub = ViewBindings.findChildViewById(rootView, id);
            if (diskFullAlertViewStub == null) {
                break missingId;
            }

            id = R.id.personalNoteViewStub;
            ViewStub personalNoteViewStub = ViewBindings.findChildViewById(rootView, id);
            if (personalNoteViewStub == null) {
                break missingId;
            }

            id = R.id.secondaryPageContainer;
            FrameLayout secondaryPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryPageContainer == null) {
                break missingId;
            }

            id = R.id.tab_bar_layout;
            ZMPrismChipTabLayout tabBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabBarLayout == null) {
                break missingId;
            }

            id = R.id.team_chat_container;
            LinearLayout teamChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (teamChatContainer == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The cast expects the layout's top element to be a ZmTrackLinearLayout; any other
            // root type throws ClassCastException here, after all child lookups have already
            // succeeded.
            return new ZmImTeamChatBinding((ZmTrackLinearLayout) rootView, diskFullAlertViewStub,
                    personalNoteViewStub, secondaryPageContainer, tabBarLayout, teamChatContainer,
                    viewPager2);
        }
        // getResourceName turns the numeric ID into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
