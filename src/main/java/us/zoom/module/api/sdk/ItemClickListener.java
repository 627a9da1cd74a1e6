/*
 * Click callback that receives the Context and the clicked item's typed data.
 */
package us.zoom.module.api.sdk;

import android.content.Context;

public interface ItemClickListener<T extends ActionItemData> {
	void onItemClick(Context context, T item);
}
