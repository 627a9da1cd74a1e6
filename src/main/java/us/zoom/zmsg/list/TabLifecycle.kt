/*
 * Combines back-event ownership with a three-step State. atLeast compares ordinals, so
 * VISIBLE.atLeast(CREATED) is true and CREATED.atLeast(VISIBLE) is false.
 */
package us.zoom.zmsg.list

abstract class TabLifecycle<Listener : BackHandler> :
    BackEventOwner<Listener> {

    enum class State {
        DESTROYED,
        CREATED,
        VISIBLE;

        fun atLeast(state: State): Boolean {
            return ordinal >= state.ordinal
        }
    }

}
