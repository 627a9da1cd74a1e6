/*
 * Shows the user's private stickers in a list inflated from a ViewStub inside qaHelper, keeps that
 * list in step with the sticker manager, and turns taps into panel actions. A listener on
 * PrivateStickerUICallBack reloads stickers when a sticker is discarded, made or uploaded
 * successfully, or when the private list changes. Failed uploads that carry a CMK error show a
 * toast instead. refreshStickers is the shared path: it reloads stickerHelper from expandedIds and
 * pushes the result to the list once the list exists. syncStickersIfStale asks the private sticker
 * manager to resync only when more than ten seconds have passed since its previous call.
 */
package us.zoom.zmsg.view.mm.sticker.emojipanel;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.fragment.composebox.StickerEventData;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.sticker.Sticker;
import us.zoom.zmsg.sticker.StickerManager;
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerPanelPage;

public class PrivateStickerPanelPage extends StickerPanelPage {
    /**
     * Built from qaHelper's context and the messenger instance; the list always gets its data from
     * this manager's getStickers.
     */
    protected final StickerManager stickerHelper;
    /**
     * Set once the stub inflates to a PrivateStickerListView; while it is null, refreshStickers
     * only reloads the manager.
     */
    private PrivateStickerListView stickerListView;
    /**
     * Added in registerListener and removed in unregisterListener; every callback ends in
     * refreshStickers or handleUploadResult.
     */
    private final PrivateStickerUICallBack.IZoomPrivateStickerUIListener uiCallback =
            new PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener() {
                @Override
                public void OnDiscardPrivateSticker(int ret, String file_id) {
                    Logger2.e("StickerInputView", "OnDiscardPrivateSticker stickerId:%s result:%d  ", file_id, ret);
                    // Only result code 0 triggers a reload; other codes are just logged.
                    if (ret == 0) {
                        refreshStickers();
                    }
                }

                @Override
                public void OnMakePrivateSticker(int ret, String src_file_id, String dst_file_id) {
                    Logger2.e("StickerInputView", "OnMakePrivateSticker src_file_id:%s result:%d  ", src_file_id, ret);
                    if (ret == 0) {
                        refreshStickers();
                    }
                }

                @Override
                public void OnNewStickerUploaded(String req_id, int ret, String file_id, int peer_client_type, int cmk_error_code) {
                    Logger2.e("StickerInputView", "OnNewStickerUploaded req_id:%s result:%d  ", req_id, ret);
                    // handleUploadResult reloads on success and warns on a CMK error.
                    handleUploadResult(req_id, ret, file_id, peer_client_type, cmk_error_code);
                }

                @Override
                public void OnPrivateStickersUpdated() {
                    Logger2.e("StickerInputView", "OnPrivateStickersUpdated ");
                    refreshStickers();
                }
            };

    public PrivateStickerPanelPage(@NonNull StickerInputView qaHelper, @Nullable MessengerInstance container,
                                   @NonNull NavigationComponent panelConfig, @NonNull StickerInputView.PanelOptions options) {
        super(qaHelper, container, panelConfig, options);
        stickerHelper = new StickerManager(qaHelper.getContext(), container);
    }

    private void refreshStickers() {
        // The reload has to come first so the list below receives the fresh data.
        stickerHelper.reloadStickers(expandedIds);
        if (stickerListView != null) {
            stickerListView.updateStickers(expandedIds, stickerHelper.getStickers());
        }
    }

    @Override
    protected void onPanelShown() {
        // Each time the panel appears, the list is rebuilt from reloaded data.
        super.onPanelShown();
        refreshStickers();
    }

    /**
     * Time in ms of the previous syncStickersIfStale call; 0 means it has never run.
     */
    private long lastSyncTime = 0;

