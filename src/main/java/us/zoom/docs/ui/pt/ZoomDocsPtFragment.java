/*
 * Dialog fragment that hosts the docs hybrid page, either as the main navigation tab or as a plain
 * page, chosen from its arguments. onCreate builds a ZoomDocsPtLogic with a main-tab UI or a plain
 * UI. Every later lifecycle, result, permission and back event is forwarded to that logic behind a
 * null check, because the logic exists only after onCreate. Lazy loading starts the logic's
 * navigation business. A nested service registers a path interceptor that maps the docs page value
 * to the docs fragment route.
 */
package us.zoom.docs.ui.pt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.tab.BusinessTab;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;
import us.zoom.unite.navigation.HybridNavigationHandler;
import us.zoom.unite.navigation.HybridNavigationHost;
import us.zoom.videomeetings.R;

public class ZoomDocsPtFragment extends ZMLazyLoadDialogFragment implements BackPressHandler, BusinessTab, HybridNavigationHost {

  private static final String TAG = "ZoomDocsPtFragment";

  private ZoomDocsPtLogic ui;
  public static ZoomDocsPtFragment newInstance(Bundle bundle) {
    ZoomDocsPtFragment fragment = new ZoomDocsPtFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * The URL is applied only when the fragment was created without a non-empty "url" argument. For
   * example, arguments {url:"x"} make loadUrl("y") a no-op, and missing arguments also return
   * early.
   */
  public void loadUrl(String url) {
    if (StringUtils.isEmptyOrNull(url)) {
      return;
    }
    Bundle arguments = getArguments();
    if (arguments == null) {
      return;
    }

    String urlLoadParamKey = "url";
    if (!StringUtils.isEmptyOrNull(arguments.getString(urlLoadParamKey))) {
      return;
    }
    if (ui != null) {
      ui.setUrl(url);
    }

  }


  @Nullable
  @Override
  public HybridNavigationHandler getHybridNavigationHandler() {
    if (ui != null) {
      return ui.getNavigationUniteHandler();
    }
    return null;
  }

  @Override
  public void lazyLoadData() {
    if (ui != null) {
      ui.executeBusinessForNavigate();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (ui != null) {
      ui.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // isFromMainTab=true 时使用主导航Tab UI
    boolean isFromMainTab = ZoomDocsPtLogic.isPtSource(getArguments());
    Logger2.d(TAG, "isFromMainTab: =" + isFromMainTab);
    //创建Logic
    ui = new ZoomDocsPtLogic(this, isFromMainTab ? new ZoomDocsPtMainTabUI(this) : new ZoomDocsPtUI(this));

    ui.onCreate(savedInstanceState);
    Logger2.d(TAG, "ZmDeviceUtils.isTabletNew():=" + ZmDeviceUtils.isTabletNew());
    // On phones opened as the main tab, the navigation handler is told it sits in the "docs" tab;
    // tablets and non-tab sources leave the handler unchanged.
    if (isFromMainTab && !ZmDeviceUtils.isTabletNew()) {
      // 手机上手动指定其位于docs tab
      ui.getNavigationUniteHandler().useDefaultCallback("docs");
    }
    // Set in onCreate so the normal, no-title dialog style is in place before the dialog is built.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = null;
    if (ui != null) {
      rootView = ui.onCreateView(inflater, container, savedInstanceState);
      // This assumes the logic returns a non-null view; when ui is null, the fragment returns a
      // null view instead.
      rootView.setBackgroundColor(getResources().getColor(R.color.zm_white));
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (ui != null) {
      ui.onDestroy();
    }
  }

  @Override
  public void onDestroyView() {
    // The logic releases its view state before the base class tears the view down, which is the
    // reverse of onDestroy, where super runs first.
    if (ui != null) {
      ui.onDestroyView();
    }
    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (ui != null) {
      ui.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (ui != null) {
      ui.onResume();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (ui != null) {
      ui.attachBackCallback(view, savedInstanceState);
    }
  }

  @Override
  public boolean onbackpressed() {
    if (ui != null) {
      // Returns the logic's result for going back or dismissing, or false when no logic was
      // created.
      return ui.goBackOrDismiss();
    }
    return false;
  }

  public static class ZoomDocsPathReplaceService implements PathReplaceInterceptorRegisterService {
    @Override
    public void registerPathReplaceInterceptor(@NonNull Map<String, PathReplaceInterceptor> map) {
      // Watches only the exact docs page value and rewrites any path it handles to the fixed docs
      // fragment route, ignoring the input string.
      PathReplaceInterceptor docsPathReplaceInterceptor = new PathReplaceInterceptor() {
        @Override
        public String replace(String s) {
          return "/zoomdocs/fragment/main";
        }

        @Override
        public boolean watch(String s) {
          return s.equals(ExportablePageEnum.DOCS.getUiVal());
        }
      };
      // Keyed by the same value that watch() matches, so a later put under this key would replace
      // this interceptor.
      map.put(ExportablePageEnum.DOCS.getUiVal(), docsPathReplaceInterceptor);
    }
  }
}
