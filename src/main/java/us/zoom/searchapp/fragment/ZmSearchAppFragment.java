/*
 * A lazily loaded search-app screen that hands view creation and most lifecycle work to a
 * ZmSearchAppLogic built around it. It registers itself with the search-app service from onCreate
 * until onDestroy. On creation it restarts the tracker and maps a preview-image domain to a folder
 * under the app data directory; navigation starts only when lazyLoadData runs. While resumed it
 * forces portrait and sets the status bar color, releasing the orientation on pause. Permission
 * results are handled 500 ms later on the main thread, and a fully granted channel request starts
 * a Ptt channel from ids supplied by the Zapp service.
 */
package us.zoom.searchapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.search.ISearchService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.searchapp.TabSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.unite.logic.BaseUi;
import us.zoom.videomeetings.R;

public class ZmSearchAppFragment extends ZMILazyLoadFragment {

   private static final String TAG = "ZmSearchAppFragment";
   public static final String KEY_OPEN_SRC = "key_open_src";
   public static final String DOMAIN_PREVIEW_IMG = "previewimage.localhost";
   public static final int REQUEST_PERMISSION_START_CHANNEL = 77;

   /**
    * Created with the field, so the logic exists before onCreate and every lifecycle callback can
    * forward to it.
    */
   private final ZmSearchAppLogic logic = new ZmSearchAppLogic(this);
   /**
    * Runs on the main looper; its pending callbacks, such as the delayed permission handling, are
    * cleared in onDestroy so they do not run after the fragment is gone.
    */
   private Handler mHandler = new Handler(Looper.getMainLooper());

   public static ZmSearchAppFragment getInstance() {
      Bundle bundle = new Bundle();
      // Module type 10 is also set by showAsActivity, so both entry points pass the same arguments
      // apart from the open source.
      bundle.putInt("module_type", 10);
      ZmSearchAppFragment fragment = new ZmSearchAppFragment();
      fragment.setArguments(bundle);
      return fragment;
   }


   private void setZmdfFolderMap() {
      try {
         if (getContext() != null) {
            // The folder is the app data directory plus "/data"; the empty third argument is
            // passed as is.
            String zappZMDFContentFolder = getContext().getDataDir().getAbsolutePath() + "/data";
            logic.setZmdfFolderMap(DOMAIN_PREVIEW_IMG, zappZMDFContentFolder, "");
         }
      } catch (Exception e) {
         // A failure is only logged, so the fragment still opens without the folder mapping.
         Logger2.error(TAG, e.getMessage());
      }
   }

   public static void showAsActivity(ZMActivity activity, TabSource tabSource) {
      Bundle args = new Bundle();
      args.putString(KEY_OPEN_SRC, tabSource.getSourceValue());
      args.putInt("module_type", 10);

      // Request code 0, animation type 1 (slide in from the bottom), keyboard not ignored; the
      // ZMActivity overload sends no session type.
      ZmSearchAppContainerActivity.show(activity, ZmSearchAppFragment.class.getName(),
            args, 0, 1, false, 1);
   }

   public void dismiss() {
      new BaseUi.Dismisser<>(true).dismiss5(this);
   }

   @Override
   public void lazyLoadData() {
      // entry we go
      logic.executeBusinessForNavigate();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == 131) {
         if (resultCode == Activity.RESULT_OK && data != null) {
            ISearchService service = ServiceBridge.getInstance().getService(ISearchService.class);
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Resetting before markStart makes timing begin fresh on every creation, including after
      // recreation.
      ZmSearchAppTracker.reset();
      ZmSearchAppTracker.markStart();
      logic.onCreate(savedInstanceState);
      setZmdfFolderMap();
      ISearchAppService searchAppService = (ISearchAppService) ServiceBridge.getInstance().getService(ISearchAppService.class);
      if (searchAppService != null) {
         searchAppService.bindAppFragment(this);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
      return logic.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onDestroy() {
      // Pending delayed work is removed first, before the logic tears down.
      mHandler.removeCallbacksAndMessages(null);
      logic.onDestroy();
      super.onDestroy();
      ISearchAppService searchAppService = (ISearchAppService) ServiceBridge.getInstance().getService(ISearchAppService.class);
      if (searchAppService != null) {
         searchAppService.unBindAppFragment();
      }
   }

   @Override
   public void onDestroyView() {
      logic.onDestroyView();
      super.onDestroyView();
   }

   @Override
   public void onPause() {
      super.onPause();
      if (getActivity() != null) {
         getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // The result arrays are captured by the lambda and handled 500 ms later on the main thread.
      mHandler.postDelayed(() -> handleRequestPermissionResult(requestCode, permissions, grantResults), 500);
   }

   private void handleRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
      // Stops at the first denied permission. The dialog appears only when no rationale would be
      // shown. An empty result array means nothing was granted and stops here.
      if (permissions.length == 0 || grantResults.length == 0) {
         return;
      }
      for (int i = 0; i < permissions.length; i++) {
         if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            FragmentActivity activity = requireActivity();
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
               PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
            }
            return;
         }
      }

      // Reached only when every permission was granted; results for any other request code end
      // here.
      if (requestCode != REQUEST_PERMISSION_START_CHANNEL) {
         return;
      }

      // Either service may be null; startPttChannel runs only when the PBX service and the request
      // and channel id pair are both present, and both pair items are cast to String.
      IPBXService service = (IPBXService) ServiceBridge.getInstance().getService(IPBXService.class);
      IZmZappInternalPtService zappService = (IZmZappInternalPtService) ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
      if (zappService != null) {
         Pair pair = zappService.getCurrentJsReqIdAndChannelId();
         if (pair != null && service != null) {
            service.startPttChannel((String) pair.first, (String) pair.second);
         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      UiUtils.applyStatusBarColor(getContext(), getResources().getColor(R.color.zm_v1_gray_3100));
      if (getActivity() != null) {
         // Portrait is forced only while resumed; onPause sets the orientation back to
         // unspecified.
         getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
   }
}
