/*
 * Adapter for the host picker: it restyles the "everyone" row after the base builds it and binds
 * each contact row with fixed display flags plus the configured item style and options.
 */
package us.zoom.zimmsg.contacts.select.host;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;
import us.zoom.zimmsg.contacts.select.ContactSelectConfig;
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView;
import us.zoom.zimmsg.contacts.select.SelectContactsAdapter;

public class HostSelectContactsAdapter extends SelectContactsAdapter {

  public HostSelectContactsAdapter(
      Context context, @NonNull ContactSelectConfig config,
      MMSelectContactsRecyclerView recyclerView) {
    super(context, config, recyclerView);
  }

  @Override
  protected View createEveryoneItemView() {
    // The base view is cast to MMSelectContactsListItemView, so the base must create that type;
    // the appearance is then updated with null and true.
    View itemView = super.createEveryoneItemView();

    ((MMSelectContactsListItemView) itemView).updateAppearance(null, true);

    return itemView;
  }

  @Override
  protected void bindContactView(MMSelectContactsListItemView itemView,
      MMSelectContactsListItem item, boolean isChecked, boolean isDisable) {
    // Ignores any base binding and always passes false, true, true together with the config's
    // style and options.
    item.bindView(itemView, isChecked, isDisable, false, true, true, config.itemStyle, config.itemOptions);
  }
}
