/*
 * Gives typed access to the views of the zm_multi_pages_for_whiteboard_old layout: two
 * ZMCommonTextView fields, an ImageView and a RecyclerView under a LinearLayout root. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up all four views under that
 * root and creates the holder only when every lookup succeeds. Otherwise it throws, so a holder
 * never carries a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMultiPagesForWhiteboardOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView idWbTitle;

    @NonNull
    public final ImageView zmBtnCloseWhiteboards;

    @NonNull
    public final ZMCommonTextView zmBtnEditWhiteboards;

    @NonNull
    public final RecyclerView zmShowWhiteboards;

    /**
     * Private, so instances come only from bind, after each child has been found.
     */
    private ZmMultiPagesForWhiteboardOldBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView idWbTitle, @NonNull ImageView zmBtnCloseWhiteboards,
            @NonNull ZMCommonTextView zmBtnEditWhiteboards, @NonNull RecyclerView zmShowWhiteboards) {
        this.rootView = rootView;
        this.idWbTitle = idWbTitle;
        this.zmBtnCloseWhiteboards = zmBtnCloseWhiteboards;
        this.zmBtnEditWhiteboards = zmBtnEditWhiteboards;
        this.zmShowWhiteboards = zmShowWhiteboards;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMultiPagesForWhiteboardOldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, skipping the
        // lookups after it. id keeps the last id assigned, so the exception names the first
        // missing view. For example, if zm_btn_close_whiteboards is absent, id is
        // R.id.zm_btn_close_whiteboards when the block exits, and zm_btn_edit_whiteboards is never
        // searched.
        missingId: {
            id = R.id.id_wb_title;
            ZMCommonTextView idWbTitle = ViewBindings.findChildViewById(rootView, id);
            if (idWbTitle == null) {
                break missingId;
            }

            id = R.id.zm_btn_close_whiteboards;
            ImageView zmBtnCloseWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnCloseWhiteboards == null) {
                break missingId;
            }

            id = R.id.zm_btn_edit_whiteboards;
            ZMCommonTextView zmBtnEditWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnEditWhiteboards == null) {
                break missingId;
            }

            id = R.id.zm_show_whiteboards;
            RecyclerView zmShowWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (zmShowWhiteboards == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
            return new ZmMultiPagesForWhiteboardOldBinding((LinearLayout) rootView, idWbTitle,
                    zmBtnCloseWhiteboards, zmBtnEditWhiteboards, zmShowWhiteboards);
        }
        // Reached only through a break. The local missingId does not clash with the label of the
        // same name, because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMultiPagesForWhiteboardOldBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMultiPagesForWhiteboardOldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build the root's layout
        // params from parent without adding it. Attaching is done by hand below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_multi_pages_for_whiteboard_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
