/*
 * Wraps the ClientSyncAPI proxy built by OnCallRequest, so callers pass only a client record id
 * and, for lists, a page number. Personal information is delivered through a Result callback. The
 * paged calls suspend and rely on the interface's default page size of 10.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

class ClientSyncService(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) :
    OnCallRequest<ClientSyncAPI>(
        context,
        userProvider,
        whitelabelHelper = whitelabelHelper,
        apiClass = ClientSyncAPI::class.java
    ) {

    /**
     * @param clientRecordId the client ID
     */
    fun getPersonalInformation(
        clientRecordId: String,
        completion: (Result<ClientSyncAPI.PersonalInformationResponse>) -> Unit
    ) {
        // Only this request goes through monitor. Failures in the suspend methods below reach the
        // caller as thrown exceptions rather than as a Result.
        apiService.getPersonalInformation(clientRecordId).makeCall(monitor) { completion(it) }
    }

    /**
     * @param clientRecordId the client ID
     * @param page the page of medications to fetch
     */
    suspend fun getMedications(
        clientRecordId: String,
        page: Int
    ): ClientSyncAPI.MedicationResponse = apiService.getMedications(clientRecordId, page)

    /**
     * These three mirror getMedications: no retry, caching or error mapping happens here.
     */
    suspend fun getCareTeam(
        clientRecordId: String,
        page: Int
    ): ClientSyncAPI.CareTeamResponse = apiService.getCareTeam(clientRecordId, page)

    suspend fun getLabResults(
        clientRecordId: String,
        page: Int
    ): ClientSyncAPI.LabResultResponse = apiService.getLabResults(clientRecordId, page)

    suspend fun getDiagnoses(
        clientRecordId: String,
        page: Int
    ): ClientSyncAPI.DiagnosisResponse = apiService.getDiagnoses(clientRecordId, page)
}
