/*
 * Binds the zm_dialog_qa_ask layout. inflate builds the tree, and bind looks up five views by id
 * in order: btnSend, chkAnonymously, edtQuestion, imgClose, optionAnonymously. bind returns an
 * instance only when all are found. The first missing one stops the lookups and is named in a
 * NullPointerException. The RelativeLayout root is kept privately and returned by getRoot.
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

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmDialogQaAskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as ZMTextButton, so a view of another class under btnSend makes the assignment in bind
     * throw ClassCastException.
     */
    @NonNull
    public final ZMTextButton btnSend;

    @NonNull
    public final CheckBox chkAnonymously;

    @NonNull
    public final EditText edtQuestion;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout optionAnonymously;

    /**
     * Private, so instances come only from bind after every view has passed its null check.
     */
    private ZmDialogQaAskBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend,
            @NonNull CheckBox chkAnonymously, @NonNull EditText edtQuestion,
            @NonNull ImageView imgClose, @NonNull LinearLayout optionAnonymously) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.chkAnonymously = chkAnonymously;
        this.edtQuestion = edtQuestion;
        this.imgClose = imgClose;
        this.optionAnonymously = optionAnonymously;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDialogQaAskBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_* attributes on the layout's root element are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDialogQaAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so a parent only supplies LayoutParams. The explicit addView below
        // attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_dialog_qa_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDialogQaAskBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Each failed check breaks out with id still set to that lookup. For example, if only
        // imgClose is missing, the first three checks pass, and the message names imgClose.
        missingId: {
            id = R.id.btnSend;
            ZMTextButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.chkAnonymously;
            CheckBox chkAnonymously = ViewBindings.findChildViewById(rootView, id);
            if (chkAnonymously == null) {
                break missingId;
            }

            id = R.id.edtQuestion;
            EditText edtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (edtQuestion == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.optionAnonymously;
            LinearLayout optionAnonymously = ViewBindings.findChildViewById(rootView, id);
            if (optionAnonymously == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ZmDialogQaAskBinding((RelativeLayout) rootView, btnSend, chkAnonymously,
                    edtQuestion, imgClose, optionAnonymously);
        }
        // Reached only through a break, so id always identifies a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
