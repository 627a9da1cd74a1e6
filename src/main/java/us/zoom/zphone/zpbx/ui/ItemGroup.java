package us.zoom.zphone.zpbx.ui;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;

/**
 * A shared-line row that owns child rows. Children are found by their description, which is the
 * id each item type reports.
 */
public abstract class ItemGroup<T extends AbstractSharedLineItem> extends AbstractSharedLineItem {

    protected final List<T> children = new ArrayList<>();

    public List<T> getChildren() {
        return children;
    }

    public boolean isEmpty() {
        return children.isEmpty();
    }

    public void addChild(T item) {
        children.add(item);
        onItemAdded(item);
    }

    public void addChild(int index, T item) {
        children.add(index, item);
        onItemInserted(index, item);
    }

    public void removeChild(int index) {
        children.remove(index);
    }

    /** Returns -1 when no child has the given description. */
    public int indexOfChild(String description) {
        for (int i = 0; i < children.size(); i++) {
            if (StringUtils.isSameString(children.get(i).getDescription(), description)) {
                return i;
            }
        }
        return -1;
    }

    public T findChild(String description) {
        int index = indexOfChild(description);
        return index < 0 ? null : children.get(index);
    }

    /** A group without its own id uses its item key as description. */
    @Override
    public String getDescription() {
        return getItemKey();
    }

    public String getItemKey() {
        return null;
    }

    public void onPositionSet(int position) {
    }

    public void onItemAdded(T item) {
    }

    public void onItemInserted(int position, T item) {
    }
}
