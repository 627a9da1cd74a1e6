/*
 * A FrameLayout that inflates the annotation layout (toolbar, text box, panel and legal notice)
 * and reacts to UI events published by the annotation core. The constructor links the toolbar to
 * the text box's menu config and, when the context is a LifecycleOwner, subscribes to the core's
 * event streams, each mapped to a view action such as toggling the panel or the notice, showing
 * dialogs, or saving. Saving goes through checkStoragePermissionAndSave: with write access it
 * saves at once via saveByType, otherwise it records the request time and asks for permission, and
 * handlePermissionResult finishes the save or shows the unable-access dialog. Layout passes push
 * this view's bounds into the active annotation instance.
 */
package us.zoom.component.businessline.meeting.feature.annotate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;

import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnoLegalNoticePanelView;
import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnotateLegalHelper;
import us.zoom.component.businessline.meeting.feature.annotate.savedialog.AnnoSaveResultDialog;
import us.zoom.component.businessline.meeting.feature.annotate.savedialog.AnnoSaveTipDialog;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoCallback;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoView;
import us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager.AnnoMultiPagesFragment;
import us.zoom.component.businessline.meeting.feature.annotatetextbox.AnnoTextBox;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.AnnoViewHandleStore;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.multipage.AnnoTipType;
import us.zoom.feature.annotate.core.uinotify.AnnoUiEvents;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarEventNotifier;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;

public class AnnoDrawView extends FrameLayout {
    private static final String TAG = "AnnoDrawView";
    /**
     * postRepaintDelayed uses this delay, so after a close-tip event the legal notice reappears
     * 300 ms later instead of at once.
     */
    private static final long REPAINT_DELAY_MS = 300L;
    protected final AnnoToolbar toolbar;
    private final AnnoTextBox textBox;
    private final ConstraintLayout panel;
    private final AnnoLegalNoticePanelView legalNoticePanel;
    protected ShareAnnoCallback shareContentListener;
    protected ShareAnnoView shareView;
    /**
     * Created on the first check or edit tip and reused for every later one.
     */
    private AnnoMultiPagesFragment multiPagesFragment;
    /**
     * Epoch millis of the last storage permission request, or 0 when none is outstanding.
     * handlePermissionResult measures elapsed time from it and then resets it.
     */
    private long lastPermissionRequestTime;

    /**
     * Delegates with null attrs, so all setup happens in the two-argument constructor.
     */
    public AnnoDrawView(Context context) {
        this(context, null);
    }

    /**
     * Gives the toolbar the text box's text menu config as its config saver. This is skipped if
     * either view is missing from the inflated layout.
     */
    private void initToolbarConfig() {
        if (toolbar != null && textBox != null) {
            toolbar.setConfigSaver(textBox.getTextMenuConfig());
        }
    }

