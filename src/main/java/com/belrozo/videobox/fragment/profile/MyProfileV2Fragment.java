/*
 * A fragment that inflates one fixed layout, plus a nested service that registers a path-replace
 * interceptor. The interceptor is stored under the MYPROFILE page's UI value, accepts exactly that
 * path and rewrites it to myProfileV2Path, so a request for the exported page code is sent to this
 * page's route.
 */
package com.belrozo.videobox.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.constants.VideoBoxRoutePaths;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The second version of the my-profile page (route VideoBoxRoutePaths.myProfileV2Path). It shows the
 * zm_my_profile_v2 layout; the profile rows are not bound here.
 */
public class MyProfileV2Fragment extends ZMFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.zm_my_profile_v2, container, false);
    }

    /**
     * Maps the exported MYPROFILE page code to this page's route.
     */
    public static class MyProfilePathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> map) {
            // The map key and the value watch compares are the same, so the entry and its test
            // agree.
            map.put(ExportablePageEnum.MYPROFILE.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(String path) {
                    // Exact, case-sensitive match; a null path gives false.
                    return ExportablePageEnum.MYPROFILE.getUiVal().equals(path);
                }

                @Override
                public String replace(String path) {
                    // The incoming path is ignored; every match becomes the same route.
                    return VideoBoxRoutePaths.myProfileV2Path;
                }
            });
        }
    }
}
