/*
 * Binds the zm_in_meeting_info_unencrypted_connections layout, whose LinearLayout root holds two
 * ZMCommonTextView children and a LinearLayout. The inflate overloads inflate without attaching,
 * add the root to the parent only when asked, and then call bind. bind finds back, txtVerifyHint
 * and verifyCodeContainer in that order. It returns a binding only if all three exist; otherwise
 * it throws with the first missing id's resource name.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmInMeetingInfoUnencryptedConnectionsBinding implements ViewBinding {

    @NonNull
    public final ZMCommonTextView back;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtVerifyHint;

    @NonNull
    public final LinearLayout verifyCodeContainer;

    private ZmInMeetingInfoUnencryptedConnectionsBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView back, @NonNull ZMCommonTextView txtVerifyHint, @NonNull LinearLayout verifyCodeContainer) {
        this.rootView = rootView;
        this.back = back;
        this.txtVerifyHint = txtVerifyHint;
        this.verifyCodeContainer = verifyCodeContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmInMeetingInfoUnencryptedConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingInfoUnencryptedConnectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root; a non-null parent
        // only supplies layout params. Passing attachToParent true with a null parent throws on
        // addView.
        View root = inflater.inflate(R.layout.zm_in_meeting_info_unencrypted_connections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmInMeetingInfoUnencryptedConnectionsBinding bind(@NonNull View rootView) {
        // Each binding checks only its own tree, so this back must be a ZMCommonTextView even
        // though the mesh binding binds an id named back as a TextView.
        int id = R.id.back;
        ZMCommonTextView back = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.txtVerifyHint;
            ZMCommonTextView txtVerifyHint = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVerifyHint != null) {
                id = R.id.verifyCodeContainer;
                LinearLayout verifyCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (verifyCodeContainer != null) {
                    // All three lookups succeeded; the root is cast to LinearLayout to match
                    // getRoot's return type.
                    return new ZmInMeetingInfoUnencryptedConnectionsBinding((LinearLayout) rootView, back, txtVerifyHint, verifyCodeContainer);
                }
            }
        }
        // id holds the id of the lookup that failed: for example, R.id.verifyCodeContainer when
        // back and txtVerifyHint were both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
