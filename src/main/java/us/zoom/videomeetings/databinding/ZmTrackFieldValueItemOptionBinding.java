/*
 * Binds zm_track_field_value_item_option, a LinearLayout root, to eleven child views: back, edit
 * and OK controls, a selection image, a title bar, a RecyclerView, several text views and an input
 * panel. inflate creates the layout and passes it to bind. bind looks up each child in the order
 * the fields are declared. It returns a binding only when every child exists; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmTrackFieldValueItemOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ZMCommonTextView btnEdit;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZMCommonTextView txtAddValue;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final ZMCommonTextView txtTrackField;

    @NonNull
    public final ZMCommonTextView txtTrackValue;

    @NonNull
    public final LinearLayout zmInputValuePanel;

    private ZmTrackFieldValueItemOptionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull ZMCommonTextView btnEdit, @NonNull Button btnOK,
            @NonNull ImageView imgSelected, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull RecyclerView recyclerView, @NonNull ZMCommonTextView txtAddValue,
            @NonNull ZMDynTextSizeTextView txtTitle, @NonNull ZMCommonTextView txtTrackField,
            @NonNull ZMCommonTextView txtTrackValue, @NonNull LinearLayout zmInputValuePanel) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnEdit = btnEdit;
        this.btnOK = btnOK;
        this.imgSelected = imgSelected;
        this.panelTitleBar = panelTitleBar;
        this.recyclerView = recyclerView;
        this.txtAddValue = txtAddValue;
        this.txtTitle = txtTitle;
        this.txtTrackField = txtTrackField;
        this.txtTrackValue = txtTrackValue;
        this.zmInputValuePanel = zmInputValuePanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmTrackFieldValueItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached
        // and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTrackFieldValueItemOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; the addView below attaches the root when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.zm_track_field_value_item_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmTrackFieldValueItemOptionBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the single
        // error path, carrying the failing id in id.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById's result is typed to the local variable. If a child with this id
            // exists but is not an ImageButton, the assignment throws ClassCastException rather
            // than reaching the missing-view path.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            ZMCommonTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.imgSelected;
            ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            // With the first five children present and no recyclerView, id is R.id.recyclerView at
            // the break, and the message names it. Later children such as txtAddValue are never
            // looked up, so only one missing id is reported at a time.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtAddValue;
            ZMCommonTextView txtAddValue = ViewBindings.findChildViewById(rootView, id);
            if (txtAddValue == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtTrackField;
            ZMCommonTextView txtTrackField = ViewBindings.findChildViewById(rootView, id);
            if (txtTrackField == null) {
                break missingId;
            }

            id = R.id.txtTrackValue;
            ZMCommonTextView txtTrackValue = ViewBindings.findChildViewById(rootView, id);
            if (txtTrackValue == null) {
                break missingId;
            }

            // Last lookup; getting past this check means all eleven children were found.
            id = R.id.zmInputValuePanel;
            LinearLayout zmInputValuePanel = ViewBindings.findChildViewById(rootView, id);
            if (zmInputValuePanel == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; a different root type throws
            // ClassCastException here, after all lookups succeeded.
            return new ZmTrackFieldValueItemOptionBinding((LinearLayout) rootView, btnBack, btnEdit,
                    btnOK, imgSelected, panelTitleBar, recyclerView, txtAddValue, txtTitle,
                    txtTrackField, txtTrackValue, zmInputValuePanel);
        }
        // Reached only through a break, so id is always one of the ids assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
