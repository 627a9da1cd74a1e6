/*
 * Binds a layout built from a title bar, a subject text field, two buttons and three text views
 * into one object with a final field for each. inflate produces the tree and bind fills the
 * fields, checking seven IDs one after another. The first ID that has no matching descendant stops
 * the process with an exception. A returned instance therefore has every view field set, and the
 * root is kept only for getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmNewGroupChatBinding implements ViewBinding {
    /**
     * The LinearLayout that bind received, handed back unchanged by getRoot.
     */
    private final LinearLayout rootView;
    public final Button btnCancel;
    public final Button btnNext;
    public final EditText edtSubject;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    public final TextView txtCharatersLeft;
    public final TextView txtInstructions;
    public final ZMDynTextSizeTextView txtTitle;

    private ZmMmNewGroupChatBinding(LinearLayout rootView, Button btnCancel, Button btnNext, EditText edtSubject,
            ZMIOSStyleTitlebarLayout panelTitleBar, TextView txtCharatersLeft, TextView txtInstructions,
            ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.edtSubject = edtSubject;
        this.panelTitleBar = panelTitleBar;
        this.txtCharatersLeft = txtCharatersLeft;
        this.txtInstructions = txtInstructions;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMmNewGroupChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and then calling addView gives the same result as attaching
     * during inflation, while bind still receives the inflated root itself. When attachToParent is
     * true, parent must not be null.
     */
    public static ZmMmNewGroupChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_new_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmNewGroupChatBinding bind(View rootView) {
        // id always holds the ID currently being looked up, which makes the error message precise.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // Example of the failure path: if edtSubject is absent, btnCancel and btnNext have
            // already been found, id equals R.id.edtSubject, and the break discards them. The
            // exception then names edtSubject.
            id = R.id.edtSubject;
            EditText edtSubject = ViewBindings.findChildViewById(rootView, id);
            if (edtSubject == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtCharatersLeft;
            TextView txtCharatersLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtCharatersLeft == null) {
                break missingId;
            }

            id = R.id.txtInstructions;
            TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
            if (txtInstructions == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // seven lookups have succeeded.
            return new ZmMmNewGroupChatBinding((LinearLayout) rootView, btnCancel, btnNext, edtSubject, panelTitleBar,
                    txtCharatersLeft, txtInstructions, txtTitle);
        }
        // Reached only through a break, because the block always returns when every lookup
        // succeeds.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
