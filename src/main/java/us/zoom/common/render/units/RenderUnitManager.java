package us.zoom.common.render.units;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** Registry of the render units that hold a native renderer (between init and release). */
public class RenderUnitManager {
    private static final RenderUnitManager INSTANCE = new RenderUnitManager();

    private final List<ZmBaseRenderUnit> units = new ArrayList<>();

    @NonNull
    public static RenderUnitManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(@NonNull ZmBaseRenderUnit unit) {
        if (!units.contains(unit)) units.add(unit);
    }

    synchronized void remove(@NonNull ZmBaseRenderUnit unit) {
        units.remove(unit);
    }

    public synchronized int getUnitCount() {
        return units.size();
    }

    /** Number of registered units of the given group (render view). */
    public synchronized int countInGroup(int groupIndex) {
        int count = 0;
        for (ZmBaseRenderUnit unit : units) {
            if (unit.getGroupIndex() == groupIndex) count++;
        }
        return count;
    }

    /**
     * The unit stacked right above unit: of the units in the same group (render view), the one
     * with the lowest unit index above unit's; null when none.
     */
    @Nullable
    public synchronized ZmBaseRenderUnit findUnitAbove(@NonNull ZmBaseRenderUnit unit) {
        ZmBaseRenderUnit above = null;
        for (ZmBaseRenderUnit other : units) {
            if (other == unit || other.getGroupIndex() != unit.getGroupIndex()) continue;
            if (other.getUnitIndex() > unit.getUnitIndex()
                    && (above == null || other.getUnitIndex() < above.getUnitIndex())) {
                above = other;
            }
        }
        return above;
    }

    /** Releases every registered unit. */
    public void releaseAll() {
        List<ZmBaseRenderUnit> copy;
        synchronized (this) {
            copy = new ArrayList<>(units);
        }
        for (ZmBaseRenderUnit unit : copy) unit.release();
        synchronized (this) {
            units.clear();
        }
    }
}
