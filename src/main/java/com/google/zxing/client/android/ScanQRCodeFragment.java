/*
 * Runs a portrait QR-code scanner screen inside a container activity and returns the decoded text
 * to its caller. The static launchers put the title string into the arguments; onCreateView reads
 * it, gets a fragment-scoped ScanQRCodeViewModel and subscribes to its draw and decode streams.
 * Each onResume hands the view model's camera manager to the viewfinder and starts the camera,
 * either at once when a surface already exists or later from surfaceCreated; onPause stops and
 * closes it. The hasSurface flag, shared by the surface callbacks and resume/pause, decides which
 * path runs, and a decoded URL ends the fragment with RESULT_OK.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.Result;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.model.ActivityRequest;
import com.belrozo.videobox.service.SimpleActivityService;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.core.helper.CoreHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.model.zxing.client.android.IntentSource;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModel;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModelFactory;
import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.libtools.model.zxing.client.android.camera.CameraManager;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ScanQRCodeFragment extends ZMDialogFragment implements View.OnClickListener,
  SurfaceHolder.Callback {
  private static final String TAG = "ScanQRCodeFragment";

  private CameraManager mCameraManager;
  private boolean hasSurface;
  private IntentSource mSource;
  private Result mSavedResultToShow;
  private Result mLastResult;
  private ViewfinderView mViewfinderView;
  private SurfaceView mSurfaceView;

  private View mBtnClose;
  private TextView mTxtTitle;
  private ScanQRCodeViewModel mViewModel;

  public static final String ARG_RESULT_URL = "ARG_RESULT_URL";
  private long mRequestPermissionTime = 0;

  private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
  private static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";

  public static final String ARG_TITLE_TEXT = "ARG_TITLE_TEXT";

  /**
   * Starts the scanner through the container activity with the scan title as its only argument;
   * the caller receives the result under queryCode.
   */
  public static void show(Fragment parent, int queryCode) {
    Bundle args = new Bundle();
    args.putString(ARG_TITLE_TEXT, parent.getResources().getString(R.string.zm_qr_scan_code_289199));
    SimpleActivity.show(parent, ScanQRCodeFragment.class.getName(), args, queryCode, 3, false, 0);
  }

  /**
   * Launches only when the parent's activity is a ZMActivity; otherwise it just logs, and when no
   * intent can be built nothing is launched, so the launcher's callback never fires.
   */
  public static void launchWith(Fragment parent, ActivityResultLauncher<Intent> launcher) {
    Bundle args = new Bundle();
    args.putString(ARG_TITLE_TEXT, parent.getResources().getString(R.string.zm_qr_scan_code_289199));
    FragmentActivity parentActivity = parent.getActivity();
    if (parentActivity instanceof ZMActivity) {
      Intent intent = createSimpleActivityIntent(parentActivity, ScanQRCodeFragment.class.getName(), args, 0);
      if (intent != null) {
        launcher.launch(intent);
      }
    } else {
      Logger2.info(TAG, "launchWith failed");
    }
  }

  /**
   * Builds the container activity intent: the theme picks the activity class, and the fragment
   * class name plus its arguments ride along as extras that the container reads back. A null class
   * goes through ThrowUtils and then returns null, so callers must handle a null intent.
   * REORDER_TO_FRONT brings an already running instance of that activity forward instead of
   * stacking another.
   */
  public static Intent createSimpleActivityIntent(Context context, String classname, Bundle args,
    int theme) {
    Class<?> clz = CoreHelper.getSimpleActivityClass(theme);
    if (clz == null) {
      ThrowUtils.throwNullPointer("getSimpleActivityClass");
      return null;
    }
    Intent intent = new Intent(context, clz);
    intent.putExtra(ARG_FRAGMENT_CLASS, classname);
    intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    return intent;
  }

  /**
   * Route-based launcher: it does nothing when the parent has no context or when no
   * SimpleActivityService is registered.
   */
  public static void shows(Fragment parent, int queryCode) {
    if (parent.getContext() == null) {
      return;
    }
    Bundle args = new Bundle();
    args.putString(ARG_TITLE_TEXT, parent.getResources().getString(R.string.zm_qr_scan_code_289199));
    SimpleActivityService simpleActivityService = ServiceLocator.getService(SimpleActivityService.class);
    if (simpleActivityService != null) {
      simpleActivityService.show(new ActivityRequest(parent.getContext(), parent, "/ui_common/fragment/scanQRCode", args, 3, queryCode));
    }
  }

  public ScanQRCodeFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActivity() != null) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_scan_qr_code, container, false);
    mViewfinderView = view.findViewById(R.id.viewfinder_view);
    mSurfaceView = view.findViewById(R.id.preview_view);
    mTxtTitle = view.findViewById(R.id.txtTitle);
    mBtnClose = view.findViewById(R.id.btnClose);
    if (mBtnClose != null) {
      mBtnClose.setOnClickListener(this);
    }

    // A freshly inflated SurfaceView has no surface yet, so the flag restarts false and onResume
    // waits for surfaceCreated.
    hasSurface = false;

    // The view model is created only with an activity; when it stays null, setDataObserver and the
    // camera setup in onResume are skipped.
    if (getActivity() != null) {
      mViewModel = new ViewModelProvider(this, new ScanQRCodeViewModelFactory(getActivity().getApplication()))
        .get(ScanQRCodeViewModel.class);
    }

    Bundle bundle = getArguments();
    if (bundle != null) {
      String titleText = bundle.getString(ARG_TITLE_TEXT);
      if (mTxtTitle != null) {
        mTxtTitle.setText(titleText);
      }
    }
    setDataObserver();
    return view;
  }

  private void setViewVisibility(View view, int visibility) {
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mViewModel != null) {
      // The decode stream was subscribed with addObserver, so it is removed here with the same
      // observer instance.
      mViewModel.getDecodeUrl().removeObserver(mUrlObserver);
    }
  }

  @Override
  public void onPause() {
    if (mCameraManager != null) {
      mCameraManager.stopPreview();
      mCameraManager.close();
    }
    // The callback is kept while a surface exists so surfaceDestroyed can still clear hasSurface;
    // with no surface it is removed, and onResume adds it again.
    if (!hasSurface && mSurfaceView != null) {
      SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
      surfaceHolder.removeCallback(this);
    }
    if (mViewModel != null) {
      mViewModel.release();
    }
    super.onPause();
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btnClose && getActivity() != null) {
      finishFragment(Activity.RESULT_CANCELED);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mViewModel == null || mViewfinderView == null || mSurfaceView == null) {
      return;
    }
    mCameraManager = mViewModel.getCameraManager();
    mViewModel.setViewfinderView(mViewfinderView);
    mViewfinderView.setCameraManager(mCameraManager);
    resetStatusView();

    // Each resume starts with no intent source.
    mSource = IntentSource.NONE;

    SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
    // If the surface survived the pause, the camera opens on it now; otherwise surfaceCreated
    // opens it once the surface appears.
    if (hasSurface) {
      mViewModel.initCamera(surfaceHolder);
    } else {
      surfaceHolder.addCallback(this);
    }
  }

  private void resetStatusView() {
    setViewVisibility(mViewfinderView, View.VISIBLE);
    mLastResult = null;
  }

  @Override
  public void surfaceCreated(@NonNull SurfaceHolder holder) {
    // The flag is set before the view model check, so a repeated callback or a later onResume does
    // not register or start anything twice.
    if (!hasSurface) {
      hasSurface = true;
      if (mViewModel == null) {
        return;
      }
      mViewModel.initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    hasSurface = false;
  }

  @Override
  public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

  }

  /**
   * One shared instance so the removal in onDestroyView matches the registration; on each decoded
   * URL it finishes with RESULT_OK and the URL under ARG_RESULT_URL.
   */
  Observer mUrlObserver = new Observer<String>() {
    @Override
    public void onChanged(String url) {
      Logger2.info(TAG, "setDataObserver onChanged = " + url);
      if (getActivity() == null) {
        return;
      }
      Intent data = new Intent();
      data.putExtra(ARG_RESULT_URL, url);
      finishFragment(Activity.RESULT_OK, data);
    }
  };

  public void drawViewfinder() {
    if (mViewfinderView != null) {
      mViewfinderView.drawViewfinder();
    }
  }

  /**
   * Both subscriptions use the view's lifecycle owner, so this must run once the view exists, as
   * onCreateView does just before returning.
   */
  private void setDataObserver() {
    if (mViewModel == null) {
      return;
    }
    mViewModel.getDrawEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
      @Override
      public void onChanged(String eventStr) {
        Logger2.debug(TAG, "getDrawEvent getDrawEvent =");
        drawViewfinder();
      }
    });
    mViewModel.getDecodeUrl().addObserver(getViewLifecycleOwner(), mUrlObserver);
  }
}
