/*
 * Binds the zm_qa_list_item_live_answer layout, whose LinearLayout root serves as the
 * living-answer container and holds one required TextView. inflate creates the tree and passes its
 * root to bind. bind reuses the root for llLivingAnswer and looks up only the description text,
 * throwing with its resource name when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmQaListItemLiveAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLivingAnswer;

    @NonNull
    public final TextView txtLivingAnswerDesc;

    /**
     * bind passes the same view as rootView and llLivingAnswer, so both fields point to one
     * object.
     */
    private ZmQaListItemLiveAnswerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llLivingAnswer, @NonNull TextView txtLivingAnswerDesc) {
        this.rootView = rootView;
        this.llLivingAnswer = llLivingAnswer;
        this.txtLivingAnswerDesc = txtLivingAnswerDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaListItemLiveAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemLiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by addView only when asked, which requires a
        // non-null parent in that case.
        View root = inflater.inflate(R.layout.zm_qa_list_item_live_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaListItemLiveAnswerBinding bind(@NonNull View rootView) {
        // The living-answer container is the root itself, so it is cast rather than searched for.
        // The cast fails first if the root is not a LinearLayout.
        LinearLayout llLivingAnswer = (LinearLayout) rootView;

        // With only one required child there is no labelled block. A failed lookup throws right
        // here, naming txtLivingAnswerDesc.
        int id = R.id.txtLivingAnswerDesc;
        TextView txtLivingAnswerDesc = ViewBindings.findChildViewById(rootView, id);
        if (txtLivingAnswerDesc == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ZmQaListItemLiveAnswerBinding((LinearLayout) rootView, llLivingAnswer,
                txtLivingAnswerDesc);
    }
}
