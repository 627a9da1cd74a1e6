/*
 * Binds the zm_dialog_qa_answer layout. inflate builds the tree and passes its root to bind. bind
 * looks up seven views by id, from btnSend to viewDivider, and stops at the first null with a
 * NullPointerException naming that id. When all are found, it casts the root to RelativeLayout and
 * builds an instance whose final fields never change afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmDialogQaAnswerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as ZMTextButton, so a view of another class under btnSend makes bind throw
     * ClassCastException at the assignment.
     */
    @NonNull
    public final ZMTextButton btnSend;

    @NonNull
    public final CheckBox chkPrivately;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout optionPrivately;

    /**
     * Typed as ZMCommonTextView; the lookup result must be that class or a subclass.
     */
    @NonNull
    public final ZMCommonTextView txtQuestion;

    /**
     * Typed only as View, so any view class under viewDivider satisfies the lookup; only its
     * absence fails.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Private, so every instance comes from bind with all seven views already null-checked.
     */
    private ZmDialogQaAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend,
            @NonNull CheckBox chkPrivately, @NonNull EditText edtContent,
            @NonNull ImageView imgClose, @NonNull LinearLayout optionPrivately,
            @NonNull ZMCommonTextView txtQuestion, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.chkPrivately = chkPrivately;
        this.edtContent = edtContent;
        this.imgClose = imgClose;
        this.optionPrivately = optionPrivately;
        this.txtQuestion = txtQuestion;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDialogQaAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_* attributes on the layout's root element are not turned
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDialogQaAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies LayoutParams here. The view is attached by the explicit
        // addView below, and true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_dialog_qa_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDialogQaAnswerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Lookups run in field order. For example, if chkPrivately and txtQuestion are both
        // missing, id holds R.id.chkPrivately at the break, and the exception names it.
        missingId: {
            id = R.id.btnSend;
            ZMTextButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.chkPrivately;
            CheckBox chkPrivately = ViewBindings.findChildViewById(rootView, id);
            if (chkPrivately == null) {
                break missingId;
            }

            id = R.id.edtContent;
            EditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.optionPrivately;
            LinearLayout optionPrivately = ViewBindings.findChildViewById(rootView, id);
            if (optionPrivately == null) {
                break missingId;
            }

            id = R.id.txtQuestion;
            ZMCommonTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Casting here requires the layout's root to be a RelativeLayout; any other type
            // throws ClassCastException.
            return new ZmDialogQaAnswerBinding((RelativeLayout) rootView, btnSend, chkPrivately,
                    edtContent, imgClose, optionPrivately, txtQuestion, viewDivider);
        }
        // Only a break reaches this line, so id always belongs to a view that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
