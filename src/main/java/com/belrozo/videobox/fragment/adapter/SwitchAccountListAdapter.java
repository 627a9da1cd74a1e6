/*
 * Keeps its own list of account references and binds each row's checkbox to the adapter's
 * select-mode flag and the account's isSelected. Taps go through onItemClick: in select mode it
 * flips isSelected on the UserAccount object itself, redraws all rows and reports a fresh list of
 * the selected accounts; otherwise it reports the account's uid, SNS type and URL with a flag that
 * is true only on the SwitchAccount page. setData and setSelectMode both redraw every row.
 */
package com.belrozo.videobox.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.videomeetings.databinding.ZmSignInSwitchAccountItemBinding;

/**
 * The account rows of the switch-account, sign-out and history pages. In select mode a tap toggles the
 * account's selection and reports all selected accounts; otherwise a tap reports the account to switch to
 * (a switch only on the switch-account page).
 */
public class SwitchAccountListAdapter extends RecyclerView.Adapter<SwitchAccountListAdapter.AccountViewHolder> {

    /**
     * Only SwitchAccount changes behavior here, by setting the isSwitch flag passed to the switch
     * listener.
     */
    public enum SwitchAccountPageType {
        SwitchAccount,
        Signout,
        History
    }

    public interface OnSelectAccountListener {
        /**
         * Receives a new list built on each tap, in adapter order.
         */
        void onSelectAccount(ArrayList<UserAccount> selectedAccounts);
    }

    public interface OnSwitchAccountListener {
        /**
         * isSwitch is true only when the page type is SwitchAccount.
         */
        void onSwitchAccount(boolean isSwitch, String zoomUid, int snsType, String url);
    }

    @Nullable
    private final Context context;
    @NonNull
    private final SwitchAccountPageType pageType;
    @NonNull
    private final List<UserAccount> accounts = new ArrayList<>();
    /**
     * False by default: checkboxes are hidden and taps report switches.
     */
    private boolean selectMode;
    @Nullable
    private OnSelectAccountListener onSelectAccountListener;
    @Nullable
    private OnSwitchAccountListener onSwitchAccountListener;

    public SwitchAccountListAdapter(@Nullable Context context, @NonNull SwitchAccountPageType pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    public void setData(@Nullable List<UserAccount> data) {
        // Cleared first, so null data leaves an empty list.
        accounts.clear();
        if (data != null) {
            accounts.addAll(data);
        }
        // Every row is redrawn since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Every row depends on the flag for checkbox visibility, so all are redrawn.
        notifyDataSetChanged();
    }

    public void setOnSelectAccountListener(@Nullable OnSelectAccountListener listener) {
        this.onSelectAccountListener = listener;
    }

    public void setOnSwitchAccountListener(@Nullable OnSwitchAccountListener listener) {
        this.onSwitchAccountListener = listener;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context inflaterContext = context != null ? context : parent.getContext();
        return new AccountViewHolder(ZmSignInSwitchAccountItemBinding.inflate(LayoutInflater.from(inflaterContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        UserAccount account = accounts.get(position);
        holder.binding.zmSigninHistorySelectAccountCheckbox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The checked state is bound even while hidden, so it is correct when select mode turns
        // on.
        holder.binding.zmSigninHistorySelectAccountCheckbox.setChecked(account.isSelected);
        // Set on each bind so a recycled row reports the account it now shows.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(account));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    private void onItemClick(@NonNull UserAccount account) {
        if (selectMode) {
            // The selection lives on the shared UserAccount object, so it persists across setData
            // calls that pass the same objects.
            account.isSelected = !account.isSelected;
            // A full redraw, since the tapped position is not tracked here.
            notifyDataSetChanged();
            if (onSelectAccountListener != null) {
                // Example: accounts A, B, C with B selected; tapping C reports [B, C].
                ArrayList<UserAccount> selected = new ArrayList<>();
                for (UserAccount item : accounts) {
                    if (item.isSelected) {
                        selected.add(item);
                    }
                }
                onSelectAccountListener.onSelectAccount(selected);
            }
            // Returning here keeps select mode from ever reporting a switch.
            return;
        }
        if (onSwitchAccountListener != null) {
            onSwitchAccountListener.onSwitchAccount(pageType == SwitchAccountPageType.SwitchAccount,
                    account.zoomUid, account.snsType, account.url);
        }
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSignInSwitchAccountItemBinding binding;

        AccountViewHolder(@NonNull ZmSignInSwitchAccountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
