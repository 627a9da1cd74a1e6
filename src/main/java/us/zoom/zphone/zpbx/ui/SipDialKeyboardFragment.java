/*
 * Turns dial-pad taps into text in the number field, inserted at the cursor, and dials the trimmed
 * number through CmmSIPCallManager when the dial button is pressed and the network check passes.
 * Each change to the field refreshes the delete button and, once the search helper exists,
 * schedules a delayed fuzzy search. Buddy info changes schedule the same search. The helper is
 * built in onViewCreated after the binding and torn down in onDestroyView before the binding is
 * dropped. setTabletMode has to come before onCreateView, which reads it to hide the close button.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipDialpadBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.PhoneFuzzySearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneContainerDialogFragment;

/**
 * The phone dial pad: keys go into the number field, which is searched against the directory as
 * it changes, and the dial button calls the number. In tablet mode it sits in a pane and has no
 * close button.
 */
public class SipDialKeyboardFragment extends ZMDialogFragment implements View.OnClickListener,
        DialKeyboardView.OnKeyDialListener {

    /**
     * Key for the action int that showDialog stores in the fragment arguments.
     */
    public static final String ARG_ACTION = "arg_action";

    @Nullable
    private ZmSipDialpadBinding binding;
    private boolean isTabletMode;
    @Nullable
    private PhoneFuzzySearchHelper searchHelper;

    /**
     * With no fragment manager there is nowhere to show the container, so the call does nothing.
     */
    public static void show(@Nullable FragmentManager fm, boolean cancelIfConfigurationChanged) {
        if (fm == null) {
            return;
        }
        PhoneContainerDialogFragment.showContainer(fm, SipDialKeyboardFragment.class.getName(), null,
                cancelIfConfigurationChanged);
    }

    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, SipDialKeyboardFragment.class.getName(), new Bundle(), requestCode);
    }

    /** Opens the dial pad in a dialog for the given action; null when the dialog is not shown. */
    @Nullable
    public static PhoneContainerDialogFragment showDialog(@NonNull FragmentManager fm, int action,
            boolean cancelIfConfigurationChanged) {
        Bundle args = new Bundle();
        args.putInt(ARG_ACTION, action);
        return PhoneContainerDialogFragment.showContainer(fm, SipDialKeyboardFragment.class.getName(), args,
                cancelIfConfigurationChanged);
    }

    public void setTabletMode(boolean tabletMode) {
        isTabletMode = tabletMode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmSipDialpadBinding.inflate(inflater, container, false);
        binding.panelKeybord.setOnKeyDialListener(this);
        binding.btnDial.setOnClickListener(this);
        binding.imgDelete.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnClose.setVisibility(isTabletMode ? View.GONE : View.VISIBLE);
        // Digits come from the dial pad only, so tapping the field opens no system keyboard.
        binding.txtDialNum.setFocusableInTouchMode(false);
        // afterTextChanged runs on every edit, including keys inserted by onKeyDial and numbers
        // set by onPhoneNumberPicked.
        binding.txtDialNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteButton();
                // Edits made before onViewCreated creates the helper, or after onDestroyView
                // clears it, update only the delete button and start no search.
                if (searchHelper != null) {
                    searchHelper.searchWithDelay(PhoneFuzzySearchHelper.SEARCH_DELAY_MS);
                }
            }
        });
        // Sets the delete button's starting visibility, because the watcher reacts only to later
        // edits.
        updateDeleteButton();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        searchHelper = new PhoneFuzzySearchHelper(this, binding.txtDialNum);
        searchHelper.registerListeners();
        searchHelper.observeViewModel();
    }

    @Override
    public void onDestroyView() {
        // Pending delayed searches are cancelled before the listeners are removed, so no queued
        // search runs against a field whose binding is about to be released.
        if (searchHelper != null) {
            searchHelper.cancelPendingCallbacks();
            searchHelper.unregisterUiListener();
            searchHelper.removeBuddyListeners();
            searchHelper = null;
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDial) {
            dialCurrentNumber();
        } else if (id == R.id.imgDelete) {
            deleteLastKey();
        } else if (id == R.id.btnClose) {
            finishFragment(true);
        }
    }

    @Override
    public void onKeyDial(String key) {
        if (binding == null) {
            return;
        }
        EditText input = binding.txtDialNum;
        // getSelectionStart gives -1 when the field has no cursor, and max turns that into 0 so
        // the key goes at the start. For example, with "123" and the cursor at 3, key "4" gives
        // "1234" and the cursor moves to 4.
        int selectionStart = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(selectionStart, key);
        input.setSelection(selectionStart + key.length());
    }

    /** A number picked from a contact's phone list replaces the typed number. */
    public void onPhoneNumberPicked(String number, String displayName) {
        if (binding == null) {
            return;
        }
        binding.txtDialNum.setText(number);
        // Moves the cursor to the end so later keys are appended after the picked number.
        binding.txtDialNum.setSelection(binding.txtDialNum.getText().length());
        binding.txtDialUserName.setText(displayName);
    }

    public void onIndicateInfoUpdatedWithJID(String jid) {
        if (searchHelper != null) {
            searchHelper.onIndicateInfoUpdatedWithJID(jid);
        }
    }

    public void onCallStatusChanged(int status) {
    }

    public void onCallTypeChanged(int callType) {
    }

    public void onBuddyMetaInfoChanged(List<ZmBuddyMetaInfo> list) {
        if (searchHelper != null) {
            searchHelper.searchWithDelay(PhoneFuzzySearchHelper.SEARCH_DELAY_MS);
        }
    }

    private void dialCurrentNumber() {
        if (binding == null) {
            return;
        }
        // Trimming first means a field of only spaces counts as empty and nothing is dialed.
        String number = binding.txtDialNum.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        // When checkNetworkAvailable returns false, this method dials nothing.
        if (callManager.checkNetworkAvailable(getContext())) {
            callManager.dialPeer(number, false);
        }
    }

    private void deleteLastKey() {
        if (binding == null) {
            return;
        }
        EditText input = binding.txtDialNum;
        // Deletes the one character before the cursor. A cursor at 0 has nothing before it, and a
        // -1 from a field with no cursor is also skipped. For "1234" with the cursor at 2, the
        // result is "134".
        int selectionStart = input.getSelectionStart();
        if (selectionStart > 0) {
            input.getText().delete(selectionStart - 1, selectionStart);
        }
    }

    private void updateDeleteButton() {
        if (binding == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // first digit is typed.
        binding.imgDelete.setVisibility(binding.txtDialNum.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
