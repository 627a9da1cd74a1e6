/*
 * Holds the request screen's state in one MutableStateFlow and exposes it read-only; each setter
 * replaces a single field through update, so the other field keeps its value.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export.request

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RequestDataExportViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(RequestDataExportUiState())
    /**
     * asStateFlow wraps the same flow, so collectors see every update but cannot write.
     */
    val uiState: StateFlow<RequestDataExportUiState>
        get() = _uiState.asStateFlow()

    fun setClientRecord(clientRecord: ClientRecord) {
        _uiState.update { it.copy(clientRecord = clientRecord) }
    }

    fun setDateRange(exportDateRange: ExportDateRange) {
        _uiState.update { it.copy(exportDateRange = exportDateRange) }
    }
}
