package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CallingModel;

/** Lookups of the conference screen's models. */
public class ConfAppsHelper {

    /** The calling model of the activity's conference view model; null when it has none. */
    @Nullable
    public static CallingModel getCallingModel(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        return viewModel == null ? null : (CallingModel) viewModel.getModel(CallingModel.class.getName());
    }
}
