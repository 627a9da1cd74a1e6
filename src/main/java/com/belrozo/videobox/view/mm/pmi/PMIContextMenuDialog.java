/*
 * Shows a context menu dialog for PMI meetings that is configured through a nested builder. The
 * builder collects the context, adapter and click listener, position, anchor view, cancelable flag
 * and title resource id. build() passes the builder to the private createDialog, which copies each
 * value into a new dialog through base-class setters. show() does the same and then calls
 * showDialog on the given manager. The dialog closes itself on any configuration change instead of
 * staying open across it.
 */
package com.belrozo.videobox.view.mm.pmi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.BaseContextMenuDialog;

public class PMIContextMenuDialog extends BaseContextMenuDialog {
    private static final String TAG                                    = "PMIContextMenuDialog";

    /**
     * Screen coordinates supplied by the builder through setPosition.
     */
    private int                 positionX;
    private int                 positionY;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change, such as a rotation, closes the menu instead of keeping it open.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_pmi_meeting_context_menu_dialog, container, false);
    }

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
    }

    private static PMIContextMenuDialog createDialog(PMIContextMenuDialogBuilder builder) {
        PMIContextMenuDialog dialog = new PMIContextMenuDialog();
        // The cancelable flag controls both dividers and cancelability, so a menu built with
        // setCancelable(false) is also drawn without dividers.
        dialog.setDividerEnabled(builder.cancelable);
        dialog.setCancelable(builder.cancelable);
        dialog.setAdapter(builder.adapter);
        // Without a listener the dialog gets a null click listener; otherwise the builder's
        // listener is adapted by method reference.
        dialog.setItemClickListener(builder.listener == null ? null : builder.listener::onItemClick);
        dialog.setContext(builder.context);
        dialog.setPosition(builder.positionX, builder.positionY);
        dialog.setExtraInfoView(builder.anchorView);
        // The value given to setTitleResId is passed to setTheme; if it was never set, that value
        // is 0.
        dialog.setTheme(builder.titleResId);
        return dialog;
    }

    public void setPosition(int x, int y) {
        this.positionX = x;
        this.positionY = y;
    }

    public static class PMIContextMenuDialogBuilder {
        private PMIContextMenuListAdapter<? extends MenuItem2> adapter;
        private @Nullable View                                 anchorView;
        private @Nullable Context                              context;
        private int                                            positionX, positionY;
        private int                                            titleResId;
        /**
         * This defaults to true, so a menu is cancelable and shows dividers unless
         * setCancelable(false) is called.
         */
        private boolean                                        cancelable     = true;
        private OnItemClickListener                            listener;

        /**
         * Only the context is needed up front; unset values stay null, 0 or true, for example
         * position (0, 0) and title 0.
         */
        public PMIContextMenuDialogBuilder(Context c) {
            this.context = c;
        }

        /**
         * The adapter and the listener are always replaced together, so a later call can clear the
         * listener by passing null.
         */
        public PMIContextMenuDialogBuilder setAdapter(PMIContextMenuListAdapter<? extends MenuItem2> adapter, OnItemClickListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        public PMIContextMenuDialogBuilder setPosition(int x, int y) {
            positionX = x;
            positionY = y;
            return this;
        }

        public PMIContextMenuDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PMIContextMenuDialogBuilder setAnchorView(@Nullable View view) {
            this.anchorView = view;
            return this;
        }

        public PMIContextMenuDialogBuilder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public PMIContextMenuDialog build() {
            return createDialog(this);
        }

        /**
         * Each call builds a new dialog, so calling show twice gives two separate dialogs.
         */
        public PMIContextMenuDialog show(FragmentManager fm) {
            PMIContextMenuDialog dialog = build();
            dialog.showDialog(fm);
            return dialog;
        }
    }

}
