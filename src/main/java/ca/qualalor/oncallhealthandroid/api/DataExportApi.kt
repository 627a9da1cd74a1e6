package ca.qualalor.oncallhealthandroid.api

interface DataExportApi {
    /**
     * No defaults, so both results and next must be supplied.
     */
    data class GetDataExportRequestsResponse(
        override val results: List<DataExportRequest>,
        override val next: String?,
    ) : Pageable<DataExportRequest>
}
