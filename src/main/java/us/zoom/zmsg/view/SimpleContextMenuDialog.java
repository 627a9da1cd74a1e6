/*
 * Concrete context-menu sheet with its own layout, configured through a Builder. The Builder
 * collects the adapter, listeners, extra views and flags. build() copies them into a new dialog
 * via fromBuilder, and Builder.show() also displays it through showDialog. On large screens
 * onViewCreated caps the content width at half of UiUtils.getMaxScreenDimension.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;

public class SimpleContextMenuDialog extends BaseContextMenuDialog {

    /**
     * Overridden only to widen access from protected to public.
     */
    @Override
    public void setDialogTheme(int theme) {
        super.setDialogTheme(theme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
        // Example: if getMaxScreenDimension returns 2000 px, the content is at most 1000 px wide.
        // Without a context, or on smaller screens, there is no cap.
        if (context != null && UiUtils.isLargeScreen(context)) {
            contentLayout.setMaxWidth(UiUtils.getMaxScreenDimension(context) / 2);
        }
    }

    private static SimpleContextMenuDialog fromBuilder(Builder builder) {
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog();
        dialog.setDividerEnabled(builder.dividerEnabled);
        dialog.setAdapter(builder.adapter);
        // Adapts the Builder's OnItemClickListener to an OnContextMenuClickListener through a
        // method reference. A null listener stays null, so the base class skips it.
        dialog.setItemClickListener(builder.itemClickListener == null ? null : builder.itemClickListener::onItemClick);
        dialog.setOnCancelListener(builder.cancelListener);
        // A null context here makes the base class use its fallback dialog.
        dialog.setContext(builder.context);
        dialog.setExtraInfoView(builder.extraInfoView);
        dialog.setBottomExtraInfoView(builder.bottomExtraInfoView);
        dialog.setScrollBarEnabled(builder.scrollBarEnabled);
        dialog.setScrollingEnabled(builder.scrollingEnabled);
        // The layout manager does not exist yet, so this only stores the flag, and onViewCreated
        // applies it.
        dialog.setDecorationEnabled(builder.decorationEnabled);
        return dialog;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        /**
         * Dividers are on unless turned off. Scrolling, the scroll bar and decoration are off
         * unless turned on.
         */
        private boolean dividerEnabled = true;
        private boolean scrollingEnabled;
        private boolean scrollBarEnabled = false;
        private boolean decorationEnabled = false;
        private ContextMenuAdapter<? extends MenuItem2> adapter;
        private OnItemClickListener itemClickListener;
        private View extraInfoView;
        private View bottomExtraInfoView;
        private DialogInterface.OnCancelListener cancelListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The adapter and its click listener are always set together.
         */
        public Builder setAdapter(ContextMenuAdapter<? extends MenuItem2> adapter,@Nullable OnItemClickListener itemClickListener) {
            this.adapter = adapter;
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setDividerEnabled(boolean dividerEnabled) {
            this.dividerEnabled = dividerEnabled;
            return this;
        }

        public Builder setScrollBarEnabled(boolean scrollBarEnabled) {
            this.scrollBarEnabled = scrollBarEnabled;
            return this;
        }

        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            this.scrollingEnabled = scrollingEnabled;
            return this;
        }

        public Builder setExtraInfoView(@Nullable View extraInfoView) {
            this.extraInfoView = extraInfoView;
            return this;
        }

        public Builder setBottomExtraInfoView(@Nullable View bottomExtraInfoView) {
            this.bottomExtraInfoView = bottomExtraInfoView;
            return this;
        }

        public Builder setCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setDecorationEnabled(boolean decorationEnabled) {
            this.decorationEnabled = decorationEnabled;
            return this;
        }

        public SimpleContextMenuDialog build() {
            return fromBuilder(this);
        }

        @NonNull
        public SimpleContextMenuDialog show(@NonNull FragmentManager fragmentManager) {
            SimpleContextMenuDialog dialog = build();
            dialog.showDialog(fragmentManager);
            return dialog;
        }
    }
}
