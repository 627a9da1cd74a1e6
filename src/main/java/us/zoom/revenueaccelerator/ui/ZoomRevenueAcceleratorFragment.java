/*
 * A lazy-loading tab fragment that hosts a hybrid web page and forwards its lifecycle, view
 * creation, navigation handler and back handling to the logic object it creates with itself. Web
 * content is set up only when the lazy-load base calls lazyLoadData, not in onCreateView. System
 * back presses are swallowed by an empty dispatcher callback, while onbackpressed steps back
 * through web history. The nested service registers a path interceptor that maps the ZRA page
 * value to the main fragment route.
 */
package us.zoom.revenueaccelerator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.revenueaccelerator.RevenueAcceleratorRoutes;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;
import us.zoom.unite.navigation.HybridNavigationHandler2;
import us.zoom.unite.navigation.HybridNavigationHost;

public class ZoomRevenueAcceleratorFragment extends ZMILazyLoadFragment implements BackPressHandler, TabPageCallback, HybridNavigationHost {
    /**
     * Built during construction, so it exists before any lifecycle callback forwards to it.
     */
    private final ZoomRevenueAcceleratorLogic logic = new ZoomRevenueAcceleratorLogic(this);
    @Nullable
    @Override
    public HybridNavigationHandler2 getHybridNavigationHandler() {
        return logic.getNavigationUniteHandler();
    }

    @Override
    public void lazyLoadData() {
        logic.executeBusinessForNavigate();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // In both destroy callbacks super runs first, so the logic tears down after the base
        // fragment.
        super.onDestroy();
        logic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logic.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logic.onCreate(savedInstanceState);
        // The handler comes from the logic, so it is set up only after logic.onCreate. It starts
        // with the AI companion hidden, under module "zra".
        logic.getNavigationUniteHandler().useDefaultCallback("zra");
        logic.getNavigationUniteHandler().setShowAic(false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            zmActivity.disableFinishActivityByGesture(true);
            // 拦截系统返回事件
            zmActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                }
            });
        }
    }

    @Override
    public boolean onbackpressed() {
        // True only when the web view had history and went back; false lets the caller handle the
        // press.
        return logic.goBackInWebView();
    }

    public static class ZMMailPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(@NonNull final Map<String, PathReplaceInterceptor> interceptorMap) {
            // Map.put replaces any interceptor already stored under this key. Example: a path
            // equal to the ZRA ui value is watched and replaced by the main fragment path,
            // whatever the argument; any other path is not watched.
            interceptorMap.put(ExportablePageEnum.ZRA.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(final String path) {
                    return ExportablePageEnum.ZRA.getUiVal().equals(path);
                }

                @Override
                public String replace(final String s) {
                    return RevenueAcceleratorRoutes.MAIN_FRAGMENT_PATH;
                }
            });
        }
    }
}