    @Override
    protected void syncStickersIfStale() {
        super.syncStickersIfStale();
        long curTime = System.currentTimeMillis();
        // Syncs on the first call or when more than 10 000 ms passed since the previous call.
        // Because lastSyncTime advances on every call, calls 8 s apart (at t, t+8 s and t+16 s)
        // sync only at t.
        if (lastSyncTime == 0 || curTime - lastSyncTime > 10_000) {
            // refresh sticker list
            MMPrivateStickerMgr privateStickerMgr = expandedIds.getPrivateStickerMgr();
            // A null manager skips the sync, but the timestamp still advances below.
            if (privateStickerMgr != null) {
                privateStickerMgr.syncStickerList();
            }
        }
        lastSyncTime = curTime;
    }

    @Override
    protected int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int maxHeight) {
        // Takes the larger of the preview width and maxHeight, so maxHeight acts as a floor:
        // preview 300 with maxHeight 500 gives 500. Both measure specs are ignored.
        return Math.max(stickerHelper.getPreviewWidth(), maxHeight);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Pairs with the removal in unregisterListener, which uses the same uiCallback instance.
        PrivateStickerUICallBack.getInstance().addListener(uiCallback);
    }

    @Override
    protected View createView() {
        if (stickerListView == null) {
            ViewStub stub = qaHelper.findViewById(R.id.stickerStub);
            // Without the stub the page returns null, and a later call looks again.
            if (stub == null) {
                return null;
            }
            // Set before inflate() so that it fires during inflation.
            stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    // This runs inside inflate(), before stickerListView is assigned, so it only
                    // reloads the manager data. The list receives that data from updateStickers just
                    // below.
                    refreshStickers();
                }
            });
            // A ViewStub inflates once and leaves the hierarchy. If the root is not a
            // PrivateStickerListView, stickerListView stays null and later calls no longer find
            // the stub, so they return null.
            View view = stub.inflate();
            if (view instanceof PrivateStickerListView) {
                stickerListView = (PrivateStickerListView) view;
                // Hands the list the data reloaded in onInflate.
                stickerListView.updateStickers(expandedIds, stickerHelper.getStickers());
                stickerListView.setOnStickerClickListener(new PrivateStickerListView.OnStickerClickListener() {
                    @Override
                    public void onStickerClick(@Nullable Sticker sticker) {
                        if (sticker == null) {
                            return;
                        }
                        // Type 3 sends AddSticker carrying the sticker, type 5 sends EditStickers
                        // with no data, and any other type is ignored.
                        if (sticker.getType() == 3) {
                            if (options.listener != null) {
                                options.listener.onPanelAction(EmojiPanelAction.AddSticker,
                                        new StickerEventData(sticker));
                            }
                        } else if (sticker.getType() == 5) {
                            if (options.listener != null) {
                                options.listener.onPanelAction(EmojiPanelAction.EditStickers, null);
                            }
                        }
                    }
                });
            }
        }
        return stickerListView;
    }

    @Override
    protected void unregisterListener() {
        super.unregisterListener();
        PrivateStickerUICallBack.getInstance().removeListener(uiCallback);
    }

    private void handleUploadResult(String requestId, int result, String fileId, int peerClientType, int cmkErrorCode) {
        // On a failure whose cmkErrorCode is 0, nothing beyond the log happens.
        if (result == 0) {
            refreshStickers();
        } else if (cmkErrorCode != 0) {
            final String warnning;
            // A peerClientType of 1 selects the sender-side message and any other value the
            // receiver-side one; both strings are formatted with cmkErrorCode.
            int peerClientTypeMyType = 1;
            if (peerClientType == peerClientTypeMyType) {
                warnning = qaHelper.getContext().getString(R.string.zm_msg_cmk_upload_emoji_fail_by_non_cmk_sender_501736,
                        cmkErrorCode);
            } else {
                warnning = qaHelper.getContext().getString(R.string.zm_msg_cmk_upload_emoji_fail_by_non_cmk_receiver_501736,
                        cmkErrorCode);
            }
            // The toast is shown only when the resolved string is non-empty.
            if (!StringUtils.isEmptyOrNull(warnning)) {
                ZmToast.show(warnning, Toast.LENGTH_LONG);
            }
        }
    }
}
