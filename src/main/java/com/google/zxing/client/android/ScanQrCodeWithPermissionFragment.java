/*
 * Runs a QR-code scanner that asks for camera permission itself and closes its host activity when
 * a URL is decoded. onResume either starts the camera, once per resume, or requests permission a
 * single time. onPause releases what was started. isInitialized pairs each initCameraManager with
 * one releaseCameraManager, while hasSurface, maintained by the surface callbacks, tells
 * initCameraManager whether it can open the camera now or must wait for surfaceCreated. The
 * decoded URL is returned only when the host activity was started for a result.
 */
package com.google.zxing.client.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.component.support.ui.uicommon.ActivityCallback;
import us.zoom.component.support.ui.uicommon.CallbackHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.model.zxing.client.android.CenterCropSurfaceView;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModel;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModelFactory;
import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.libtools.model.zxing.client.android.camera.CameraManager;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public final class ScanQrCodeWithPermissionFragment extends ZMFragment implements SurfaceHolder.Callback {
  private CenterCropSurfaceView surfaceView;
  private ViewfinderView viewfinderView;
  private ScanQRCodeViewModel viewModel;
  private CameraManager cameraManager;
  private ActivityResultLauncher<String> requestCameraPermissionLauncher;
  public static final String ARG_RESULT_URL = "ARG_RESULT_URL";
  /**
   * Limits the permission prompt to one per fragment instance; after a denial, later resumes do
   * not ask again and the camera stays off.
   */
  private boolean hasRequestedCameraPermission;

  private boolean hasSurface;
  /**
   * True between initCameraManager and releaseCameraManager, so onPause releases only what
   * onResume started.
   */
  private boolean isInitialized;

  // 同一个实例用于注册和移除
  private final Observer<String> decodeUrlObserver = this::onDecodeUrlChanged;

  private final static String TAG = "ScanQrCodeWithPermissionFragment";

  public ScanQrCodeWithPermissionFragment() {
  }

  /**
   * Tells any registered activity callback to finish before launching the scanner with no
   * arguments.
   */
  public static void show(Fragment parentFragment, int requestCode) {
    ActivityCallback callback = CallbackHolder.INSTANCE.getCallback();
    if (callback != null) {
      callback.onFinish();
    }
    SimpleActivity.show(
            parentFragment,
            ScanQrCodeWithPermissionFragment.class.getName(),
            null,
            requestCode,
            3,
            false,
            0
    );
  }

  public static ScanQrCodeWithPermissionFragment newInstance() {
    return new ScanQrCodeWithPermissionFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The launcher is registered in onCreate because registration has to happen before the
    // fragment is started.
    requestCameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
      // 结果在 onResume 中重新检查
    });
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_scan_qr_code_plain, container, false);
    surfaceView = view.findViewById(R.id.preview_view);
    viewfinderView = view.findViewById(R.id.viewfinder_view);

    hasSurface = false;
    isInitialized = false;
    // requireActivity throws if the fragment is not attached.
    viewModel = new ViewModelProvider(this, new ScanQRCodeViewModelFactory(requireActivity().getApplication()))
            .get(ScanQRCodeViewModel.class);

    viewModel.getDrawEvent().observe(getViewLifecycleOwner(), this::onDrawEventChanged);
    viewModel.getDecodeUrl().addObserver(getViewLifecycleOwner(), decodeUrlObserver);
    return view;
  }

  private void onDrawEventChanged(String eventStr) {
    Logger2.debug(TAG, "getDrawEvent getDrawEvent = ");
    if (viewfinderView != null) {
      viewfinderView.drawViewfinder();
    }
  }

  public void onDecodeUrlChanged(String url) {
    Logger2.info(TAG, "setDataObserver onChanged = " + url);
    // A decode that arrives after the fragment is detached is ignored, so requireActivity below
    // cannot throw.
    if (!isAdded()) {
      return;
    }
    Intent data = new Intent();
    data.putExtra(ARG_RESULT_URL, url);

    // getCallingActivity is non-null only when the host was started for a result; the host
    // finishes either way.
    if (requireActivity().getCallingActivity() != null) {
      requireActivity().setResult(Activity.RESULT_OK, data);
    }

    requireActivity().finish();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (viewModel != null) {
      viewModel.getDecodeUrl().removeObserver(decodeUrlObserver);
    }
  }

  /**
   * Does nothing while the fragment is detached or before the view model exists.
   */
  public void setTorch(boolean toOn) {
    if (!isAdded()) {
      return;
    }

    if (viewModel != null) {
      viewModel.setTorch(toOn);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Example: the first resume without permission launches the request and sets the flag; the
    // dialog then pauses and resumes the fragment, and if the user granted access this branch
    // initializes the camera.
    if (hasCameraPermission()) {
      if (!isInitialized) {
        initCameraManager();
      }
    } else if (!hasRequestedCameraPermission) {
      requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
      hasRequestedCameraPermission = true;
    }
  }

  @Override
  public void onPause() {
    if (isInitialized) {
      releaseCameraManager();
    }
    super.onPause();
  }

  private void initCameraManager() {
    // Returning here leaves isInitialized false, so the next onResume tries again.
    if (viewModel == null || viewfinderView == null || surfaceView == null) {
      Logger2.warn(TAG, "viewModel or views are null");
      return;
    }
    cameraManager = viewModel.getCameraManager();
    viewModel.setViewfinderView(viewfinderView);
    viewfinderView.setCameraManager(cameraManager);
    viewfinderView.setVisibility(View.VISIBLE);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    if (hasSurface) {
      viewModel.initCamera(surfaceHolder);
    } else {
      surfaceHolder.addCallback(this);
    }
    isInitialized = true;
  }

  private void releaseCameraManager() {
    if (cameraManager != null) {
      cameraManager.stopPreview();
      cameraManager.close();
    }
    // The callback is removed only while no surface exists; a surface that stays alive keeps
    // hasSurface, so the next initCameraManager opens the camera on it directly.
    if (!hasSurface) {
      if (surfaceView != null) {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.removeCallback(this);
      }
    }
    if (viewModel != null) {
      viewModel.release();
    }
    // Clearing the flag lets the next onResume reopen the camera.
    isInitialized = false;
  }

  private boolean hasCameraPermission() {
    return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registers early so surfaceCreated sets hasSurface even before permission is granted;
    // initCameraManager then opens the camera straight away.
    if (surfaceView != null && !hasSurface) {
      surfaceView.getHolder().addCallback(this);
    }
  }


  @Override
  public void surfaceCreated(@NonNull SurfaceHolder holder) {
    if (!hasSurface) {
      hasSurface = true;
      // Without permission only hasSurface is recorded, and the camera waits for
      // initCameraManager. The preview size is posted to the view's queue and applied after this
      // callback returns; it is skipped when initCameraManager has not yet stored a camera
      // manager.
      if (viewModel != null && hasCameraPermission()) {
        viewModel.initCamera(holder);
        View surface = surfaceView;
        if (surface != null && cameraManager != null) {
          surface.post(() -> surfaceView.setPreViewSize(cameraManager.getPreviewSize()));
        }
      }
    }
  }

  @Override
  public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    hasSurface = false;
  }

  @Override
  public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

  }
}
