/*
 * Binds the mm_add_to_existing_contact_fragment layout, whose root is a ConstraintLayout. Sixteen
 * of its descendants are exposed as public final fields: two Buttons, four ZMSettingsCategory
 * sections, an EditText, a ZMIOSStyleTitlebarLayout, seven TextViews and a plain View. Instances
 * come only from the static entry points: the inflate overloads create the tree and forward its
 * root to bind. bind resolves every id in a fixed order and builds the binding only when none is
 * missing. One absent view stops the lookups and raises an exception naming that id, so the layout
 * and this class must keep the same set of ids.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class MmAddToExistingContactFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, not Button, so any TextView subclass under btnAddContact satisfies bind.
     */
    @NonNull
    public final TextView btnAddContact;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ZMSettingsCategory catClientCode;

    @NonNull
    public final ZMSettingsCategory catContact;

    @NonNull
    public final ZMSettingsCategory catPhoneNumber;

    @NonNull
    public final ZMSettingsCategory catPhoneType;

    @NonNull
    public final EditText edtClientCode;

    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;

    @NonNull
    public final TextView titleClientCode;

    @NonNull
    public final TextView txtContactName;

    @NonNull
    public final TextView txtContactType;

    @NonNull
    public final TextView txtPhoneNumber;

    @NonNull
    public final TextView txtPhoneType;

    @NonNull
    public final TextView txtTitle;

    /**
     * Plain View type, so bind accepts any widget class under viewRight.
     */
    @NonNull
    public final View viewRight;

    /**
     * Private: instances come only from bind, which passes a non-null view for every argument.
     */
    private MmAddToExistingContactFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddContact, @NonNull Button btnBack, @NonNull Button btnDone, @NonNull ZMSettingsCategory catClientCode, @NonNull ZMSettingsCategory catContact, @NonNull ZMSettingsCategory catPhoneNumber, @NonNull ZMSettingsCategory catPhoneType, @NonNull EditText edtClientCode, @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull TextView titleClientCode, @NonNull TextView txtContactName, @NonNull TextView txtContactType, @NonNull TextView txtPhoneNumber, @NonNull TextView txtPhoneType, @NonNull TextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnAddContact = btnAddContact;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.catClientCode = catClientCode;
        this.catContact = catContact;
        this.catPhoneNumber = catPhoneNumber;
        this.catPhoneType = catPhoneType;
        this.edtClientCode = edtClientCode;
        this.titleBar = titleBar;
        this.titleClientCode = titleClientCode;
        this.txtContactName = txtContactName;
        this.txtContactType = txtContactType;
        this.txtPhoneNumber = txtPhoneNumber;
        this.txtPhoneType = txtPhoneType;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MmAddToExistingContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller must attach getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MmAddToExistingContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the returned view, which bind requires. The
        // optional parent only shapes the layout params, and attaching happens below, where
        // attachToParent with a null parent throws at addView.
        View rootView = inflater.inflate(R.layout.mm_add_to_existing_contact_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MmAddToExistingContactFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on an early exit it identifies the view that was missing.
        int id;
        missingId: {
            // Lookups run in the constructor's argument order, so when several ids are absent only
            // the first in this sequence is reported.
            id = R.id.btnAddContact;
            TextView btnAddContact = ViewBindings.findChildViewById(rootView, id);
            if (btnAddContact == null) {
                break missingId;
            }

            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.catClientCode;
            // findChildViewById is generic, so its result is cast to the declared local type. A
            // view of another class under this id throws ClassCastException here instead of
            // reaching the null check.
            ZMSettingsCategory catClientCode = ViewBindings.findChildViewById(rootView, id);
            if (catClientCode == null) {
                break missingId;
            }

            id = R.id.catContact;
            ZMSettingsCategory catContact = ViewBindings.findChildViewById(rootView, id);
            if (catContact == null) {
                break missingId;
            }

            id = R.id.catPhoneNumber;
            ZMSettingsCategory catPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (catPhoneNumber == null) {
                break missingId;
            }

            id = R.id.catPhoneType;
            ZMSettingsCategory catPhoneType = ViewBindings.findChildViewById(rootView, id);
            if (catPhoneType == null) {
                break missingId;
            }

            id = R.id.edtClientCode;
            EditText edtClientCode = ViewBindings.findChildViewById(rootView, id);
            if (edtClientCode == null) {
                break missingId;
            }

            // The id is title_bar with an underscore, while the field is named titleBar.
            id = R.id.title_bar;
            ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleClientCode;
            TextView titleClientCode = ViewBindings.findChildViewById(rootView, id);
            if (titleClientCode == null) {
                break missingId;
            }

            id = R.id.txtContactName;
            TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
            if (txtContactName == null) {
                break missingId;
            }

            id = R.id.txtContactType;
            TextView txtContactType = ViewBindings.findChildViewById(rootView, id);
            if (txtContactType == null) {
                break missingId;
            }

            id = R.id.txtPhoneNumber;
            TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtPhoneNumber == null) {
                break missingId;
            }

            id = R.id.txtPhoneType;
            TextView txtPhoneType = ViewBindings.findChildViewById(rootView, id);
            if (txtPhoneType == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned non-null views; the cast succeeds
            // only if the root is a ConstraintLayout.
            return new MmAddToExistingContactFragmentBinding((ConstraintLayout) rootView,
                    btnAddContact, btnBack, btnDone, catClientCode, catContact, catPhoneNumber,
                    catPhoneType, edtClientCode, titleBar, titleClientCode, txtContactName,
                    txtContactType, txtPhoneNumber, txtPhoneType, txtTitle, viewRight);
        }
        // For example, if btnBack is present but btnDone is not, id still holds R.id.btnDone here,
        // and the NullPointerException message ends with id/btnDone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
