/*
 * Shows a single-choice list of companion privileges and hands the chosen item to the subclass
 * through onPrivilegeSelected when the user goes back. The items come from saved state or the
 * arguments, both stored under the same key. refreshAdapterData copies their descriptions into
 * PrivilegeAdapter and marks the checked one. On a click, the adapter moves its own selected
 * position and redraws, and the fragment's listener moves the checked flags and selectedItem,
 * which keeps the two in step. onSaveInstanceState stores the list with its flags, so the
 * selection survives recreation.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;

public abstract class ZmBaseCompanionPrivilegeFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Created in onCreateView; null before that.
     */
    private PrivilegeAdapter adapter;
    /**
     * Descriptions in item order, one per privilege; the adapter keeps this same list object.
     */
    private final ArrayList<String> descriptions = new ArrayList<>();
    private List<CompanionPrivilegeItem> privilegeItems = new ArrayList<>();
    /**
     * Item reported on back. It stays null if no item is checked and none is clicked, and
     * onPrivilegeSelected then receives null.
     */
    private CompanionPrivilegeItem selectedItem;

    private static final String ARG_COMPANION_PRIVILEGE_LIST = "ARG_COMPANION_PRIVILEGE_LIST";

    /**
     * Holds one description per row plus the selected row, with -1 meaning none.
     */
    public static class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder> {

        private List<String> descriptions = new ArrayList<>();
        private int selectedPosition = -1;

        private PrivilegeItemClickListener itemClickListener;

        /**
         * Keeps a reference to the given list and clears the selection, so callers set the
         * position again afterwards, as refreshAdapterData does.
         */
        public void setDescriptions(List<String> descriptions) {
            this.descriptions = descriptions;
            selectedPosition = -1;
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return descriptions == null ? 0 : descriptions.size();
        }

        public void setmOnItemClickListener(PrivilegeItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull PrivilegeViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public PrivilegeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.zm_item_data_companion_privilege, parent, false);
            return new PrivilegeViewHolder(itemView);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row index.
            return position;
        }

        public class PrivilegeViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView selectedIcon;

            public PrivilegeViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txtTitle);
                selectedIcon = itemView.findViewById(R.id.imgSelected);
            }

            public void bind(int position) {
                // The check icon shows only on the selected row.
                selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
                String title = descriptions.get(position);
                // An empty title leaves whatever text the view already holds.
                if (!StringUtils.l(title)) {
                    titleView.setText(title);
                }
                // A new listener is set on each bind and captures this row's position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: with row 2 selected, clicking row 0 sets selectedPosition to 0
                        // and redraws rows 2 and 0. Clicking the selected row redraws nothing but
                        // still calls the listener.
                        if (selectedPosition != position) {
                            int oldPosition = selectedPosition;
                            selectedPosition = position;
                            // -1 means no earlier row to redraw.
                            if (oldPosition >= 0) {
                                notifyItemChanged(oldPosition);
                            }
                            notifyItemChanged(selectedPosition);
                        }
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                });
            }
        }

        public interface PrivilegeItemClickListener {

            void onItemClick(View view, int position);
        }
    }

    /**
     * If several items are checked, the last one wins both selectedItem and the highlighted index.
     * If none is checked, the index is -1 and selectedItem keeps its earlier value.
     */
    private void refreshAdapterData() {
        int selectedIndex = -1;
        descriptions.clear();
        for (int i = 0; i < privilegeItems.size(); ++i) {
            if (privilegeItems.get(i).ismChecked()) {
                selectedItem = privilegeItems.get(i);
                selectedIndex = i;
            }
            descriptions.add(privilegeItems.get(i).getmDescription());
        }
        // Before onCreateView the adapter is null, so only the descriptions list is rebuilt.
        if (adapter != null) {
            adapter.setDescriptions(descriptions);
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    private void submitSelection() {
        onPrivilegeSelected(selectedItem);
    }

    public void handleBackPress() {
        // Device back submits the current selection, just as the back button does.
        submitSelection();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v.getId() == R.id.btnBack) {
            submitSelection();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.a(this, getFragmentResultTargetId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity no view is created.
        if (activity == null) {
            return null;
        }
        // Status bar styling is applied only outside night mode, so the second argument is
        // true here.
        if (!UiUtils.isSystemNightMode()) {
            StatusBarUtils.applyStatusBarStyle(activity, !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(getActivity()));
        }
        View root = inflater.inflate(R.layout.zm_fragment_companion_privilege, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.lvSelectCompanionPrivilege);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        View btnBack = root.findViewById(R.id.btnBack);
        // The back button's spoken label is built by putting the "Back" text into the
        // accessibility button format.
        String backTitle = getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(R.string.zm_btn_back));
        btnBack.setContentDescription(backTitle);
        btnBack.setOnClickListener(this);

        adapter = new PrivilegeAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter has already moved its highlight by the time this runs, so only the data
        // flags and selectedItem are updated here.
        adapter.setmOnItemClickListener(new PrivilegeAdapter.PrivilegeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < privilegeItems.size(); i++) {
                    if (i == position) {
                        privilegeItems.get(position).setmChecked(true);
                        selectedItem = privilegeItems.get(position);
                    } else {
                        privilegeItems.get(i).setmChecked(false);
                    }
                }
            }
        });

        // Saved state wins over arguments. requireNonNull throws if the key holds no list. With no
        // arguments either, privilegeItems stays an empty list.
        if (savedInstanceState != null) {
            privilegeItems = Objects.requireNonNull(savedInstanceState.getParcelableArrayList(ARG_COMPANION_PRIVILEGE_LIST));
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                privilegeItems = Objects.requireNonNull(bundle.getParcelableArrayList(ARG_COMPANION_PRIVILEGE_LIST));
            }
        }
        refreshAdapterData();
        return root;
    }

    protected abstract void onPrivilegeSelected(CompanionPrivilegeItem selected);

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because privilegeItems is always an ArrayList, either its initial value
        // or one returned by getParcelableArrayList.
        outState.putParcelableArrayList(ARG_COMPANION_PRIVILEGE_LIST, (ArrayList<? extends Parcelable>) privilegeItems);
    }
}
