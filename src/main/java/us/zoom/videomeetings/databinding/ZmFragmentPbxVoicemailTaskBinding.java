/*
 * Binds a layout rooted in a ConstraintLayout, which holds two buttons, an EditText, a ScrollView,
 * a title bar and several text views, to typed fields. The two inflate overloads both end in bind.
 * bind resolves the ten required children one after another and builds the binding only when every
 * one of them is found. A missing child ends the lookups and throws a NullPointerException
 * carrying the resource name of the first absent view. The root and the children are stored once
 * in final fields and are read through getRoot and the public fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxVoicemailTaskBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout variant with a different root class
     * fails with ClassCastException instead of the missing-view message.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final EditText etSummary;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ScrollView scrollTranscription;

    @NonNull
    public final ZMCommonTextView subTitle;

    @NonNull
    public final TextView titleTranscription;

    @NonNull
    public final TextView tvSeeMore;

    @NonNull
    public final TextView tvTranscription;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Called only from bind, after all ten views have been checked for null, so no field can start
     * out null.
     */
    private ZmFragmentPbxVoicemailTaskBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button btnCancel,
        @NonNull Button btnDone,
        @NonNull EditText etSummary,
        @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
        @NonNull ScrollView scrollTranscription,
        @NonNull ZMCommonTextView subTitle,
        @NonNull TextView titleTranscription,
        @NonNull TextView tvSeeMore,
        @NonNull TextView tvTranscription,
        @NonNull ZMDynTextSizeTextView txtTitle
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.etSummary = etSummary;
        this.panelTitleBar = panelTitleBar;
        this.scrollTranscription = scrollTranscription;
        this.subTitle = subTitle;
        this.titleTranscription = titleTranscription;
        this.tvSeeMore = tvSeeMore;
        this.tvTranscription = tvTranscription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false: with true, inflate would return parent itself and bind would then search
        // the wrong view. Passing parent still lets the root's layout params be resolved against
        // it.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_task, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Attaching happens before bind, so a bind failure leaves the inflated root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailTaskBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups run in field order and stop at the first null. For example, if btnCancel and
        // btnDone are found but etSummary is not, id still holds R.id.etSummary, and that name
        // ends up in the message.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.etSummary;
            EditText etSummary = ViewBindings.findChildViewById(rootView, id);
            if (etSummary == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.scrollTranscription;
            ScrollView scrollTranscription = ViewBindings.findChildViewById(rootView, id);
            if (scrollTranscription == null) {
                break missingId;
            }

            id = R.id.subTitle;
            ZMCommonTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.titleTranscription;
            TextView titleTranscription = ViewBindings.findChildViewById(rootView, id);
            if (titleTranscription == null) {
                break missingId;
            }

            id = R.id.tvSeeMore;
            TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            id = R.id.tvTranscription;
            TextView tvTranscription = ViewBindings.findChildViewById(rootView, id);
            if (tvTranscription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups have returned views.
            return new ZmFragmentPbxVoicemailTaskBinding((ConstraintLayout) rootView, btnCancel, btnDone, etSummary,
                    panelTitleBar, scrollTranscription, subTitle, titleTranscription, tvSeeMore, tvTranscription,
                    txtTitle);
        }
        // Maps the failing id to its package:type/entry resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so the failure surfaces at the call that created the
        // binding and needs no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
