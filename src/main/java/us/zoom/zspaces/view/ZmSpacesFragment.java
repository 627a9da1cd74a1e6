/*
 * Hosts the spaces screen as a lazily loaded dialog fragment and hands its lifecycle, view
 * creation and navigation to a SpacesLogic delegate built around itself. onCreate copies the "ein"
 * and jump code arguments into the ZMSWorkspaceMgr singleton. It also turns off dialog mode when
 * the only-fragment flag is set. Navigation itself starts only when the lazy-load hook fires. A
 * nested register service maps the workspaces page value to one of two fragment routes, depending
 * on whether the main service reports workspace V1 as enabled.
 */
package us.zoom.zspaces.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.unite.navigation.HybridNavigationHandler2;
import us.zoom.unite.navigation.HybridNavigationHost;
import us.zoom.zspaces.SpacesLogic;
import us.zoom.zspaces.interfaces.ZRCFragmentListener;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;

public class ZmSpacesFragment
        extends ZMLazyLoadDialogFragment
        implements TabPageCallback, ZRCFragmentListener, HybridNavigationHost {

    private static final String TAG = "ZmSpacesFragment";

    /**
     * Argument key read in onCreate; when true, the fragment is shown embedded instead of as a
     * dialog.
     */
    public static final String ONLY_FRAGMENT_KEY = "only_fragment";

    /**
     * Builds a fragment whose arguments already carry the only-fragment flag as true, so onCreate
     * will call setShowsDialog(false); the "module_type" value is passed through as given.
     */
    public static ZmSpacesFragment newInstance() {
        ZmSpacesFragment frag = new ZmSpacesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("module_type", 19);
        bundle.putBoolean(ONLY_FRAGMENT_KEY, true);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Created with the fragment itself, and every lifecycle, view and navigation call below goes
     * through this one instance.
     */
    private final SpacesLogic delegate = new SpacesLogic(this);

    @Override
    public HybridNavigationHandler2 getHybridNavigationHandler() {
        // Exposes the handler owned by the delegate, so hybrid navigation and onCreate's default
        // callback share the same object.
        return delegate.getNavigationUniteHandler();
    }

    @Override
    public void lazyLoadData() {
        Logger2.e(TAG, "lazyLoadData");
        // Navigation starts from the lazy-load hook rather than from onCreate or onCreateView.
        delegate.navigate();
    }

    @Override
    public void onZRCEvent() {
        // Opens the package detector fragment inside a SimpleActivity; the numeric arguments are
        // passed as given.
        SimpleActivity.show(this, ZmPackageDetectorFragment.class.getName(), null, -1, 3, true, 1);
    }

    // ----------------------------------------------------------
    // Life Cycle(super)
    // ----------------------------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        // Called after delegate.onCreate, so the handler being configured is the one the delegate
        // has just set up.
        delegate.getNavigationUniteHandler().useDefaultCallback("workspaces");
        Bundle args = getArguments();
        if (null != args) {
            // Absent keys default to empty strings, so setEin and setJumpCode receive "" rather
            // than null.
            String ein = args.getString("ein", "");
            String jumpCode = args.getString("workspace.jump.code", "");
            ZMSWorkspaceMgr.getInstance().setEin(ein);
            ZMSWorkspaceMgr.getInstance().setJumpCode(jumpCode);
            // Only non-empty values are logged; empty ones are still stored above.
            if (!StringUtils.isEmptyOrNull(ein)) {
                Logger2.e(TAG,"onCreate: ein = " + ein);
            }
            if (!StringUtils.isEmptyOrNull(jumpCode)) {
                Logger2.e(TAG,"onCreate: jumpCode = " + jumpCode);
            }
            // Defaults to false, so a fragment created without newInstance keeps its dialog
            // behaviour.
            boolean isOnlyFragment = args.getBoolean(ONLY_FRAGMENT_KEY, false);
            if (isOnlyFragment) {
                setShowsDialog(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Delegate cleanup runs before the superclass teardown, the reverse of onCreate, where
        // super runs first.
        delegate.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // Same order as onDestroy: the delegate releases its view state before the base class
        // does.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    /**
     * 注册zspaces服务
     */
    public static class ZMWorkspacePathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> mPathReplaceInterceptorMap) {
            // Keyed by the workspaces page value, and the interceptor below also matches only that
            // exact path.
            mPathReplaceInterceptorMap.put(ExportablePageEnum.WORKSPACES.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(@NonNull String sourcePath) {
                    // Uses an exact string match, so every other path returns false.
                    return ExportablePageEnum.WORKSPACES.getUiVal().equals(sourcePath);
                }

                @NonNull
                @Override
                public String replace(@NonNull String sourcePath) {
                    // Looked up on every call, so the route follows the current V1 flag; if the
                    // service is missing or V1 is off, the V2 route is returned.
                    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                    if (mainService != null && mainService.isWorkspaceV1Enabled()) {
                        return "/zspaces/fragment/zspacesMainV1";
                    } else {
                        return "/zspaces/fragment/zspacesMainV2";
                    }
                }
            });
        }
    }
}
