/*
 * Shows the user's custom emojis in a five-column grid, loads them page by page through a web
 * search call, and lets the user upload a new image or delete one emoji they own. onViewCreated
 * takes the user name from the user's own jid and starts the first search. Results come back
 * asynchronously through stickerUiListener, which is registered in onCreate and removed in
 * onDestroy, and are passed to onSearchResult. That method accepts only the newest searchRequestId
 * and fills StickerAdapter. Binding the last sticker while the adapter can load more requests the
 * next page from searchCursor. Deletes are tracked by request id in pendingDeletes until their
 * callback arrives.
 */
package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Subclasses supply the messenger instance used for every manager lookup and decide what happens
 * with a picked image. The upload result only shows up here through OnNewCustomEmojiUploaded.
 */
public abstract class CustomEmojiSettingFragment extends ZMDialogFragment {

    /**
     * Request code passed to the image chooser and checked in onActivityResult before a result is
     * forwarded to onImagePicked.
     */
    private final static int REQUEST_PICK_IMAGE = 100;

    /**
     * Storage permission request code used by both the add button and the add tile in the grid;
     * onRequestPermissionsResult opens the picker only for this code.
     */
    private static final int REQUEST_PERMISSION = 10000;

    /**
     * Number of grid columns. It is also the item-count limit at or below which the layout manager
     * skips accessibility node info, that is the add tile plus up to four stickers.
     */
    private static final int SPAN_COUNT = 5;

    /**
     * Paging states held in StickerAdapter.pageState. setLoading(true) gives STATE_LOADING,
     * setLoading(false) gives STATE_CAN_LOAD_MORE and setEndOfList gives STATE_END_OF_LIST. Only
     * STATE_CAN_LOAD_MORE lets onBindViewHolder fetch another page.
     */
    private static final int STATE_NEW = 0;

    private static final int STATE_LOADING = 1;

    private static final int STATE_CAN_LOAD_MORE = 2;

    private static final int STATE_END_OF_LIST = 3;

    /**
     * View type of the leading add tile. onCreateViewHolder builds an AddViewHolder for any type
     * other than 2.
     */
    private static final int ITEM_TYPE_ADD = 10;

    /**
     * Id returned by the latest search call. onSearchResult drops responses carrying any other id,
     * so only the newest request changes the list.
     */
    private String searchRequestId;

    /**
     * Paging cursor sent as searchAfter. Null means the next accepted result is a first page that
     * replaces the whole list. It is updated only on a successful response.
     */
    private String searchCursor;

    /**
     * Part of the user's jid before '@', compared with each sticker's lowercased owner id. It
     * stays null until onViewCreated finds the user; while it is null no sticker can be selected.
     */
    private String myUsername = null;

    private RecyclerView recyclerView;

    private final StickerAdapter stickerAdapter = new StickerAdapter();

    private ViewGroup emptyLayout;

    private View loadingView;

    private View emptyListTipsView;

    private Button deleteButton;

    /**
     * Maps a delete request id to the file id it deletes. The delete callback ignores ids missing
     * here, so only deletes started by this fragment dismiss the dialog or change the list.
     */
    private final Map<String, String> pendingDeletes = new HashMap<>();

    /**
     * Called from onActivityResult with the non-null content Uri of a successfully picked image.
     */
    protected abstract void onImagePicked(Uri imageUri);

    protected abstract MessengerInstance getMessengerInst();

    protected abstract ChatInputController getChatMgr();

    /**
     * Removes the first item whose sticker has this file id, redraws the grid and clears the
     * selection, since the deleted sticker was the selected one. An empty list means no page has
     * been shown yet, so nothing is touched.
     */
    private void removeDeletedEmoji(String fileId) {
        if (stickerAdapter.items.isEmpty()) {
            return;
        }
        Iterator<StickerItem> it = stickerAdapter.items.iterator();
        while (it.hasNext()) {
            IMProtos.StickerInfo info = it.next().sticker;
            if (info != null && StringUtils.isSameString(fileId, info.getFileId())) {
                it.remove();
                break;
            }
        }
        stickerAdapter.notifyDataSetChanged();
        stickerAdapter.selectedStickers.clear();
        updateSelectionView();
    }

