/*
 * Supplies the default unite UI for front-line fragments; the only change is that reset shows the
 * progress controller again after the base reset.
 */
package us.zoom.frontline.fragment

import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi

class FrontLineLogic: DefaultUniteUi<ZmFrontLineBaseFragment> {
    constructor(container: ZmFrontLineBaseFragment) : super(container)
    constructor(
        container: ZmFrontLineBaseFragment,
        builder: BaseUi.Builder<ZmFrontLineBaseFragment>
    ) : super(container, builder)

    override fun reset() {
        super.reset()
        progressController?.show()
    }
}
