/*
 * Identifies the Shifts unit to FrontLineBaseLogic with a fixed tag, unit name and app index, and
 * adds no behavior of its own.
 */
package us.zoom.frontline.fragment.shifts

import us.zoom.frontline.fragment.FrontLineBaseLogic

class ZmFrontLineShiftsLogic(fragment: ZmFrontLineShiftsFragment, id: Int) : FrontLineBaseLogic(
    fragment, id
) {
    override fun getTag(): String {
        return "ZmFrontLineShiftsLogic"
    }

    override fun getUniteName(): String {
        return "FLW-Shifts"
    }

    override fun getAppIndex(): Int {
        return 39
    }

}
