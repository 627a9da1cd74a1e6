/*
 * Gives typed access to the zm_sip_connect_alert layout, whose root is a SipConnectAlertView
 * containing a Button, a ProgressBar and a TextView. inflate builds the layout and delegates to
 * bind, which resolves the three children by ID and casts the root. getRoot then returns that
 * SipConnectAlertView, so callers get the custom view type without casting.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipConnectAlertView;

public final class ZmSipConnectAlertBinding implements ViewBinding {
    @NonNull
    private final SipConnectAlertView rootView;

    @NonNull
    public final Button btnTry;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView txtMsg;

    private ZmSipConnectAlertBinding(@NonNull SipConnectAlertView rootView, @NonNull Button btnTry,
            @NonNull ProgressBar progress, @NonNull TextView txtMsg) {
        this.rootView = rootView;
        this.btnTry = btnTry;
        this.progress = progress;
        this.txtMsg = txtMsg;
    }

    @Override
    @NonNull
    public SipConnectAlertView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipConnectAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipConnectAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attaching is left to addView so that bind
        // always receives the inflated SipConnectAlertView and not the parent.
        View root = inflater.inflate(R.layout.zm_sip_connect_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipConnectAlertBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block exits at the first null lookup; because btnTry is checked first, a
        // layout missing both btnTry and txtMsg reports btnTry.
        missingId: {
            id = R.id.btnTry;
            Button btnTry = ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root of any class other than
            // SipConnectAlertView fails here with ClassCastException.
            return new ZmSipConnectAlertBinding((SipConnectAlertView) rootView, btnTry, progress,
                    txtMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
