/*
 * Holds direct, typed references to the views of the zm_subscription_setting layout, so callers
 * never look views up by id themselves. Either inflate overload builds the view tree and hands it
 * to bind. bind finds each required child under the root, stops at the first absent one and
 * throws, and otherwise passes all of them to the private constructor. Every field is final and
 * set once, so callers read views straight from the instance and use getRoot to get the
 * ConstraintLayout to place on screen.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Implementing ViewBinding lets code that knows only the interface get the root view through
 * getRoot, without knowing the concrete layout.
 */
public final class ZmSubscriptionSettingBinding implements ViewBinding {
    /**
     * This is the ConstraintLayout that bind received; it is private and exposed only through
     * getRoot, so it cannot be replaced after construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnBack and btnClose are looked up in bind like every other field, so a layout that lacks
     * either one makes binding fail rather than leaving a null here.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    /**
     * A ConstraintLayout guideline is still a View with an id, so it is bound and required like
     * the visible widgets even though it draws nothing.
     */
    @NonNull
    public final Guideline guideline1;

    /**
     * The numbered image fields run from img2 to img10, with no img1. Each is an
     * AppCompatImageView, and bind's assignment casts the found view to that type, so a view of
     * another type under one of these ids fails with a ClassCastException.
     */
    @NonNull
    public final AppCompatImageView img10;

    @NonNull
    public final AppCompatImageView img2;

    @NonNull
    public final AppCompatImageView img3;

    @NonNull
    public final AppCompatImageView img4;

    @NonNull
    public final AppCompatImageView img5;

    @NonNull
    public final AppCompatImageView img6;

    @NonNull
    public final AppCompatImageView img7;

    @NonNull
    public final AppCompatImageView img8;

    @NonNull
    public final AppCompatImageView img9;

    @NonNull
    public final AppCompatImageView imgArrow;

    @NonNull
    public final AppCompatImageView imgLogo;

    /**
     * leftButton is typed as a FrameLayout rather than a Button, so code that needs Button methods
     * cannot use it through this field.
     */
    @NonNull
    public final FrameLayout leftButton;

    /**
     * bind's implicit cast requires the view with this id to be a ZMIOSStyleTitlebarLayout or a
     * subclass of it.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * txtBillingCancel and txtBillingReactive are Buttons despite their txt prefix, while
     * txtBillingPeriod between them is a plain TextView; go by the field type, not the prefix, to
     * know what each view is.
     */
    @NonNull
    public final Button txtBillingCancel;

    @NonNull
    public final TextView txtBillingPeriod;

    @NonNull
    public final Button txtBillingReactive;

    @NonNull
    public final TextView txtPaymentMethod;

    @NonNull
    public final TextView txtPaymentMethodTitle;

    @NonNull
    public final TextView txtPaymentPeriod;

    /**
     * The ten plan-detail text views are numbered 1 to 10, but they are declared and looked up
     * with txtPlanDetail10 right after txtPlanDetail1, so field order is not numeric order.
     */
    @NonNull
    public final TextView txtPlanDetail1;

    @NonNull
    public final TextView txtPlanDetail10;

    @NonNull
    public final TextView txtPlanDetail2;

    @NonNull
    public final TextView txtPlanDetail3;

    @NonNull
    public final TextView txtPlanDetail4;

    @NonNull
    public final TextView txtPlanDetail5;

    @NonNull
    public final TextView txtPlanDetail6;

    @NonNull
    public final TextView txtPlanDetail7;

    @NonNull
    public final TextView txtPlanDetail8;

    @NonNull
    public final TextView txtPlanDetail9;

    @NonNull
    public final TextView txtRenewal;

    @NonNull
    public final TextView txtSubscriptionName;

