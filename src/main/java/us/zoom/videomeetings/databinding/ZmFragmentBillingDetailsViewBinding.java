/*
 * Binds the views of the billing details layout to typed fields, so callers can reach them without
 * their own lookups. A caller either inflates the layout through one of the inflate overloads,
 * which end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that id. Only when every lookup succeeds does it build an instance. The
 * instance holds the root and its views in final fields, set once by the private constructor, and
 * getRoot hands back the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentBillingDetailsViewBinding implements ViewBinding {
    /**
     * The top view of the inflated layout. It is exposed only through getRoot, and it is the same
     * object that bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView panelScroll;
    @NonNull
    public final TextView tagBillTo;
    @NonNull
    public final TextView txtBillToTarget;
    @NonNull
    public final ZMPrismButton btBillingStatus;
    @NonNull
    public final EditText etClientCode;
    @NonNull
    public final EditText etBillingNotes;
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btSave;
    // the title bar
    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;
    @NonNull
    public final TextView txtLabel;
    @NonNull
    public final ImageView imgBillToArrow;

    @NonNull
    public final ConstraintLayout layoutBillTo;
    @NonNull
    public final ConstraintLayout layoutContactBanner;
    @NonNull
    public final LinearLayout layoutBillingDetails;
    @NonNull
    public final TextView txtUnknownContactWarning;
    @NonNull
    public final View viewRight;
    @NonNull
    public final ImageView arrowEdit;

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RelativeLayout layoutBillableHours;
    @NonNull
    public final RelativeLayout layoutBillableHoursBanner;
    @NonNull
    public final Chronometer billableHours;
    @NonNull
    public final ImageView iconBillableHours;
    @NonNull
    public final TextView tvPaused;
    // add to contact button
    @NonNull
    public final ZMPrismButton btAddToContact;
    @NonNull
    public final ZMPrismButton btCreateContact;
    @NonNull
    public final Chronometer chronometer;

    public final TextView tvBillableHoursPrompt;

    /**
     * Parameters follow the alphabetical order of the layout ids, not the order of the fields
     * above, and bind passes its locals in exactly this order. Several parameters share a type
     * (two Chronometers, three ZMPrismButtons, three ImageViews, many TextViews), so swapping two
     * of them still compiles but ties a field to the wrong view. When adding or removing a view,
     * keep this list and the argument list in bind in step.
     */
    private ZmFragmentBillingDetailsViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView arrowEdit,
            @NonNull Chronometer billableHours,
            @NonNull ZMPrismButton btAddToContact,
            @NonNull ZMPrismButton btBillingStatus,
            @NonNull Button btCancel,
            @NonNull ZMPrismButton btCreateContact,
            @NonNull Button btSave,
            @NonNull Chronometer chronometer,
            @NonNull EditText etBillingNotes,
            @NonNull EditText etClientCode,
            @NonNull ImageView iconBillableHours,
            @NonNull ImageView imgBillToArrow,
            @NonNull ConstraintLayout layoutBillTo,
            @NonNull RelativeLayout layoutBillableHours,
            @NonNull RelativeLayout layoutBillableHoursBanner,
            @NonNull LinearLayout layoutBillingDetails,
            @NonNull ConstraintLayout layoutContactBanner,
            @NonNull ScrollView panelScroll,
            @NonNull TextView tagBillTo,
            @NonNull ZMIOSStyleTitlebarLayout titleBar,
            @NonNull TextView tvBillableHoursPrompt,
            @NonNull TextView tvPaused,
            @NonNull TextView tvTitle, TextView txtBillToTarget, TextView txtLabel, TextView txtUnknownContactWarning,
            @NonNull View viewRight) {
        // Plain assignments with no checks. Non-null values rely entirely on bind having rejected
        // each missing view first, which holds because the constructor is private and only bind
        // calls it.
        this.rootView = rootView;
        this.arrowEdit = arrowEdit;
        this.billableHours = billableHours;
        this.btAddToContact = btAddToContact;
        this.btBillingStatus = btBillingStatus;
        this.btCancel = btCancel;
        this.btCreateContact = btCreateContact;
        this.btSave = btSave;
        this.chronometer = chronometer;
        this.etBillingNotes = etBillingNotes;
        this.etClientCode = etClientCode;
        this.iconBillableHours = iconBillableHours;
        this.imgBillToArrow = imgBillToArrow;
        this.layoutBillTo = layoutBillTo;
        this.layoutBillableHours = layoutBillableHours;
        this.layoutBillableHoursBanner = layoutBillableHoursBanner;
        this.layoutBillingDetails = layoutBillingDetails;
        this.layoutContactBanner = layoutContactBanner;
        this.panelScroll = panelScroll;
        this.tagBillTo = tagBillTo;
        this.titleBar = titleBar;
        this.tvBillableHoursPrompt = tvBillableHoursPrompt;
        this.tvPaused = tvPaused;
        this.tvTitle = tvTitle;
        this.txtBillToTarget = txtBillToTarget;
        this.txtLabel = txtLabel;
        this.txtUnknownContactWarning = txtUnknownContactWarning;
        this.viewRight = viewRight;

    }

    /**
     * Returns the root of this layout itself, not any parent it may later have been added to.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The caller must place getRoot() into a
     * container itself, and the root's layout attributes from the XML are not resolved against any
     * parent.
     */
    @NonNull
    public static ZmFragmentBillingDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentBillingDetailsViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent, which is what bind needs. parent is still passed so that the root gets
        // layout params suited to it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.zm_fragment_billing_details_view, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this line
            // throws a NullPointerException.
            parent.addView(root);
        }
        // bind runs after the attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * The success path returns from inside the labelled block, so the code after the block runs
     * only when a break left it. Lookups happen in the fixed order below, so when several views
     * are missing, only the first in that order is reported.
     */
    @NonNull
    public static ZmFragmentBillingDetailsViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        missingId:
        {
            // Example: if arrow_edit is found but billable_hours is not, the break at the second
            // check leaves id equal to R.id.billable_hours, and that is the name in the thrown
            // message.
            id = R.id.arrow_edit;
            // findChildViewById searches the views under rootView for the id and returns null if
            // none matches. The result is assigned to the declared widget class without a check,
            // so a view of an unrelated class under this id fails here with a ClassCastException
            // instead of being reported as missing.
            ImageView arrowEdit = ViewBindings.findChildViewById(rootView, id);
            if (arrowEdit == null) {
                break missingId;
            }

            id = R.id.billable_hours;
            Chronometer billableHours = ViewBindings.findChildViewById(rootView, id);
            if (billableHours == null) {
                break missingId;
            }

            id = R.id.bt_add_to_contact;
            ZMPrismButton btAddToContact = ViewBindings.findChildViewById(rootView, id);
            if (btAddToContact == null) {
                break missingId;
            }

            id = R.id.bt_billing_status;
            ZMPrismButton btBillingStatus = ViewBindings.findChildViewById(rootView, id);
            if (btBillingStatus == null) {
                break missingId;
            }

            id = R.id.bt_cancel;
            Button btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_create_contact;
            ZMPrismButton btCreateContact = ViewBindings.findChildViewById(rootView, id);
            if (btCreateContact == null) {
                break missingId;
            }

            id = R.id.bt_save;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.chronometer;
            Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.et_billing_notes;
            EditText etBillingNotes = ViewBindings.findChildViewById(rootView, id);
            if (etBillingNotes == null) {
                break missingId;
            }

            id = R.id.et_client_code;
            EditText etClientCode = ViewBindings.findChildViewById(rootView, id);
            if (etClientCode == null) {
                break missingId;
            }

            id = R.id.icon_billable_hours;
            ImageView iconBillableHours = ViewBindings.findChildViewById(rootView, id);
            if (iconBillableHours == null) {
                break missingId;
            }

            id = R.id.imgBillToArrow;
            ImageView imgBillToArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgBillToArrow == null) {
                break missingId;
            }

            id = R.id.layout_bill_to;
            ConstraintLayout layoutBillTo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBillTo == null) {
                break missingId;
            }

            id = R.id.layout_billable_hours;
            RelativeLayout layoutBillableHours = ViewBindings.findChildViewById(rootView, id);
            if (layoutBillableHours == null) {
                break missingId;
            }

            id = R.id.layout_billable_hours_banner;
            RelativeLayout layoutBillableHoursBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBillableHoursBanner == null) {
                break missingId;
            }

            id = R.id.layout_billing_details;
            LinearLayout layoutBillingDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutBillingDetails == null) {
                break missingId;
            }

            id = R.id.layout_contact_banner;
            ConstraintLayout layoutContactBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutContactBanner == null) {
                break missingId;
            }

            id = R.id.panelScroll;
            ScrollView panelScroll = ViewBindings.findChildViewById(rootView, id);
            if (panelScroll == null) {
                break missingId;
            }

            id = R.id.tagBillTo;
            TextView tagBillTo = ViewBindings.findChildViewById(rootView, id);
            if (tagBillTo == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_billable_hours_prompt;
            TextView tvBillableHoursPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvBillableHoursPrompt == null) {
                break missingId;
            }

            id = R.id.tv_paused;
            TextView tvPaused = ViewBindings.findChildViewById(rootView, id);
            if (tvPaused == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.txtBillToTarget;
            TextView txtBillToTarget = ViewBindings.findChildViewById(rootView, id);
            if (txtBillToTarget == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtUnknownContactWarning;
            TextView txtUnknownContactWarning = ViewBindings.findChildViewById(rootView, id);
            if (txtUnknownContactWarning == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeeded. The cast requires the layout's root to
            // be a LinearLayout, and because it runs last, a root of another type fails with a
            // ClassCastException only once every child has been found.
            return new ZmFragmentBillingDetailsViewBinding((LinearLayout) rootView, arrowEdit,
                    billableHours, btAddToContact, btBillingStatus, btCancel, btCreateContact, btSave,
                    chronometer, etBillingNotes, etClientCode, iconBillableHours, imgBillToArrow,
                    layoutBillTo, layoutBillableHours, layoutBillableHoursBanner, layoutBillingDetails,
                    layoutContactBanner, panelScroll, tagBillTo, titleBar, tvBillableHoursPrompt,
                    tvPaused, tvTitle, txtBillToTarget, txtLabel, txtUnknownContactWarning, viewRight);
        }
        // Converts the numeric id into its full resource name, of the form package:id/entry, so
        // the message names the view, ending in id/billable_hours in the case traced above. If the
        // id has no name in these resources, getResourceName throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException even though nothing was dereferenced,
        // so code that wants to handle this case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
