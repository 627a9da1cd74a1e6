/*
 * Lets the signed-in user edit their first, last and, when the sign service shows nicknames,
 * display name, prefilled from the profile that the sign service returns through ServiceBridge.
 * The fields are refilled and the display-name panel's visibility is updated on every resume, and
 * on PT app event 9 while resumed. Saving checks the trimmed inputs. It closes quietly when
 * nothing changed; otherwise it returns the names as RESULT_OK intent extras and, on tablets, also
 * as a tablet fragment result. The fragment registers as a PT UI listener when its view is created
 * and unregisters in onDestroy.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import com.belrozo.videobox.common.user.PTUserProfile;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class DisplayNameFragment extends ZMDialogFragment implements View.OnClickListener, DataNetworkListener {

    /**
     * These keys name both the intent extras and the tablet result bundle entries written in
     * saveDisplayName.
     */
    public static final String ARG_FIRST_NAME = "firstName";
    public static final String ARG_LAST_NAME = "lastName";
    public static final String ARG_DISPLAY_NAME = "displayName";

    private EditText firstNameInput = null;

    private EditText lastNameInput = null;

    private EditText displayNameInput = null;

    private Button saveButton = null;

    private TextView contactAdminView;

    private View displayNamePanel;

    private View hintPanel;

    /**
     * Set in onCreateView and null before that; it drives listener registration, unregistration
     * and the tablet check when saving.
     */
    private IMainService mainService = null;

    private SignLoginApp loginApp;

    /**
     * The args bundle is empty; the requestCode is what the calling fragment matches when the
     * RESULT_OK intent from saveDisplayName comes back.
     */
    public static void open(Fragment fragment, int requestCode) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, DisplayNameFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    /**
     * Enables the save button from the field that changed last. Typing only a last name therefore
     * enables save while the first name is empty; saveDisplayName then catches this by focusing
     * the empty field.
     */
    class ClearTextWatcher implements TextWatcher {
        private final View clearButton;
        private final EditText editText;

        public ClearTextWatcher(View clearButton, EditText editText) {
            this.clearButton = clearButton;
            this.editText = editText;

            // With a missing clear button or field, no listeners are wired, but the watcher still
            // toggles the save button.
            if (clearButton != null && editText != null) {
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editText.setText("");
                    }
                });
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The clear button shows only while its field has focus; INVISIBLE keeps
                        // its layout space so the field does not shift.
                        clearButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (saveButton != null) {
                saveButton.setEnabled(!s.toString().trim().isEmpty());
            }
        }
    }

    /**
     * Returns null when no sign service is registered; callers treat that as having no profile.
     */
    private PTUserProfile getUserProfile() {
        IZmSignService zoomSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zoomSignService != null) {
            return zoomSignService.getPTUserProfile();
        }
        return null;
    }

    private SignLoginApp getLoginApp() {
        IZmSignService zoomSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zoomSignService != null) {
            return zoomSignService.getLoginApp();
        }
        return null;
    }

    private void dismissSelf() {
        dismiss();
    }
    /**
     * save user input values
     */
    private void saveDisplayName() {
        // Fields are checked in order first, last, then display name, and the first empty one gets
        // focus; nothing is returned in that case.
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();

        if (firstName.length() == 0) {
            firstNameInput.requestFocus();
            return;
        }

        if (lastName.length() == 0) {
            lastNameInput.requestFocus();
            return;
        }
        // Stays empty when nicknames are hidden, so the display-name extra is "" then.
        String displayName = "";

        IZmSignService zoomSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zoomSignService != null && zoomSignService.isShowNickName()) {
            displayName = displayNameInput.getText().toString().trim();
            if (displayName.length() == 0) {
                displayNameInput.requestFocus();
                return;
            }
        }
        PTUserProfile pTUserProfile = getUserProfile();
        // Unchanged input closes without a result. For example, with a profile of "Ann"/"Lee",
        // inputs " Ann " and "Lee" trim to a match. With nicknames hidden this dismisses at once;
        // with nicknames shown, the display name must also equal the profile user name.
        if (pTUserProfile != null
                && StringUtils.isSameString(pTUserProfile.getFirstName(), firstName)
                && StringUtils.isSameString(pTUserProfile.getLastName(), lastName)) {
            if ((zoomSignService == null || !zoomSignService.isShowNickName())
                    || StringUtils.isSameString(pTUserProfile.getUserName(), displayName)) {
                dismiss();
                return;
            }
        }

        // The cast assumes the host activity is a ZMActivity.
        KeyboardUtils.hideSoftInput((ZMActivity) getActivity());

        Intent intent = new Intent();
        intent.putExtra(ARG_FIRST_NAME, firstName);
        intent.putExtra(ARG_LAST_NAME, lastName);
        intent.putExtra(ARG_DISPLAY_NAME, displayName);
        // The caller reads the three extras from this intent.
        finishFragment(Activity.RESULT_OK, intent);

        // On tablets, the result is also delivered as a copy of the fragment arguments with the
        // three names added.
        if (mainService != null && ZmDeviceUtils.isTabletNew(mainService.getGlobalContext())) {
            Bundle fragmentResultArgs = new Bundle(getArguments());
            fragmentResultArgs.putString(ARG_FIRST_NAME, firstName);
            fragmentResultArgs.putString(ARG_LAST_NAME, lastName);
            fragmentResultArgs.putString(ARG_DISPLAY_NAME, displayName);

            setTabletFragmentResult(fragmentResultArgs);
        }
    }

    /**
     * Without a profile, both the hint and display-name panels are hidden.
     */
    private void updateViewVisibility() {
        PTUserProfile pTUserProfile = getUserProfile();
        if (pTUserProfile == null) {
            hintPanel.setVisibility(View.GONE);
            displayNamePanel.setVisibility(View.GONE);
            return;
        }
        // i is 0 when nicknames are shown and 1 otherwise; only 1 hides the panels.
        int i;
        IZmSignService zoomSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zoomSignService != null && zoomSignService.isShowNickName()) {
            i = 0;
        } else {
            i = 1;
        }

        boolean displayNameLocked = pTUserProfile.isDisplayNameLocked();
        if (i != 0) {
            hintPanel.setVisibility(View.GONE);
            displayNamePanel.setVisibility(View.GONE);
        } else if (displayNameLocked) {
            displayNameInput.setEnabled(false);
        } else {
            displayNameInput.setEnabled(true);
            contactAdminView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v.getId() == R.id.btnSave) {
            saveDisplayName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.zm_display_name, container, false);
        // Views are looked up from the inflated layout and kept in fields for the rest of the
        // fragment's life.
        firstNameInput = view.findViewById(R.id.firstName);
        lastNameInput = view.findViewById(R.id.lastName);
        contactAdminView = view.findViewById(R.id.contactAdmin);
        displayNameInput = view.findViewById(R.id.mDisplayName);
        saveButton = (Button) view.findViewById(R.id.btnSave);
        displayNamePanel = view.findViewById(R.id.displayNamePanel);
        hintPanel = view.findViewById(R.id.hintPanel);
        View clearFirstNameButton = view.findViewById(R.id.imgClearFirstName);
        View clearLastNameButton = view.findViewById(R.id.imgClearLastName);
        View clearDisplayNameButton = view.findViewById(R.id.imgClearDisplayName);

        saveButton.setOnClickListener(this);

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // Tablets get a different top-bar navigation action; back and cancel both close
            // through dismiss.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getContext())) {
                topBar.setNavigationAction(2);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissSelf();
                }

                @Override
                public void onCancel() {
                    dismissSelf();
                }
            });
        }

        // Filling the fields before the watchers are attached means this first setText does not
        // change the save button's enabled state.
        refreshNameFields();

        firstNameInput.addTextChangedListener(new ClearTextWatcher(clearFirstNameButton, firstNameInput));
        lastNameInput.addTextChangedListener(new ClearTextWatcher(clearLastNameButton, lastNameInput));
        displayNameInput.addTextChangedListener(new ClearTextWatcher(clearDisplayNameButton, displayNameInput));

        firstNameInput.clearFocus();

        // Registering here pairs with the removal in onDestroy, so events arrive only while the
        // fragment exists.
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(this);
        }

        loginApp = getLoginApp();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainService != null) {
            mainService.removePTUIListener(this);
        }
    }

    @Override
    public void onPTAppEvent(int eventType, long lResult) {
        // Only event 9 refreshes the fields, and only while resumed; a paused fragment is
        // refreshed in onResume instead.
        if (eventType == 9) {
            if (isResumed()) {
                refreshNameFields();
                updateViewVisibility();
            }
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long lResult) {
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume overwrites any unsaved typing with the profile values.
        refreshNameFields();
        updateViewVisibility();
    }

    private void refreshNameFields() {
        final PTUserProfile pTUserProfile = getUserProfile();
        String firstName = "";
        String lastName = "";
        // With no profile both names stay "" and the fields are cleared; a null name from the
        // profile skips setText and keeps the current text.
        if (pTUserProfile != null) {
            firstName = pTUserProfile.getFirstName();
            lastName = pTUserProfile.getLastName();
        }
        if (firstName != null) {
            firstNameInput.setText(firstName);
        }
        if (lastName != null) {
            lastNameInput.setText(lastName);
        }
        String displayName = null;
        IZmSignService zoomSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zoomSignService != null) {
            displayName = zoomSignService.getMyName();
        }

        // With no name set, the "not set" label is shown in the field as a hint, not as editable
        // text.
        if (StringUtils.isEmptyOrNull(displayName) && getActivity() != null) {
            displayNameInput.setHint(getActivity().getString(R.string.zm_mm_lbl_not_set));
        }

        // A non-empty name from the sign service replaces the field text; an empty or null one
        // leaves the field text as it was.
        if (!StringUtils.isEmptyOrNull(displayName)) {
            displayNameInput.setText(displayName);
        }
    }

    /**
     * Hides the keyboard and finishes without setting a result intent; back, cancel and unchanged
     * saves all end here.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput((ZMActivity) getActivity());
        finishFragment(true);
    }
}
