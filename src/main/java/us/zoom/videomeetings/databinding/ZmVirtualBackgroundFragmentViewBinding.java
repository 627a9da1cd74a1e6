/*
 * Binds the zm_virtual_background_fragment_view layout: a FrameLayout root with close and remove
 * ZMTextButtons, a ZmPreviewVideoView, a RecyclerView and a tip TextView. Both inflate overloads
 * reach bind. bind looks up the five children by id in a fixed order. It builds the binding only
 * when all are present and otherwise throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmVirtualBackgroundFragmentViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZMTextButton btnClose;

    @NonNull
    public final ZMTextButton btnRemove;

    @NonNull
    public final ZmPreviewVideoView previewVideoView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tipVB;

    private ZmVirtualBackgroundFragmentViewBinding(@NonNull FrameLayout rootView, @NonNull ZMTextButton btnClose, @NonNull ZMTextButton btnRemove, @NonNull ZmPreviewVideoView previewVideoView, @NonNull RecyclerView recyclerView, @NonNull TextView tipVB) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRemove = btnRemove;
        this.previewVideoView = previewVideoView;
        this.recyclerView = recyclerView;
        this.tipVB = tipVB;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVirtualBackgroundFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVirtualBackgroundFragmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, parent only provides layout params during inflation. The addView
        // below attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_virtual_background_fragment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVirtualBackgroundFragmentViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is btnClose, btnRemove, previewVideoView, recyclerView, tipVB. A break
        // leaves id at the failed lookup. For example, with btnClose and btnRemove present but
        // previewVideoView absent, the message names previewVideoView, and the last two are not
        // searched.
        missingId: {
            id = R.id.btnClose;
            ZMTextButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnRemove;
            ZMTextButton btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.previewVideoView;
            // The generic result is cast to ZmPreviewVideoView here. An element of another class
            // under this id throws ClassCastException instead of the missing-id exception.
            ZmPreviewVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
            if (previewVideoView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tipVB;
            TextView tipVB = ViewBindings.findChildViewById(rootView, id);
            if (tipVB == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every child resolves.
            return new ZmVirtualBackgroundFragmentViewBinding((FrameLayout) rootView, btnClose, btnRemove,
                    previewVideoView, recyclerView, tipVB);
        }
        // getResourceName turns the failing numeric id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
