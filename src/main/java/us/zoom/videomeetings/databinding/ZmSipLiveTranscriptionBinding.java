/*
 * Holds typed references to the eleven required views of the zm_sip_live_transcription layout,
 * whose root is a ConstraintLayout. Both inflate overloads funnel into bind, which looks up each
 * ID under the root in field order. It calls the private constructor only once all eleven are
 * found. A missing ID stops the lookups at that point and raises a NullPointerException naming it,
 * so no partly filled binding is ever returned. The root itself is never looked up by ID; it is
 * cast and kept for getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptRecyclerView;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptSearchBar;

public final class ZmSipLiveTranscriptionBinding implements ViewBinding {
    /**
     * The root view passed to bind, held as a ConstraintLayout. getRoot returns this same object
     * on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final Button btnLanguage;

    @NonNull
    public final ZMPrismImageView ivLoading;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMPrismLinearLayout promptPanel;

    /**
     * Typed as PBXLiveTranscriptRecyclerView, so the layout must declare that class or a subclass
     * under rvTranscription. A view of another type there fails with ClassCastException in bind,
     * not with the missing-view error.
     */
    @NonNull
    public final PBXLiveTranscriptRecyclerView rvTranscription;

    @NonNull
    public final PBXLiveTranscriptSearchBar searchBar;

    @NonNull
    public final TextView tvAsrEngine;

    @NonNull
    public final TextView tvResumeAutoScroll;

    @NonNull
    public final ZMDynTextSizeTextView tvTitle;

    @NonNull
    public final ZMPrismTextView tvTranscriptPrompt;

    /**
     * Private, so only bind calls it, after confirming that all eleven child arguments are
     * non-null.
     */
    private ZmSipLiveTranscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnDone, @NonNull Button btnLanguage,
            @NonNull ZMPrismImageView ivLoading,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ZMPrismLinearLayout promptPanel,
            @NonNull PBXLiveTranscriptRecyclerView rvTranscription,
            @NonNull PBXLiveTranscriptSearchBar searchBar, @NonNull TextView tvAsrEngine,
            @NonNull TextView tvResumeAutoScroll, @NonNull ZMDynTextSizeTextView tvTitle,
            @NonNull ZMPrismTextView tvTranscriptPrompt) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnLanguage = btnLanguage;
        this.ivLoading = ivLoading;
        this.panelTitleBar = panelTitleBar;
        this.promptPanel = promptPanel;
        this.rvTranscription = rvTranscription;
        this.searchBar = searchBar;
        this.tvAsrEngine = tvAsrEngine;
        this.tvResumeAutoScroll = tvResumeAutoScroll;
        this.tvTitle = tvTitle;
        this.tvTranscriptPrompt = tvTranscriptPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipLiveTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds root to parent by hand when attachToParent is true,
     * which needs a non-null parent. bind runs after that add.
     */
    @NonNull
    public static ZmSipLiveTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than parent, while
        // parent still supplies the layout params.
        View root = inflater.inflate(R.layout.zm_sip_live_transcription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup overwrites id before searching, so at any break id names exactly the view that
     * was not found.
     */
    @NonNull
    public static ZmSipLiveTranscriptionBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnLanguage;
            Button btnLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguage == null) {
                break missingId;
            }

            id = R.id.ivLoading;
            ZMPrismImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.promptPanel;
            ZMPrismLinearLayout promptPanel = ViewBindings.findChildViewById(rootView, id);
            if (promptPanel == null) {
                break missingId;
            }

            // Worked case: if rvTranscription is absent, the five earlier lookups succeed and id
            // is left as R.id.rvTranscription. searchBar through tvTranscriptPrompt are then never
            // looked up.
            id = R.id.rvTranscription;
            PBXLiveTranscriptRecyclerView rvTranscription = ViewBindings.findChildViewById(rootView, id);
            if (rvTranscription == null) {
                break missingId;
            }

            id = R.id.searchBar;
            PBXLiveTranscriptSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.tvAsrEngine;
            TextView tvAsrEngine = ViewBindings.findChildViewById(rootView, id);
            if (tvAsrEngine == null) {
                break missingId;
            }

            id = R.id.tvResumeAutoScroll;
            TextView tvResumeAutoScroll = ViewBindings.findChildViewById(rootView, id);
            if (tvResumeAutoScroll == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ZMDynTextSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTranscriptPrompt;
            ZMPrismTextView tvTranscriptPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvTranscriptPrompt == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ZmSipLiveTranscriptionBinding((ConstraintLayout) rootView, btnDone,
                    btnLanguage, ivLoading, panelTitleBar, promptPanel, rvTranscription, searchBar,
                    tvAsrEngine, tvResumeAutoScroll, tvTitle, tvTranscriptPrompt);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
