/*
 * Asks for an email address and hands a valid one to SendContactRequestFragment, then closes. The
 * action panel is enabled only while the trimmed input is a valid email, and this is rechecked on
 * every text change. Tapping the panel or pressing Done or Search on the keyboard runs the same
 * check before opening the request page. The view binding lives from onCreateView until
 * onDestroyView.
 */
package us.zoom.zimmsg.contacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmAddBuddySearchBinding;

/**
 * Asks for the email of the contact to add; a valid email opens the contact request page for it.
 */
public class MMAddBuddySearchFragment extends ZMDialogFragment {

    @Nullable
    private ZmMmAddBuddySearchBinding binding;

    public static void show(@Nullable Fragment fragment) {
        show(fragment, null);
    }

    public static void show(@Nullable Fragment fragment, @Nullable Bundle args) {
        if (fragment == null) {
            return;
        }
        // Opens the page in a SimpleActivity with request code 0; a null fragment does nothing.
        SimpleActivity.show(fragment, MMAddBuddySearchFragment.class.getName(), args, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmMmAddBuddySearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        binding.btnBack.setOnClickListener(v -> finishFragment(true));
        binding.actionPanel.setOnClickListener(v -> onClickAction());
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            // Other IME actions return false, so the editor keeps its default handling for them.
            if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            onClickAction();
            return true;
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateActionPanel();
            }
        });
        // Sets the panel for the initial text, since the watcher fires only on later changes.
        updateActionPanel();
    }

    private String getEmail() {
        // Trimmed so that surrounding spaces do not fail validation; empty once the view is gone.
        return binding == null ? "" : binding.editText.getText().toString().trim();
    }

    private void updateActionPanel() {
        if (binding != null) {
            binding.actionPanel.setEnabled(StringUtils.isValidEmail(getEmail()));
        }
    }

    private void onClickAction() {
        String email = getEmail();
        // Checked again because the keyboard action reaches here even while the panel is disabled.
        if (!StringUtils.isValidEmail(email)) {
            return;
        }
        SendContactRequestFragment.openWithEmail(getActivity(), email);
        finishFragment(true);
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed; the binding null checks
        // above rely on this.
        binding = null;
        super.onDestroyView();
    }
}
