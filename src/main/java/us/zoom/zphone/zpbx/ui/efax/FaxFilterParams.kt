/*
 * Carries the fax type codes, status codes and line numbers chosen as list filters; toString uses
 * its own class label.
 */
package us.zoom.zphone.zpbx.ui.efax

data class FaxFilterParams(
    val typeList: List<Int>,
    val statusList: List<Int>,
    val lineNumberList: List<String>,
) {
    override fun toString(): String {
        return "PBXFaxFilterParamBean(typeList=$typeList, statusList=$statusList, lineNumberList=$lineNumberList)"
    }
}
