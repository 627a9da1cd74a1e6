/*
 * Holds typed references to the views of the zm_suspend_activity_bottom_sheet layout, whose root
 * is a NestedScrollView. inflate creates the tree, adds it to a parent only when asked, and passes
 * it to bind. bind requires the three buttons, the item container and the description text; it
 * stops at the first absent id and throws, and otherwise calls the private constructor once. Every
 * field is final, so the binding never changes after it is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSuspendActivityBottomSheetBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a NestedScrollView, which is the view callers add to a container.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSuspend;

    @NonNull
    public final Button btnSuspendAndReport;

    /**
     * itemContainer is typed as a LinearLayout, so callers get ViewGroup methods such as addView
     * on it directly; bind requires it just like the buttons.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView txtSuspendDescription;

    private ZmSuspendActivityBottomSheetBinding(@NonNull NestedScrollView rootView, @NonNull Button btnCancel,
            @NonNull Button btnSuspend, @NonNull Button btnSuspendAndReport, @NonNull LinearLayout itemContainer,
            @NonNull TextView txtSuspendDescription) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSuspend = btnSuspend;
        this.btnSuspendAndReport = btnSuspendAndReport;
        this.itemContainer = itemContainer;
        this.txtSuspendDescription = txtSuspendDescription;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSuspendActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSuspendActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.zm_suspend_activity_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSuspendActivityBottomSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, so if btnSuspend and itemContainer are both absent, the
            // exception names btnSuspend.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSuspend;
            Button btnSuspend = ViewBindings.findChildViewById(rootView, id);
            if (btnSuspend == null) {
                break missingId;
            }

            id = R.id.btnSuspendAndReport;
            Button btnSuspendAndReport = ViewBindings.findChildViewById(rootView, id);
            if (btnSuspendAndReport == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.txtSuspendDescription;
            TextView txtSuspendDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtSuspendDescription == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after all five lookups succeed, so a wrong root
            // type throws ClassCastException only when every id is present.
            return new ZmSuspendActivityBottomSheetBinding((NestedScrollView) rootView, btnCancel, btnSuspend,
                    btnSuspendAndReport, itemContainer, txtSuspendDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
