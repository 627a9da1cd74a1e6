/*
 * Hosts the My Health tab as a Compose screen inside a fragment. Each tile callback of
 * MyHealthScreen either launches a detail activity or asks the view model to reload. One view
 * model instance is shared by everything here: the screen reads it, the reload callbacks call into
 * it, goToPersonalInformation reads its current state, and the badge updates go through it. The
 * refresh path is the only one that reports back out, telling the optional delegate whether unread
 * documents exist. The forms badge is recounted on every resume and can also be requested from
 * outside.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.attachments.AttachmentsPagerFragmentWrapper
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.help.OnCallAdaActivity
import ca.qualalor.oncallhealthandroid.myhealth.careteam.CareTeamActivity
import ca.qualalor.oncallhealthandroid.myhealth.clinicalforms.ClinicalFormsActivity
import ca.qualalor.oncallhealthandroid.myhealth.diagnoses.DiagnosesActivity
import ca.qualalor.oncallhealthandroid.myhealth.labresults.LabResultsActivity
import ca.qualalor.oncallhealthandroid.myhealth.medications.MedicationsActivity
import ca.qualalor.oncallhealthandroid.myhealth.personal.PersonalInformationActivity
import ca.qualalor.oncallhealthandroid.myhealth.personal.PersonalInformationTab
import ca.qualalor.oncallhealthandroid.myhealth.treatmentplans.TreatmentPlansActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyHealthTabFragment : Fragment() {

    /**
     * Set by the owner of this fragment. While it is null, the refresh result is dropped by the
     * safe call and nothing else changes.
     */
    var delegate:MyHealthTabFragmentDelegate? = null
    /**
     * Koin resolves this lazily per fragment. The same instance is handed to the screen, read in
     * goToPersonalInformation and used for badge updates, so all of them see one state.
     */
    private val viewModel:MyHealthTabViewModel by viewModel()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the composition is
            // released with the fragment's view rather than outliving it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                    // Retry and refresh both reload, but only refresh passes a callback that turns
                    // the unread count into a flag for the delegate; for example, a count of 3
                    // sends true and 0 sends false. Files and forms open the same wrapper activity
                    // and differ only in the start_in_files_tab extra.
                    MyHealthScreen(
                        onHelpClick = {
                            startActivity(Intent(context, OnCallAdaActivity::class.java))
                        },
                        onRetryClick = {
                            viewModel.reload()
                        },
                        onRefreshClick = {
                            viewModel.reload { unreadCount -> delegate?.setHasUnreadDocuments(unreadCount > 0) }
                        },
                        onFilesClick = {
                            val intent = Intent(context, AttachmentsPagerFragmentWrapper::class.java)
                            intent.putExtra("start_in_files_tab", true)
                            startActivity(intent)
                        },
                        onFormsClick = {
                            val intent = Intent(context, AttachmentsPagerFragmentWrapper::class.java)
                            intent.putExtra("start_in_files_tab", false)
                            startActivity(intent)
                        },
                        onAddressClick = {
                            goToPersonalInformation(PersonalInformationTab.Addresses)
                        },
                        onContactClick = {
                            goToPersonalInformation(PersonalInformationTab.Contacts)
                        },
                        onDemographicsClick = {
                            goToPersonalInformation(PersonalInformationTab.Demographics)
                        },
                        onLabResultsClick = {
                            val intent = Intent(context, LabResultsActivity::class.java)
                            startActivity(intent)
                        },
                        onMedicationsClick = {
                            val intent = Intent(context, MedicationsActivity::class.java)
                            startActivity(intent)
                        },
                        onCareTeamClick = {
                            val intent = Intent(context, CareTeamActivity::class.java)
                            startActivity(intent)
                        },
                        onDiagnosesClick = {
                            val intent = Intent(context, DiagnosesActivity::class.java)
                            startActivity(intent)
                        },
                        onTreatmentPlansClick = {
                            val intent = Intent(context, TreatmentPlansActivity::class.java)
                            startActivity(intent)
                        },
                        onClinicalFormsClick = {
                            val intent = Intent(context, ClinicalFormsActivity::class.java)
                            startActivity(intent)
                        },
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    //Personal information is shown in a separate activity, opened on the given tab
    private fun goToPersonalInformation(tab:PersonalInformationTab) {
        val intent =  Intent(context, PersonalInformationActivity::class.java)
        // Takes a snapshot of the flag at click time. A later change in uiState does not reach an
        // activity that is already open.
        intent.putExtra("show_personal_information", viewModel.uiState.value.showPersonalInformation)
        // The tab is sent as an extra next to the flag; the receiving activity has to read both
        // under these same keys.
        intent.putExtra("selected_tab", tab)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a badge that changed while another activity was in front is
        // recounted when this tab is shown again.
        viewModel.updateFormsBadge()
    }

    /**
     * Triggers an update of the forms badge count from outside the composable scope.
     */
    fun updateFormsBadge() {
        // Only update while the fragment is added
        if (isAdded) {
            // Update the badge count in the ViewModel
            viewModel.updateFormsBadge()
        }
    }
}
