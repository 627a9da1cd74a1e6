/*
 * Binds the zm_qa_tab_question layout to the same five child fields and the same RelativeLayout
 * root type as ZmQaTabFragmentBinding, but from a separate layout resource. inflate builds the
 * tree and passes its root to bind. bind resolves each id in a fixed order and creates the
 * instance only when all five exist. The first missing id ends the method with a
 * NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmQaTabQuestionBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; bind casts the bound view to RelativeLayout before
     * storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ZMAlertView hint;

    @NonNull
    public final LinearLayout panelNoItemMsg;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZMCommonTextView txtMsg;

    @NonNull
    public final ZMCommonTextView txtMsg2;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private ZmQaTabQuestionBinding(@NonNull RelativeLayout rootView, @NonNull ZMAlertView hint,
                                   @NonNull LinearLayout panelNoItemMsg,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull ZMCommonTextView txtMsg, @NonNull ZMCommonTextView txtMsg2) {
        this.rootView = rootView;
        this.hint = hint;
        this.panelNoItemMsg = panelNoItemMsg;
        this.recyclerView = recyclerView;
        this.txtMsg = txtMsg;
        this.txtMsg2 = txtMsg2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaTabQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; no parent is used for layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaTabQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and parent, if given, only shapes layout parameters.
        // attachToParent true with a null parent fails at addView with NullPointerException, and
        // the root is added before bind checks its children.
        View root = inflater.inflate(R.layout.zm_qa_tab_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaTabQuestionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        missingId: {
            // Example: if only txtMsg2 is missing, all four earlier lookups succeed and the break
            // leaves id at R.id.txtMsg2.
            id = R.id.hint;
            ZMAlertView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.panelNoItemMsg;
            LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelNoItemMsg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txtMsg2;
            ZMCommonTextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg2 == null) {
                break missingId;
            }

            // Throws ClassCastException when the inflated root is not a RelativeLayout.
            return new ZmQaTabQuestionBinding((RelativeLayout) rootView, hint, panelNoItemMsg,
                    recyclerView, txtMsg, txtMsg2);
        }
        // Reached only by a break; the message carries the readable resource name rather than the
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
