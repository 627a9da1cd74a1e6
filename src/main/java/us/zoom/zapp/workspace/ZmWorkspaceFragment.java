/*
 * Tab fragment that hands its whole view lifecycle to a ZappWorkspaceUI bound to this fragment.
 * The open-app-context request starts only when the lazy-load base calls lazyLoadData. The
 * arguments passed to newInstance are what the UI reads for appId, home URL, ein and jump code.
 */
package us.zoom.zapp.workspace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.android.navigation.BackPressHandler;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

public final class ZmWorkspaceFragment extends ZMILazyLoadFragment implements TabPageCallback, BackPressHandler {
  private static final String TAG = "ZmWorkspaceFragment";
  
  /**
   * Created with the fragment itself so it exists before onCreateView. It reads its arguments
   * lazily through the fragment.
   */
  private final ZappWorkspaceUI mWorkSpaceUI = new ZappWorkspaceUI(this);
  
  public static ZmWorkspaceFragment newInstance(Bundle bundle) {
    ZmWorkspaceFragment zmWorkspaceFragment = new ZmWorkspaceFragment();
    zmWorkspaceFragment.setArguments(bundle);
    return zmWorkspaceFragment;
  }
  
  @Override
  public void lazyLoadData() {
    Logger2.info("ZmWorkspaceFragment", "lazyLoadData");
    // Runs after view creation, when the UI has read its appId, so the request can proceed.
    this.mWorkSpaceUI.requestOpenAppContext();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return this.mWorkSpaceUI.onCreateView(inflater, container, savedInstanceState);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The UI is torn down after the base class has destroyed the fragment's view.
    this.mWorkSpaceUI.onDestroyView();
  }
}
