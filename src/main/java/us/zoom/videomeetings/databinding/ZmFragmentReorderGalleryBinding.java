/*
 * Binds a LinearLayout root holding a title bar with a close button and title text, plus a
 * RecyclerView, each resolved by id into a final field. inflate inflates the layout and passes the
 * result to bind, which can also wrap an existing tree. bind checks the four ids in order and
 * throws with the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentReorderGalleryBinding implements ViewBinding {
    /**
     * The fields are public and final, so callers read child views directly and cannot reassign
     * them.
     */
    @NonNull
    public final Button btnClose;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    private ZmFragmentReorderGalleryBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RecyclerView recyclerView,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.panelTitleBar = panelTitleBar;
        this.recyclerView = recyclerView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentReorderGalleryBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        missingId: {
            // The checks run in the order btnClose, panelTitleBar, recyclerView, txtTitle. If
            // btnClose and txtTitle are both absent, the error names only btnClose.
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // This is reached only when all four lookups succeed. The cast throws
            // ClassCastException when the root is not a LinearLayout.
            return new ZmFragmentReorderGalleryBinding((LinearLayout) rootView, btnClose, panelTitleBar, recyclerView,
                    txtTitle);
        }
        // id still holds the failed lookup, and getResourceName expands it into a readable name
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmFragmentReorderGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentReorderGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attaching is done with addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_fragment_reorder_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
