/*
 * Lists the voicemail-drop messages returned by CmmSipApi, lets the user pick one, and on Send
 * drops that message into the current SIP call. onCreateView builds a new VoicemailMenuAdapter
 * from buildItems and installs it, so any adapter passed through the Builder is replaced once the
 * view exists. onItemClick clears the first selected row and marks the tapped one, and
 * sendVoicemail reads that selected row and passes its id, with the current call id, to
 * CmmSipApi.dropVoicemail. updateEmptyState switches between the list with its Send button and the
 * empty placeholder whenever the item count may have changed.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmDropVoicemailContextMenuDialogBinding;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;

public class DropVoicemailContextMenuDialog extends BaseContextMenuDialog {
    public static final String TAG = "DropVoicemailContextMenuDialog";

    /**
     * Null until onCreateView inflates it; onViewCreated and updateEmptyState return early while
     * it is null.
     */
    private ZmDropVoicemailContextMenuDialogBinding binding;

    /**
     * Set by the context constructor, or taken from the inflater when the framework used the
     * no-argument constructor; used to build items and the adapter and for the accessibility
     * check.
     */
    private Context appContext;

    /**
     * Created in onCreateView; null before that, which updateItems, onItemClick and sendVoicemail
     * each check.
     */
    private VoicemailMenuAdapter adapter;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. On this
     * path appContext is taken from the inflater in onCreateView.
     */
    public DropVoicemailContextMenuDialog() {
    }

    public DropVoicemailContextMenuDialog(Context context) {
        super();
        appContext = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * The method reference adapts the Builder's OnItemClickListener to the base class's listener
     * type; a null listener is passed on as null rather than wrapped.
     */
    private static DropVoicemailContextMenuDialog create(Builder builder) {
        DropVoicemailContextMenuDialog dialog = new DropVoicemailContextMenuDialog(builder.context);
        dialog.setDividerEnabled(builder.dividerEnabled);
        dialog.setAdapter(builder.adapter);
        dialog.setItemClickListener(builder.itemClickListener == null ? null : builder.itemClickListener::onItemClick);
        dialog.setContext(builder.context);
        return dialog;
    }

    /**
     * Replaces the adapter's contents and then re-evaluates the empty state. If no adapter exists
     * yet the empty state is requested, which has no effect while binding is also null. Passing an
     * empty list hides the subtitle, list and Send button.
     */
    public void updateItems(@NonNull List<PbxIdMenuItem> contextMenuItems) {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(contextMenuItems);
            updateEmptyState(isEmpty(adapter));
            Logger2.e(TAG, "Update voicemail items done.");
        } else {
            updateEmptyState(true);
            Logger2.e(TAG, "Dialog adapter is null, voicemail sending fails.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ZmDropVoicemailContextMenuDialogBinding.inflate(inflater, container, false);
        // Fallback for the no-argument constructor path, where no context was stored.
        if (appContext == null) {
            appContext = inflater.getContext();
        }
        // The adapter's first contents come from CmmSipApi through buildItems, not from the
        // Builder.
        adapter = new VoicemailMenuAdapter(appContext);
        adapter.addAll(buildItems(appContext));
        setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Only used for the tablet width cap below.
        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);

        if (binding == null) {
            return;
        }

        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVoicemail();
            }
        });

        // Evaluated here because the binding's views exist only after onCreateView.
        updateEmptyState(isEmpty(adapter));

        if (context != null && ZmDeviceUtils.isTabletNew(context)) {
            // Caps the content at half the display width; for example, a 2560 px display gives a
            // maximum width of 1280 px.
            int maxWidth = UiUtils.getDisplayWidthPixels(context) / 2;
            contentLayout.setMaxWidth(maxWidth);
        }
    }

    /**
     * Returns an empty list, never null, when CmmSipApi has no items. Each drop item becomes a
     * PbxIdMenuItem carrying its id, name and default flag, in the same order as the source list.
     */
    public static List<PbxIdMenuItem> buildItems(Context context) {
        List<PhoneProtos.CmmSIPCallVoicemailDropItem> voicemailDropItems = CmmSipApi.getVoicemailDropItems();
        List<PbxIdMenuItem> menuItemList = new ArrayList<>();
        if (voicemailDropItems == null || voicemailDropItems.size() == 0) {
            return menuItemList;
        }
        // Loaded once and shared by every item rather than looked up per item.
        String voicemailDialogMessageDefault = context.getString(R.string.zm_pbx_voicemail_drop_dialog_message_default_598171);
        int dropMessageItemCount = voicemailDropItems.size();
        for (int i = 0; i < dropMessageItemCount; i++) {
            PhoneProtos.CmmSIPCallVoicemailDropItem dropMessageItem = voicemailDropItems.get(i);
            menuItemList.add(new PbxIdMenuItem(dropMessageItem.getId(), dropMessageItem.getName(),
                    dropMessageItem.getIsDefault(), voicemailDialogMessageDefault));
        }
        return menuItemList;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The external listener runs before this dialog updates the selection.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        if (adapter != null) {
            // Single selection: the first selected row is cleared before the tapped row is marked.
            // For example, with row 2 selected, tapping row 0 clears row 2, selects row 0 and
            // rebinds every row.
            MenuItem2 lastSelectedItem = getSelectedItem(adapter);
            if (lastSelectedItem != null) {
                lastSelectedItem.setSelected(false);
                lastSelectedItem.setCheckable(false);
            }
            MenuItem2 item = adapter.getItem(position);
            if (item != null) {
                item.setSelected(true);
                item.setCheckable(true);
            }
            // The whole range is refreshed because both the previously selected and the newly
            // selected row may have changed.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());

            if (!AccessibilityUtils.isAccessibilityEnabled(appContext)) {
                return;
            }

            if (view == null) {
                return;
            }

            // After 500 ms, accessibility focus moves to the tapped row's view holder; if the list
            // or the holder is gone by then, nothing happens.
            view.postDelayed(() -> {
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                if (holder == null) {
                    return;
                }
                AccessibilityUtils.requestAccessibilityFocus(holder.itemView);
            }, 500);
        }
    }

    /**
     * Needs both a selected item and a current call id; without a selection or call id the dialog
     * stays open.
     */
    private void sendVoicemail() {
        if (adapter == null) {
            Logger2.e(TAG, "Dialog adapter is null, voicemail sending fails.");
            return;
        }

        PbxIdMenuItem selectedItem = getSelectedItem(adapter);

        if (selectedItem == null) {
            // Nothing selected
            return;
        }

        // Drop Voicemail
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        if (callId != null) {
            // A failed drop shows a toast; the dialog is dismissed in both outcomes.
            if (!CmmSipApi.dropVoicemail(callId, selectedItem.getItemId())) {
                CmmSIPCallManager.getInstance()
                        .showToast((CharSequence) getString(R.string.zm_pbx_voicemail_drop_dialog_message_fail_598171), true);
            } else {
                Logger2.e(TAG, "Voicemail id: " + selectedItem.getItemId() + " has sent to id: " + callId);
            }
            dismiss();
        } else {
            Logger2.e(TAG, "Call item is null. Voicemail sending fails.");
        }
    }

    /**
     * isShow true means empty. Each branch sets all four views, so the screen never mixes the
     * placeholder with the list.
     */
    private void updateEmptyState(boolean isShow) {
        if (binding == null) {
            return;
        }

        if (isShow) {
            binding.txtSubTitle.setVisibility(View.GONE);
            binding.menuList.setVisibility(View.GONE);
            binding.emptyItem.setVisibility(View.VISIBLE);
            binding.btnSend.setVisibility(View.GONE);
        } else {
            binding.txtSubTitle.setVisibility(View.VISIBLE);
            binding.menuList.setVisibility(View.VISIBLE);
            binding.emptyItem.setVisibility(View.GONE);
            binding.btnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear scan that returns the first selected item, or null when none is selected.
     */
    private PbxIdMenuItem getSelectedItem(ContextMenuAdapter<PbxIdMenuItem> adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PbxIdMenuItem item = adapter.getItem(i);
            if (item != null && item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    private boolean isEmpty(ContextMenuAdapter<PbxIdMenuItem> adapter) {
        // A missing adapter counts as empty.
        if (adapter == null) {
            return true;
        }
        return adapter.getItemCount() == 0;
    }

    public static class Builder {
        private final Context context;
        private ContextMenuAdapter<PbxIdMenuItem> adapter;
        private OnItemClickListener itemClickListener;
        /**
         * Always true; create passes it to setDividerEnabled.
         */
        private final boolean dividerEnabled = true;

        public Builder(Context context) {
            this.context = context;
        }

        public DropVoicemailContextMenuDialog.Builder setAdapterAndListener(ContextMenuAdapter<PbxIdMenuItem> adapter, OnItemClickListener itemClickListener) {
            this.adapter = adapter;
            this.itemClickListener = itemClickListener;
            return this;
        }

        public DropVoicemailContextMenuDialog build() {
            return DropVoicemailContextMenuDialog.create(this);
        }

        /**
         * Returns the shown instance so the caller can later call updateItems on it.
         */
        public DropVoicemailContextMenuDialog show(FragmentManager manager) {
            DropVoicemailContextMenuDialog contextMenuDialog = this.build();
            contextMenuDialog.showDialog(manager);
            return contextMenuDialog;
        }
    }
}
