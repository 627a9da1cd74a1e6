/*
 * Gives typed access to the views of the zm_pip_callin layout: a root LinearLayout holding an
 * AvatarView and two ZMCommonTextView labels. The inflate overloads build the layout and pass its
 * root to bind, which finds each child by id. bind can also wrap a view that is already inflated.
 * After construction every field is final, so the binding keeps pointing at the same view objects.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPipCallinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final LinearLayout pipPanel;

    @NonNull
    public final ZMCommonTextView txtPipCallerName;

    @NonNull
    public final ZMCommonTextView txtPipMsgCalling;

    private ZmPipCallinBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
            @NonNull LinearLayout pipPanel, @NonNull ZMCommonTextView txtPipCallerName,
            @NonNull ZMCommonTextView txtPipMsgCalling) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.pipPanel = pipPanel;
        this.txtPipCallerName = txtPipCallerName;
        this.txtPipMsgCalling = txtPipMsgCalling;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPipCallinBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The panel is the root view itself, so it is taken by a cast instead of a lookup and
            // is never the id reported as missing. A root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout pipPanel = (LinearLayout) rootView;

            id = R.id.txtPipCallerName;
            ZMCommonTextView txtPipCallerName = ViewBindings.findChildViewById(rootView, id);
            if (txtPipCallerName == null) {
                break missingId;
            }

            id = R.id.txtPipMsgCalling;
            ZMCommonTextView txtPipMsgCalling = ViewBindings.findChildViewById(rootView, id);
            if (txtPipMsgCalling == null) {
                break missingId;
            }

            return new ZmPipCallinBinding((LinearLayout) rootView, avatarView, pipPanel,
                    txtPipCallerName, txtPipMsgCalling);
        }
        // Reached only through a break, with id holding the first lookup that returned null. For
        // example, if avatarView was found and txtPipCallerName was not, the message names
        // txtPipCallerName and txtPipMsgCalling is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPipCallinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPipCallinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent goes to the inflater with attachToRoot false, so it only supplies layout
        // params. Attaching happens below when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.zm_pip_callin, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
