/*
 * Binds a layout inflated straight into a caller-supplied parent and exposes three ImageButtons, a
 * FrameLayout, a TextView and a ViewStub found beneath it. inflate adds the views to parent and
 * passes parent to bind. bind checks the six ids in order and either builds the wrapper or throws
 * for the first missing one. The ViewStub is held as found at bind time, so content it inflates
 * later is not reachable through these fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmVoiceTalkViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton imgVoiceRcdCancel;

    @NonNull
    public final ImageButton imgVoiceRcdHint;

    @NonNull
    public final ImageButton imgVoiceRcdSend;

    @NonNull
    public final FrameLayout rightButtonLayout;

    /**
     * Once inflated, a ViewStub removes itself from its parent, so this reference then points to a
     * detached view; the View returned by the stub's inflate() is the one to use.
     */
    @NonNull
    public final ViewStub subVoiceTalkRecordView;

    @NonNull
    public final TextView txtRcdHintText;

    private ZmMmVoiceTalkViewBinding(@NonNull View rootView,
                                     @NonNull ImageButton imgVoiceRcdCancel,
                                     @NonNull ImageButton imgVoiceRcdHint,
                                     @NonNull ImageButton imgVoiceRcdSend,
                                     @NonNull FrameLayout rightButtonLayout,
                                     @NonNull ViewStub subVoiceTalkRecordView,
                                     @NonNull TextView txtRcdHintText) {
        this.rootView = rootView;
        this.imgVoiceRcdCancel = imgVoiceRcdCancel;
        this.imgVoiceRcdHint = imgVoiceRcdHint;
        this.imgVoiceRcdSend = imgVoiceRcdSend;
        this.rightButtonLayout = rightButtonLayout;
        this.subVoiceTalkRecordView = subVoiceTalkRecordView;
        this.txtRcdHintText = txtRcdHintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmVoiceTalkViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" rather than somewhere deeper inside
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this overload attaches, so the new views become children of
        // parent and the return value (parent) is ignored.
        inflater.inflate(R.layout.zm_mm_voice_talk_view, parent);
        return bind(parent);
    }

    /**
     * Accepts any View and never casts the root, so the parent of an earlier inflate or any other
     * container holding these ids can be passed.
     */
    @NonNull
    public static ZmMmVoiceTalkViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.imgVoiceRcdCancel;
            ImageButton imgVoiceRcdCancel = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceRcdCancel == null) {
                break missingId;
            }

            id = R.id.imgVoiceRcdHint;
            ImageButton imgVoiceRcdHint = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceRcdHint == null) {
                break missingId;
            }

            id = R.id.imgVoiceRcdSend;
            ImageButton imgVoiceRcdSend = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceRcdSend == null) {
                break missingId;
            }

            id = R.id.right_button_layout;
            FrameLayout rightButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightButtonLayout == null) {
                break missingId;
            }

            // The stub is found here only before it is inflated. After that it leaves the tree,
            // and this lookup fails unless another view under rootView carries the same id.
            id = R.id.subVoiceTalkRecordView;
            ViewStub subVoiceTalkRecordView = ViewBindings.findChildViewById(rootView, id);
            if (subVoiceTalkRecordView == null) {
                break missingId;
            }

            id = R.id.txtRcdHintText;
            TextView txtRcdHintText = ViewBindings.findChildViewById(rootView, id);
            if (txtRcdHintText == null) {
                break missingId;
            }

            // Example: with all six found, rootView itself is stored as the root, so getRoot
            // returns the same container passed to bind.
            return new ZmMmVoiceTalkViewBinding(rootView, imgVoiceRcdCancel, imgVoiceRcdHint,
                    imgVoiceRcdSend, rightButtonLayout, subVoiceTalkRecordView, txtRcdHintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
