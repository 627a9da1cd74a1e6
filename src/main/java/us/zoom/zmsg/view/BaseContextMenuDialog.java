/*
 * Shows a bottom-sheet menu whose rows come from a ContextMenuAdapter in a RecyclerView, with
 * optional extra views above and below the list. Subclasses inflate the layout in onCreateView.
 * Callers set the context, adapter, flags and views through setters before showing it, because
 * onCreateDialog and onViewCreated read them when they build the dialog and the list. With a
 * context, onCreateDialog builds a CancelableDialog that opens fully expanded; without one it
 * returns a fallback dialog that onStart closes again. Item taps, cancel taps, cancel(), pauses
 * and onStart all close the menu through the guarded dismiss().
 */
package us.zoom.zmsg.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.interfaces.OnContextMenuClickListener;
import us.zoom.uicommon.model.FragmentManagerProvider;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.OnRecyclerViewListener;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public abstract class BaseContextMenuDialog extends BottomSheetDialogFragment
    implements OnRecyclerViewListener, View.OnClickListener, DialogInterface,
    FragmentManagerProvider {

    public static final String TAG = "BaseReactionContextMenuDialog";
    // dialog style flag passed to CancelableDialog: 1 on tablets, 0 otherwise
    protected int theme = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()) ? 1 : 0;
    /**
     * Context used to build the sheet dialog and the divider. When it is null, onCreateDialog uses
     * createDialog() instead and no divider is added.
     */
    @Nullable
    protected Context context;
    @Nullable
    protected ContextMenuAdapter<? extends MenuItem2> adapter;
    /**
     * These flags are read only in onViewCreated, so changing them after the list is set up does
     * not change the shown list.
     */
    protected boolean dividerEnabled;
    protected boolean scrollingEnabled;
    protected boolean scrollBarEnabled;
    @Nullable
    protected DialogInterface.OnCancelListener cancelListener;
    @Nullable
    protected OnContextMenuClickListener itemClickListener;
    /**
     * Slots found in the layout that hold extraInfoView and bottomExtraInfoView. Each slot is
     * hidden when its view is null.
     */
    protected FrameLayout extraInfoSlot;
    protected FrameLayout bottomExtraInfoSlot;
    @Nullable
    protected View extraInfoView;
    @Nullable
    protected View bottomExtraInfoView;
    @Nullable
    protected View dialogView;
    @Nullable
    protected View cancelButton;
    @Nullable
    protected ZMRecyclerView recyclerView;

    /**
     * Never reset once set, so every later onStart() dismisses again.
     */
    private boolean dismissPending = false;

    /**
     * Created in onViewCreated. Until then updateDecoration does nothing.
     */
    @Nullable
    protected ZMPrismLinearLayoutManager layoutManager = null;
    protected boolean decorationEnabled = false;

    /**
     * Long presses are not consumed, so the dialog stays open.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    public void setScrollBarEnabled(boolean enabled) {
        this.scrollBarEnabled = enabled;
    }

    protected void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Returns the same field as getDialogTheme(), and both setters write it.
     */
    protected int getMenuTheme() {
        return theme;
    }

    /**
     * Fallback dialog used when no context was set; it is dismissed again in onStart().
     */
    @NonNull
    protected Dialog createDialog() {
        dismissPending = true;

        // Built from getActivity() rather than the stored context, which is null on this path.
        return new ZmAlertDialog.ZmAlertDialogBuilder(getActivity())
                .create();
    }

    /**
     * Called when the bottom sheet slides.
     */
    protected void onSlide(View bottomSheet, float slideOffset) {
        // Subclasses may override this to adjust their views while sliding
    }

    /**
     * Dismisses the dialog.
     */
    public void cancel() {
        dismiss();
    }

    public ContextMenuAdapter<? extends MenuItem2> getAdapter() {
        return adapter;
    }

    @Override
    public void dismiss() {
        // Skipped when the fragment is detached or its state is saved. Any exception is logged and
        // swallowed, so repeated or late calls return quietly.
        if (isAdded() && !isStateSaved()) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger2.error(TAG, e, "dismissAllowingStateLoss exception");
            }
        }
    }

    /**
     * Enables scrolling of the menu list.
     */
    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    @Nullable
    public final FragmentManager getFragmentManagerByType(int type) {
        // Type 1 gives the parent manager, 2 gives the child manager, and any other value gives
        // null. Exceptions, such as IllegalStateException when not attached, are logged and then
        // rethrown.
        try {
            if (type == 1) {
                return getParentFragmentManager();
            } else if (type == 2) {
                return getChildFragmentManager();
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "getFragmentManagerByType error!");
            throw e;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both ids cancel: the cancel listener is told first, then the dialog dismisses. Clicks
        // from other views are ignored.
        if (v.getId() == R.id.dialog_view || v.getId() == R.id.btnCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without a stored context the sheet dialog cannot be built.
        if (context == null) {
            return createDialog();
        }

        // getDialogTheme() can be overridden, so subclasses pick the style flag.
        final CancelableDialog dialog = new CancelableDialog(context, R.style.ZMDialog_Material_Transparent, getDialogTheme());
        // The behavior exists only once the sheet is shown. If setting it up throws, the error is
        // only logged and the sheet keeps its default behavior.
        dialog.setOnShowListener(dialogInterface -> {
            try {
                CancelableDialog sheetDialog = (CancelableDialog) dialogInterface;
                final ZMBaseBottomSheetBehavior<FrameLayout> behavior = sheetDialog.getBehavior();

                behavior.setState(3); // expanded
                // Skipping the collapsed state and turning off dragging keep the sheet fully open,
                // never half-shown.
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(false);
                behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == 5) { // hidden
                            // A hidden sheet also ends its dialog, so no invisible dialog is left
                            // behind.
                            sheetDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Forwards the slide to the overridable hook.
                        BaseContextMenuDialog.this.onSlide(bottomSheet, slideOffset);
                    }
                });
            } catch (Exception e) {
                Logger2.log(TAG, "onShow exception : %s", e.toString());
            }
        });
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The listener runs before any dismiss, so it sees the fragment still attached.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        // items with sub items keep the dialog open
        MenuItem2 item = adapter == null ? null : (MenuItem2) adapter.getItem(position);
        if (item == null || CollectionUtils.isEmpty(item.getSubItems())) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        // dismiss() runs before super.onPause(), while state is not yet saved, so its guard lets
        // the dismissal through and the menu never stays open across a pause.
        dismiss();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dismissPending) {
            dismiss(); // the fallback dialog from createDialog() is closed right away
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Routes the adapter's row taps to onItemClick and onItemLongClick.
        if (adapter != null) {
            adapter.setOnRecyclerViewListener(this);
        }

        // The layout from onCreateView must contain dialog_view and btnCancel, because both are
        // used without a null check.
        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        extraInfoSlot = view.findViewById(R.id.extra_info_slot);
        bottomExtraInfoSlot = view.findViewById(R.id.bottom_extra_info_slot);

        // recycler view for buttons
        recyclerView = view.findViewById(R.id.menu_list);
        if (recyclerView != null) {
            // The manager is created before updateDecoration so that a decoration flag stored
            // earlier, while the manager was null, takes effect now.
            layoutManager = new ZMPrismLinearLayoutManager(requireContext());
            updateDecoration(decorationEnabled);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setScrollingEnabled(scrollingEnabled);

            // Rounds the list corners with a 16dp radius converted to pixels.
            UiUtils.setRoundedOutline(recyclerView, UiUtils.dpToPxWithContext(getContext(), 16f));

            if (scrollBarEnabled) {
                recyclerView.setVerticalScrollBarEnabled(true);
                // The non-fading bar and custom thumb need Android 10 APIs. Older versions keep
                // the default fading bar.
                if (ZmOsUtils.isAtLeastQ()) {
                    recyclerView.setScrollbarFadingEnabled(false);
                    recyclerView.setVerticalScrollbarThumbDrawable(getResources().getDrawable(R.drawable.zm_scrollbar_thumb_default, null));
                }
            }
            // Without the stored context no divider is added, even when dividers are enabled.
            if (dividerEnabled && context != null) {
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                Drawable drawable = getResources().getDrawable(R.drawable.zm_divider_line_decoration);
                itemDecoration.setDrawable(drawable);
                recyclerView.addItemDecoration(itemDecoration);
            }
        }

        if (extraInfoView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A View can have only one parent, so addView would throw if the view were still
            // attached elsewhere.
            if (extraInfoView.getParent() != null) {
                ((ViewGroup) extraInfoView.getParent()).removeView(extraInfoView);
            }
            if (extraInfoSlot != null) {
                extraInfoSlot.setVisibility(View.VISIBLE);
                extraInfoSlot.addView(extraInfoView, layoutParams);
            }
        } else {
            if (extraInfoSlot != null) {
                extraInfoSlot.setVisibility(View.GONE);
            }
        }
        if (bottomExtraInfoView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (bottomExtraInfoView.getParent() != null) {
                ((ViewGroup) bottomExtraInfoView.getParent()).removeView(bottomExtraInfoView);
            }
            if (bottomExtraInfoSlot != null) {
                bottomExtraInfoSlot.setVisibility(View.VISIBLE);
                bottomExtraInfoSlot.addView(bottomExtraInfoView, layoutParams);
            }
        } else {
            if (bottomExtraInfoSlot != null) {
                bottomExtraInfoSlot.setVisibility(View.GONE);
            }
        }
    }

    protected void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        // The call is ignored unless the manager exists, neither the fragment nor the manager has
        // saved state, and the fragment is not added yet. showNow commits synchronously, so
        // isAdded() is true right after it.
        if (manager != null && !isStateSaved() && !manager.isStateSaved()) {
            if (isAdded()) {
                return;
            }
            try {
                if (StringUtils.isEmptyOrNull(tag)) {
                    tag = TAG;
                }
                // Transaction failures are swallowed, so the dialog simply isn't shown.
                showNow(manager, tag);
            } catch (Exception e) {
                //Transaction error
            }
        }
    }

    public void showDialog(@NonNull FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * Links the adapter to the layout manager, or removes the link.
     */
    protected void updateDecoration(boolean enabled) {
        // Does nothing until both the layout manager and the adapter exist. onViewCreated calls it
        // again so the stored flag applies then.
        if (layoutManager != null && adapter != null) {
            if (enabled) {
                layoutManager.setManagerAdapterLink(new ZMPrismLinearLayoutManager.ManagerAdapterLink(layoutManager, adapter));
            } else {
                layoutManager.setManagerAdapterLink(null);
            }
        }
    }

    protected int getDialogTheme() {
        return theme;
    }

    protected void setDialogTheme(int theme) {
        this.theme = theme;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    /**
     * The recycler view binds the adapter only in onViewCreated, so set it before showing.
     */
    protected void setAdapter(ContextMenuAdapter<? extends MenuItem2> adapter) {
        this.adapter = adapter;
    }

    protected void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    protected void setItemClickListener(@Nullable OnContextMenuClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setExtraInfoView(@Nullable View extraInfoView) {
        this.extraInfoView = extraInfoView;
    }

    public void setBottomExtraInfoView(@Nullable View bottomExtraInfoView) {
        this.bottomExtraInfoView = bottomExtraInfoView;
    }

    /**
     * Stores the flag for onViewCreated and applies it at once if the list is already set up.
     */
    public void setDecorationEnabled(boolean enabled) {
        this.decorationEnabled = enabled;
        updateDecoration(enabled);
    }
}
