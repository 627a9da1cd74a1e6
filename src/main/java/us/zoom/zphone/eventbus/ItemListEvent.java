/*
 * Carries a title and a list of strings. getItems returns the held list itself, and setItems
 * stores the caller's list without copying it.
 */
package us.zoom.zphone.eventbus;

import java.util.ArrayList;
import java.util.List;

public class ItemListEvent {

    private List<String> items = new ArrayList<>();

    private String title;

    public ItemListEvent(String title, List<String> items) {
        this.title = title;
        // The constructor copies the given items into its own list; a null argument leaves that
        // list empty.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public List<String> getItems() {
        return this.items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

}