    /**
     * Deletes only the first selected sticker; the click handler keeps at most one selected. The
     * CustomEmojiMgr path is used when the messenger settings enable it, otherwise the private
     * sticker manager. The returned request id is recorded so OnMyCustomEmojiDeleted can match the
     * response and close the waiting dialog.
     */
    private void deleteSelectedEmojis() {
        List<IMProtos.StickerInfo> selectedStickers = stickerAdapter.selectedStickers;
        if (CollectionUtils.isEmpty((Collection) selectedStickers)) {
            return;
        }
        IMProtos.StickerInfo sticker = selectedStickers.get(0);
        MessengerInstance inst = getMessengerInst();
        if (inst.getMessengerSettings().isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr customEmojiMgr = inst.getCustomEmojiMgr();
            if (customEmojiMgr != null) {
                String requestId = customEmojiMgr.deleteCustomEmojiByUser(sticker.getFileId());
                pendingDeletes.put(requestId, sticker.getFileId());
            }
        } else {
            MMPrivateStickerMgr mMPrivateStickerMgr = inst.getPrivateStickerMgr();
            if(mMPrivateStickerMgr != null){
                String requestId = mMPrivateStickerMgr.deleteCustomEmoji(sticker);
                pendingDeletes.put(requestId, sticker.getFileId());
            }
        }
        showWaitingDialog();
    }

