/*
 * Binds a LinearLayout-rooted layout to typed fields: three buttons, an EditText inside a
 * ScrollView, a title bar, and four text views, one of them a dynamic-size title. Callers either
 * inflate the layout through one of the two overloads or pass an existing root to bind. Both paths
 * end in bind, which checks the ten required children in a fixed order. bind returns a binding
 * only when every child is present and otherwise throws a NullPointerException naming the first
 * one missing. The fields are final, so a binding always refers to the same view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxVoicemailTopicsEditBinding implements ViewBinding {
    /**
     * bind casts to LinearLayout, so a root of any other class fails with ClassCastException after
     * every child lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etTopicDesc;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ScrollView scrollTopicDesc;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtLimitError;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final TextView txtTopicName;

    /**
     * Private, so every instance comes from bind with all ten views already checked for null.
     */
    private ZmFragmentPbxVoicemailTopicsEditBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button btnCancel,
        @NonNull Button btnDelete,
        @NonNull Button btnSave,
        @NonNull EditText etTopicDesc,
        @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
        @NonNull ScrollView scrollTopicDesc,
        @NonNull TextView txtDesc,
        @NonNull TextView txtLimitError,
        @NonNull ZMDynTextSizeTextView txtTitle,
        @NonNull TextView txtTopicName
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.etTopicDesc = etTopicDesc;
        this.panelTitleBar = panelTitleBar;
        this.scrollTopicDesc = scrollTopicDesc;
        this.txtDesc = txtDesc;
        this.txtLimitError = txtLimitError;
        this.txtTitle = txtTitle;
        this.txtTopicName = txtTopicName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment; the returned root has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the layout's root, not parent; attaching is handled
        // separately after inflation.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_edit, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, so
            // callers must pass a parent whenever they ask for attachment.
            parent.addView(root);
        }
        // The root is attached before bind checks it, so a bind failure leaves a partly bound root
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsEditBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups follow field order and stop at the first miss. For example, with btnCancel and
        // btnDelete present but btnSave absent, id stays R.id.btnSave, and the seven views after
        // it go unchecked.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etTopicDesc;
            EditText etTopicDesc = ViewBindings.findChildViewById(rootView, id);
            if (etTopicDesc == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.scrollTopicDesc;
            ScrollView scrollTopicDesc = ViewBindings.findChildViewById(rootView, id);
            if (scrollTopicDesc == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txtLimitError;
            TextView txtLimitError = ViewBindings.findChildViewById(rootView, id);
            if (txtLimitError == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtTopicName;
            TextView txtTopicName = ViewBindings.findChildViewById(rootView, id);
            if (txtTopicName == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new ZmFragmentPbxVoicemailTopicsEditBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave,
                    etTopicDesc, panelTitleBar, scrollTopicDesc, txtDesc, txtLimitError, txtTitle, txtTopicName);
        }
        // getResourceName gives the failing id's full package:type/entry name, so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it reaches whichever caller inflated or bound the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
