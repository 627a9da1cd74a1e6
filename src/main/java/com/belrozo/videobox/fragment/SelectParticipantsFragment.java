/*
 * Base screen for choosing participants: it inflates a shared layout with a title, close button,
 * header and footer placeholders, an optional search panel and a list, and leaves the content to
 * subclasses. A subclass sets the title, header, footer, adapter and item-click listener through
 * the protected setters after the view exists, because each setter does nothing while binding is
 * null. Text typed in the search box goes to the adapter's filter, and onResume reloads the
 * adapter. After each reload or filter the no-participants tip follows the adapter's row count.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.view.SelectParticipantsAdapter;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmSelectParticipantsBinding;

/**
 * Base of the participant pickers: a title bar with a close button, an optional header and footer
 * (inflated into their placeholders by the subclass), an optional search box filtering by screen
 * name, and the participant list the subclass's adapter fills. The list is reloaded on resume.
 */
public class SelectParticipantsFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Set between onCreateView and onDestroyView; the setters and onClick do nothing outside that
     * window.
     */
    @Nullable
    private ZmSelectParticipantsBinding binding;
    /**
     * Survives onDestroyView, so onResume can still reload it, but a new view's list gets it only
     * when setParticipantAdapter is called again.
     */
    @Nullable
    private SelectParticipantsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The TextWatcher captures this local rather than the field, so it keeps this view's
        // binding after the field is cleared in onDestroyView.
        ZmSelectParticipantsBinding binding = ZmSelectParticipantsBinding.inflate(inflater, container, false);
        this.binding = binding;
        binding.btnClose.setOnClickListener(this);
        binding.btnTopRight.setVisibility(View.GONE);
        binding.btnClearSearchView.setOnClickListener(this);
        binding.btnClearSearchView.setVisibility(View.GONE);
        if (isSearchEnabled()) {
            binding.edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String filter = s.toString();
                    // The clear button is visible only while the box holds text.
                    binding.btnClearSearchView.setVisibility(filter.isEmpty() ? View.GONE : View.VISIBLE);
                    if (adapter != null) {
                        adapter.setFilter(filter);
                    }
                    updateEmptyTip();
                }
            });
        } else {
            binding.panelSearch.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the rows are reloaded each time the page
        // comes back to the foreground.
        updateParticipantList();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (binding == null) {
            return;
        }
        if (view == binding.btnClose) {
            dismiss();
        } else if (view == binding.btnClearSearchView) {
            // Setting empty text fires the watcher, which hides the clear button, clears the
            // adapter's filter and updates the tip.
            binding.edtSearch.setText("");
        }
    }

    /** Whether the search box is shown; pickers without search hide it. */
    protected boolean isSearchEnabled() {
        return true;
    }

    /** Reloads the rows from the adapter's source and shows the empty tip when none is left. */
    protected void updateParticipantList() {
        if (adapter == null) {
            return;
        }
        adapter.reloadAll();
        // The list is redrawn after the reload, and then the tip follows the new count.
        adapter.notifyDataSetChanged();
        updateEmptyTip();
    }

    protected void setTitleText(@StringRes int resId) {
        if (binding != null) {
            binding.txtTitle.setText(resId);
        }
    }

    protected void setHeaderLayout(@LayoutRes int layoutId) {
        if (binding != null) {
            binding.headerViewPlaceholder.setLayoutResource(layoutId);
            binding.headerViewPlaceholder.inflate();
        }
    }

    protected void setFooterLayout(@LayoutRes int layoutId) {
        if (binding != null) {
            binding.footerViewPlaceholder.setLayoutResource(layoutId);
            binding.footerViewPlaceholder.inflate();
        }
    }

    protected void setParticipantAdapter(@Nullable SelectParticipantsAdapter adapter) {
        this.adapter = adapter;
        if (binding != null) {
            binding.attendeesListView.setAdapter(adapter);
        }
    }

    protected void setAdapterListener(@Nullable AdapterView.OnItemClickListener listener) {
        if (binding != null) {
            binding.attendeesListView.setOnItemClickListener(listener);
        }
    }

    @Nullable
    protected Object getItemAtPosition(int position) {
        // Returns null once the view is gone.
        return binding == null ? null : binding.attendeesListView.getItemAtPosition(position);
    }

    private void updateEmptyTip() {
        if (binding != null && adapter != null) {
            // The tip shows at zero rows, for example after a filter that matches no one, and
            // hides otherwise.
            binding.tipNoParticipants.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
