/*
 * Binds the zm_chat_input_text_menus_group layout. inflate adds the layout's views to a required
 * parent, and bind then searches that parent for six image buttons and one linear layout and
 * returns them with the parent as root. bind checks the ids one at a time and throws
 * NullPointerException naming the first one it cannot find, so a returned binding always has every
 * field set. The btnCancelSchedule and btnEditSchedule ids are also looked up by
 * ZmChatInputBinding, and each binding searches only under the root it is given.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * All references are final. The parent passed to inflate becomes rootView, so getRoot returns the
 * caller's own container and not a new view.
 */
public final class ZmChatInputTextMenusGroupBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton btnCancelSchedule;

    @NonNull
    public final ImageButton btnEditSchedule;

    @NonNull
    public final ImageButton cancelEditButton;

    @NonNull
    public final ImageButton confirmEditButton;

    @NonNull
    public final LinearLayout opeartionParentLayout;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final ImageButton voiceButton;

    private ZmChatInputTextMenusGroupBinding(@NonNull View rootView,
            @NonNull ImageButton btnCancelSchedule, @NonNull ImageButton btnEditSchedule,
            @NonNull ImageButton cancelEditButton, @NonNull ImageButton confirmEditButton,
            @NonNull LinearLayout opeartionParentLayout, @NonNull ImageButton sendButton,
            @NonNull ImageButton voiceButton) {
        this.rootView = rootView;
        this.btnCancelSchedule = btnCancelSchedule;
        this.btnEditSchedule = btnEditSchedule;
        this.cancelEditButton = cancelEditButton;
        this.confirmEditButton = confirmEditButton;
        this.opeartionParentLayout = opeartionParentLayout;
        this.sendButton = sendButton;
        this.voiceButton = voiceButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Always attaches: the layout's views are inflated into parent, and parent is what gets bound.
     */
    @NonNull
    public static ZmChatInputTextMenusGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly so that a null parent fails with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_chat_input_text_menus_group, parent);
        // bind searches parent, which now contains the newly inflated views together with anything
        // the parent already held.
        return bind(parent);
    }

    @NonNull
    public static ZmChatInputTextMenusGroupBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error names the first missing view.
        int id;
        // Example: if a parent holds everything except sendButton, the first five lookups succeed
        // and the sixth breaks out with id equal to R.id.sendButton. The thrown message names that
        // id, and voiceButton is never looked up.
        missingId: {
            id = R.id.btnCancelSchedule;
            ImageButton btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSchedule == null) {
                break missingId;
            }

            id = R.id.btnEditSchedule;
            ImageButton btnEditSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnEditSchedule == null) {
                break missingId;
            }

            id = R.id.cancelEditButton;
            ImageButton cancelEditButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelEditButton == null) {
                break missingId;
            }

            id = R.id.confirmEditButton;
            ImageButton confirmEditButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmEditButton == null) {
                break missingId;
            }

            // This is the only lookup whose type is not ImageButton. The field name keeps the id's
            // spelling.
            id = R.id.opeartionParentLayout;
            LinearLayout opeartionParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (opeartionParentLayout == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.voiceButton;
            ImageButton voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. rootView goes in without a cast, so
            // unlike the operation item binding there is no ClassCastException path.
            return new ZmChatInputTextMenusGroupBinding(rootView, btnCancelSchedule, btnEditSchedule,
                    cancelEditButton, confirmEditButton, opeartionParentLayout, sendButton,
                    voiceButton);
        }
        // getResourceName turns the id left by the failing lookup into a package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
