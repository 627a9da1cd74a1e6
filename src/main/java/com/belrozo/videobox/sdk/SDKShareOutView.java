/*
 * Send-side share view that puts a share-out UI fragment into its own layout and starts one kind
 * of shared content. Each set* method checks that the context is a FragmentActivity, stores the
 * share command as shareOutRunnable, sets the camera-active flag and records the content type.
 * Nothing is shared until start() adds the fragment and runs the stored command in the same
 * fragment operation. destroy undoes this: it shuts down annotation, clears share-out, removes the
 * fragment and turns the camera flag off.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.share.presenter.SharePresenterInitializer;
import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.share.base.data.ShareOutOptionType;
import us.zoom.videomeetings.R;

public class SDKShareOutView extends BaseAnnotateView {
    private final static String TAG = "SDKShareOutView";
    /**
     * Each setter records which kind of content its stored command will share.
     */
    private ShareContentType mShareContentViewType = ShareContentType.NONE;
    /**
     * The pending share command. The last setter called replaces any earlier one, and start() runs
     * it.
     */
    private Runnable shareOutRunnable = null;

    private ViewGroup mShareOutContainer;
    private ShareOutUiFragmentWrapper shareOutUiFragmentWrapper;

    public SDKShareOutView(@NonNull Context context) {
        super(context);
    }

    public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflated without a parent and then added, so the share-out container becomes a child of
        // this view.
        View shareOutView = LayoutInflater.from(context).inflate(R.layout.zm_sharinglayout_sdk, null, false);
        mShareOutContainer = shareOutView.findViewById(R.id.zm_sdk_shareOutContainer);
        addView(shareOutView);
    }

    /**
     * Takes the handle from the fragment wrapper's annotation delegate when one exists. Before
     * start() creates the wrapper, the handle is left unchanged, and the base then hides the
     * toolbar.
     */
    @Override
    protected void initAnnotateHandle() {
        if (shareOutUiFragmentWrapper != null
                && shareOutUiFragmentWrapper.getAnnotationDelegate() != null) {
            mAnnotationHandle = shareOutUiFragmentWrapper.getAnnotationDelegate().getAnnotationHandle();
        }
        super.initAnnotateHandle();
    }

    /**
     * 横竖屏切换
     */
    public boolean onMyVideoRotationChangedForShareCamera(int rotation) {
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().finishShareOut();
        return true;
    }

    /**
     * Saves the bitmap as a quality-100 JPEG in the cache directory, named by the current time in
     * milliseconds. The stored command later shares that file path. Returns false for a null
     * bitmap or a context that is not a FragmentActivity.
     */
    public boolean setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        String bitmapPath = mContext.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        BitmapUtil.saveBitmap(bitmap, bitmapPath, 100);
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareFileByUri(null, bitmapPath);
            }
        };
        ConfSdkManager.getInstance().setShareCameraActive(false);
        mShareContentViewType = ShareContentType.IMAGE;
        return true;
    }

    public boolean setWhiteboardBackground() {
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                // The whiteboard command calls onShareStopped rather than a share call.
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onShareStopped();
            }
        };
        ConfSdkManager.getInstance().setShareCameraActive(false);
        mShareContentViewType = ShareContentType.WHITEBOARD;
        return true;
    }

    public boolean setUrl(String surl) {
        return setUrl(surl, true);
    }

    /**
     * bSetToolbarVisible does not change what is stored; the URL alone is shared when start()
     * runs.
     */
    public boolean setUrl(String url, boolean bSetToolbarVisible) {
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareUrl(url);
            }
        };
        ConfSdkManager.getInstance().setShareCameraActive(false);
        mShareContentViewType = ShareContentType.WEBVIEW;
        return true;
    }

    public boolean setPdf(String pdf, String pdfTitle) {
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareEncryptedFile(null, pdf, null);
            }
        };
        ConfSdkManager.getInstance().setShareCameraActive(false);
        mShareContentViewType = ShareContentType.PDF;
        return true;
    }

    /**
     * @param deviceId 相机id
     */
    public boolean setShareCamera(String deviceId){
        if (deviceId == null) {
            return false;
        }
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().startShareByType(ShareOutOptionType.ShareCameraOption.INSTANCE);
            }
        };
        ConfSdkManager.getInstance().setShareCameraActive(true);
        mShareContentViewType = ShareContentType.CAMERA;
        return true;
    }

    /**
     * Creates the wrapper once, binds the activity, shows the view, and then adds the fragment and
     * runs the pending command in one operation. The command is not cleared, so calling start
     * again runs it again.
     */
    public void start() {
        if (!(mContext instanceof FragmentActivity)) {
            Logger2.error(TAG, "mContext not support fragment " + mContext);
            return;
        }
        if (shareOutUiFragmentWrapper == null) {
            shareOutUiFragmentWrapper = new ShareOutUiFragmentWrapper();
        }

        SharePresenterInitializer.INSTANCE.bindActivity((FragmentActivity) mContext);
        FragmentActivity activity = (FragmentActivity) mContext;
        setVisibility(View.VISIBLE);
        new FragmentOperator(activity.getSupportFragmentManager()).execute(t -> {
            t.setReorderingAllowed(false);
            t.addToContainer(mShareOutContainer.getId(), shareOutUiFragmentWrapper);
            if (shareOutRunnable != null) {
                shareOutRunnable.run();
            }
        });
    }

    /**
     * Clears share-out even when no fragment was added. The wrapper is set to null, so the next
     * start() creates a fresh one.
     */
    @Override
    public void destroy() {
        super.destroy();
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clearShareOut();
        if (mContext != null
                && mContext instanceof FragmentActivity
                && shareOutUiFragmentWrapper != null) {
            FragmentActivity activity = (FragmentActivity) mContext;
            new FragmentOperator(activity.getSupportFragmentManager()).execute(t -> {
                t.setReorderingAllowed(false);
                t.remove(shareOutUiFragmentWrapper);
            });
        }
        shareOutUiFragmentWrapper = null;
        if (mShareOutContainer != null) {
            mShareOutContainer.removeAllViews();
        }
        ConfSdkManager.getInstance().setShareCameraActive(false);
    }

    /**
     * Kind of content prepared for sharing; NONE until a setter runs.
     */
    enum ShareContentType {
        NONE,
        WEBVIEW,
        IMAGE,
        WHITEBOARD,
        SCREEN,
        PDF,
        CAMERA,
        ;
    }

}