    /**
     * Looks up the dialog by the same "WaitingDialog" tag used in showWaitingDialog. It dismisses
     * allowing state loss because the callback can arrive after the fragment's state has been
     * saved.
     */
    private void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment dialog = fragmentManager.findFragmentByTag("WaitingDialog");
        if (dialog instanceof ZMDialogFragment) {
            ((ZMDialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Marks the adapter as loading first, so binding the last item cannot start a second request
     * while this one runs. The filter asks for 100 results after the current cursor, and an empty
     * string is sent when the cursor is null. If no instance or manager is found, the state stays
     * STATE_LOADING and no later page is requested.
     */
    private void searchCustomEmojis() {
        stickerAdapter.setLoading(true);
        final MessengerInstance inst = getMessengerInst();
        if (inst == null) {
            return;
        }

        ZMsgProtos.CustomEmojiSearchAttribute attribute = ZMsgProtos.CustomEmojiSearchAttribute.newBuilder()
                .setType(3)
                .setValue("")
                .build();
        ZMsgProtos.CustomEmojiSearchFilter searchFilter = ZMsgProtos.CustomEmojiSearchFilter.newBuilder()
                .addSearchAtrributes(attribute)
                .setPageSize(100)
                .setSearchAfter(StringUtils.safeString(searchCursor))
                .build();
        if (inst.getMessengerSettings().isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr customEmojiMgr = inst.getCustomEmojiMgr();
            if (customEmojiMgr == null) {
                return;
            }
            searchRequestId = customEmojiMgr.searchCustomEmojiFromWeb(searchFilter);
        } else {
            MMPrivateStickerMgr mMPrivateStickerMgr = inst.getPrivateStickerMgr();
            if(mMPrivateStickerMgr == null){
                return;
            }
            searchRequestId = mMPrivateStickerMgr.searchCustomEmojiFromWeb(searchFilter);
        }
    }

    /**
     * Receives callbacks from the PrivateStickerUICallBack singleton for deletes, uploads and
     * search results, whichever request produced them.
     */
    private final PrivateStickerUICallBack.IZoomPrivateStickerUIListener stickerUiListener =
            new PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener() {

                @Override
                public void OnMyCustomEmojiDeleted(final String requestId, final int responseCode, final String emojiId) {
                    super.OnMyCustomEmojiDeleted(requestId, responseCode, emojiId);
                    // Deletes this fragment did not start are ignored, so the waiting dialog is
                    // closed only for our own requests.
                    if (!pendingDeletes.containsKey(requestId)) {
                        return;
                    }
                    dismissWaitingDialog();
                    pendingDeletes.remove(requestId);
                    // Code 0 means success and removes the emoji from the grid. Code 40090 only
                    // shows the no-access toast, and any other code just closes the dialog.
                    if(responseCode == 0) {
                        if (StringUtils.isEmptyOrNull(emojiId)) {
                            return;
                        }
                        removeDeletedEmoji(emojiId);
                    } else if (responseCode == 40090) {
                        ZmToast.show(R.string.zm_custom_emoji_edit_with_no_access_v2);
                    }
                }

                @Override
                public void OnNewCustomEmojiUploaded(final String requestId, final int responseCode) {
                    super.OnNewCustomEmojiUploaded(requestId, responseCode);
                    // Any upload result, whatever its request id or code, resets the cursor so the
                    // next result replaces the list with a fresh first page that includes the new
                    // emoji.
                    searchCursor = null;
                    searchCustomEmojis();
                }

                @Override
                public void OnSearchCustomEmojis(@Nullable final String requestId, final int responseCode, @Nullable final String searchAfter, @Nullable final IMProtos.StickerInfoList stickerInfoList) {
                    super.OnSearchCustomEmojis(requestId, responseCode, searchAfter, stickerInfoList);
                    onSearchResult(requestId, responseCode, searchAfter, stickerInfoList);
                }
            };

    /**
     * With nothing selected the tips text is shown and the delete button is hidden. Otherwise the
     * button shows a plural string filled with the count, for example the singular form with 1, as
     * the selection cap keeps it.
     */
    private void updateSelectionView() {
        int selectedCount = stickerAdapter.selectedStickers.size();
        if (selectedCount == 0) {
            setViewVisibilityChecked(emptyListTipsView, View.VISIBLE);
            setViewVisibilityChecked(deleteButton, View.GONE);
        } else {
            setViewVisibilityChecked(emptyListTipsView, View.GONE);
            setViewVisibilityChecked(deleteButton, View.VISIBLE);
            if (deleteButton != null) {
                deleteButton.setText(getResources().getQuantityString(R.plurals.zm_custom_emoji_edit_selected_tips_506846, selectedCount, selectedCount));
            }
        }
    }

    /**
     * Opens a one-item menu with a centered red Delete entry under a text header. Choosing it, at
     * any position, runs deleteSelectedEmojis on the current selection.
     */
    private void showDeleteMenu() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        View dialogHeaderView = View.inflate(context, R.layout.zm_text_dialog_header, null);

        ContextMenuAdapter<MenuItem2> menuListAdapter = new ContextMenuAdapter<MenuItem2>(context) {
            @Override
            protected String getItemText(Object o) {
                return null;
            }
        };

        MenuItem2 item = new MenuItem2(getString(R.string.zm_btn_delete), null);
        item.setTextColor2(ContextCompat.getColor(context, R.color.zm_v2_btn_red_text_color));
        item.setGravity(Gravity.CENTER);
        menuListAdapter.add(item);

        SimpleContextMenuDialog.Builder builder =
                new SimpleContextMenuDialog.Builder(context);
        SimpleContextMenuDialog dlg = builder.setExtraInfoView(dialogHeaderView)
                .setAdapter(menuListAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        deleteSelectedEmojis();
                    }
                }).build();
        dlg.showDialog(getChildFragmentManager());
    }