    /**
     * txtTitle is the only view of the ZMDynTextSizeTextView type and the last one bind checks
     * before construction succeeds.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * The constructor is private, so an instance can only come from bind, which passes only views
     * it has found with the right types. The constructor itself checks nothing and just stores
     * each reference.
     */
    private ZmSubscriptionSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull Button btnClose, @NonNull Guideline guideline1, @NonNull AppCompatImageView img10,
            @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3, @NonNull AppCompatImageView img4,
            @NonNull AppCompatImageView img5, @NonNull AppCompatImageView img6, @NonNull AppCompatImageView img7,
            @NonNull AppCompatImageView img8, @NonNull AppCompatImageView img9, @NonNull AppCompatImageView imgArrow,
            @NonNull AppCompatImageView imgLogo, @NonNull FrameLayout leftButton,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull Button txtBillingCancel,
            @NonNull TextView txtBillingPeriod, @NonNull Button txtBillingReactive, @NonNull TextView txtPaymentMethod,
            @NonNull TextView txtPaymentMethodTitle, @NonNull TextView txtPaymentPeriod, @NonNull TextView txtPlanDetail1,
            @NonNull TextView txtPlanDetail10, @NonNull TextView txtPlanDetail2, @NonNull TextView txtPlanDetail3,
            @NonNull TextView txtPlanDetail4, @NonNull TextView txtPlanDetail5, @NonNull TextView txtPlanDetail6,
            @NonNull TextView txtPlanDetail7, @NonNull TextView txtPlanDetail8, @NonNull TextView txtPlanDetail9,
            @NonNull TextView txtRenewal, @NonNull TextView txtSubscriptionName,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.guideline1 = guideline1;
        this.img10 = img10;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.img6 = img6;
        this.img7 = img7;
        this.img8 = img8;
        this.img9 = img9;
        this.imgArrow = imgArrow;
        this.imgLogo = imgLogo;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.txtBillingCancel = txtBillingCancel;
        this.txtBillingPeriod = txtBillingPeriod;
        this.txtBillingReactive = txtBillingReactive;
        this.txtPaymentMethod = txtPaymentMethod;
        this.txtPaymentMethodTitle = txtPaymentMethodTitle;
        this.txtPaymentPeriod = txtPaymentPeriod;
        this.txtPlanDetail1 = txtPlanDetail1;
        this.txtPlanDetail10 = txtPlanDetail10;
        this.txtPlanDetail2 = txtPlanDetail2;
        this.txtPlanDetail3 = txtPlanDetail3;
        this.txtPlanDetail4 = txtPlanDetail4;
        this.txtPlanDetail5 = txtPlanDetail5;
        this.txtPlanDetail6 = txtPlanDetail6;
        this.txtPlanDetail7 = txtPlanDetail7;
        this.txtPlanDetail8 = txtPlanDetail8;
        this.txtPlanDetail9 = txtPlanDetail9;
        this.txtRenewal = txtRenewal;
        this.txtSubscriptionName = txtSubscriptionName;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the same root object that was passed to bind, narrowed to ConstraintLayout through
     * the covariant return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so nothing is attached. With no
     * parent to build layout params from, the inflater does not apply the root's own layout
     * attributes, and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static ZmSubscriptionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because addView is called on it directly.
     */
    @NonNull
    public static ZmSubscriptionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it. attachToRoot
        // is always false, so any attachment happens below as a separate addView of the root.
        View root = inflater.inflate(R.layout.zm_subscription_setting, parent, false);
        // Attaching here rather than through the inflater keeps the returned view the layout's
        // root in both cases; with attachToRoot true, the inflater would return the parent
        // instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * bind works on any view tree, not just one from inflate. rootView must be a ConstraintLayout
     * or the cast at construction throws ClassCastException, and each required id must resolve
     * beneath it to a view of the field's type.
     */
    @NonNull
    public static ZmSubscriptionSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step assigns id before its lookup, so after a break id holds exactly the id whose
        // lookup just returned null. The success path leaves only through the return at the end.
        missingId: {
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, so the root can never satisfy one of these ids.
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.img10;
            AppCompatImageView img10 = ViewBindings.findChildViewById(rootView, id);
            if (img10 == null) {
                break missingId;
            }

            id = R.id.img2;
            AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img5;
            AppCompatImageView img5 = ViewBindings.findChildViewById(rootView, id);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.img6;
            AppCompatImageView img6 = ViewBindings.findChildViewById(rootView, id);
            if (img6 == null) {
                break missingId;
            }

            id = R.id.img7;
            AppCompatImageView img7 = ViewBindings.findChildViewById(rootView, id);
            if (img7 == null) {
                break missingId;
            }

            id = R.id.img8;
            AppCompatImageView img8 = ViewBindings.findChildViewById(rootView, id);
            if (img8 == null) {
                break missingId;
            }

            id = R.id.img9;
            AppCompatImageView img9 = ViewBindings.findChildViewById(rootView, id);
            if (img9 == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtBillingCancel;
            Button txtBillingCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtBillingCancel == null) {
                break missingId;
            }

            id = R.id.txtBillingPeriod;
            TextView txtBillingPeriod = ViewBindings.findChildViewById(rootView, id);
            if (txtBillingPeriod == null) {
                break missingId;
            }

            id = R.id.txtBillingReactive;
            Button txtBillingReactive = ViewBindings.findChildViewById(rootView, id);
            if (txtBillingReactive == null) {
                break missingId;
            }

            id = R.id.txtPaymentMethod;
            TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentMethod == null) {
                break missingId;
            }