    protected void observeViewModel(Context context) {
        // Observers are tied to the context's lifecycle. A context that is not a LifecycleOwner
        // registers none, and the view then ignores every core event.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            // If the core has no state notifier at this point, nothing is subscribed here.
            AnnoUiEvents states = AnnoCallbacks.getInstance().getStateNotifier();
            if (states != null) {
                // Any new page size hides the legal notice.
                states.getPageSize().observe(lifecycleOwner, pair -> {
                    setLegalNoticeVisible(false);
                });
                // Nothing is shown immediately; the notice is scheduled to come back after
                // REPAINT_DELAY_MS.
                states.getCloseTip().observe(lifecycleOwner, value -> {
                    postRepaintDelayed();
                });
                states.getTipType().observe(lifecycleOwner, tipType -> {
                    showTipDialog(tipType);
                });
                // Repainting is left to the share listener, so without one this event has no
                // effect.
                states.getClearAll().observe(lifecycleOwner, value -> {
                    if (shareContentListener != null) {
                        shareContentListener.onRepaintAnno();
                    }
                });
                // The panel is the inverse of the flag. Enabled hides it with INVISIBLE, which
                // keeps its layout space, and disabled shows it.
                states.getAnnoEnabled().observe(lifecycleOwner, enable -> {
                    if (panel != null) {
                        panel.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
                    }
                });
                // The toolbar show state is reset first, then the notice is shown or hidden to
                // match the flag.
                states.getToolbarVisible().observe(lifecycleOwner, enable -> {
                    Logger2.e(TAG, "setEditEnable enable=" + enable);
                    resetToolbarState();
                    setLegalNoticeVisible(enable);
                });
                // This event only dismisses an open save tip (see showSaveTipDialog).
                states.getRedrawLayer().observe(lifecycleOwner, value -> {
                    showSaveTipDialog();
                });
                // OLD_WB marks the multi-page module's save state as true, and OTHER asks the
                // listener to save a photo. Any other draw type, or a missing view handle or
                // instance, does nothing.
                states.getRefreshView().observe(lifecycleOwner, (Object value) -> {
                    SharePresenterState viewInfo = AnnoViewHandleStore.getInstance().getViewHandle();
                    if (viewInfo != null) {
                        AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(viewInfo);
                        if (instance != null) {
                            AnnoDrawConfig.AnnoDrawType drawType =
                                    instance.getSession().getDrawConfig().drawType();
                            if (drawType == AnnoDrawConfig.AnnoDrawType.OLD_WB) {
                                instance.getMultiPageModule().updateSaveState(true);
                            } else if (drawType == AnnoDrawConfig.AnnoDrawType.OTHER) {
                                if (shareContentListener != null) {
                                    shareContentListener.onSavePhoto();
                                }
                            }
                        }
                    }
                });
                // The boolean becomes the success flag of the save result dialog.
                states.getUndoEnabled().observe(lifecycleOwner, enable -> {
                    showSaveResultDialog(enable);
                });
                states.getStopAnnotate().observe(lifecycleOwner, (Object value) -> {
                    checkStoragePermissionAndSave();
                });
                // Every save result goes through handlePermissionResult, which drops results for
                // permissions other than write storage.
                states.getSaveResult().observe(lifecycleOwner, saveResult -> {
                    handlePermissionResult(saveResult);
                });
                // Reset hides the notice and removes every pending post of the delayed runnable. A
                // close-tip that arrived within the last 300 ms therefore cannot bring the notice
                // back after the reset.
                states.getResetView().observe(lifecycleOwner, (Object value) -> {
                    setLegalNoticeVisible(false);
                    if (delayedRepaintRunnable != null) {
                        removeCallbacks(delayedRepaintRunnable);
                    }
                });
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The framework's layout runs first, so this view's own bounds are final before they are
        // passed on.
        super.onLayout(changed, left, top, right, bottom);
        SharePresenterState viewInfo = AnnoViewHandleStore.getInstance().getViewHandle();
        if (viewInfo != null) {
            AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(viewInfo);
            if (instance != null) {
                // The callback updates the content rect when the layout changed or when the rect
                // is still empty. For example, a zero-width rect on an unchanged layout is still
                // filled, and the role layer is then refreshed.
                instance.dispatchTransform(p -> {
                    if (changed || p.getContentRect().width() == 0 ||
                            p.getContentRect().height() == 0) {
                        // left, top, right and bottom are this view's position inside its parent,
                        // as onLayout supplies them.
                        p.setContentRect(left, top, right, bottom);
                        instance.getRoleModule().refreshLayer();
                    }
                });
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ToolbarEventNotifier moduleNotifier = ToolbarManager.getInstance().getModuleNotifier();
        if (moduleNotifier != null) {
            // Any size change asks the toolbar module to refresh by emitting null as a bare
            // signal, and this is skipped when no notifier exists.
            moduleNotifier.getRefreshEvent().setValue(null);
        }
    }

    public void setShareContentViewListener(ShareAnnoCallback listener) {
        this.shareContentListener = listener;
    }

    public AnnoDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.zm_layout_anno_draw_view, this);
        this.toolbar = view.findViewById(R.id.annotateToolbar);
        this.textBox = view.findViewById(R.id.annotateTextBox);
        this.panel = view.findViewById(R.id.annotatePanel);
        this.legalNoticePanel = view.findViewById(R.id.annotateLegalNotice);
        // delayedRepaintRunnable is a field initializer, so it already exists when the observers
        // are registered on the next line.
        initToolbarConfig();
        observeViewModel(context);
    }

    /**
     * Builds the dialog in non-error mode with the given success flag. showNow commits the
     * fragment at once instead of queueing the transaction.
     */
    private void showSaveResultDialog(boolean enable) {
        resetToolbarState();
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            AnnoSaveResultDialog dialog = AnnoSaveResultDialog.obtain(fm);
            dialog.setIsShowErrowDialog(false);
            dialog.setIsSaveSuccess(enable);
            dialog.showNow(fm, AnnoSaveResultDialog.class.getName());
        }
    }

