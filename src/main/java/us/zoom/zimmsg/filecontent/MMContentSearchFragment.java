/*
 * Inflates the content search layout and hands each keyword to a lazily obtained
 * MMContentSearchViewModel, together with one filter object that this class never changes. The
 * view model comes from a ViewModelProvider scoped to this fragment. A custom factory supplies the
 * IM messenger instance to it, and the field caches the result so that later searches reuse the
 * same view model.
 */
package us.zoom.zimmsg.filecontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmContentSearchBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;
import us.zoom.zimmsg.viewmodel.MMContentSearchViewModel;

/**
 * The "Files" page of the search tabs over zm_mm_content_search: the keyword the tab host applies
 * is submitted to MMContentSearchViewModel with the page's filters (none set yet).
 */
public class MMContentSearchFragment extends ZMDialogFragment {

    /**
     * One instance for the fragment's lifetime, so every search is sent with the same filter
     * object.
     */
    @NonNull
    private final MMSearchFilterParams filterParams = new MMSearchFilterParams();
    @Nullable
    private MMContentSearchViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ZmMmContentSearchBinding.inflate(inflater, container, false).getRoot();
    }

    /**
     * The keyword is passed on as given, null included; the view model is looked up here, so the
     * fragment must be attached to its manager by then.
     */
    public void applyKeyword(@Nullable String keyword) {
        getViewModel().submitSearch(keyword, filterParams);
    }

    @NonNull
    private MMContentSearchViewModel getViewModel() {
        if (viewModel == null) {
            // A custom factory is needed because the view model's constructor takes the messenger
            // instance, which the default factory cannot supply.
            viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    // This factory only ever builds MMContentSearchViewModel, which is why the
                    // unchecked cast holds.
                    return (T) new MMContentSearchViewModel(MessengerModule.getInstance());
                }
            }).get(MMContentSearchViewModel.class);
        }
        return viewModel;
    }
}
