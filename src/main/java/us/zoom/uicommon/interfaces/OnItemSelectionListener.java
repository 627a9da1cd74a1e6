/*
 * Told the position of an item when it is selected or deselected.
 */
package us.zoom.uicommon.interfaces;

public interface OnItemSelectionListener {

    void onItemSelected(int position);

    void onItemDeselected(int position);

}
