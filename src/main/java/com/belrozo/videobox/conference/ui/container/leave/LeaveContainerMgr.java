/*
 * Keeps one shared registry of leave containers and chooses the active one from a requested tag.
 * Every add or remove re-sorts the list by priority and level and picks again, and callers read
 * the result through getActiveContainer.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class LeaveContainerMgr {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    @NonNull
    private static LeaveContainerMgr INSTANCE = new LeaveContainerMgr();

    @NonNull
    private List<ZmLeaveContainer> containers = new ArrayList<>();
    @Nullable
    private ZmLeaveContainer activeContainer;

    @NonNull
    private ContainerComparator comparator = new ContainerComparator();

    private LeaveContainerMgr() {
    }

    public static LeaveContainerMgr getInstance() {
        return INSTANCE;
    }

    public void removeContainer(@NonNull ZmLeaveContainer container, @NonNull String tag) {
        containers.remove(container);
        updateActiveContainer(tag);
    }

    public void addContainer(@NonNull ZmLeaveContainer container, @NonNull String tag) {
        // Removing first means a container added twice is listed once, moved to the end before the
        // sort.
        containers.remove(container);
        containers.add(container);
        updateActiveContainer(tag);
    }

    @Nullable
    public ZmLeaveContainer getActiveContainer() {
        Logger2.debug("ZmLeaveContainerMgr", "getmActiveLeaveContainer  mActiveLeaveContainer=" + (activeContainer == null ? "" : activeContainer.toString()) + " mActiveLeaveContainer.getmTag()==" + (activeContainer == null ? "" : activeContainer.getmTag()));
        return activeContainer;
    }

    // Picks the first container, in priority order, whose tag matches.
    private void updateActiveContainer(@NonNull String tag) {
        if (containers.isEmpty()) {
            activeContainer = null;
            return;
        }
        // After sorting, the first container whose tag matches wins. If no container carries the
        // tag, the earlier active container is kept; only an empty list sets it to null.
        Collections.sort(containers, comparator);
        for (int i = 0; i < containers.size(); i++) {
            ZmLeaveContainer container = containers.get(i);
            if(StringUtils.isSameString(tag, container.getmTag())){
                activeContainer = container;
                break;
            }
        }
    }

    private static class ContainerComparator implements Comparator<ZmLeaveContainer> {

        @Override
        public int compare(ZmLeaveContainer o1, ZmLeaveContainer o2) {
            // Priority beats level. For example, A with priority and level ordinal 3 sorts before
            // B without priority at ordinal 0. Two containers without priority at ordinals 2 and 0
            // give 2, so ordinal 0 comes first. Ties keep list order because Collections.sort is
            // stable.
            if (o1.hasPriority() && !o2.hasPriority()) {
                return -1;
            }
            if (!o1.hasPriority() && o2.hasPriority()) {
                return 1;
            }
            return o1.getLevel().ordinal() - o2.getLevel().ordinal();
        }
    }
}
