/*
 * Gives typed, non-null access to the views of R.layout.zm_fragment_set_join_room_method. inflate
 * expands that layout and passes its root to bind, which looks up the method list, the top bar and
 * the description text by id and builds the object through the private constructor. The
 * constructor is only called after all three lookups succeed, so the public fields are never null
 * on a returned instance. A missing view, or a root that is not a LinearLayout, makes bind throw
 * instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentSetJoinRoomMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMRecyclerView methodRecycler;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ZMCommonTextView txtJoinRoomMethodDescription;

    private ZmFragmentSetJoinRoomMethodBinding(@NonNull LinearLayout rootView, @NonNull ZMRecyclerView methodRecycler, @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMCommonTextView txtJoinRoomMethodDescription) {
        this.rootView = rootView;
        this.methodRecycler = methodRecycler;
        this.topBar = topBar;
        this.txtJoinRoomMethodDescription = txtJoinRoomMethodDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSetJoinRoomMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root detached, and its layout attributes are not
        // resolved against any parent; the caller adds it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSetJoinRoomMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_fragment_set_join_room_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentSetJoinRoomMethodBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the view that was not found. Reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.methodRecycler;
            ZMRecyclerView methodRecycler = ViewBindings.findChildViewById(rootView, id);
            if (methodRecycler == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txt_join_room_method_description;
            ZMCommonTextView txtJoinRoomMethodDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtJoinRoomMethodDescription == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; binding some other view whose
            // children happen to match fails here with a ClassCastException.
            return new ZmFragmentSetJoinRoomMethodBinding((LinearLayout) rootView, methodRecycler,
                    topBar, txtJoinRoomMethodDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
