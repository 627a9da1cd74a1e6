/*
 * Implements a context menu for an SMS message that can show a copy of the message as a header
 * above the menu items. Builder collects the adapter, listener, message item, offsets, anchor view
 * and highlight state, and createDialog copies them onto a new dialog before showDialog runs. When
 * the adapter is a PbxSmsHeaderAdapter, onViewCreated binds the header. After the first layout it
 * measures the menu, cancel button and extra slot, shrinks the menu if it does not fit, and places
 * the header at topOffset. If space is short it shifts the header up and reports the shift through
 * OffsetListener, and onDetach reports 0. onSlide shows the header only while the sheet is fully
 * expanded.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.interfaces.OnContextMenuClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.BaseContextMenuDialog;

public class PBXReactionContextMenuDialog extends BaseContextMenuDialog {

    /**
     * Adds a callback that receives the upward shift, in pixels, applied to the header during the
     * first layout pass. It receives 0 again when the dialog detaches.
     */
    public interface OffsetListener extends OnContextMenuClickListener{
        void onHeaderOffsetChanged(int offset);
    }

    private PBXReactionContextMenuHeaderView headerView;
    private ConstraintLayout contentLayout;
    private SmsItem smsItem;

    /**
     * topOffset is the screen y where the header should start, and bottomOffset is the header
     * height. bottomOffset is passed to bindSmsItem and counted in the needed height.
     */
    private int topOffset;
    private int bottomOffset;
    /**
     * -1 means no index is highlighted. The value is handed to the header together with
     * highlighted.
     */
    private int highlightedIndex = -1;
    private boolean highlighted;

    @Override
    protected int getMenuTheme() {
        return 1;
    }

    /**
     * Any configuration change, such as a rotation, closes the menu instead of laying it out
     * again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_pbx_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onDetach() {
        // Sends 0 only when a header exists and the listener is an OffsetListener, which undoes
        // any shift sent during layout.
        if (adapter != null && adapter.hasHeader() && itemClickListener instanceof OffsetListener) {
            ((OffsetListener) itemClickListener).onHeaderOffsetChanged(0);
        }
        super.onDetach();
    }

    /**
     * Every item click is forwarded first, and then the menu always closes.
     */
    @Override
    public void onItemClick(View view, int pos) {
        if(itemClickListener != null) {
            itemClickListener.onItemClick(view, pos);
        }
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View view, int pos) {
        // Long clicks are never consumed.
        return false;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Without a PbxSmsHeaderAdapter, none of the header binding or height adjustment below
        // runs.
        if(!(adapter instanceof PbxSmsHeaderAdapter)) {
            return;
        }
        headerView = rootView.findViewById(R.id.header_view);
        contentLayout = rootView.findViewById(R.id.content_layout);
        // On large screens the content is capped at half of getMaxScreenDimension.
        if (contentLayout != null && context != null && UiUtils.isLargeScreen(context)) {
            contentLayout.setMaxWidth(UiUtils.getMaxScreenDimension(context) / 2);
        }

        boolean hasHeader = adapter.hasHeader();
        if (headerView != null) {
            headerView.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
            if(hasHeader) {
                // bottomOffset becomes the height of the message view inside the header.
                headerView.bindSmsItem(smsItem, bottomOffset, highlighted, highlightedIndex);
                // Tapping the header closes the menu. The header view turns an up event into this
                // click.
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        // The listener removes itself on the first layout, so this adjustment runs once, when
        // measured sizes exist.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(contentLayout != null)
                    contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // If any needed view or the context is missing, the layout is left as inflated.
                if(headerView == null || recyclerView == null
                    || cancelButton == null ||  extraInfoSlot == null || context == null) {
                    return;
                }

                ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                ViewGroup.MarginLayoutParams recyclerLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                ViewGroup.MarginLayoutParams buttonLayoutParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams slotLayoutParams = (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();
                int screenHeight = UiUtils.getScreenHeight(context);
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
                int offset = 0;

                int offsetHeight = bottomOffset;

                // Each height includes the view's top and bottom margins, and a GONE view counts
                // as 0.
                int slotHeight = extraInfoSlot.getVisibility() == View.GONE ? 0 :
                        (extraInfoSlot.getMeasuredHeight() + slotLayoutParams.topMargin + slotLayoutParams.bottomMargin);
                int buttonHeight = cancelButton.getVisibility() == View.GONE ? 0 :
                        (cancelButton.getMeasuredHeight() + buttonLayoutParams.topMargin + buttonLayoutParams.bottomMargin);
                int recyclerViewHeight = recyclerView.getVisibility() == View.GONE ? 0 :
                        (recyclerView.getMeasuredHeight() + recyclerLayoutParams.topMargin + recyclerLayoutParams.bottomMargin);

                if (recyclerView != null) {
                    int bottomBarHeight = slotHeight + buttonHeight;
                    // Example: a 2000px screen, a 60px status bar, a 200px bottom bar and 24dp =
                    // 48px leave 1692. If the menu is taller, with a 100px minimum item height the
                    // count is floor(16.92 - 0.5) + 0.5 = 16.5, never below 1. The menu is then
                    // re-measured to at most 1692 and its height taken again.
                    int availableHeight = screenHeight - statusBarHeight - bottomBarHeight
                            - UiUtils.dpToPxWithContext(context, 3 * 8);
                    if (availableHeight < recyclerViewHeight) {
                        float itemSize = (float) Math.max(Math.floor(availableHeight / getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height) - 0.5) + 0.5, 1);
                        recyclerView.setMenuCount(itemSize);
                        recyclerView.measure(
                                View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(Math.max(availableHeight, 0), View.MeasureSpec.AT_MOST));
                        recyclerViewHeight = recyclerView.getVisibility() == View.GONE ? 0 :
                                (recyclerView.getMeasuredHeight() + recyclerLayoutParams.topMargin + recyclerLayoutParams.bottomMargin);
                    }
                }

                if(hasHeader) {
                    // The space needed below the header is the slot, menu and button heights plus
                    // 8dp plus the header height.
                    int needHeight = slotHeight + recyclerViewHeight + buttonHeight
                            + UiUtils.dpToPxWithContext(context, 8) + offsetHeight;
                    // The limit is the room below a positive topOffset, or the whole screen when
                    // topOffset is 0 or negative.
                    int limitHeight = topOffset > 0 ? screenHeight - topOffset : screenHeight;
                    if(limitHeight < needHeight) {
                        // A negative topOffset derives the shift from the content layout's top and
                        // the header's bottom margin. Otherwise the shift is the overflow: with a
                        // 2000px screen, topOffset 1200 and 1100 needed, the limit is 800, the
                        // shift is 300, and topMargin becomes 900 minus the status bar.
                        if(topOffset < 0) {
                            offset = topOffset + bottomOffset - contentLayout.getTop()
                                    + headerLayoutParams.bottomMargin;
                        } else {
                            offset = needHeight - limitHeight;
                        }

                        headerLayoutParams.topMargin = topOffset - offset - statusBarHeight;
                        headerView.setLayoutParams(headerLayoutParams);
                        if (itemClickListener instanceof OffsetListener) {
                            ((OffsetListener) itemClickListener).onHeaderOffsetChanged(offset);
                        }
                    } else {
                        // When everything fits, the header sits at topOffset converted to window
                        // coordinates, and no shift is reported.
                        headerLayoutParams.topMargin = topOffset - statusBarHeight;
                        headerView.setLayoutParams(headerLayoutParams);
                    }
                }
            }
        });
    }

    @Override
    protected void onSlide(View bottomSheet, float newState) {
        if (headerView == null) {
            return;
        }
        if (newState == 1.0f) {
            if (headerView.getVisibility() != View.VISIBLE) {
                headerView.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(300);
                headerView.startAnimation(alphaAnimation);
            }
        } else if (headerView.getVisibility() != View.INVISIBLE) {
            headerView.clearAnimation();
            headerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The values from this and the other setters are read in onViewCreated, so they must be set
     * before the view is created, as createDialog does.
     */
    public void setOffsets(int offsetTop, int offsetBottom) {
        topOffset = offsetTop;
        bottomOffset = offsetBottom;
    }

    public void setSmsItem(SmsItem smsItem) {
        this.smsItem = smsItem;
    }

    public void setHighlight(boolean highlight, int index) {
        this.highlighted = highlight;
        this.highlightedIndex = index;
    }

    /**
     * By default dismissOnClick is true, highlightedIndex is -1 and both offsets are 0.
     */
    public static class Builder {
        private boolean dismissOnClick = true;
        private Context context;
        private OffsetListener offsetListener;
        private PbxSmsHeaderAdapter<? extends MenuItem2> adapter;
        private SmsItem smsItem;
        private int offsetTop;
        private int offsetBottom;
        private View anchorView;
        private boolean highlighted;
        private int highlightedIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * One listener receives both the item clicks and the header shift updates.
         */
        public Builder setAdapter(PbxSmsHeaderAdapter<? extends MenuItem2> adapter, OffsetListener listener) {
            this.adapter = adapter;
            this.offsetListener = listener;
            return this;
        }

        public Builder setOffsets(int top, int bottom) {
            offsetTop = top;
            offsetBottom = bottom;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setSmsItem(SmsItem smsItem) {
            this.smsItem = smsItem;
            return this;
        }

        /**
         * The view is handed to the dialog through setExtraInfoView.
         */
        public Builder setAnchorView(View view) {
            anchorView = view;
            return this;
        }

        public Builder setHighlight(boolean highlight, int index) {
            highlighted = highlight;
            highlightedIndex = index;
            return this;
        }

        public PBXReactionContextMenuDialog build() {
            return PBXReactionContextMenuDialog.createDialog(this);
        }

        /**
         * Builds the dialog and shows it through showDialog, returning it so the caller can hold a
         * reference.
         */
        public PBXReactionContextMenuDialog show(FragmentManager fragmentManager) {
            PBXReactionContextMenuDialog dialog = build();
            dialog.showDialog(fragmentManager);
            return dialog;
        }
    }

    /**
     * Copies every Builder field onto a new dialog, which is not shown until showDialog is called.
     */
    private static PBXReactionContextMenuDialog createDialog(final Builder builder) {
        PBXReactionContextMenuDialog dialog = new PBXReactionContextMenuDialog();
        dialog.setDividerEnabled(builder.dismissOnClick);
        dialog.setAdapter(builder.adapter);
        dialog.setItemClickListener(builder.offsetListener);
        dialog.setContext(builder.context);
        dialog.setSmsItem(builder.smsItem);
        dialog.setOffsets(builder.offsetTop, builder.offsetBottom);
        dialog.setExtraInfoView(builder.anchorView);
        dialog.setHighlight(builder.highlighted, builder.highlightedIndex);

        return dialog;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }
}
