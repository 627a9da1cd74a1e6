/*
 * Inflates or wraps the zm_sip_income_pop layout and resolves 23 child views by resource ID into
 * public final fields, so callers can reach each view without calling findViewById themselves. The
 * two inflate overloads both lead to bind. bind performs every lookup in a fixed order and builds
 * the instance through the private constructor only once all views are found. If any lookup fails,
 * bind throws and returns no binding, so a caller holding an instance can rely on every field
 * being non-null. The class keeps no state beyond these references and changes no view properties.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipIncomeAvatar;

/**
 * Instances are immutable holders whose view references are fixed at construction, and the only
 * way to obtain one is through bind or inflate.
 */
public final class ZmSipIncomePopBinding implements ViewBinding {
    /**
     * The root is the view handed to bind itself, cast to LinearLayout, not a child found by ID;
     * it is private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as SipIncomeAvatar, so the layout element with ID avatar must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SipIncomeAvatar avatar;

    @NonNull
    public final ZMPrismTextBadgeImageView badgeCallType;

    @NonNull
    public final ImageView btnAcceptCall;

    @NonNull
    public final TextView btnDeclineWithMes;

    @NonNull
    public final ImageView btnEndAcceptCall;

    @NonNull
    public final ImageView btnEndCall;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView lastFromLine;

    /**
     * The six panel fields are LinearLayout containers, and like every other field they are
     * required, so removing any of them from the layout makes bind throw.
     */
    @NonNull
    public final LinearLayout panelAcceptCall;

    @NonNull
    public final LinearLayout panelCallBtns;

    @NonNull
    public final LinearLayout panelCallType;

    @NonNull
    public final LinearLayout panelDeclineWithMes;

    @NonNull
    public final LinearLayout panelEndAcceptCall;

    @NonNull
    public final LinearLayout panelEndCall;

    /**
     * Typed as IMPresenceStateView, a custom view from another package, so the same cast rule as
     * for avatar applies.
     */
    @NonNull
    public final IMPresenceStateView presenceStateView;

    @NonNull
    public final TextView toLineName;

    @NonNull
    public final TextView toLineNumber;

    @NonNull
    public final TextView tvBuddyName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * The field keeps the spelling of its resource ID, and bind refers to R.id.txtAccpetCall, so
     * renaming the ID in the layout requires changing that reference as well.
     */
    @NonNull
    public final TextView txtAccpetCall;

    @NonNull
    public final TextView txtEndAcceptCall;

    @NonNull
    public final TextView txtEndCall;

