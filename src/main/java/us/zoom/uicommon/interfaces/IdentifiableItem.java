/*
 * A LabeledItem that also exposes a string id.
 */
package us.zoom.uicommon.interfaces;

public interface IdentifiableItem extends LabeledItem {

    String getId();
    
}
