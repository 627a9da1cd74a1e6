/*
 * Gives typed access to the zm_mute_all_confirm layout: two Buttons, a ZMCheckedTextView and a
 * LinearLayout panel under a LinearLayout root. An inflate overload builds the tree and hands it
 * to bind, which finds each child by id in a fixed order. The holder is returned only when all
 * four are present; otherwise the first missing id is reported through a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmMuteAllConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnMuteAll;

    @NonNull
    public final ZMCheckedTextView chkAllowUnmute;

    @NonNull
    public final LinearLayout panelAllowUnmute;

    /**
     * Reachable only from bind, which checks each view before calling it.
     */
    private ZmMuteAllConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnMuteAll, @NonNull ZMCheckedTextView chkAllowUnmute,
            @NonNull LinearLayout panelAllowUnmute) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnMuteAll = btnMuteAll;
        this.chkAllowUnmute = chkAllowUnmute;
        this.panelAllowUnmute = panelAllowUnmute;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMuteAllConfirmBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // break skips straight to the error path. id still holds the failed id, so for example a
        // missing chkAllowUnmute yields a message naming chkAllowUnmute, and panelAllowUnmute is
        // never looked up.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnMuteAll;
            Button btnMuteAll = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteAll == null) {
                break missingId;
            }

            id = R.id.chkAllowUnmute;
            ZMCheckedTextView chkAllowUnmute = ViewBindings.findChildViewById(rootView, id);
            if (chkAllowUnmute == null) {
                break missingId;
            }

            id = R.id.panelAllowUnmute;
            LinearLayout panelAllowUnmute = ViewBindings.findChildViewById(rootView, id);
            if (panelAllowUnmute == null) {
                break missingId;
            }

            // ClassCastException results if the bound root is not a LinearLayout.
            return new ZmMuteAllConfirmBinding((LinearLayout) rootView, btnCancel, btnMuteAll,
                    chkAllowUnmute, panelAllowUnmute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A null lookup result surfaces as this NullPointerException with the resource name, not
        // as a later failure when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMuteAllConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMuteAllConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens below, when requested, and
        // then parent must be non-null.
        View root = inflater.inflate(R.layout.zm_mute_all_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
