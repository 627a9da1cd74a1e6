/*
 * Contract for every toolbar button: build its view and style, attach to a toolbar, follow the
 * editor's selection, handle activity results, and reset.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import us.zoom.videomeetings.richtext.styles.RichTextStyle2;
import us.zoom.videomeetings.richtext.toolbar.EditorToolbar;

public interface ToolbarItem {
    View createView(Context paramContext);
    
    RichTextStyle2<?> createStyle();
    
    void setToolbar(EditorToolbar toolbar);
    
    void setVisible(boolean visible);
    
    RichTextStyle2<?> getSecondaryStyle();
    
    /**
     * Receives the selection start and end; several implementations treat equal values above zero
     * as a cursor and look at the character before it.
     */
    void onSelectionChanged(int paramInt1, int paramInt2);
    
    EditorToolbar getToolbar();
    
    boolean isVisible();
    
    void onActivityResult(int requestCode, int resultCode, Intent data);
    
    void reset();
}
