/*
 * Inflates the idp verify panel layout and binds btnOK, idpBtnClose and txtInfo by id, with the
 * FrameLayout root exposed both through getRoot and as dynamicIdpVerify. Either every required
 * view is found and wrapped, or bind throws a NullPointerException naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDynamicIdpVerifyPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final FrameLayout dynamicIdpVerify;

    @NonNull
    public final ImageView idpBtnClose;

    @NonNull
    public final ZMCommonTextView txtInfo;

    private ZmDynamicIdpVerifyPanelBinding(@NonNull FrameLayout rootView, @NonNull Button btnOK,
            @NonNull FrameLayout dynamicIdpVerify, @NonNull ImageView idpBtnClose,
            @NonNull ZMCommonTextView txtInfo) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.dynamicIdpVerify = dynamicIdpVerify;
        this.idpBtnClose = idpBtnClose;
        this.txtInfo = txtInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDynamicIdpVerifyPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDynamicIdpVerifyPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens below, and a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.zm_dynamic_idp_verify_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDynamicIdpVerifyPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            // A root that is not a FrameLayout, with btnOK present, throws a ClassCastException
            // here before idpBtnClose and txtInfo are checked.
            FrameLayout dynamicIdpVerify = (FrameLayout) rootView;

            id = R.id.idpBtnClose;
            ImageView idpBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (idpBtnClose == null) {
                break missingId;
            }

            id = R.id.txtInfo;
            ZMCommonTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            return new ZmDynamicIdpVerifyPanelBinding((FrameLayout) rootView, btnOK,
                    dynamicIdpVerify, idpBtnClose, txtInfo);
        }
        // getResourceName turns the last assigned id into its full resource name; with both btnOK
        // and txtInfo missing, btnOK is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
