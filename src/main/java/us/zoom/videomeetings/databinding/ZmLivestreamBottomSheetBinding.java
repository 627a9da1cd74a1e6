/*
 * Wraps a bottom sheet layout whose root is a NestedScrollView with a ZMRecyclerView below it.
 * inflate builds the sheet and passes it to bind. bind finds the list by the id content_list,
 * throws a NullPointerException with that id's resource name if it is missing, and otherwise
 * returns the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmLivestreamBottomSheetBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found through R.id.content_list; this is the only child the layout must contain.
     */
    @NonNull
    public final ZMRecyclerView contentList;

    private ZmLivestreamBottomSheetBinding(
            @NonNull final NestedScrollView rootView, @NonNull final ZMRecyclerView contentList) {
        this.rootView = rootView;
        this.contentList = contentList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLivestreamBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLivestreamBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater returns the NestedScrollView itself rather than
        // the parent, which the cast in bind depends on.
        final View root = inflater.inflate(R.layout.zm_livestream_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmLivestreamBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_list;
            final ZMRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a NestedScrollView.
            return new ZmLivestreamBottomSheetBinding((NestedScrollView) rootView, contentList);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
