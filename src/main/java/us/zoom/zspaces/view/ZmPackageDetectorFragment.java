/*
 * Photographs a delivery label with the back camera and crops the photo to the on-screen crop
 * frame. It runs ML Kit Latin text recognition on the crop and posts the recognized lines, plus a
 * scaled PNG of the crop, to ZMSWorkspaceMgr before finishing the host activity. onPageCreate
 * requests camera permission and creates a single-thread executor. initViews wires the buttons and
 * binds preview and capture to the camera, and onPageResume reveals the buttons once the camera is
 * bound. takePhoto builds the crop on the main thread and hands recognition to the executor, whose
 * results return to the main thread in handleRecognition. onPageDestroy closes the recognizer on
 * that executor and shuts it down.
 */
package us.zoom.zspaces.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.zoom.core.helper.Logger2;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;
import us.zoom.zspaces.jni.ZPackageDeliveryInfo;

public class ZmPackageDetectorFragment extends ZMLazyLoadDialogFragment {
    private static final String TAG = "ZmPackageDetectorFragment";

    /**
     * Longest side, in pixels, of the image sent with the results; scaleBitmap scales to it.
     */
    private static final int MAX_DIMENSION = 800;
    private PreviewView previewView;
    private View cropFrame;
    private ImageCapture imageCapture;
    private Camera camera;
    private ZMPrismButton captureButton;
    private ZMPrismButton flashButton;
    private ProgressBar progressBar;
    private TextRecognizer textRecognizer;
    /**
     * A single thread, so creating, using and closing the recognizer happen in submission order on
     * one thread.
     */
    private ExecutorService executor;

