/*
 * Binds the zm_qa_tab_fragment layout, rooted in a RelativeLayout, to five typed children: a
 * ZMAlertView, a LinearLayout, a RecyclerView and two ZMCommonTextView fields. inflate creates the
 * tree and hands its root to bind. bind finds each child by id in a fixed order and builds the
 * instance only if all five are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ZmQaTabFragmentBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot and cast to RelativeLayout by bind.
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
     * Reached only from bind after every lookup has succeeded, so each field holds a found view.
     */
    private ZmQaTabFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ZMAlertView hint,
                                   @NonNull LinearLayout panelNoItemMsg,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull ZMCommonTextView txtMsg,
                                   @NonNull ZMCommonTextView txtMsg2) {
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
    public static ZmQaTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root comes back detached for the caller to
        // add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout parameters here. With attachToParent true,
        // parent must be non-null for addView, and the attach happens before bind runs its checks.
        View root = inflater.inflate(R.layout.zm_qa_tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaTabFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds its resource id.
        int id;
        missingId: {
            // Example: with hint and panelNoItemMsg present but recyclerView missing, the break
            // leaves id at R.id.recyclerView, and txtMsg and txtMsg2 are never checked.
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

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ZmQaTabFragmentBinding((RelativeLayout) rootView, hint, panelNoItemMsg,
                    recyclerView, txtMsg, txtMsg2);
        }
        // Reached only through a break; getResourceName gives the readable name of the first
        // missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