    /**
     * Cancelable progress dialog shown under the "WaitingDialog" tag, which dismissWaitingDialog
     * looks up when the delete callback arrives.
     */
    private void showWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        dialog.setCancelable(true);
        dialog.show(fm, "WaitingDialog");
    }

    private void pickImage() {
        FileTypeUtils.showChooserDialogForFragment(this, R.string.zm_select_a_image, REQUEST_PICK_IMAGE);
    }

    private void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK chooser result carrying a non-null data Uri reaches onImagePicked; a
        // cancelled pick is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                onImagePicked(uri);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is registered here, before the first search starts in onViewCreated, and
        // removed in onDestroy. Callbacks can still arrive when the view is gone, which is why
        // onSearchResult checks isAdded.
        PrivateStickerUICallBack.getInstance().addListener(stickerUiListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_fragment_custom_emoji_setting, container, false);
        View closeBtn = rootView.findViewById(R.id.btnClose);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment(-1);
                }
            });
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(stickerAdapter);
        // The overrides skip row and column accessibility info while the grid holds at most one
        // row, the add tile plus up to four stickers.
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT) {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat info) {
                if (stickerAdapter.getItemCount() <= SPAN_COUNT) {
                    return;
                }
                super.onInitializeAccessibilityNodeInfo(recycler, state, info);
            }

            @Override
            public void onInitializeAccessibilityNodeInfoForItem(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                if (stickerAdapter.getItemCount() <= SPAN_COUNT) {
                    return;
                }
                super.onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info);
            }
        });
        // Gaps of 5dp between rows and between columns; the decoration leaves out the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(UiUtils.dpToPx(5.f), UiUtils.dpToPx(5.f)));
        loadingView = rootView.findViewById(R.id.loadingView);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        View addBtn = rootView.findViewById(R.id.addButton);
        if (addBtn != null) {
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZmPermissionUIUtils.checkStoragePermission(CustomEmojiSettingFragment.this, REQUEST_PERMISSION)) {
                        pickImage();
                    }
                }
            });
        }

        emptyListTipsView = rootView.findViewById(R.id.emptyListTipsText);
        deleteButton = rootView.findViewById(R.id.deleteButton);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            showDeleteMenu();
                        }
                    }
            );
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrivateStickerUICallBack.getInstance().removeListener(stickerUiListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Any denied permission stops here. The picker opens only when every requested
            // permission was granted.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            // Got Permission
            final EventTaskManager taskManager = getEventTaskManager();
            if (taskManager != null) {
                // The picker runs as a named event task through the fragment's event task manager
                // rather than directly. The task opens it only when its target is a
                // CustomEmojiSettingFragment.
                taskManager.postUniqueActionAlways("CustomEmojiSettingFragment", new EventTask("takePicture") {
                    @Override
                    public void run(EventTarget obj) {
                        if (obj instanceof CustomEmojiSettingFragment) {
                            pickImage();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy buddy = zoomMessenger.getMyself();
            if (buddy != null) {
                String myJid = buddy.getJid();
                if (myJid != null) {
                    // For a jid like "abc123@host" the user name becomes "abc123". With no '@', or
                    // '@' as the first character, the whole jid is kept.
                    int idx = myJid.indexOf("@");
                    myUsername = myJid.substring(0, (idx <= 0 ? myJid.length() : idx));
                }
            }
        }
        // The first page is requested once the view exists, so onSearchResult can fill the grid
        // and toggle the empty and loading views.
        searchCustomEmojis();
    }

    /**
     * The page type is decided from the cursor before it is overwritten. Loading is turned off
     * before checking the response code, so a failed response leaves the state as
     * STATE_CAN_LOAD_MORE or STATE_END_OF_LIST and keeps the list and cursor unchanged.
     */
    private void onSearchResult(@Nullable String requestId, int responseCode, @Nullable String searchAfter, @Nullable IMProtos.StickerInfoList stickerInfoList) {
        if (!isAdded()) {
            return;
        }
        if (!StringUtils.isSameString(searchRequestId, requestId)) {
            return;
        }
        boolean isFirstPage = searchCursor == null;
        stickerAdapter.setLoading(false);
        // setEndOfList must come after setLoading(false), which always sets STATE_CAN_LOAD_MORE.
        // An empty or null searchAfter means there are no more pages.
        if (StringUtils.isEmptyOrNull(searchAfter)) {
            stickerAdapter.setEndOfList();
        }
        if (responseCode != 0) {
            return;
        }
        searchCursor = searchAfter;

        List<IMProtos.StickerInfo> stickers = stickerInfoList == null || stickerInfoList.getStickersList() == null ?
                Collections.<IMProtos.StickerInfo>emptyList() : stickerInfoList.getStickersList();
        boolean isEmpty = CollectionUtils.isEmpty(stickers);
        // A first page replaces the list and switches the loading view to GONE (8). It shows
        // either the empty layout or the grid with tips, depending on whether any stickers came
        // back. Later pages are only appended.
        if (isFirstPage) {
            stickerAdapter.setStickers(stickers);
            setViewVisibility(loadingView, 8);
            setViewVisibility(emptyLayout, isEmpty ? View.VISIBLE : 8);
            setViewVisibility(recyclerView, isEmpty ? 8 : View.VISIBLE);
            setViewVisibility(emptyListTipsView, isEmpty ? 8 : View.VISIBLE);
        } else {
            stickerAdapter.appendStickers(stickers);
        }
    }

    /**
     * Gives every cell a top gap and a right gap, except cells in the first row and the last
     * column. With 5 columns, position 7 is row 1, column 2 and gets both gaps, while position 4
     * is row 0, column 4 and gets neither. Positions count the add tile at index 0.
     */
    private static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int verticalDivision;
        private final int horizontalDivision;

        public GridSpacingItemDecoration(int verticalDivision, int horizontalDivision) {
            this.verticalDivision = verticalDivision;
            this.horizontalDivision = horizontalDivision;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = layoutManager.getSpanCount();
                int position = parent.getChildAdapterPosition(view);
                int rowIndex = position / spanCount;
                int columnIndex = position % spanCount;
                outRect.set(0, verticalDivision, horizontalDivision, 0);
                if (rowIndex == 0) {// no need for the spacing above the first row
                    outRect.top = (0);
                }
                if (columnIndex == spanCount - 1) {// no need for the spacing right of the last column
                    outRect.right = (0);
                }
            }
        }
    }

    /**
     * Holds a sticker cell; selectBgView's background and selectFgView's visibility show the
     * selected state.
     */
    private static class StickerViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;

        private final View selectBgView;

        private final View selectFgView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            selectBgView = itemView.findViewById(R.id.selectBGView);
            selectFgView = itemView.findViewById(R.id.selectFGView);
        }
    }

    private static class AddViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;

        public AddViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * One grid entry. A sticker entry has view type 2; the add tile has type ITEM_TYPE_ADD and a
     * null sticker.
     */
    private static class StickerItem {
        // 2 is the view type of a sticker item
        private int viewType = 2;

        private final IMProtos.StickerInfo sticker;

        public StickerItem(IMProtos.StickerInfo sticker) {
            this.sticker = sticker;
        }
    }

    /**
     * Adapter whose list starts with the add tile and is followed by stickers in server order,
     * once the first page has arrived. It also owns the selection and the paging state.
     */
    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        /**
         * Starts as an immutable empty list. appendStickers needs setStickers to have replaced it
         * first, which onSearchResult ensures: appending happens only after a non-null cursor, and
         * that is set only after a successful first page.
         */
        private List<StickerItem> items = Collections.<StickerItem>emptyList();

        /**
         * Holds at most one sticker, because the click handler clears the list before adding.
         * Membership is checked with the sticker's equals.
         */
        private final List<IMProtos.StickerInfo> selectedStickers = new ArrayList<>();

        private int pageState = STATE_NEW;

        public void appendStickers(List<IMProtos.StickerInfo> stickers) {
            if (CollectionUtils.isEmpty(stickers)) {
                return;
            }
            for (IMProtos.StickerInfo sticker : stickers) {
                items.add(new StickerItem(sticker));
            }
            notifyDataSetChanged();
        }

        public void setStickers(List<IMProtos.StickerInfo> stickers) {
            items.clear();
            // One extra slot for the add tile placed at index 0.
            items = new ArrayList<>(stickers.size() + 1);
            StickerItem add = new StickerItem(null);
            add.viewType = ITEM_TYPE_ADD;
            items.add(add);

            for (IMProtos.StickerInfo sticker : stickers) {
                items.add(new StickerItem(sticker));
            }
            notifyDataSetChanged();
            // The selection is not cleared here; this only refreshes the tips text and delete
            // button for it.
            updateSelectionView();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            StickerItem item = items.get(position);
            // A null entry is treated as the add tile.
            return item != null ? item.viewType : ITEM_TYPE_ADD;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Lazy paging: binding the last sticker while more pages can load fetches the next
            // one, and searchCustomEmojis sets loading at once so further binds do not repeat it.
            // A list holding only the add tile never pages.
            if (holder instanceof StickerViewHolder
                    && position == items.size() - 1
                    && pageState == STATE_CAN_LOAD_MORE) {
                searchCustomEmojis();
            }
            StickerItem item = items.get(position);
            if (holder instanceof StickerViewHolder) {
                StickerViewHolder viewHolder = (StickerViewHolder) holder;
                final IMProtos.StickerInfo sticker = item.sticker;
                if (sticker == null) {
                    return;
                }

                ZoomCustomEmojiHelper.loadEmojiImage(getMessengerInst(), viewHolder.image, sticker.getFileId());
                boolean isSelected = selectedStickers.contains(sticker);
                if (isSelected) {
                    viewHolder.itemView.setContentDescription(getString(R.string.zm_custom_emoji_delete_emoji_selected_accessibility_506846, StringUtils.safeString(sticker.getEmojiName())));
                    viewHolder.selectBgView.setBackgroundResource(R.drawable.zm_v2_light_bg);
                } else {
                    viewHolder.itemView.setContentDescription(getString(R.string.zm_custom_emoji_delete_emoji_not_selected_accessibility_506846, StringUtils.safeString(sticker.getEmojiName())));
                    viewHolder.selectBgView.setBackground(null);
                }
                viewHolder.selectFgView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the owner can select a sticker: the owner id, lowercased in the
                        // display locale, must equal myUsername exactly. myUsername itself is not
                        // lowercased.
                        if (myUsername == null
                                || StringUtils.isEmptyOrNull(sticker.getOwnerId())
                                || !StringUtils.isSameString(myUsername, sticker.getOwnerId().toLowerCase(LocaleRegionUtils.getDisplayLocale()))) {
                            return;
                        }
                        // Tapping the selected sticker deselects it. Tapping another replaces the
                        // selection, keeping at most one.
                        if (selectedStickers.contains(sticker)) {
                            selectedStickers.remove(sticker);
                        } else {
                            if (!selectedStickers.isEmpty()) {
                                selectedStickers.clear();
                            }
                            selectedStickers.add(sticker);
                        }
                        notifyDataSetChanged();
                        updateSelectionView();
                    }
                });
            } else if (holder instanceof AddViewHolder) {
                AddViewHolder viewHolder = (AddViewHolder) holder;
                viewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ZmPermissionUIUtils.checkStoragePermission(CustomEmojiSettingFragment.this, REQUEST_PERMISSION)) {
                            pickImage();
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 2 inflates a sticker cell; every other type, that is ITEM_TYPE_ADD, inflates
            // the add tile.
            if (viewType == 2) {
                View itemView = getInflater(parent).inflate(R.layout.zm_custom_emoji_setting_item, parent, false);
                return new StickerViewHolder(itemView);
            } else {
                View itemView = getInflater(parent).inflate(R.layout.zm_custom_emoji_setting_add_item, parent, false);
                return new AddViewHolder(itemView);
            }
        }

        /**
         * false always gives STATE_CAN_LOAD_MORE, even at the end of the list, so callers mark the
         * end afterwards.
         */
        public void setLoading(boolean loading) {
            pageState = loading ? STATE_LOADING : STATE_CAN_LOAD_MORE;
        }

        public void setEndOfList() {
            pageState = STATE_END_OF_LIST;
        }

        /**
         * The inflater is created from the first parent's context and reused for every later view
         * holder.
         */
        public LayoutInflater getInflater(ViewGroup parent) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            return inflater;
        }
    }

    /**
     * Null-tolerant visibility setter used by updateSelectionView for the tips text and delete
     * button, which may be missing from the layout.
     */
    private void setViewVisibilityChecked(final View view, final int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

}
