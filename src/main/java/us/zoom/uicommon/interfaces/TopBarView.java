/*
 * Top bar that gives its title, can be shown or hidden, and takes toolbar click listeners to add
 * or remove.
 */
package us.zoom.uicommon.interfaces;

public interface TopBarView {

    public String getTopBarTitle();

    public void addListener(ToolbarItemClickListener listener);

    public void removeListener(ToolbarItemClickListener listener);

    public void hide();

    public void show();

}
