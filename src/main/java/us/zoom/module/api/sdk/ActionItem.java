package us.zoom.module.api.sdk;

/**
 * getAction returns a raw ItemClickListener, so the item type goes unchecked.
 */
public interface ActionItem{
	/**
	 * get icon
	 * @return iconResId
	 */
	int getIconResId();

	/**
	 * get title
	 * @return title
	 */
	String getTitle();

	/**
	 * get action
	 * @return ItemClickListener
	 */
	ItemClickListener getAction();
}
