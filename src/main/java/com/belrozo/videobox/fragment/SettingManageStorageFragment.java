/*
 * Shows how much storage the cache and chat files use and lets the user clear each. onViewCreated
 * binds the views, gets a SettingManageStorageViewModel scoped to this fragment and observes its
 * LiveData: sizes are formatted into the size texts, has-flags enable the clear buttons, and the
 * clearing state drives a waiting dialog. The clear buttons call the view model; when it reports a
 * clear as done, the waiting dialog is dismissed and both sizes are loaded again. Each size change
 * rebuilds the accessibility descriptions from the current texts.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.viewmodel.SettingManageStorageViewModel;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public class SettingManageStorageFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Null until onViewCreated assigns it; onClick and the done handler check it before use.
     */
    private SettingManageStorageViewModel viewModel;
    // cache
    private View cacheSection;
    private ZMTextView cacheTitleText;
    private ZMTextView cacheDescriptionText;
    private ZMTextView cacheSizeText;
    private Button cacheClearButton;
    // chat file
    private View chatFileSection;
    private ZMTextView chatFileTitleText;
    private ZMTextView chatFileDescriptionText;
    private ZMTextView chatFileSizeText;
    private Button chatFileClearButton;

    /**
     * Each section's content description joins its title, size and description with newlines, so a
     * screen reader announces the section as one item; any text view that is not bound is skipped.
     * Each clear button's description is the clear label followed by the label of its section.
     */
    private void updateContentDescriptions() {
        StringBuilder cacheDescriptionBuilder = new StringBuilder();
        if (cacheTitleText != null) {
            cacheDescriptionBuilder.append(cacheTitleText.getText()).append("\n");
        }
        if (cacheSizeText != null) {
            cacheDescriptionBuilder.append(cacheSizeText.getText()).append("\n");
        }
        if (cacheDescriptionText != null) {
            cacheDescriptionBuilder.append(cacheDescriptionText.getText());
        }
        if (cacheSection != null) {
            cacheSection.setContentDescription(cacheDescriptionBuilder.toString());
        }
        if (cacheClearButton != null) {
            String cacheClearButtonContentDescription = getString(R.string.zm_setting_manage_storage_clear_button_787969)
                    + getString(R.string.zm_setting_manage_storage_cache_787969);
            cacheClearButton.setContentDescription(cacheClearButtonContentDescription);
        }

        StringBuilder chatDescriptionBuilder = new StringBuilder();
        if (chatFileTitleText != null) {
            chatDescriptionBuilder.append(chatFileTitleText.getText()).append("\n");
        }
        if (chatFileSizeText != null) {
            chatDescriptionBuilder.append(chatFileSizeText.getText()).append("\n");
        }
        if (chatFileDescriptionText != null) {
            chatDescriptionBuilder.append(chatFileDescriptionText.getText());
        }
        if (chatFileSection != null) {
            chatFileSection.setContentDescription(chatDescriptionBuilder.toString());
        }
        if (chatFileClearButton != null) {
            String chatFileClearButtonContentDescription = getString(R.string.zm_setting_manage_storage_clear_button_787969)
                    + getString(R.string.zm_setting_manage_storage_chat_file_787969);
            chatFileClearButton.setContentDescription(chatFileClearButtonContentDescription);
        }
    }

    /**
     * Picks the largest 1024-based unit the size reaches and uses integer division, so the figure
     * is cut off, never rounded. For example, 1,610,612,736 bytes is 1.5 GB but shows as 1 GB,
     * 5,242,880 shows as 5 MB, 1,536 as 1 KB, and 512 stays 512 B. Zero and negative sizes fall
     * through to bytes.
     */
    private String formatSize(long size) {
        // 1024*1024*1024 is 1,073,741,824, computed in int arithmetic; it stays below
        // Integer.MAX_VALUE, so it does not overflow before being widened to long.
        long gb = 1024 * 1024 * 1024;
        if (size >= gb) {
            return getString(R.string.zm_setting_manage_storage_gb_787969, String.valueOf(size / gb));
        }
        long mb = 1024 * 1024;
        if (size >= mb) {
            return getString(R.string.zm_setting_manage_storage_mb_787969, String.valueOf(size / mb));
        }
        long kb = 1024;
        if (size >= kb) {
            return getString(R.string.zm_setting_manage_storage_kb_787969, String.valueOf(size / kb));
        }

        return getString(R.string.zm_setting_manage_storage_b_787969, String.valueOf(size));
    }

    /**
     * A click only starts the view-model work; progress and the refresh that follows arrive
     * through the clearing-type observer set in onViewCreated. Clearing the cache passes a Context
     * and clearing chat files does not.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_file_clear_button) {
            if (viewModel != null) {
                viewModel.clearChatFiles();
            }
        } else if (id == R.id.cache_clear_button) {
            if (viewModel != null) {
                viewModel.clearCache(requireContext());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_setting_manage_storage, null);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound before the observers are registered below, so the observer callbacks
        // find them set.
        super.onViewCreated(view, savedInstanceState);
        // cache
        cacheSection = view.findViewById(R.id.cache_section);
        cacheTitleText = view.findViewById(R.id.cache_title_text_view);
        cacheDescriptionText = view.findViewById(R.id.cache_description_text_view);
        cacheSizeText = view.findViewById(R.id.cache_size_text_view);
        cacheClearButton = view.findViewById(R.id.cache_clear_button);
        if (cacheClearButton != null) {
            cacheClearButton.setOnClickListener(this);
        }
        // chat file
        chatFileSection = view.findViewById(R.id.chat_file_section);
        chatFileTitleText = view.findViewById(R.id.chat_file_title_text_view);
        chatFileDescriptionText = view.findViewById(R.id.chat_file_description_text_view);
        chatFileSizeText = view.findViewById(R.id.chat_file_size_text_view);
        chatFileClearButton = view.findViewById(R.id.chat_file_clear_button);
        if (chatFileClearButton != null) {
            chatFileClearButton.setOnClickListener(this);
        }

        ZMPrismDefaultTopBar zmPrismDefaultTopBar = view.findViewById(R.id.topBar);
        if (zmPrismDefaultTopBar != null) {
            // On tablets the top bar's navigation action is set to 2; back and cancel both just
            // finish this fragment.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                zmPrismDefaultTopBar.setNavigationAction(2);
            }
            zmPrismDefaultTopBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishFragment(true);
                }

                @Override
                public void onCancel() {
                    finishFragment(true);
                }
            });
        }
        // The first descriptions use the texts as inflated; they are rebuilt whenever a size
        // arrives.
        updateContentDescriptions();

        // ViewModelProvider(this) scopes the view model to this fragment. The observers use the
        // view lifecycle owner, so they stop when the view is destroyed and are added again when
        // it is recreated.
        viewModel = new ViewModelProvider(this).get(SettingManageStorageViewModel.class);
        viewModel.getCacheSize().observe(getViewLifecycleOwner(), size -> {
            if (cacheSizeText != null) {
                cacheSizeText.setText(formatSize(size));
                updateContentDescriptions();
            }
        });
        viewModel.getHasCache().observe(getViewLifecycleOwner(), hasCache -> {
            if (cacheClearButton != null) {
                cacheClearButton.setEnabled(hasCache);
            }
        });
        viewModel.getChatFilesSize().observe(getViewLifecycleOwner(), size -> {
            if (chatFileSizeText != null) {
                chatFileSizeText.setText(formatSize(size));
                updateContentDescriptions();
            }
        });
        viewModel.getHasChatFiles().observe(getViewLifecycleOwner(), hasChatFiles -> {
            if (chatFileClearButton != null) {
                chatFileClearButton.setEnabled(hasChatFiles);
            }
        });
        // The waiting dialog is shown and later looked up under the same tag, the class name, on
        // fragment manager type 1; that shared tag is how the DONE branch finds the dialog to
        // dismiss.
        viewModel.getClearingType().observe(getViewLifecycleOwner(), type -> {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            switch (type) {
                case CLEARING_CACHE:
                    WaitingDialog.newInstance(R.string.zm_setting_manage_storage_clear_cache_787969).show(
                            fragmentManager, SettingManageStorageFragment.class.getName());
                    break;
                case CLEARING_CHAT_FILES:
                    WaitingDialog.newInstance(R.string.zm_setting_manage_storage_clear_chat_file_787969).show(
                            fragmentManager, SettingManageStorageFragment.class.getName());
                    break;
                case DONE_CACHE:
                case DONE_CHAT_FILES: {
                    if (fragmentManager != null) {
                        Fragment waitFragment = fragmentManager.findFragmentByTag(SettingManageStorageFragment.class.getName());
                        // dismissAllowingStateLoss lets the dismissal go through even if the
                        // fragment state has already been saved.
                        if (waitFragment instanceof ZMDialogFragment) {
                            ((ZMDialogFragment) waitFragment).dismissAllowingStateLoss();
                        }
                    }
                    // After either clear finishes, both sizes are reloaded, not only the one that
                    // was cleared.
                    if (viewModel != null) {
                        viewModel.loadCache(requireContext());
                        viewModel.loadChatFiles();
                    }
                }
                break;
            }
        });
        // Loading starts after every observer is registered, so the first results update the texts
        // and buttons.
        if (viewModel != null) {
            viewModel.loadCache(requireContext());
            viewModel.loadChatFiles();
        }
    }

    /**
     * Path used on non-tablet devices by SettingGeneralFragment.openManageStorage: opens this
     * fragment full-screen through SimpleActivity with empty arguments; a null fragment is
     * ignored.
     */
    public static void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        SimpleActivity.show(fragment, SettingManageStorageFragment.class.getName(), bundle, 0, 3, false,
                0);
    }
}
