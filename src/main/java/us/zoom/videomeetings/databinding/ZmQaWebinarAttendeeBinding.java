/*
 * Binds the zm_qa_webinar_attendee layout, rooted in a ConstraintLayout, to ten typed child views.
 * They are a QuickSearchListView, two Buttons, three FrameLayouts, a LinearLayout, a
 * ZMIOSStyleTitlebarLayout, a ZMTipLayer and a ZMDynTextSizeTextView. The inflate overloads build
 * the tree and pass its root to bind, which resolves the ten ids one after another and calls the
 * private constructor only when all are found. Every public field of an instance therefore holds a
 * view from the same tree. A missing id ends binding with a NullPointerException naming that id,
 * and a root of another type fails at the cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Immutable once built: all eleven fields are final and assigned only in the constructor.
 */
public final class ZmQaWebinarAttendeeBinding implements ViewBinding {
    /**
     * Root of the bound tree, private and returned by getRoot; bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is filled once by bind and stays non-null for the life of
     * the binding.
     */
    @NonNull
    public final QuickSearchListView attendeesListView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnLowerHandAll;

    @NonNull
    public final LinearLayout edtSearchDummyContainer;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final FrameLayout panelForBtnLowerHandAllOnTitleBar;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMTipLayer tipLayer;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Stores the arguments as given; because it is private, it is reachable only from bind after
     * all ten lookups have passed.
     */
    private ZmQaWebinarAttendeeBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull QuickSearchListView attendeesListView,
                                       @NonNull Button btnCancel, @NonNull Button btnLowerHandAll,
                                       @NonNull LinearLayout edtSearchDummyContainer,
                                       @NonNull FrameLayout flContainer,
                                       @NonNull FrameLayout listContainer,
                                       @NonNull FrameLayout panelForBtnLowerHandAllOnTitleBar,
                                       @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
                                       @NonNull ZMTipLayer tipLayer,
                                       @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.attendeesListView = attendeesListView;
        this.btnCancel = btnCancel;
        this.btnLowerHandAll = btnLowerHandAll;
        this.edtSearchDummyContainer = edtSearchDummyContainer;
        this.flContainer = flContainer;
        this.listContainer = listContainer;
        this.panelForBtnLowerHandAllOnTitleBar = panelForBtnLowerHandAllOnTitleBar;
        this.panelTitleBar = panelTitleBar;
        this.tipLayer = tipLayer;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaWebinarAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must place getRoot in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaWebinarAttendeeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater is always told not to attach, so parent only provides layout parameters for
        // the root. When attachToParent is true, addView below does the attaching and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.zm_qa_webinar_attendee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree carries these ten ids, whether it came from inflate or from
     * elsewhere.
     */
    @NonNull
    public static ZmQaWebinarAttendeeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        missingId: {
            // Example: if attendeesListView, btnCancel and btnLowerHandAll are found but
            // edtSearchDummyContainer is not, the break leaves id at R.id.edtSearchDummyContainer
            // and the six later ids are skipped.
            id = R.id.attendeesListView;
            // findChildViewById searches below rootView, and a null result is the only failure
            // checked.
            QuickSearchListView attendeesListView = ViewBindings.findChildViewById(rootView, id);
            if (attendeesListView == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnLowerHandAll;
            Button btnLowerHandAll = ViewBindings.findChildViewById(rootView, id);
            if (btnLowerHandAll == null) {
                break missingId;
            }

            id = R.id.edtSearchDummyContainer;
            LinearLayout edtSearchDummyContainer = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummyContainer == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.panelForBtnLowerHandAllOnTitleBar;
            FrameLayout panelForBtnLowerHandAllOnTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelForBtnLowerHandAllOnTitleBar == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.tipLayer;
            ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
            if (tipLayer == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Runs only after all ten lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ZmQaWebinarAttendeeBinding((ConstraintLayout) rootView, attendeesListView,
                    btnCancel, btnLowerHandAll, edtSearchDummyContainer, flContainer, listContainer,
                    panelForBtnLowerHandAllOnTitleBar, panelTitleBar, tipLayer, txtTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is named, even if later children are missing
        // too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