    // Scale bitmap
    private Bitmap scaleBitmap(@NonNull Bitmap bitmap) {
        RectF rect = new RectF();
        rect.right = bitmap.getWidth();
        rect.bottom = bitmap.getHeight();
        // The factor maps the longer side to exactly 800. For example, 1600x1200 gives factor 0.5
        // and 800x600, and 400x300 gives factor 2, so smaller images are enlarged.
        float dimension = rect.width() > rect.height() ? rect.width() : rect.height();
        float factor = (float) MAX_DIMENSION / dimension;
        Matrix matrix = new Matrix();
        matrix.setScale(factor, factor);
        matrix.mapRect(rect);
        // The last argument, false, turns off filtering, so pixels are sampled without smoothing.
        return Bitmap.createScaledBitmap(bitmap, (int) rect.width(), (int) rect.height(), false);
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        // Runs on the main executor once the provider is ready. previewView must already be set,
        // which holds because initViews assigns it before calling startCamera.
        future.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = future.get();
                // Configure preview use case
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                // Configure capture use case
                imageCapture = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .build();
                // Configure camera selector - rear lens
                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();
                // Bind use cases to camera
                UseCaseGroup useCaseGroup = new UseCaseGroup.Builder()
                        .setViewPort(previewView.getViewPort())
                        .addUseCase(imageCapture)
                        .addUseCase(preview).build();
                // Unbinding first leaves only this preview and capture pair bound.
                cameraProvider.unbindAll();
                // Bound to this fragment's lifecycle, so the camera opens and closes with it. The
                // camera field stays null until this line runs, and updateFlashButton and
                // toggleTorch check for that.
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, useCaseGroup);
            } catch (ExecutionException | InterruptedException e) {
                // Failure to get the provider is rethrown unchecked on the main thread.
                throw new RuntimeException(e);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    /**
     * Called once per capture on the executor. An existing recognizer is reused. If creation
     * fails, the field stays null.
     */
    private void createTextRecognizer() {
        if (textRecognizer != null) {
            return;
        }
        try {
            textRecognizer = TextRecognition.getClient(
                    new TextRecognizerOptions.Builder().build());
        } catch (Exception e) {
            Logger2.error(TAG, e, "failed to create TextRecognizer");
        }
    }

    private boolean hasCameraPermission() {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request camera permission
     */
    private void requestCameraPermission() {
        // The result callback ignores the answer; a grant only takes effect when onPageResume
        // checks the permission again.
        ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                }
        );
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    private void updateFlashButton() {
        // Null until startCamera's listener has bound the camera.
        if (camera == null) {
            return;
        }

        // Flash
        boolean flashAvailable = camera.getCameraInfo().hasFlashUnit();
        if (flashButton != null) {
            flashButton.setVisibility(flashAvailable ? View.VISIBLE : View.GONE);
            // Every resume resets to torch off and an unchecked button, keeping the button state
            // and torch in step.
            flashButton.setChecked(false);
            camera.getCameraControl().enableTorch(false);
            flashButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_off_782419));
        }
        if (captureButton != null) {
            // Undoes the hiding done in initViews when permission was missing.
            captureButton.setVisibility(View.VISIBLE);
        }
    }

    private void takePhoto() {
        Logger2.info(TAG, "takePhoto clicked ......");
        if (imageCapture == null) {
            return;
        }
        // The progress bar is hidden again on every failure path; on success the host activity
        // finishes instead.
        progressBar.setVisibility(View.VISIBLE);
        // Callbacks run on the main executor, so the views below can be read directly.
        imageCapture.takePicture(ContextCompat.getMainExecutor(requireContext()),
                new ImageCapture.OnImageCapturedCallback() {
                    @Override
                    public void onCaptureSuccess(@NonNull ImageProxy proxy) {
                        super.onCaptureSuccess(proxy);
                        // Capture complete
                        Bitmap bitmap = Bitmap.createBitmap(
                                proxy.toBitmap(),
                                proxy.getCropRect().left,
                                proxy.getCropRect().top,
                                proxy.getCropRect().width(),
                                proxy.getCropRect().height());
                        Matrix rotate = new Matrix();
                        rotate.postRotate(proxy.getImageInfo().getRotationDegrees());
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), rotate, true);
                        // Crop to the pix of the "crop frame"
                        int[] previewPos = new int[2];
                        previewView.getLocationOnScreen(previewPos);
                        int[] framePos = new int[2];
                        cropFrame.getLocationOnScreen(framePos);
                        // The crop frame's offset inside the preview, in screen pixels.
                        int xStart = framePos[0] - previewPos[0];
                        int yStart = framePos[1] - previewPos[1];
                        // Calculate scaling ratio
                        float scaleX = (float) bitmap.getWidth() / previewView.getWidth();
                        float scaleY = (float) bitmap.getHeight() / previewView.getHeight();
                        Bitmap croppedBitmap = Bitmap.createBitmap(
                                bitmap,
                                (int) (xStart * scaleX),
                                (int) (yStart * scaleY),
                                (int) (cropFrame.getWidth() * scaleX),
                                (int) (cropFrame.getHeight() * scaleY));
                        // Recognizer creation and recognition run on the executor thread, off the
                        // main thread.
                        executor.execute(() -> {
                            createTextRecognizer();
                            // Check whether text recognizer is available
                            if (textRecognizer == null) {
                                Logger2.error(TAG, "create text-recognition failed!");
                                // Posted to the main thread because views must not be touched from
                                // the executor.
                                ContextCompat.getMainExecutor(progressBar.getContext())
                                        .execute(() -> progressBar.setVisibility(View.GONE));
                                return;
                            }
                            // The crop is already rotated upright, so no further rotation is
                            // passed.
                            int rotation = 0;
                            Logger2.info(TAG, "processing detector......");
                            Task<Text> recognition = textRecognizer.process(
                                    InputImage.fromBitmap(croppedBitmap, rotation));
                            // The PNG is encoded on the executor right after recognition starts,
                            // and is posted later together with its results.
                            handleRecognition(encodeToPng(croppedBitmap), recognition);
                        });
                        // Closed once the bitmaps have been copied out, which releases the
                        // captured image.
                        proxy.close();
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        super.onError(exception);
                        Logger2.error(TAG, exception, "take photo failed......");
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void toggleTorch() {
        if (camera == null) {
            return;
        }
        // The checked state of the button decides the direction; the torch, the checked state and
        // the description are always changed together.
        if (flashButton.isChecked()) {
            camera.getCameraControl().enableTorch(false);
            flashButton.setChecked(false);
            flashButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_off_782419));
        } else {
            camera.getCameraControl().enableTorch(true);
            flashButton.setChecked(true);
            flashButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_on_782419));
        }
    }

    private void finishHost() {
        // Both the back action and a successful post finish the whole host activity.
        if(getActivity() != null){
            requireActivity().finish();
        }
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        // Close the recognizer on the recognize thread, then shut that thread down
        executor.execute(() -> {
            if (textRecognizer != null) {
                textRecognizer.close();
            }
        });
        executor.shutdown();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onPageCreate() {
        super.onPageCreate();
        Logger2.info(TAG, "onPageCreate...");
        if (!hasCameraPermission()) {
            requestCameraPermission();
        }
        // takePhoto and onPageDestroy both use this executor, so it must exist before either runs.
        executor = Executors.newSingleThreadExecutor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.zm_package_detector_fragment,
                container,
                false);
        return view;
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Without permission the buttons stay hidden as initViews left them.
        if (hasCameraPermission()) {
            updateFlashButton();
        }
    }

    @Override
    public void initViews(@NonNull View view) {
        super.initViews(view);
        previewView = view.findViewById(R.id.camera_preview);
        cropFrame = view.findViewById(R.id.crop_frame);
        captureButton = view.findViewById(R.id.btn_capture);
        captureButton.setOnClickListener(v -> takePhoto());
        flashButton = view.findViewById(R.id.btn_brightness);
        flashButton.setCheckable(true);
        flashButton.setOnClickListener(v -> toggleTorch());
        // Hidden until updateFlashButton shows them on a resume with permission and a bound
        // camera.
        if (!hasCameraPermission()) {
            captureButton.setVisibility(View.GONE);
            flashButton.setVisibility(View.GONE);
        }
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.default_top_bar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishHost();
                }
            });
            topBar.setTitle(getResources().getString(R.string.zm_scan_delivery_782419));
        }
        progressBar = view.findViewById(R.id.progress_bar);
        // Init camera
        startCamera();
    }

    private ByteBuffer encodeToPng(Bitmap bitmap) {
        // The crop is scaled so its longer side is 800 px before encoding; the quality of 100 has
        // no effect because PNG is lossless.
        bitmap = scaleBitmap(bitmap);
        ByteArrayOutputStream argb = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, argb);
        byte[] data = argb.toByteArray();
        // Copied into a direct buffer and rewound to position 0, so the receiver reads the whole
        // PNG from the start.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        buffer.rewind();
        return buffer;
    }

    private void handleRecognition(ByteBuffer imageData, Task<Text> recognition) {
        // Each line of every text block becomes one entry, in the order ML Kit returns them. An
        // empty result still posts an empty list and finishes the host.
        recognition.addOnSuccessListener(ContextCompat.getMainExecutor(progressBar.getContext()), text -> {
            List<ZPackageDeliveryInfo> info = new ArrayList<>();
            for (Text.TextBlock txtBlock : text.getTextBlocks()) {
                for (Text.Line line : txtBlock.getLines()) {
                    info.add(toDeliveryInfo(line));
                }
            }
            Logger2.info(TAG, "postDeliveryInfo: " + info);
            ZMSWorkspaceMgr.getInstance().postDeliveryInfo(imageData, info);
            finishHost();
        });
        // Failure and cancel only hide the progress bar, leaving the screen open for another
        // capture.
        recognition.addOnFailureListener(ContextCompat.getMainExecutor(progressBar.getContext()), e -> {
            Logger2.error(TAG, e, "recognize text failed......");
            progressBar.setVisibility(View.GONE);
        });
        recognition.addOnCanceledListener(ContextCompat.getMainExecutor(progressBar.getContext()), () -> {
            Logger2.warn(TAG, "recognize text canceled......");
            progressBar.setVisibility(View.GONE);
        });
    }

    private static ZPackageDeliveryInfo toDeliveryInfo(Text.Line line) {
        ZPackageDeliveryInfo info = new ZPackageDeliveryInfo();
        info.setText(line.getText());
        info.setConfidence(line.getConfidence());
        Rect bound = line.getBoundingBox();
        // When ML Kit gives no bounding box, position and size are left unset on the info.
        if (bound != null) {
            info.setX(bound.left);
            info.setY(bound.top);
            info.setWidth(bound.width());
            info.setHeight(bound.height());
        }
        return info;
    }
}
