/*
 * Base dialog fragment that shows one user's meeting templates in a list, tracks the chosen one
 * and passes it to a subclass through onTemplateSelected. onViewCreated reads the selected
 * template and user id from the arguments, then from saved state, builds the adapter and calls
 * loadTemplates, which marks the matching item or falls back to the first. A click on an item
 * marks it and clears the others in the shared templateItems list, then redraws the list. A link
 * in the description opens a URL built for the selected template. The back button and
 * confirmSelection both report the current selection.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.adapter.TemplateItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Fragment for the template option selection screen
 */
public abstract class ZmBaseTemplateOptionFragment
        extends ZMDialogFragment
        implements View.OnClickListener, TemplateItemAdapter.OnItemClickListener {

    private TemplateItemAdapter adapter;
    private TextView descriptionView;
    private TextView titleView;
    /**
     * Shared by click handling, description visibility, the link and saved state; stays null if no
     * argument gave one and the list loads empty.
     */
    private TemplateItem selectedTemplate;

    private String userId;

    /**
     * Adapter click positions index into this list, so the adapter must always be given this same
     * list.
     */
    private List<TemplateItem> templateItems = new ArrayList<>();

    /**
     * May receive null when nothing was selected and no templates loaded.
     */
    protected abstract void onTemplateSelected(TemplateItem selectedTemplate);

    /**
     * Set the item's accessibility text
     *
     * @param itemView The item view
     * @param item     The item data
     */
    private void setItemAccessibility(View itemView, TemplateItem item) {
        Context context = getContext();
        // Announces only when accessibility is on; the spoken text is the template name followed
        // directly by the selected or unselected label.
        if (itemView != null &&
                AccessibilityUtils.isAccessibilityEnabled(context)) {
            String stringBuilder = item.getTemplateName() +
                    (item.isSelect() ?
                            context.getString(R.string.zm_accessibility_icon_item_selected_19247) :
                            context.getString(R.string.zm_accessibility_icon_item_unselected_151495));
            AccessibilityUtils.announceForAccessibility(itemView, stringBuilder);
        }
    }

    /**
     * Load user templates into list; falls back to the first template
     * when the previously selected one is missing
     */
    private void loadTemplates() {
        templateItems = MeetingUtils.getUserTemplates(userId);
        boolean found = false;
        // Matches on template id, and only the first item with that id is marked.
        if (selectedTemplate != null && !StringUtils.isEmptyOrNull(selectedTemplate.getTemplateId())) {
            for (TemplateItem temp : templateItems) {
                if (temp != null && selectedTemplate.getTemplateId().equals(temp.getTemplateId())) {
                    temp.setSelect(true);
                    found = true;
                    break;
                }
            }
        }
        // Example: a saved id "B" with loaded templates [A, C] finds nothing, so A is marked and
        // becomes selectedTemplate; with an empty list the old selection is kept even though no
        // item shows it.
        if (!found && templateItems.size() > 0) {
            templateItems.get(0).setSelect(true);
            selectedTemplate = templateItems.get(0);
        }
        // The adapter is null until onViewCreated builds it.
        if (adapter != null) {
            adapter.setData(templateItems);
        }
    }

    /**
     * Handle the details link of the selected template
     */
    private void copyTemplateLink() {
        // Does nothing without a non-empty id, and returns quietly when no user setting is
        // available.
        if (selectedTemplate != null && !StringUtils.isEmptyOrNull(selectedTemplate.getTemplateId())) {
            PTUserSetting mUserSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
            if (mUserSetting == null) {
                return;
            }
            String url = mUserSetting.getTemplateLink(selectedTemplate.getTemplateId(), userId);
            Context context = getContext();
            if (context != null) {
                ActivityUtils.openUrl(context, url);
            }
        }
    }

    /**
     * Update the visibility of the template description view
     */
    private void updateDescriptionVisibility() {
        if (descriptionView == null) {
            return;
        }
        // Type 0 hides the details link; any other type, for example 1, shows it.
        if (selectedTemplate == null || selectedTemplate.getTemplateType() == 0) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirm template selection
     */
    public void confirmSelection() {
        onTemplateSelected(selectedTemplate);
    }

    @Override
    public void onClick(View view) {
        // Going back reports the current selection to the subclass.
        if (view.getId() == R.id.btnBack) {
            onTemplateSelected(selectedTemplate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_data_regions_option, null);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position must lie within templateItems, or get throws.
        TemplateItem item = templateItems.get(position);
        if (item == null) {
            return;
        }
        if (!item.isSelect()) {
            item.setSelect(true);
        }

        // Objects.equals lets null ids compare safely; items sharing the clicked item's id keep
        // their current flag.
        for (TemplateItem templateItem : templateItems) {
            if (Objects.equals(templateItem.getTemplateId(), item.getTemplateId())) {
                continue;
            }
            templateItem.setSelect(false);
        }
        selectedTemplate = item;
        if (adapter != null) {
            // The whole list is passed again so the adapter redraws the changed selection flags.
            adapter.setData(templateItems);
        }
        setItemAccessibility(itemView, item);

        updateDescriptionVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the argument keys, so onViewCreated reads both sources the same way.
        outState.putParcelable("ARG_SELECT_TEMPLATE_ITEM", selectedTemplate);
        outState.putString("ARG_USER_ID", userId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            TemplateItem selectedTemplate = bundle.getParcelable("ARG_SELECT_TEMPLATE_ITEM");
            if (selectedTemplate != null) {
                this.selectedTemplate = selectedTemplate;
            }
            this.userId = bundle.getString("ARG_USER_ID");
        }

        // Saved state wins over the arguments and replaces both values outright, even with null.
        if (savedInstanceState != null) {
            this.selectedTemplate = savedInstanceState.getParcelable("ARG_SELECT_TEMPLATE_ITEM");
            this.userId = savedInstanceState.getString("ARG_USER_ID");
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        descriptionView = view.findViewById(R.id.txtTemplateDesp);
        titleView = view.findViewById(R.id.txtTitle);
        titleView.setText(R.string.zm_lbl_select_template_title_220898);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasStableIds must run before setAdapter, because RecyclerView refuses the change once
        // the adapter has observers.
        boolean accessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(getContext());
        adapter = new TemplateItemAdapter(accessibilityEnabled);
        if (accessibilityEnabled) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
        // Called after the adapter exists so that setData reaches it.
        loadTemplates();
        if (descriptionView != null) {
            String text = getString(R.string.zm_lbl_template_details_220898);
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            // Tapping the link inside the details text opens the selected template's URL through
            // copyTemplateLink.
            descriptionView.setText(
                    TextUtil.buildLinkText(
                            getContext(),
                            text,
                            new TextUtil.OnLinkClickListener() {
                                @Override
                                public void onLinkClick(View widget, String textView, String url) {
                                    copyTemplateLink();
                                }
                            },
                            R.color.zm_v2_txt_action));

            // With accessibility on, a click anywhere on the view opens the same URL.
            if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                descriptionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyTemplateLink();
                    }
                });
            }
        }

        // Runs after loadTemplates, which may have changed selectedTemplate to the first item.
        updateDescriptionVisibility();
    }
}
