package us.zoom.apm.apis

import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Issue class reported by Apm
 *
 * @param founder Who finds this issue. should be a immutable name denote
 * @param type this issue's type. it has classify Apm issues
 */
class ApmIssue(
    /**
     * @return the name of module who founds this issue
     */
    val founder: String,
    /**
     * @return the issue type, see [IssueType]
     */
    val type: IssueType
) {

    /**
     * Time when this issue was found
     */
    private var timestamp = 0L

    /**
     * contains issue basic information, like reportTitle, reportDesc etc.
     */
    private var content: JSONObject = JSONObject()

    /**
     * an object containing this issue's detail
     */
    private var extra: Any? = null

    /**
     * report files of this issue
     */
    private var files: Array<File?>? = null

    /**
     * the call stack info of this issue
     */
    private var callStackInfo: String? = null

    private var origin: String? = null

    /**
     * the original report of this issue
     */
    private var originReport: String? = null

    /**
     * a marked and easy understand string describe this issue
     */
    private var reportTitle: String? = null

    /**
     * Duration took by this issue
     */
    private var duration: Long = 0

    /**
     * Replaces the whole object, so keys written earlier by the setters below are lost, and later
     * setters write into this new object.
     */
    fun setContent(content: JSONObject) {
        this.content = content
    }

    fun getContent(): JSONObject = content

    /**
     * Stays 0 until set.
     */
    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    fun getTimestamp(): Long = timestamp

    /**
     * reportDesc is kept only in content, with no field of its own. With org.json, a null value
     * removes the key.
     */
    @Throws(JSONException::class)
    fun setReportDesc(value: String?) {
        content.put("reportDesc", value)
    }

    fun setExtra(extra: Any?) {
        this.extra = extra
    }

    fun getExtra(): Any? = extra

    fun setFiles(files: Array<File?>?) {
        this.files = files
    }

    fun getFiles(): Array<File?>? = files

    @Throws(JSONException::class)
    fun setOriginReport(originReport: String?) {
        // Writes content and the field together. A later setContent call leaves the field but
        // drops the key from content.
        content.put("originReport", originReport)
        this.originReport = originReport
    }

    fun getOriginReport(): String? = originReport

    fun getOrigin(): String? = origin

    @Throws(JSONException::class)
    fun setReportTitle(reportTitle: String?) {
        content.put("reportTitle", reportTitle)
        this.reportTitle = reportTitle
    }

    fun getReportTitle(): String? = reportTitle

    @Throws(JSONException::class)
    fun setCallStackInfo(callStack: String?) {
        content.put("callStackInfo", callStack)
        callStackInfo = callStack
    }

    fun getCallStackInfo(): String? = callStackInfo

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun getDuration(): Long = duration

    /**
     * @return short descriptor
     */
    fun describe(): String {
        // For example, founder "fps" and type ANR give "Apm(fps#ANR)".
        return "Apm($founder#${type.name})"
    }

    override fun toString(): String {
        // The files, duration and call-stack fields are not printed directly. Title, description
        // and call stack show up only through content.
        return "ApmIssue(founder=$founder, desc=\'${type.name}\', timestamp=$timestamp, content=$content, extra=$extra)"
    }
}