    /**
     * Private so that only bind can create instances, after it has confirmed that all 24
     * references are non-null; it only assigns the arguments to fields, without inspecting or
     * altering the views.
     */
    private ZmSipIncomePopBinding(@NonNull LinearLayout rootView, @NonNull SipIncomeAvatar avatar,
            @NonNull ZMPrismTextBadgeImageView badgeCallType, @NonNull ImageView btnAcceptCall,
            @NonNull TextView btnDeclineWithMes, @NonNull ImageView btnEndAcceptCall,
            @NonNull ImageView btnEndCall, @NonNull ImageView ivClose, @NonNull TextView lastFromLine,
            @NonNull LinearLayout panelAcceptCall, @NonNull LinearLayout panelCallBtns,
            @NonNull LinearLayout panelCallType, @NonNull LinearLayout panelDeclineWithMes,
            @NonNull LinearLayout panelEndAcceptCall, @NonNull LinearLayout panelEndCall,
            @NonNull IMPresenceStateView presenceStateView, @NonNull TextView toLineName,
            @NonNull TextView toLineNumber, @NonNull TextView tvBuddyName, @NonNull TextView tvStatus,
            @NonNull TextView tvTitle, @NonNull TextView txtAccpetCall, @NonNull TextView txtEndAcceptCall,
            @NonNull TextView txtEndCall) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badgeCallType = badgeCallType;
        this.btnAcceptCall = btnAcceptCall;
        this.btnDeclineWithMes = btnDeclineWithMes;
        this.btnEndAcceptCall = btnEndAcceptCall;
        this.btnEndCall = btnEndCall;
        this.ivClose = ivClose;
        this.lastFromLine = lastFromLine;
        this.panelAcceptCall = panelAcceptCall;
        this.panelCallBtns = panelCallBtns;
        this.panelCallType = panelCallType;
        this.panelDeclineWithMes = panelDeclineWithMes;
        this.panelEndAcceptCall = panelEndAcceptCall;
        this.panelEndCall = panelEndCall;
        this.presenceStateView = presenceStateView;
        this.toLineName = toLineName;
        this.toLineNumber = toLineNumber;
        this.tvBuddyName = tvBuddyName;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.txtAccpetCall = txtAccpetCall;
        this.txtEndAcceptCall = txtEndAcceptCall;
        this.txtEndCall = txtEndCall;
    }

    /**
     * Returns the LinearLayout root passed to bind, narrowing the View return type of ViewBinding
     * so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching; with no parent, the layout_* attributes on
     * the layout's root element are not turned into LayoutParams, so the caller must supply them
     * when adding the view.
     */
    @NonNull
    public static ZmSipIncomePopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it; a
     * null parent with attachToParent false is accepted.
     */
    @NonNull
    public static ZmSipIncomePopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent but false makes the inflater build LayoutParams from the parent while
        // still returning the inflated view; with true, LayoutInflater would return the parent,
        // and bind would then search the wrong view.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_income_pop, viewGroup, false);
        if (attachToParent) {
            // The view is added after inflation instead, so attachment still happens while bind
            // receives the layout's own root.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Also works on an already inflated view, for example one included in a larger layout, as long
     * as that view is a LinearLayout whose descendants carry all 23 required IDs.
     */
    @NonNull
    public static ZmSipIncomePopBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so when a lookup returns null the exception at
        // the end can name exactly that ID; the lookups follow field order, which only decides
        // which ID is reported when several are missing.
        int i = R.id.avatar;
        // ViewBindings.findChildViewById searches the descendants of view and returns null when
        // view is not a ViewGroup or no descendant has the ID.
        SipIncomeAvatar avatar = (SipIncomeAvatar) ViewBindings.findChildViewById(view, i);
        if (avatar != null) {
            i = R.id.badgeCallType;
            ZMPrismTextBadgeImageView badgeCallType = (ZMPrismTextBadgeImageView) ViewBindings.findChildViewById(view, i);
            if (badgeCallType != null) {
                i = R.id.btnAcceptCall;
                ImageView btnAcceptCall = (ImageView) ViewBindings.findChildViewById(view, i);
                if (btnAcceptCall != null) {
                    i = R.id.btnDeclineWithMes;
                    TextView btnDeclineWithMes = (TextView) ViewBindings.findChildViewById(view, i);
                    if (btnDeclineWithMes != null) {
                        i = R.id.btnEndAcceptCall;
                        ImageView btnEndAcceptCall = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (btnEndAcceptCall != null) {
                            i = R.id.btnEndCall;
                            ImageView btnEndCall = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (btnEndCall != null) {
                                // The resource ID is iv_close while the field is ivClose, and this
                                // lookup is the only link between the two names.
                                i = R.id.iv_close;
                                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (ivClose != null) {
                                    i = R.id.last_from_line;
                                    TextView lastFromLine = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (lastFromLine != null) {
                                        i = R.id.panelAcceptCall;
                                        LinearLayout panelAcceptCall = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (panelAcceptCall != null) {
                                            i = R.id.panelCallBtns;
                                            LinearLayout panelCallBtns = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (panelCallBtns != null) {
                                                i = R.id.panelCallType;
                                                LinearLayout panelCallType = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (panelCallType != null) {
                                                    i = R.id.panelDeclineWithMes;
                                                    LinearLayout panelDeclineWithMes = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (panelDeclineWithMes != null) {
                                                        i = R.id.panelEndAcceptCall;
                                                        LinearLayout panelEndAcceptCall = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (panelEndAcceptCall != null) {
                                                            i = R.id.panelEndCall;
                                                            LinearLayout panelEndCall = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (panelEndCall != null) {
                                                                i = R.id.presence_state_view;
                                                                IMPresenceStateView presenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(view, i);
                                                                if (presenceStateView != null) {
                                                                    i = R.id.to_line_name;
                                                                    TextView toLineName = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (toLineName != null) {
                                                                        i = R.id.to_line_number;
                                                                        TextView toLineNumber = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (toLineNumber != null) {
                                                                            i = R.id.tvBuddyName;
                                                                            TextView tvBuddyName = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (tvBuddyName != null) {
                                                                                i = R.id.tvStatus;
                                                                                TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (tvStatus != null) {
                                                                                    i = R.id.tv_title;
                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (tvTitle != null) {
                                                                                        i = R.id.txtAccpetCall;
                                                                                        TextView txtAccpetCall = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (txtAccpetCall != null) {
                                                                                            i = R.id.txtEndAcceptCall;
                                                                                            TextView txtEndAcceptCall = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (txtEndAcceptCall != null) {
                                                                                                i = R.id.txtEndCall;
                                                                                                TextView txtEndCall = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                // Reaching this point means all 23 lookups
                                                                                                // succeeded; the only remaining failure is the cast
                                                                                                // of view to LinearLayout, which throws
                                                                                                // ClassCastException if the root has another type.
                                                                                                if (txtEndCall != null) {
                                                                                                    return new ZmSipIncomePopBinding((LinearLayout) view, avatar, badgeCallType, btnAcceptCall, btnDeclineWithMes, btnEndAcceptCall, btnEndCall, ivClose, lastFromLine, panelAcceptCall, panelCallBtns, panelCallType, panelDeclineWithMes, panelEndAcceptCall, panelEndCall, presenceStateView, toLineName, toLineNumber, tvBuddyName, tvStatus, tvTitle, txtAccpetCall, txtEndAcceptCall, txtEndCall);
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
                }
            }
        }
        // Any null lookup falls through the nested ifs to here. For example, if avatar and
        // badgeCallType are found but btnAcceptCall is not, i equals R.id.btnAcceptCall and the
        // message ends with that ID's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