    /**
     * true saves through the current instance's multi-page module and does nothing when no view
     * handle or instance exists. false leaves saving to the listener's onSavePhoto, and nothing
     * happens without a listener.
     */
    private void saveByType(boolean isOldWB) {
        if (isOldWB) {
            SharePresenterState viewInfo = AnnoViewHandleStore.getInstance().getViewHandle();
            if (viewInfo == null) {
                return;
            }
            AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(viewInfo);
            if (instance == null) {
                return;
            }
            instance.getMultiPageModule().save();
        } else {
            if (shareContentListener != null) {
                shareContentListener.onSavePhoto();
            }
        }
    }

    /**
     * The view handle, instance, source API and activity must all be present. A missing one ends
     * the call with no save and no permission request.
     */
    private void checkStoragePermissionAndSave() {
        SharePresenterState viewInfo = AnnoViewHandleStore.getInstance().getViewHandle();
        if (viewInfo == null) {
            return;
        }
        AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(viewInfo);
        if (instance == null) {
            return;
        }

        IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
        if (sourceApi == null) {
            return;
        }

        // The draw type is decided before the permission check so the request code can carry the
        // kind of save: OLD_WB maps to SAVE_WB, and any other type maps to SAVE_NORMAL_ANNOTATE.
        boolean isOldWb = instance.getSession().getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.OLD_WB;

        FragmentActivity activity = UiUtils.getFragmentActivity(this);
        if (activity == null) {
            return;
        }

        if (ZmPermissionUIUtils.hasStoragePermission(activity, ZmPermissionUIUtils.StorageType.WRITE)) {
            saveByType(isOldWb);
        } else {
            // The time is stamped just before asking, so handlePermissionResult can tell how fast
            // the result came back.
            lastPermissionRequestTime = System.currentTimeMillis();
            // No save happens here. It runs later, when a save result event reports that the
            // permission was granted.
            ZmPermissionUIUtils.checkStoragePermission(activity,
                    isOldWb
                            ? sourceApi.toSaveRequestCode(IAnnoSourceApi.AnnoSaveRequestType.SAVE_WB)
                            : sourceApi.toSaveRequestCode(IAnnoSourceApi.AnnoSaveRequestType.SAVE_NORMAL_ANNOTATE)
            );
        }
    }

