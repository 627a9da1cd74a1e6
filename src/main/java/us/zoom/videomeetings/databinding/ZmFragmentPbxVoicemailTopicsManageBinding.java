/*
 * Binds a LinearLayout-rooted layout to typed fields: three buttons, a settings category, a
 * RecyclerView, a top bar and two text views. Both inflate overloads pass the inflated root to
 * bind. bind looks up the eight required children in order and constructs the binding only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first child it could
 * not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxVoicemailTopicsManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddTopic;

    /**
     * The declared type must match the view class at this id in the layout. findChildViewById's
     * result is cast on assignment in bind, so a mismatch throws ClassCastException.
     */
    @NonNull
    public final ZMPrismButton btnDone;

    @NonNull
    public final Button btnTurnOff;

    @NonNull
    public final ZMSettingsCategory catTopics;

    @NonNull
    public final RecyclerView listTopics;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final ZMCommonTextView txtTopicTitle;

    /**
     * Private, so bindings are built only by bind, which has already ruled out null views.
     */
    private ZmFragmentPbxVoicemailTopicsManageBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button btnAddTopic,
        @NonNull ZMPrismButton btnDone,
        @NonNull Button btnTurnOff,
        @NonNull ZMSettingsCategory catTopics,
        @NonNull RecyclerView listTopics,
        @NonNull ZMPrismDefaultTopBar topBar,
        @NonNull TextView txtDesc,
        @NonNull ZMCommonTextView txtTopicTitle
    ) {
        this.rootView = rootView;
        this.btnAddTopic = btnAddTopic;
        this.btnDone = btnDone;
        this.btnTurnOff = btnTurnOff;
        this.catTopics = catTopics;
        this.listTopics = listTopics;
        this.topBar = topBar;
        this.txtDesc = txtDesc;
        this.txtTopicTitle = txtTopicTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less form; the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_manage, parent, false);
        if (attachToParent) {
            // Precondition: parent is non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Attaching happens first, so if bind throws, the root is already a child of parent.
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTopicsManageBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The first child missing in field order is the one reported. For example, if btnAddTopic,
        // btnDone and btnTurnOff are found but catTopics is not, id is R.id.catTopics and the
        // remaining four are not looked up.
        missingId: {
            id = R.id.btnAddTopic;
            Button btnAddTopic = ViewBindings.findChildViewById(rootView, id);
            if (btnAddTopic == null) {
                break missingId;
            }

            id = R.id.btnDone;
            ZMPrismButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnTurnOff;
            Button btnTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (btnTurnOff == null) {
                break missingId;
            }

            id = R.id.catTopics;
            ZMSettingsCategory catTopics = ViewBindings.findChildViewById(rootView, id);
            if (catTopics == null) {
                break missingId;
            }

            id = R.id.listTopics;
            RecyclerView listTopics = ViewBindings.findChildViewById(rootView, id);
            if (listTopics == null) {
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

            id = R.id.txtTopicTitle;
            ZMCommonTextView txtTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTopicTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups have succeeded; the cast requires a
            // LinearLayout root.
            return new ZmFragmentPbxVoicemailTopicsManageBinding((LinearLayout) rootView, btnAddTopic, btnDone,
                    btnTurnOff, catTopics, listTopics, topBar, txtDesc, txtTopicTitle);
        }
        // Converts the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
