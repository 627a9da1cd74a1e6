/*
 * Binds a layout whose root is a ConstraintLayout holding twenty required child views to typed
 * final fields: a title bar and title, an avatar with a presence indicator, several text views, an
 * editable text field, cancel, share and draft controls, and three plain dividers. inflate builds
 * the tree from R.layout.zm_fragment_pbx_share_call_forward and delegates to bind. bind walks the
 * twenty ids in a fixed order and constructs the binding only when each one is found, so no field
 * is null on a built instance. On the first missing id it throws instead of returning a partial
 * binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmFragmentPbxShareCallForwardBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnShare;
    /**
     * The three dividers have no specific type in the binding, so they are held as plain View and
     * bound without a cast.
     */
    @NonNull
    public final View divider0;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final IMPresenceStateView imgPresence;
    /**
     * A nested ConstraintLayout inside the tree, separate from rootView even though both share the
     * same type.
     */
    @NonNull
    public final ConstraintLayout infoContainer;
    @NonNull
    public final RelativeLayout layoutAvatar;
    @NonNull
    public final TextView message;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final TextView recordDetail;
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView selectedNum;
    @NonNull
    public final EditText shareContent;
    @NonNull
    public final LinearLayout shareWithClickView;
    @NonNull
    public final TextView tvDeleteDraft;
    @NonNull
    public final ZMDynTextSizeTextView tvDraft;
    /**
     * Despite the tv prefix this field is typed Button, matching its cast in bind; since Button
     * extends TextView, TextView methods still apply to it.
     */
    @NonNull
    public final Button tvSaveDraft;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    @NonNull
    public final TextView userName;

    /**
     * The root comes first and the twenty children follow in the order bind looks them up; because
     * many parameters share a type (three Buttons, several TextViews, three Views), a reordering
     * here would still compile but would assign views to the wrong fields.
     */
    private ZmFragmentPbxShareCallForwardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull Button btnCancel, @NonNull Button btnShare, @NonNull View divider0, @NonNull View divider1, @NonNull View divider2, @NonNull IMPresenceStateView imgPresence, @NonNull ConstraintLayout infoContainer, @NonNull RelativeLayout layoutAvatar, @NonNull TextView message, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView recordDetail, @NonNull TextView selectedNum, @NonNull EditText shareContent, @NonNull LinearLayout shareWithClickView, @NonNull TextView tvDeleteDraft, @NonNull ZMDynTextSizeTextView tvDraft, @NonNull Button tvSaveDraft, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnCancel = btnCancel;
        this.btnShare = btnShare;
        this.divider0 = divider0;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.imgPresence = imgPresence;
        this.infoContainer = infoContainer;
        this.layoutAvatar = layoutAvatar;
        this.message = message;
        this.panelTitleBar = panelTitleBar;
        this.recordDetail = recordDetail;
        this.selectedNum = selectedNum;
        this.shareContent = shareContent;
        this.shareWithClickView = shareWithClickView;
        this.tvDeleteDraft = tvDeleteDraft;
        this.tvDraft = tvDraft;
        this.tvSaveDraft = tvSaveDraft;
        this.txtTitle = txtTitle;
        this.userName = userName;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
     * constraint-layout methods without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent layout params and no attaching.
     */
    @NonNull
    public static ZmFragmentPbxShareCallForwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxShareCallForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflated layout root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_share_call_forward, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxShareCallForwardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it holds exactly the id
        // that was not found, which the error at the end reports.
        int id = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.btnCancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btnShare;
                Button btnShare = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnShare != null) {
                    id = R.id.divider0;
                    // No cast is needed because the field is a plain View; any view type with this
                    // id is accepted.
                    View divider0 = ViewBindings.findChildViewById(rootView, id);
                    if (divider0 != null) {
                        id = R.id.divider1;
                        View divider1 = ViewBindings.findChildViewById(rootView, id);
                        if (divider1 != null) {
                            id = R.id.divider2;
                            View divider2 = ViewBindings.findChildViewById(rootView, id);
                            if (divider2 != null) {
                                id = R.id.imgPresence;
                                IMPresenceStateView imgPresence = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
                                if (imgPresence != null) {
                                    id = R.id.infoContainer;
                                    ConstraintLayout infoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (infoContainer != null) {
                                        id = R.id.layoutAvatar;
                                        RelativeLayout layoutAvatar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutAvatar != null) {
                                            id = R.id.message;
                                            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (message != null) {
                                                id = R.id.panelTitleBar;
                                                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (panelTitleBar != null) {
                                                    id = R.id.recordDetail;
                                                    TextView recordDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (recordDetail != null) {
                                                        id = R.id.selectedNum;
                                                        TextView selectedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (selectedNum != null) {
                                                            id = R.id.shareContent;
                                                            EditText shareContent = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                            if (shareContent != null) {
                                                                id = R.id.shareWithClickView;
                                                                LinearLayout shareWithClickView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (shareWithClickView != null) {
                                                                    // The layout ids for the three draft controls use
                                                                    // underscores (tv_delete_draft, tv_draft,
                                                                    // tv_save_draft) while the fields use camelCase; the
                                                                    // error message reports the underscore resource
                                                                    // name.
                                                                    id = R.id.tv_delete_draft;
                                                                    TextView tvDeleteDraft = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvDeleteDraft != null) {
                                                                        id = R.id.tv_draft;
                                                                        ZMDynTextSizeTextView tvDraft = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvDraft != null) {
                                                                            id = R.id.tv_save_draft;
                                                                            Button tvSaveDraft = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvSaveDraft != null) {
                                                                                id = R.id.txtTitle;
                                                                                // tvDraft and txtTitle share the
                                                                                // ZMDynTextSizeTextView type, so swapping their ids
                                                                                // would still pass every cast.
                                                                                ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtTitle != null) {
                                                                                    id = R.id.userName;
                                                                                    TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (userName != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // the root cast fails with ClassCastException if the
                                                                                        // tree's root is not a ConstraintLayout.
                                                                                        return new ZmFragmentPbxShareCallForwardBinding((ConstraintLayout) rootView, avatarView, btnCancel, btnShare, divider0, divider1, divider2, imgPresence, infoContainer, layoutAvatar, message, panelTitleBar, recordDetail, selectedNum, shareContent, shareWithClickView, tvDeleteDraft, tvDraft, tvSaveDraft, txtTitle, userName);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through shareContent resolves but shareWithClickView does not, id
        // holds R.id.shareWithClickView, the six lookups after it are never attempted, and the
        // message names only that view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException with the resource name, while a view
        // of the wrong type surfaces earlier as a ClassCastException from one of the casts above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
