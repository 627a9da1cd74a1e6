/*
 * Binds the views of the zm_subscription_cancel layout to typed final fields, so callers can reach
 * them without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated tree to bind, and both paths end in bind. bind looks
 * up each of the 27 child views by id in a fixed order. It builds an instance only once every
 * lookup has succeeded, so every public field of a built instance holds a view. The root of the
 * tree must be a ConstraintLayout, because bind casts it to that type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * All fields are final and are set once by the private constructor, so a binding keeps pointing at
 * the same view tree for as long as it exists.
 */
public final class ZmSubscriptionCancelBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot; it is the same view that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnBack;
    /**
     * The two guidelines are bound as fields like any other view, so bind fails if either one is
     * removed from the layout, even though they draw nothing.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    /**
     * Typed as the custom title bar class, so the view with this id must be an instance of it, or
     * bind throws a ClassCastException at its lookup.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Declared as a Button despite its txt prefix, so button behaviour such as a click listener is
     * available on it, as it is on btnBack.
     */
    @NonNull
    public final Button txtBillingCancel;
    @NonNull
    public final TextView txtBillingDetail;
    /**
     * The eighteen txtMessage fields run from 11 to 63 in six groups of three suffixes. Five of
     * them are image views despite the prefix, so go by the declared type when using any of them.
     */
    @NonNull
    public final TextView txtMessage11;
    @NonNull
    public final TextView txtMessage12;
    @NonNull
    public final TextView txtMessage13;
    @NonNull
    public final TextView txtMessage21;
    @NonNull
    public final TextView txtMessage22;
    @NonNull
    public final TextView txtMessage23;
    @NonNull
    public final TextView txtMessage31;
    @NonNull
    public final TextView txtMessage32;
    /**
     * Declared as AppCompatImageView, so it takes an image rather than text; the layout element
     * with this id must be an image view.
     */
    @NonNull
    public final AppCompatImageView txtMessage33;
    @NonNull
    public final TextView txtMessage41;
    /**
     * Like 43, 52 and 53, this is an image view. Changing any of these to a text view in the
     * layout makes bind throw a ClassCastException at that lookup.
     */
    @NonNull
    public final AppCompatImageView txtMessage42;
    @NonNull
    public final AppCompatImageView txtMessage43;
    @NonNull
    public final TextView txtMessage51;
    @NonNull
    public final AppCompatImageView txtMessage52;
    @NonNull
    public final AppCompatImageView txtMessage53;
    @NonNull
    public final TextView txtMessage61;
    @NonNull
    public final TextView txtMessage62;
    @NonNull
    public final TextView txtMessage63;
    @NonNull
    public final TextView txtSubTitle;
    @NonNull
    public final TextView txtSubTitle2;
    /**
     * Declared as ZMDynTextSizeTextView rather than TextView, so the layout element with this id
     * must be that class.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    private ZmSubscriptionCancelBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull Button txtBillingCancel,
            @NonNull TextView txtBillingDetail, @NonNull TextView txtMessage11,
            @NonNull TextView txtMessage12, @NonNull TextView txtMessage13,
            @NonNull TextView txtMessage21, @NonNull TextView txtMessage22,
            @NonNull TextView txtMessage23, @NonNull TextView txtMessage31,
            @NonNull TextView txtMessage32, @NonNull AppCompatImageView txtMessage33,
            @NonNull TextView txtMessage41, @NonNull AppCompatImageView txtMessage42,
            @NonNull AppCompatImageView txtMessage43, @NonNull TextView txtMessage51,
            @NonNull AppCompatImageView txtMessage52, @NonNull AppCompatImageView txtMessage53,
            @NonNull TextView txtMessage61, @NonNull TextView txtMessage62,
            @NonNull TextView txtMessage63, @NonNull TextView txtSubTitle,
            @NonNull TextView txtSubTitle2, @NonNull ZMDynTextSizeTextView txtTitle) {
        // Plain copies with no checks. The parameter order matches the argument order in bind, so
        // reordering the parameters means changing that call in step.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.panelTitleBar = panelTitleBar;
        this.txtBillingCancel = txtBillingCancel;
        this.txtBillingDetail = txtBillingDetail;
        this.txtMessage11 = txtMessage11;
        this.txtMessage12 = txtMessage12;
        this.txtMessage13 = txtMessage13;
        this.txtMessage21 = txtMessage21;
        this.txtMessage22 = txtMessage22;
        this.txtMessage23 = txtMessage23;
        this.txtMessage31 = txtMessage31;
        this.txtMessage32 = txtMessage32;
        this.txtMessage33 = txtMessage33;
        this.txtMessage41 = txtMessage41;
        this.txtMessage42 = txtMessage42;
        this.txtMessage43 = txtMessage43;
        this.txtMessage51 = txtMessage51;
        this.txtMessage52 = txtMessage52;
        this.txtMessage53 = txtMessage53;
        this.txtMessage61 = txtMessage61;
        this.txtMessage62 = txtMessage62;
        this.txtMessage63 = txtMessage63;
        this.txtSubTitle = txtSubTitle;
        this.txtSubTitle2 = txtSubTitle2;
        this.txtTitle = txtTitle;
    }

    /**
     * Satisfies ViewBinding; the narrower ConstraintLayout return type gives callers the root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent; the caller must attach the returned root somewhere or
     * set it as content.
     */
    @NonNull
    public static ZmSubscriptionCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSubscriptionCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the inflater returns the
        // layout's own root rather than the parent. The parent, when given, only supplies the
        // root's layout parameters, and the root is then added by hand.
        View root = inflater.inflate(R.layout.zm_subscription_cancel, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, the addView call
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run on the freshly inflated root, so a missing view surfaces here as an
        // exception before any binding is returned.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout and which contains every id looked up
     * below, whether or not this class inflated it; it inflates nothing itself.
     */
    @NonNull
    public static ZmSubscriptionCancelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it, and only
        // falling through every check reaches the return inside. Because the lookups run in a
        // fixed order, id ends up holding the first missing one. For example, if txtMessage42 and
        // txtTitle were both absent, the lookups stop at txtMessage42, and that is the name
        // reported.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id. The result is cast to the variable's type on assignment, so a view of
            // another class throws ClassCastException here instead of breaking to the error path.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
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

            id = R.id.txtBillingDetail;
            TextView txtBillingDetail = ViewBindings.findChildViewById(rootView, id);
            if (txtBillingDetail == null) {
                break missingId;
            }

            id = R.id.txtMessage11;
            TextView txtMessage11 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage11 == null) {
                break missingId;
            }

            id = R.id.txtMessage12;
            TextView txtMessage12 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage12 == null) {
                break missingId;
            }

            id = R.id.txtMessage13;
            TextView txtMessage13 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage13 == null) {
                break missingId;
            }

            id = R.id.txtMessage21;
            TextView txtMessage21 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage21 == null) {
                break missingId;
            }

            id = R.id.txtMessage22;
            TextView txtMessage22 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage22 == null) {
                break missingId;
            }

            id = R.id.txtMessage23;
            TextView txtMessage23 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage23 == null) {
                break missingId;
            }

            id = R.id.txtMessage31;
            TextView txtMessage31 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage31 == null) {
                break missingId;
            }

            id = R.id.txtMessage32;
            TextView txtMessage32 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage32 == null) {
                break missingId;
            }

            id = R.id.txtMessage33;
            // First lookup under a txtMessage id that expects an image view; the variable type,
            // not the id name, decides what the layout must declare.
            AppCompatImageView txtMessage33 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage33 == null) {
                break missingId;
            }

            id = R.id.txtMessage41;
            TextView txtMessage41 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage41 == null) {
                break missingId;
            }

            id = R.id.txtMessage42;
            AppCompatImageView txtMessage42 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage42 == null) {
                break missingId;
            }

            id = R.id.txtMessage43;
            AppCompatImageView txtMessage43 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage43 == null) {
                break missingId;
            }

            id = R.id.txtMessage51;
            TextView txtMessage51 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage51 == null) {
                break missingId;
            }

            id = R.id.txtMessage52;
            AppCompatImageView txtMessage52 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage52 == null) {
                break missingId;
            }

            id = R.id.txtMessage53;
            AppCompatImageView txtMessage53 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage53 == null) {
                break missingId;
            }

            id = R.id.txtMessage61;
            TextView txtMessage61 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage61 == null) {
                break missingId;
            }

            id = R.id.txtMessage62;
            TextView txtMessage62 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage62 == null) {
                break missingId;
            }

            id = R.id.txtMessage63;
            TextView txtMessage63 = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage63 == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtSubTitle2;
            TextView txtSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle2 == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            // Last lookup; passing this check means all 27 views were found.
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A tree with the wrong root type but
            // every child present therefore fails with a ClassCastException rather than the
            // missing-view message.
            return new ZmSubscriptionCancelBinding((ConstraintLayout) rootView, btnBack, guideline1,
                    guideline2, panelTitleBar, txtBillingCancel, txtBillingDetail, txtMessage11,
                    txtMessage12, txtMessage13, txtMessage21, txtMessage22, txtMessage23,
                    txtMessage31, txtMessage32, txtMessage33, txtMessage41, txtMessage42,
                    txtMessage43, txtMessage51, txtMessage52, txtMessage53, txtMessage61,
                    txtMessage62, txtMessage63, txtSubTitle, txtSubTitle2, txtTitle);
        }
        // Converts the numeric id into its full resource name, so the message names the view
        // instead of giving a number. id still holds the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the fixed prefix followed by that name; if only the
        // txtSubTitle2 lookup failed, for example, it ends with the resource name of
        // R.id.txtSubTitle2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
