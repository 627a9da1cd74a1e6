/*
 * Root for conference scene fragments, holding a live-data registry that subclasses share. Once
 * the view exists, it registers an observer for the silent-mode scene change: true calls
 * onRealPause, false calls onRealResume, and null is reported as an error with no other action.
 * All observers in the registry, including those added by subclasses, are removed in onDestroyView
 * before the superclass tears the view down.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;

public abstract class ZmBaseRootSceneFragment extends ZmMvvmViewPageFragment {

    /**
     * Subclasses add their own observers here, so the single removeAllObservers call in
     * onDestroyView drops them as well.
     */
    protected ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseConfLiveLiveData();
    }

    private void initBaseConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();

        map.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isVisible) {
                if (isVisible == null) {
                    ThrowUtils.reportError("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }
                // When the silent-mode scene becomes visible, this scene pauses its real work, and
                // it resumes when that scene hides.
                if (isVisible) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this),map);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        mAddOrRemoveConfLiveDataImpl.removeAllObservers();
        super.onDestroyView();
    }
}