    /**
     * This only dismisses the save tip and shows nothing.
     */
    private void showSaveTipDialog() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            AnnoSaveTipDialog.dismissTip((FragmentActivity) context);
        }
    }

    protected void showTipDialog(AnnoTipType tipType) {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager fm = activity.getSupportFragmentManager();
            // ANNO_CREATE_PAGE_TIP shows the result dialog in error mode, check and edit tips open
            // the pages fragment, and any other type does nothing.
            switch (tipType) {
                case ANNO_CREATE_PAGE_TIP:
                    AnnoSaveResultDialog dialog = AnnoSaveResultDialog.obtain(fm);
                    dialog.setIsShowErrowDialog(true);
                    dialog.showNow(fm, AnnoSaveResultDialog.class.getName());
                    break;
                case ANNO_CHECK_TIP:
                case ANNO_EDIT_TIP:
                    if (multiPagesFragment == null) {
                        multiPagesFragment = new AnnoMultiPagesFragment();
                    }

                    // Glide's memory cache is cleared before the pages fragment opens. Glide
                    // requires clearMemory to be called on the main thread.
                    Context appContext = ZmBaseApplication.getAppContext();
                    if (appContext != null) {
                        Glide.get(appContext).clearMemory();
                    }
                    // These early returns come after the fragment is created and the cache is
                    // cleared, so those steps still happen when no instance exists.
                    SharePresenterState viewInfo = AnnoViewHandleStore.getInstance().getViewHandle();
                    if (viewInfo == null) {
                        return;
                    }
                    AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(viewInfo);
                    if (instance == null) {
                        return;
                    }
                    int totalPageSize = instance.getSession().getPageList().getPages().size();
                    // The fragment gets the current page count and true for a check tip or false
                    // for an edit tip.
                    multiPagesFragment.setInstance(totalPageSize, tipType == AnnoTipType.ANNO_CHECK_TIP);
                    multiPagesFragment.showNow(activity.getSupportFragmentManager(), "AnnoMultiPagesFragment");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Emits null as a signal on the toolbar module's show event, and is skipped when no notifier
     * exists.
     */
    private void resetToolbarState() {
        ToolbarEventNotifier moduleNotifier = ToolbarManager.getInstance().getModuleNotifier();
        if (moduleNotifier != null) {
            moduleNotifier.getShowEvent().setValue(null);
        }
    }

    /**
     * Runs only for WRITE_EXTERNAL_STORAGE results. A grant saves; a denial may show the
     * unable-access dialog.
     */
    private void handlePermissionResult(AnnoUiEvents.SaveResult saveResult) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(saveResult.permission())) {

            // Elapsed ms since the request. Requested at 5000 with the result at 5600 gives 600.
            // With no recorded request (field 0) it equals the current epoch millis, far above
            // 1000, so no dialog can follow.
            long lastPermissionReqTs = System.currentTimeMillis() - lastPermissionRequestTime;
            // Cleared so that a later result arriving without a new request counts as late.
            lastPermissionRequestTime = 0;
            if (saveResult.grantResult() == PackageManager.PERMISSION_GRANTED) {
                // The branch comes from the result's request type: SAVE_WB saves the whiteboard,
                // and any other type saves a photo.
                saveByType(saveResult.requestType() == IAnnoSourceApi.AnnoSaveRequestType.SAVE_WB);
                return;
            }

            Context context = getContext();
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // The unable-access dialog appears only when the result came within 1000 ms and no
                // rationale is to be shown. Every other case returns without saving.
                if (!(lastPermissionReqTs <= 1000
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, saveResult.permission()))) {

                    return;
                }

                Logger2.e(TAG, "handleRequestPermissionResult showDialog");
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), saveResult.permission());
            }
        }
    }

    /**
     * When it runs after REPAINT_DELAY_MS, it shows the legal notice, still subject to
     * shouldShowNotice.
     */
    private final Runnable delayedRepaintRunnable = new Runnable() {
        @Override
        public void run() {
            setLegalNoticeVisible(true);
        }
    };

    /**
     * The notice shows only when the caller asks and the helper allows it, and is otherwise GONE
     * and out of the layout. For example, visible true with shouldShowNotice false still hides it.
     */
    protected void setLegalNoticeVisible(boolean visible) {
        if (legalNoticePanel != null) {
            boolean needShowNotice = visible && AnnotateLegalHelper.INSTANCE.shouldShowNotice();
            legalNoticePanel.setVisibility(needShowNotice ? View.VISIBLE : View.GONE);
            if (needShowNotice) {
                // The question text is refreshed only when the panel is actually shown.
                legalNoticePanel.updateQuestionText();
            }
        }
    }

    private void postRepaintDelayed() {
        if (delayedRepaintRunnable != null) {
            // Each call posts a separate run, and the reset observer removes all of them.
            postDelayed(delayedRepaintRunnable, REPAINT_DELAY_MS);
        }
    }
}
