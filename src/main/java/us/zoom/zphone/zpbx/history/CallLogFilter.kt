/*
 * Holds call-log filter criteria: filter codes, line numbers and a flag that hides ZRA entries. It
 * can be built from single values, from lists or from a proto, and toProto turns it back into a
 * proto. Each constructor builds fresh lists, so later changes to a caller's list do not reach the
 * filter. Equality compares all three fields, but the hash uses only the size of the filter list.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos

class CallLogFilter {
    var filters: MutableList<Int> = mutableListOf()
    var lineNumbers: MutableList<String> = mutableListOf()
    var hideZra: Boolean = false

    constructor(filter: Int) {
        filters = mutableListOf(filter)
    }

    /**
     * An empty lineNumber leaves lineNumbers empty rather than holding one empty string; e.g. (3,
     * "") gives filters [3] and no line numbers.
     */
    constructor(filter: Int, lineNumber: String) : this(filter) {
        lineNumbers = when {
            lineNumber.isEmpty() -> mutableListOf()
            else -> mutableListOf(lineNumber)
        }
    }

    constructor(filters: List<Int>, lineNumbers: List<String>) {
        this.filters = filters.toMutableList()
        this.lineNumbers = lineNumbers.toMutableList()
    }

    /**
     * hideZra is set after delegation because the list constructor leaves it false.
     */
    constructor(proto: PhoneProtos.CmmCallLogFilterParamProto) : this(
        proto.filtersList,
        proto.lineNumbersList
    ) {
        hideZra = proto.isHideZra
    }

    override fun equals(other: Any?): Boolean {
        return other is CallLogFilter &&
            filters == other.filters &&
            lineNumbers == other.lineNumbers &&
            hideZra == other.hideZra
    }

    /** True when any filter other than -1 or 4 is set. */
    fun hasEffectiveFilters(): Boolean {
        // For example, [-1, 4] gives false, [4, 2] gives true, and an empty list gives false.
        return filters.any { it !in arrayOf(-1, 4) }
    }

    // Only the number of filters contributes to the hash.
    override fun hashCode(): Int {
        // Equal filter lists always have equal sizes, so this stays consistent with equals even
        // though different lists of the same size hash alike.
        return ((filters.size + 1) * 31 + lineNumbers.hashCode()) * 31 + hideZra.hashCode()
    }

    fun toProto(): PhoneProtos.CmmCallLogFilterParamProto {
        return PhoneProtos.CmmCallLogFilterParamProto.newBuilder().apply {
            addAllFilters(filters)
            addAllLineNumbers(lineNumbers)
            isHideZra = hideZra
        }.build()
    }

    /**
     * The list constructor copies both lists, so changing the copy's lists leaves this filter
     * unchanged; hideZra must be set by hand because that constructor defaults it to false.
     */
    fun copy(): CallLogFilter {
        val copy = CallLogFilter(filters, lineNumbers)
        copy.hideZra = hideZra
        return copy
    }
}
