/*
 * Groups several use cases into one so that attach and detach are passed to each child in list
 * order. Subclasses can add more children later through addUseCase.
 */
package us.zoom.unifywebview.internal.usecase

open class CompositeUseCase : UseCase {
    private val useCases: MutableList<UseCase>

    constructor() {
        useCases = mutableListOf()
    }

    constructor(useCases: List<UseCase>) {
        this.useCases = useCases.toMutableList()
    }

    constructor(vararg useCase: UseCase) {
        this.useCases = useCase.toMutableList()
    }

    override fun attach() {
        useCases.forEach {
            it.attach()
        }
    }

    override fun detach() {
        useCases.forEach {
            it.detach()
        }
    }

    /**
     * Adding a child does not attach it, so a child added after attach only gets later calls.
     */
    protected fun addUseCase(useCase: UseCase) {
        useCases.add(useCase)
    }
}
