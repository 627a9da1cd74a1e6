/*
 * Docs hybrid UI for in-meeting sharing that shows no default title bar. Creating the view and
 * showing the error page both set the title style to NONE, the error page doing so after the
 * parent runs. updatePadding insets the container by the status-bar and navigation-bar heights
 * when edge-to-edge is on, and clears the padding otherwise.
 */
package us.zoom.docs.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.EdgeToEdgeUtils;
import com.belrozo.videobox.utils.SystemBarUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.docs.ui.ZoomDocsUniteUI;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.unite.logic.BaseUi;

public class ZoomDocsShareUI extends ZoomDocsUniteUI {


  public ZoomDocsShareUI(@NonNull Fragment fragment) {
    super(fragment);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.createView(inflater, container, savedInstanceState);
    applyDefaultTitleUi(DocsDefaultTitleUI.NONE);
    return rootView;
  }

  public void updatePadding() {
    // Does nothing while the inherited container is null.
    if (container == null) {
      return;
    }
    // With edge-to-edge on, the top padding equals the status bar height and the bottom padding
    // the navigation bar height; left and right stay 0, and turning it off resets all four sides
    // to 0.
    if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
      FragmentActivity activity = ActivityUtils.getFragmentActivity(container);
      container.setPadding(0, SystemBarUtils.getStatusBarHeight(activity), 0, SystemBarUtils.getNavigationBarHeight(activity));
    } else {
      container.setPadding(0, 0, 0, 0);
    }
  }

  public ZoomDocsShareUI(@NonNull Fragment fragment, BaseUi.Builder<Fragment> builder) {
    super(fragment, builder);
  }

  @Override
  public void showErrorPage(ZmHybridProtos.ShowErrorPageParam show, Runnable unLoad) {
    super.showErrorPage(show, unLoad);
    Logger2.d("ZoomDocsUniteUI", "ZoomDocsShareUI showErrorPage");
    applyDefaultTitleUi(DocsDefaultTitleUI.NONE);
  }

}
