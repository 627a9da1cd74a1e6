/*
 * Gives typed, non-null references to the ConstraintLayout root and eight child views of the
 * zm_mm_session_title_and_description_update_fragment layout: a button, two edit texts, four text
 * views and a top bar. Inflation goes through either inflate overload into bind. bind resolves
 * every child by id and then calls the private constructor, so an instance always carries all
 * eight views. Fields are final, so each instance belongs to one inflated tree. If any id is
 * absent, bind throws NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmMmSessionTitleAndDescriptionUpdateFragmentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as ConstraintLayout rather than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ZMPrismEditText channelDescriptionEditText;

    @NonNull
    public final ZMPrismTextView channelDescriptionTextView;

    @NonNull
    public final ZMPrismEditText channelNameEditText;

    @NonNull
    public final ZMPrismTextView channelNameTextView;

    @NonNull
    public final ZMPrismTextView channelOptionTextView;

    @NonNull
    public final ZMPrismTextView letterCountTextView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    /**
     * bind is the sole caller and passes only views it has checked for null.
     */
    private ZmMmSessionTitleAndDescriptionUpdateFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone, @NonNull ZMPrismEditText channelDescriptionEditText, @NonNull ZMPrismTextView channelDescriptionTextView, @NonNull ZMPrismEditText channelNameEditText, @NonNull ZMPrismTextView channelNameTextView, @NonNull ZMPrismTextView channelOptionTextView, @NonNull ZMPrismTextView letterCountTextView, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.channelDescriptionEditText = channelDescriptionEditText;
        this.channelDescriptionTextView = channelDescriptionTextView;
        this.channelNameEditText = channelNameEditText;
        this.channelNameTextView = channelNameTextView;
        this.channelOptionTextView = channelOptionTextView;
        this.letterCountTextView = letterCountTextView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are dropped and the tree is not
     * attached.
     */
    @NonNull
    public static ZmMmSessionTitleAndDescriptionUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView runs.
     */
    @NonNull
    public static ZmMmSessionTitleAndDescriptionUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToRoot false gives the root proper layout params yet returns
        // the root itself, which bind needs for its cast.
        View root = inflater.inflate(R.layout.zm_mm_session_title_and_description_update_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds to an existing view from this layout; if rootView is not a ConstraintLayout, the cast
     * before construction throws ClassCastException.
     */
    @NonNull
    public static ZmMmSessionTitleAndDescriptionUpdateFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every break exits here with id naming the child that was not found; only when all eight
        // resolve does control reach the return.
        missingId: {
            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            // Ids in this layout use snake case, e.g. channel_description_edit_text for the field
            // channelDescriptionEditText, and the error message uses the id spelling.
            id = R.id.channel_description_edit_text;
            ZMPrismEditText channelDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (channelDescriptionEditText == null) {
                break missingId;
            }

            id = R.id.channel_description_text_view;
            ZMPrismTextView channelDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (channelDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.channel_name_edit_text;
            ZMPrismEditText channelNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (channelNameEditText == null) {
                break missingId;
            }

            id = R.id.channel_name_text_view;
            ZMPrismTextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (channelNameTextView == null) {
                break missingId;
            }

            id = R.id.channel_option_text_view;
            ZMPrismTextView channelOptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (channelOptionTextView == null) {
                break missingId;
            }

            // Example: if every earlier lookup succeeds but letter_count_text_view is absent, id
            // stays R.id.letter_count_text_view and topBar is never looked up.
            id = R.id.letter_count_text_view;
            ZMPrismTextView letterCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (letterCountTextView == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new ZmMmSessionTitleAndDescriptionUpdateFragmentBinding((ConstraintLayout) rootView,
                    btnDone, channelDescriptionEditText, channelDescriptionTextView, channelNameEditText,
                    channelNameTextView, channelOptionTextView, letterCountTextView, topBar);
        }
        // getResourceName converts the int id to package:type/entry text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
