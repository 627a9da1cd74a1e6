/*
 * Wraps one inflated instance of the zm_sip_pbx_history_expand_item_summary_view layout with
 * typed, final references to its views. It follows the same path as the other binding: inflate
 * creates the tree and optionally attaches it, then bind checks each required id in order. The
 * first id not found is thrown as a NullPointerException naming that resource; otherwise the
 * private constructor stores the views, and getRoot returns the root ConstraintLayout, which is
 * also layoutSummary.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Every field is final and set only by the constructor, so the view references are fixed once bind
 * succeeds.
 */
public final class ZmSipPbxHistoryExpandItemSummaryViewBinding implements ViewBinding {
    @NonNull
    public final ImageView btnDownVote;
    @NonNull
    public final ImageView btnSummaryCopy;
    @NonNull
    public final ImageView btnSummaryDelete;
    @NonNull
    public final ImageView btnSummaryEdit;
    @NonNull
    public final TextView btnSummaryShare;
    @NonNull
    public final ImageView btnUpVote;
    /**
     * A ConstraintLayout Group: visibility set on it is applied to every view it references,
     * overriding their own visibility on layout updates.
     */
    @NonNull
    public final Group groupBtns;
    /**
     * Another Group, controlling its own set of referenced views independently of groupBtns.
     */
    @NonNull
    public final Group groupNextSteps;
    @NonNull
    public final Group groupVote;
    /**
     * The root view itself, cast in bind rather than looked up, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final ConstraintLayout layoutSummary;
    @NonNull
    public final TextView tvEditedTag;
    @NonNull
    public final TextView tvNextSteps;
    @NonNull
    public final TextView tvNextStepsTag;
    @NonNull
    public final TextView tvRateTag;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvSummaryTag;
    @NonNull
    public final TextView tvViewFullSummary;
    /**
     * Private and reachable only through getRoot(); bind passes the same object here and as
     * layoutSummary.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, after checking each view for null; the constructor itself only stores
     * references.
     */
    private ZmSipPbxHistoryExpandItemSummaryViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnDownVote, @NonNull ImageView btnSummaryCopy,
            @NonNull ImageView btnSummaryDelete, @NonNull ImageView btnSummaryEdit,
            @NonNull TextView btnSummaryShare, @NonNull ImageView btnUpVote,
            @NonNull Group groupBtns, @NonNull Group groupNextSteps, @NonNull Group groupVote,
            @NonNull ConstraintLayout layoutSummary, @NonNull TextView tvEditedTag,
            @NonNull TextView tvNextSteps, @NonNull TextView tvNextStepsTag,
            @NonNull TextView tvRateTag, @NonNull TextView tvSummary, @NonNull TextView tvSummaryTag,
            @NonNull TextView tvViewFullSummary) {
        this.rootView = rootView;
        this.btnDownVote = btnDownVote;
        this.btnSummaryCopy = btnSummaryCopy;
        this.btnSummaryDelete = btnSummaryDelete;
        this.btnSummaryEdit = btnSummaryEdit;
        this.btnSummaryShare = btnSummaryShare;
        this.btnUpVote = btnUpVote;
        this.groupBtns = groupBtns;
        this.groupNextSteps = groupNextSteps;
        this.groupVote = groupVote;
        this.layoutSummary = layoutSummary;
        this.tvEditedTag = tvEditedTag;
        this.tvNextSteps = tvNextSteps;
        this.tvNextStepsTag = tvNextStepsTag;
        this.tvRateTag = tvRateTag;
        this.tvSummary = tvSummary;
        this.tvSummaryTag = tvSummaryTag;
        this.tvViewFullSummary = tvViewFullSummary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipPbxHistoryExpandItemSummaryViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, so root-level layout_* attributes are not turned into LayoutParams and the
        // caller must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipPbxHistoryExpandItemSummaryViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent; a
        // non-null parent still provides matching LayoutParams.
        View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item_summary_view, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after attaching, so a failing bind leaves the view added to parent.
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static ZmSipPbxHistoryExpandItemSummaryViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks here with id holding the failing id; only a complete run
        // returns inside the block.
        missingId: {
            id = R.id.btnDownVote;
            // findChildViewById searches below the root, not the root itself, and returns null if
            // no descendant has the id.
            ImageView btnDownVote = ViewBindings.findChildViewById(rootView, id);
            if (btnDownVote == null) {
                break missingId;
            }

            id = R.id.btnSummaryCopy;
            ImageView btnSummaryCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryCopy == null) {
                break missingId;
            }

            id = R.id.btnSummaryDelete;
            ImageView btnSummaryDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryDelete == null) {
                break missingId;
            }

            id = R.id.btnSummaryEdit;
            ImageView btnSummaryEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryEdit == null) {
                break missingId;
            }

            id = R.id.btnSummaryShare;
            TextView btnSummaryShare = ViewBindings.findChildViewById(rootView, id);
            if (btnSummaryShare == null) {
                break missingId;
            }

            id = R.id.btnUpVote;
            ImageView btnUpVote = ViewBindings.findChildViewById(rootView, id);
            if (btnUpVote == null) {
                break missingId;
            }

            id = R.id.groupBtns;
            Group groupBtns = ViewBindings.findChildViewById(rootView, id);
            if (groupBtns == null) {
                break missingId;
            }

            id = R.id.groupNextSteps;
            Group groupNextSteps = ViewBindings.findChildViewById(rootView, id);
            if (groupNextSteps == null) {
                break missingId;
            }

            id = R.id.groupVote;
            Group groupVote = ViewBindings.findChildViewById(rootView, id);
            if (groupVote == null) {
                break missingId;
            }

            // A cast that cannot be null, so no break is needed; id keeps R.id.groupVote but is
            // never reported from here.
            ConstraintLayout layoutSummary = (ConstraintLayout) rootView;

            id = R.id.tvEditedTag;
            TextView tvEditedTag = ViewBindings.findChildViewById(rootView, id);
            if (tvEditedTag == null) {
                break missingId;
            }

            id = R.id.tvNextSteps;
            TextView tvNextSteps = ViewBindings.findChildViewById(rootView, id);
            if (tvNextSteps == null) {
                break missingId;
            }

            id = R.id.tvNextStepsTag;
            TextView tvNextStepsTag = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStepsTag == null) {
                break missingId;
            }

            id = R.id.tvRateTag;
            TextView tvRateTag = ViewBindings.findChildViewById(rootView, id);
            if (tvRateTag == null) {
                break missingId;
            }

            id = R.id.tvSummary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            id = R.id.tvSummaryTag;
            TextView tvSummaryTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryTag == null) {
                break missingId;
            }

            id = R.id.tvViewFullSummary;
            TextView tvViewFullSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvViewFullSummary == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly, since many neighbouring
            // parameters share the TextView or ImageView type and a swap would still compile.
            return new ZmSipPbxHistoryExpandItemSummaryViewBinding((ConstraintLayout) rootView,
                    btnDownVote, btnSummaryCopy, btnSummaryDelete, btnSummaryEdit, btnSummaryShare,
                    btnUpVote, groupBtns, groupNextSteps, groupVote, layoutSummary, tvEditedTag,
                    tvNextSteps, tvNextStepsTag, tvRateTag, tvSummary, tvSummaryTag,
                    tvViewFullSummary);
        }
        // Names the first missing id in package:type/entry form; later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
