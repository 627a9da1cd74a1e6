/*
 * Binds the zm_qa_list_item_waiting_live_answer layout, whose LinearLayout root doubles as the
 * action area and holds a waiting-answer text view and an action button layout. inflate produces
 * the tree and calls bind. bind casts the root, then looks up the two children in order, and
 * either returns a complete binding or throws with the first missing ID. llActionArea and getRoot
 * refer to the same view.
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
import us.zoom.uicommon.widget.view.ZMMaterialActionButtonLayout;
import us.zoom.videomeetings.R;

public final class ZmQaListItemWaitingLiveAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llActionArea;

    @NonNull
    public final ZMCommonTextView txtWaitingLiveAnswer;

    @NonNull
    public final ZMMaterialActionButtonLayout zmMaterialActionButtonLayout;

    /**
     * bind passes one object as both rootView and llActionArea, so the two fields are never
     * different views.
     */
    private ZmQaListItemWaitingLiveAnswerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llActionArea, @NonNull ZMCommonTextView txtWaitingLiveAnswer,
            @NonNull ZMMaterialActionButtonLayout zmMaterialActionButtonLayout) {
        this.rootView = rootView;
        this.llActionArea = llActionArea;
        this.txtWaitingLiveAnswer = txtWaitingLiveAnswer;
        this.zmMaterialActionButtonLayout = zmMaterialActionButtonLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaListItemWaitingLiveAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemWaitingLiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the unattached root. addView attaches it only when asked, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.zm_qa_list_item_waiting_live_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaListItemWaitingLiveAnswerBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            // The action area is the root itself, so it is cast rather than searched for. The cast
            // runs before id is assigned, and it throws instead of breaking, so every break still
            // follows an assignment to id.
            LinearLayout llActionArea = (LinearLayout) rootView;

            // Text and button are looked up in this order; if both are absent, the exception names
            // R.id.txtWaitingLiveAnswer.
            id = R.id.txtWaitingLiveAnswer;
            ZMCommonTextView txtWaitingLiveAnswer = ViewBindings.findChildViewById(rootView, id);
            if (txtWaitingLiveAnswer == null) {
                break missingId;
            }

            id = R.id.zmMaterialActionButtonLayout;
            ZMMaterialActionButtonLayout zmMaterialActionButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmMaterialActionButtonLayout == null) {
                break missingId;
            }

            // Reached only when both lookups succeed, with the same root passed for rootView and
            // llActionArea.
            return new ZmQaListItemWaitingLiveAnswerBinding((LinearLayout) rootView, llActionArea,
                    txtWaitingLiveAnswer, zmMaterialActionButtonLayout);
        }
        // Only a break reaches this line. The stored id is turned into its resource name so the
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
