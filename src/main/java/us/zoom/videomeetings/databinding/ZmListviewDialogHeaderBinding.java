/*
 * Wraps the dialog header layout, a LinearLayout holding a ListView and a text view, in typed
 * fields. Either inflate builds the tree and passes it to bind, or bind is called on an existing
 * tree. bind finds each child by id, throws a NullPointerException naming the first id it cannot
 * find, and otherwise builds the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmListviewDialogHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView headSmallTitles;

    @NonNull
    public final ZMCommonTextView txtName;

    private ZmListviewDialogHeaderBinding(
            @NonNull final LinearLayout rootView, @NonNull final ListView headSmallTitles,
            @NonNull final ZMCommonTextView txtName) {
        this.rootView = rootView;
        this.headSmallTitles = headSmallTitles;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmListviewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmListviewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply the root's layout params.
        // The view is then added by hand below, so parent must be non-null when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.zm_listview_dialog_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmListviewDialogHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id whose lookup came back
        // null.
        int id;
        missingId:
        {
            id = R.id.headSmallTitles;
            final ListView headSmallTitles = ViewBindings.findChildViewById(rootView, id);
            if (headSmallTitles == null) {
                break missingId;
            }

            id = R.id.txtName;
            final ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ZmListviewDialogHeaderBinding((LinearLayout) rootView, headSmallTitles, txtName);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
