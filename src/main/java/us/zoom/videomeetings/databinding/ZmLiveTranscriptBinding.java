/*
 * Binds the transcript screen layout, a LinearLayout root whose descendants include a back button,
 * a title bar, an empty-tip text, a recycler list, a SwipeRefreshLayout, a title text and a
 * right-hand view. inflate creates the tree and hands it to bind. bind looks up all seven views by
 * id in field order, throws a NullPointerException naming the first missing one, and otherwise
 * returns a holder whose fields are all non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmLiveTranscriptBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMCommonTextView showEmptyTipView;

    /**
     * Bound from the id show_transcript, so the field name and the id are spelled differently and
     * a search for one will not find the other.
     */
    @NonNull
    public final ZMRecyclerView showTranscript;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * Typed only as View, so the layout may use any view class for this id without changing this
     * class.
     */
    @NonNull
    public final View viewRight;

    private ZmLiveTranscriptBinding(
            @NonNull final LinearLayout rootView, @NonNull final Button btnBack,
            @NonNull final ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull final ZMCommonTextView showEmptyTipView,
            @NonNull final ZMRecyclerView showTranscript,
            @NonNull final SwipeRefreshLayout swipeRefreshLayout,
            @NonNull final ZMCommonTextView txtTitle, @NonNull final View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.panelTitleBar = panelTitleBar;
        this.showEmptyTipView = showEmptyTipView;
        this.showTranscript = showTranscript;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLiveTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with a null parent; callers must add getRoot() to a container
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLiveTranscriptBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater but applied below, so the binding is
        // created the same way whether or not the root is attached.
        final View root = inflater.inflate(R.layout.zm_live_transcript, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLiveTranscriptBinding bind(@NonNull View rootView) {
        // Updated before each of the seven lookups, so it always holds the id of the lookup that
        // last ran.
        int id;
        missingId:
        {
            id = R.id.btnBack;
            final Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            final ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.showEmptyTipView;
            final ZMCommonTextView showEmptyTipView = ViewBindings.findChildViewById(rootView, id);
            if (showEmptyTipView == null) {
                break missingId;
            }

            id = R.id.show_transcript;
            final ZMRecyclerView showTranscript = ViewBindings.findChildViewById(rootView, id);
            if (showTranscript == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            final SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            final ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            final View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Every lookup has succeeded by now; the cast throws ClassCastException if the layout
            // root is not a LinearLayout.
            return new ZmLiveTranscriptBinding((LinearLayout) rootView, btnBack, panelTitleBar,
                    showEmptyTipView, showTranscript, swipeRefreshLayout, txtTitle, viewRight);
        }
        // Example: if the first four views exist but swipeRefreshLayout does not, the break leaves
        // id at R.id.swipeRefreshLayout and the message is the fixed prefix followed by a name of
        // the form package:id/swipeRefreshLayout.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
