/*
 * Binds the zm_mm_rename_contact_group layout: a LinearLayout root with two Buttons, an EditText,
 * a ZMIOSStyleTitlebarLayout and a ZMDynTextSizeTextView. inflate creates the tree and passes it
 * to bind. bind finds the five children by id in order and hands them with the root to the private
 * constructor, throwing at the first id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmRenameContactGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText edtName;

    /**
     * Found as a child of the root, not as the root itself, so its lookup can fail like any other
     * and stop bind.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Private, so a binding exists only after bind has located all five children.
     */
    private ZmMmRenameContactGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnNext, @NonNull EditText edtName,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.edtName = edtName;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmRenameContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, which is allowed because attachToParent is false and addView is
        // never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmRenameContactGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflate call itself, so it returns the layout root, which
        // bind requires.
        View root = inflater.inflate(R.layout.zm_mm_rename_contact_group, parent, false);
        // The separate addView needs parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmRenameContactGroupBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            // Searches the root's descendants but not the root; a view of another class under this
            // id throws ClassCastException at assignment.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.edtName;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            // The last lookup; if it succeeds, every field has been found and the block returns
            // instead of falling through to the throw.
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Casting the root happens only after every child is found, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new ZmMmRenameContactGroupBinding((LinearLayout) rootView, btnCancel, btnNext,
                    edtName, panelTitleBar, txtTitle);
        }
        // Reached only on a break, with id holding the failed id; getResourceName throws
        // Resources.NotFoundException instead if that id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
