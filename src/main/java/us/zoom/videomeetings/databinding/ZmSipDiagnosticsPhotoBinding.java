/*
 * Gives typed access to the zm_sip_diagnostics_photo layout: a LinearLayout root with two Buttons,
 * a RecyclerView and a ZMIOSStyleTitlebarLayout. The inflate methods inflate the layout and hand
 * its root to bind. bind finds the four children by ID in order and builds the binding only if
 * none is missing, after which the fields stay fixed for the binding's lifetime.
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

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSipDiagnosticsPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddPhoto;

    @NonNull
    public final Button btnBack;

    /**
     * Only the RecyclerView reference is stored; its adapter and layout manager are not set by
     * this class.
     */
    @NonNull
    public final RecyclerView listProblemPhoto;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    private ZmSipDiagnosticsPhotoBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnAddPhoto, @NonNull Button btnBack,
            @NonNull RecyclerView listProblemPhoto,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar) {
        this.rootView = rootView;
        this.btnAddPhoto = btnAddPhoto;
        this.btnBack = btnBack;
        this.listProblemPhoto = listProblemPhoto;
        this.panelTitleBar = panelTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipDiagnosticsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipDiagnosticsPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means bind always gets the layout's
        // LinearLayout root; addView throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.zm_sip_diagnostics_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipDiagnosticsPhotoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The first null lookup jumps past the return to the throw below; if both btnAddPhoto and
        // panelTitleBar are missing, id holds btnAddPhoto's ID because it is checked first.
        missingId: {
            id = R.id.btnAddPhoto;
            Button btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnAddPhoto == null) {
                break missingId;
            }

            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The ID list_problem_photo maps to the camel-case field listProblemPhoto.
            id = R.id.list_problem_photo;
            RecyclerView listProblemPhoto = ViewBindings.findChildViewById(rootView, id);
            if (listProblemPhoto == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all four
            // children exist.
            return new ZmSipDiagnosticsPhotoBinding((LinearLayout) rootView, btnAddPhoto, btnBack,
                    listProblemPhoto, panelTitleBar);
        }
        // getResourceName turns the failed numeric ID into a package:id/name string, for example
        // one ending in id/list_problem_photo, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