            id = R.id.txtPaymentMethodTitle;
            TextView txtPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentMethodTitle == null) {
                break missingId;
            }

            id = R.id.txtPaymentPeriod;
            TextView txtPaymentPeriod = ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentPeriod == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail1;
            TextView txtPlanDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail1 == null) {
                break missingId;
            }

            // Checks follow this declaration order, not numeric order: if txtPlanDetail10 and
            // txtPlanDetail2 are both absent, the exception names txtPlanDetail10 because it is
            // checked first.
            id = R.id.txtPlanDetail10;
            TextView txtPlanDetail10 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail10 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail2;
            TextView txtPlanDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail2 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail3;
            TextView txtPlanDetail3 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail3 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail4;
            TextView txtPlanDetail4 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail4 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail5;
            TextView txtPlanDetail5 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail5 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail6;
            TextView txtPlanDetail6 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail6 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail7;
            TextView txtPlanDetail7 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail7 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail8;
            TextView txtPlanDetail8 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail8 == null) {
                break missingId;
            }

            id = R.id.txtPlanDetail9;
            TextView txtPlanDetail9 = ViewBindings.findChildViewById(rootView, id);
            if (txtPlanDetail9 == null) {
                break missingId;
            }

            id = R.id.txtRenewal;
            TextView txtRenewal = ViewBindings.findChildViewById(rootView, id);
            if (txtRenewal == null) {
                break missingId;
            }

            id = R.id.txtSubscriptionName;
            TextView txtSubscriptionName = ViewBindings.findChildViewById(rootView, id);
            if (txtSubscriptionName == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // This is reached only when every lookup succeeded. The cast of rootView happens here,
            // after the lookups, so a root that is not a ConstraintLayout but has all the ids
            // fails with ClassCastException instead of the missing-view error.
            return new ZmSubscriptionSettingBinding((ConstraintLayout) rootView, btnBack, btnClose, guideline1, img10,
                    img2, img3, img4, img5, img6, img7, img8, img9, imgArrow, imgLogo, leftButton, panelTitleBar,
                    txtBillingCancel, txtBillingPeriod, txtBillingReactive, txtPaymentMethod, txtPaymentMethodTitle,
                    txtPaymentPeriod, txtPlanDetail1, txtPlanDetail10, txtPlanDetail2, txtPlanDetail3, txtPlanDetail4,
                    txtPlanDetail5, txtPlanDetail6, txtPlanDetail7, txtPlanDetail8, txtPlanDetail9, txtRenewal,
                    txtSubscriptionName, txtTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, for example
        // one ending in id/btnBack when btnBack is absent, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying that name, so callers see a
        // missing view as an exception instead of receiving a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
