/*
 * An item with a label, a name and a selected state, set up from a Context through init.
 */
package us.zoom.uicommon.interfaces;

import android.content.Context;

public interface LabeledItem {
    
    String getLabel();
    
    String getName();
       
    void init(Context context);

    boolean isSelected();

}
