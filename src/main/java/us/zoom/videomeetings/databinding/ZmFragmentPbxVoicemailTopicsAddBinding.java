/*
 * Binds a layout rooted in a LinearLayout, with a confirm button, a text field, a top bar and two
 * text views, to typed fields. inflate hands the inflated root to bind. bind finds the five
 * required children in order and builds the binding, or throws a NullPointerException naming the
 * first child that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxVoicemailTopicsAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etTopicContent;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtTopicName;

    /**
     * Reachable only through bind, once all five views have been found.
     */
    private ZmFragmentPbxVoicemailTopicsAddBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button btnConfirm,
        @NonNull EditText etTopicContent,
        @NonNull ZMPrismDefaultTopBar topBar,
        @NonNull TextView txtDesc,
        @NonNull TextView txtTopicName
    ) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etTopicContent = etTopicContent;
        this.topBar = topBar;
        this.txtDesc = txtDesc;
        this.txtTopicName = txtTopicName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and receives no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root rather than parent; bind searches that
        // root.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_add, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsAddBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The first view missing in the order btnConfirm, etTopicContent, topBar, txtDesc,
        // txtTopicName decides the reported id; the views after it are not looked up.
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.etTopicContent;
            EditText etTopicContent = ViewBindings.findChildViewById(rootView, id);
            if (etTopicContent == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txtTopicName;
            TextView txtTopicName = ViewBindings.findChildViewById(rootView, id);
            if (txtTopicName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new ZmFragmentPbxVoicemailTopicsAddBinding((LinearLayout) rootView, btnConfirm, etTopicContent,
                    topBar, txtDesc, txtTopicName);
        }
        // Builds the message from the full resource name of whichever id stopped the lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
