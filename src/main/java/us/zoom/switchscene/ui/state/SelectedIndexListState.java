/*
 * Indicator state holding the selected page position, the page count and the scene names. Only
 * selectedIndex can change after construction.
 */
package us.zoom.switchscene.ui.state;

import java.util.List;
import java.util.Objects;

import us.zoom.switchscene.ui.data.SceneCopyable;

public class SelectedIndexListState implements SceneCopyable<SelectedIndexListState> {
    public int selectedIndex;
    public final int count;
    public final List<String> list;

    public SelectedIndexListState(int selectedIndex, int count, List<String> list) {
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.list = list;
    }

    @Override
    public SelectedIndexListState copy() {
        // The copy shares the same list object, so it stays equal to its source until
        // selectedIndex changes on either side.
        return new SelectedIndexListState(selectedIndex, count, list);
    }

    @Override
    public boolean equals(Object o) {
        // The list is compared by reference, so two states holding equal but distinct lists are
        // not equal.
        return o instanceof SelectedIndexListState
                && selectedIndex == ((SelectedIndexListState) o).selectedIndex
                && count == ((SelectedIndexListState) o).count
                && list == ((SelectedIndexListState) o).list;
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectedIndex, count, list);
    }

    @Override
    public String toString() {
        return "selectedIndex:" + selectedIndex + ", count:" + count + ", list:" + list;
    }
}
