/*
 * Lets the user reorder the participants of the normal video gallery by dragging tiles in a
 * full-screen grid. showGallery creates the dialog with the conference instance type, and
 * onViewCreated copies that instance's gallery users into the shared users list, which backs the
 * adapter. The drag callback moves entries in the same list and sets orderChanged. When the
 * fragment is destroyed after any move, the node ids are pushed to the video session and the
 * gallery cache is told its data changed. Rotation dismisses the dialog instead of relaying out
 * the grid.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.telemetry.jni.entities.MediaStreamInfo;
import us.zoom.uicommon.dialog.ZMDialogParam;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmReorderGalleryFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "ZmReorderGalleryFragment";

    /**
     * Grid columns: phones use 2 in portrait and 4 in landscape, while tablets use 3 and 4.
     */
    private static final int SPAN_PORTRAIT = 2;
    private static final int SPAN_LANDSCAPE = 4;

    private static final int SPAN_TABLET_PORTRAIT = 3;
    private static final int SPAN_TABLET_LANDSCAPE = 4;

    /**
     * The callback is an inner class that edits users and orderChanged directly, so the helper
     * must be attached to this fragment's own recycler view.
     */
    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new GalleryDragCallback());
    private View btnClose;
    private RecyclerView recyclerView;
    private int confInstType;
    /**
     * Set by any successful move in onMove and reset in onViewCreated; it decides whether
     * onDestroy submits the order.
     */
    private boolean orderChanged;

    /**
     * The single source of order: the adapter reads it, onMove rearranges it, and submitUserOrder
     * sends it.
     */
    private LinkedList<CmmUser> users = new LinkedList<>();

    public ZmReorderGalleryFragment() {
    }

    public static void showGallery(Activity activity, int confInstType) {
        Logger2.debug(TAG, "show() called with: activity = [" + activity + "], confInstType = [" + confInstType + "]");
        // Without a FragmentActivity there is no support fragment manager, so nothing is shown.
        if (!(activity instanceof FragmentActivity)) return;

        FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();

        ZMDialogParam params = new ZMDialogParam(confInstType);
        // shouldShow is given the tag and parameters, which lets it refuse a second copy of the
        // dialog.
        if(shouldShow(fragmentManager, TAG, params)) {
            Bundle args = new Bundle();
            args.putParcelable("dialog_fragment_parameters", params);
            ZmReorderGalleryFragment dialog = new ZmReorderGalleryFragment();
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    private void onCloseClicked() {
        Logger2.debug(TAG, "onClickBtnClose() called");
        dismiss();
    }

    private void submitUserOrder() {
        int userCount = users.size();
        // An empty list sends nothing, so an empty gallery never submits an empty order.
        if(userCount == 0) return;

        ArrayList nodeIDList = new ArrayList<>();
        long[] nodeIDArray = new long[userCount];

        // Null entries are skipped, so the submitted list can be shorter than userCount while
        // keeping the relative order of the rest.
        for (CmmUser user : users) {
            if (user == null) {
                continue;
            }

            nodeIDList.add(user.getNodeId());
        }

        com.belrozo.videobox.confapp.VideoSessionMgr videoMgr =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        // The call is made inside the log expression; when the video object is null, the call is
        // skipped and false is logged.
        Logger2.debug(TAG, "setUserOrderList called, ret=" + (videoMgr != null && videoMgr.setUserOrderList(nodeIDList)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            onCloseClicked();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing on rotation avoids recomputing the span count; an order already dragged is
        // still submitted from onDestroy.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        Bundle arguments = getArguments();
        // With no arguments, confInstType stays 0 and the full-screen style is not applied.
        if (arguments == null) {
            return;
        }

        ZMDialogParam dialogFragmentParams = arguments.getParcelable("dialog_fragment_parameters");
        if (dialogFragmentParams == null) {
            return;
        }
        // The instance type chooses whose gallery users are loaded and where the new order is
        // submitted.
        confInstType = dialogFragmentParams.intParam;

        setStyle(STYLE_NO_TITLE, R.style.ZmDialogFragmentFullScreen);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView() called");
        return inflater.inflate(R.layout.zm_fragment_reorder_gallery, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Submitting here covers every exit path (close button, rotation, dismissIfShowing) with
        // one call.
        if(orderChanged) {
            submitUserOrder();
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(confInstType);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onViewCreated() called");

        // Each new view starts unchanged, so merely opening and closing the dialog submits
        // nothing.
        orderChanged = false;

        recyclerView = view.findViewById(R.id.recyclerView);
        btnClose = view.findViewById(R.id.btnClose);

        if (recyclerView != null) {
            // The users are copied into users, so drags change only this fragment's list until
            // submission.
            List<CmmUser> normalCmmUserList = ZmGalleryDataCache.getInstance().getNormalGalleryUsers(confInstType, true);

            users.addAll(normalCmmUserList);

            itemTouchHelper.attachToRecyclerView(recyclerView);

            GridLayoutManager layoutMgr = null;

            Point size = UiUtils.getScreenSize(VideoBoxApplication.getNonNullInstance());
            // Orientation comes from the raw screen size; a null size is treated as portrait.
            boolean isLandscape = size != null && size.x > size.y;

            int spanCount;
            if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                spanCount = isLandscape ? SPAN_TABLET_LANDSCAPE : SPAN_TABLET_PORTRAIT;
            }
            else {
                spanCount = isLandscape ? SPAN_LANDSCAPE : SPAN_PORTRAIT;
            }

            layoutMgr = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutMgr);
            recyclerView.setAdapter(new GalleryAdapter());
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }
    }

    public static void dismissIfShowing(FragmentManager fragmentMgr) {
        // Safe to call when the dialog is not showing: a null manager or a missing tag does
        // nothing.
        Logger2.debug(TAG, "dismiss() called with: fragmentMgr = [" + fragmentMgr + "]");
        if (fragmentMgr == null) {
            return;
        }
        Fragment f = fragmentMgr.findFragmentByTag(TAG);
        if (f instanceof ZmReorderGalleryFragment) {
            ((ZmReorderGalleryFragment)f).dismiss();
        }
    }


    private class GalleryAdapter extends RecyclerView.Adapter<GalleryUserViewHolder> {

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ZmReorderGalleryFragment.GalleryUserViewHolder holder, int position) {
            // A bad position or null user is reported and left unbound rather than crashing the
            // list.
            if (position >= users.size()) {
                ThrowUtils.reportException(new IllegalStateException("invalid position!"));
                return;
            }

            CmmUser user = users.get(position);
            if (user == null) {
                ThrowUtils.reportException(new IllegalStateException("invalid user!"));
                return;
            }

            holder.bind2(user, position);
        }

        @NonNull
        @Override
        public ZmReorderGalleryFragment.GalleryUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ZmReorderGalleryFragment.GalleryUserViewHolder viewHolder;

            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemnViewLayout = inflater.inflate(R.layout.zm_view_reorder_gallery_item, parent, false);
            viewHolder = new ZmReorderGalleryFragment.GalleryUserViewHolder(itemnViewLayout);

            return viewHolder;
        }
    }

    private class GalleryUserViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;

        public GalleryUserViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.imgAvatar);
            nameView = (TextView) itemView.findViewById(R.id.txtName);
        }

        public void bind2(@NonNull CmmUser user, int position) {
            // Binding is skipped if the item layout lacks either view.
            if(avatarView == null || nameView == null) return;

            // Holders are recycled, so the avatar and name are cleared first to keep a previous
            // user's data from showing.
            avatarView.setImageResource(R.drawable.zm_transparent);
            nameView.setText("");

            String screenName = user.getScreenName();
            if (!StringUtils.isEmptyOrNull(screenName)) {
                nameView.setText(screenName);
                itemView.setContentDescription(screenName);
            }

            boolean useRealAvatar = false;
            // When avatars are allowed, the local picture path is tried before the small picture
            // path, and Glide loads it only if it is a valid image.
            if (MeetingCommonUtils.isAvatarAllowedForCurrent()) {
                String avatar = user.getLocalPicPath();
                if (StringUtils.isEmptyOrNull(avatar)) {
                    avatar = user.getSmallPicPath();
                }

                if (BitmapUtil.isValidImage(avatar)) {
                    Glide.with(VideoBoxApplication.getNonNullInstance())
                            .load(avatar)
                            .into(avatarView);
                    Logger2.debug(TAG, "bind(): user = [" + user.getScreenName() + "], use real avatar");

                    useRealAvatar = true;
                }
            }

            // Fallback avatar by user type: phone call-in users, then H.323 users, then a generic
            // placeholder.
            if (useRealAvatar == false) {
                int resid = 0;

                if (user.isPureCallInUser()) {
                    resid = R.drawable.avatar_phone_green;
                }
                else if (user.isH323User()) {
                    resid = R.drawable.zm_h323_avatar;
                }
                else {
                    resid = R.drawable.zm_conf_no_avatar;
                }

                if (resid != 0) {
                    Glide.with(VideoBoxApplication.getNonNullInstance())
                            .load(resid)
                            .into(avatarView);

                    Logger2.debug(TAG, "bind(): user = [" + user.getScreenName() + "], use default avatar");
                    useRealAvatar = true;
                }
            }

            if (useRealAvatar == false) {
                Logger2.debug(TAG, "bind(): user = [" + user.getScreenName() + "], use no avatar");
            }
        }
    }

    private class GalleryDragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Dragging is allowed in all four directions to suit a grid; swipe flags are 0, so
            // swipes never start.
            return makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Adapter positions at the moment of the move; either may be outside the list, which
            // is reported and refused.
            int src = viewHolder.getBindingAdapterPosition();
            int tar = target.getBindingAdapterPosition();
            int count = users.size();
            if (!(src >= 0 && src < count) || !(tar >= 0 && tar < count)) {
                ThrowUtils.reportException(new IllegalStateException("invalid drag position!"));
                return false;
            }

            if(src == tar) return true;

            CmmUser srcUser = users.get(src);
            // Moving down inserts past the target before removing the source, which shifts the
            // target back. Example: [A,B,C,D], src 0, tar 2 gives [A,B,C,A,D], then [B,C,A,D], so
            // A lands at index 2.
            if (src < tar) {
                users.add(tar + 1, srcUser);
                users.remove(src);
            }
            else {
                users.remove(src);
                users.add(tar, srcUser);
            }

            orderChanged = true;

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // The list already matches the moved position, so a single move notification keeps
                // the grid and data in step.
                adapter.notifyItemMoved(src, tar);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

            Logger2.info(TAG, "onSelectedChanged actionState=" + actionState);
            // A telemetry event is sent each time a drag begins, not once per completed reorder.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                TelemetryHelper.getInstance().sendMeetingInteractWithPreference(644, 82, 124, 263, 10, new MediaStreamInfo());

            }
        }
    }
}
