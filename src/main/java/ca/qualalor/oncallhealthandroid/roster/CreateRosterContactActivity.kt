/*
 * Presents a form for adding a contact to a roster, with a division spinner and, for coordinators
 * only, a provider spinner, both filled from the list of providers that the user provider returns.
 * onCreate loads that list first, because setDivisions builds the division entries from the
 * providers' memberships and setProviders filters providers by the chosen division. Saving checks
 * the names and email on the device, builds a Contact with ids taken from the spinner selections,
 * and sends it through the roster service. On success the activity finishes with RESULT_OK; on
 * failure it shows a field-specific or generic snackbar.
 */
package ca.qualalor.oncallhealthandroid.roster

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.ApiError
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.databinding.ActivityCreateRosterContactBinding
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.android.volley.VolleyError
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.Membership
import com.qualalor.oncallformkit.models.User
import org.json.JSONObject
import org.koin.android.ext.android.inject
import java.nio.charset.Charset

class CreateRosterContactActivity : OCActivity() {

    internal lateinit var binding: ActivityCreateRosterContactBinding
    private val rosterService: RosterService by inject()
    private val userProvider: UserProvider by inject()
    private val monitor: Monitor by inject()
    /**
     * Filled in onCreate, extended with the logged-in user in setProviders, and searched by
     * display name when saving.
     */
    private var providers: MutableList<User> = ArrayList()

    /**
     * Holds distinct active divisions in the same order as the division spinner's entries, so a
     * spinner position indexes directly into this list.
     */
    private val divisions = ArrayList<Division>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setDivisions, which reads this list; an empty list leaves both spinners
        // empty.
        providers = userProvider.getProviders().toMutableList()

        binding = ActivityCreateRosterContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shared by all four text fields: it clears focus on Done but returns false, so the
        // default Done handling still runs.
        val listener = TextView.OnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
            }
            false
        }

        setDivisions()

        val selectedUser = userProvider.getLoggedInUser()
        // Only coordinators pick a provider, and the provider spinner is rebuilt each time a
        // division is selected. Other users never see the provider row, and their own id becomes
        // the provider id when saving.
        if (selectedUser?.profile?.isCoordinator == true) {
            binding.division.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    setProviders()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    return
                }
            }
        } else {
            binding.providerTableRow.visibility = View.GONE
        }

        binding.firstName.setOnEditorActionListener(listener)
        binding.lastName.setOnEditorActionListener(listener)
        binding.email.setOnEditorActionListener(listener)
        binding.phone.setOnEditorActionListener(listener)
        binding.close.setOnClickListener { finish() }

        binding.save.setOnClickListener {
            // This null check protects the toString calls below; empty fields pass it and are
            // caught by the emptiness check that follows.
            if (binding.email.text == null ||
                binding.firstName.text == null ||
                binding.lastName.text == null
            ) {
                return@setOnClickListener
            }
            val email = binding.email.text.toString()
            val firstName = binding.firstName.text.toString()
            val lastName = binding.lastName.text.toString()

            if (firstName.isEmpty() || lastName.isEmpty()) {
                displaySnackbar(this, getString(R.string.invalid_name), SnackbarType.ERROR)
                return@setOnClickListener
            }

            if (Regex("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]\$") matches email) {
                val providerId =
                    if (userProvider.getLoggedInUser()?.profile?.isCoordinator == true) {
                        // Matches by display name, so if two providers share a name the first one
                        // in the list wins; no match, or no logged-in user, gives id 0.
                        providers.firstOrNull {
                            it.name == binding.provider.selectedItem
                        }?.id ?: 0
                    } else {
                        userProvider.getLoggedInUser()?.id ?: 0
                    }
                // The new contact is sent with id 0. A division position with no entry, such as -1
                // when nothing is selected, becomes division id 0. The phone number keeps only
                // digits and dots, so "(555) 123-4567" becomes "5551234567".
                val contact = Contact(
                    0,
                    divisionId = divisions.getOrNull(binding.division.selectedItemPosition)?.id ?: 0,
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    phone = binding.phone.text.toString().replace(Regex("[^\\d.]"), ""),
                    null,
                    providerId = providerId,
                    null
                )
                binding.loadingToast.show()
                // The loading toast is hidden before the result is handled, so finish or the
                // snackbar happens after it has gone.
                rosterService.addToRoster(contact) { result ->
                    binding.loadingToast.hide {
                        result.onSuccess {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        result.onFailure { exception ->
                            try {
                                // A Volley error body is parsed as JSON and checked for the phone,
                                // name and email keys in that order. Only the first key found is
                                // reported, and a body with none of them shows no message.
                                if (exception is VolleyError) {
                                    val errorJson = JSONObject(
                                        String(
                                            exception.networkResponse.data,
                                            Charset.forName("UTF-8")
                                        )
                                    )
                                    if (errorJson.has("phone")) {
                                        displaySnackbar(
                                            this,
                                            getString(R.string.invalid_phone_number),
                                            SnackbarType.ERROR
                                        )
                                    } else if (errorJson.has("name")) {
                                        displaySnackbar(
                                            this,
                                            getString(R.string.invalid_name),
                                            SnackbarType.ERROR
                                        )
                                    } else if (errorJson.has("email")) {
                                        displaySnackbar(
                                            this,
                                            getString(R.string.invalid_email),
                                            SnackbarType.ERROR
                                        )
                                    }
                                } else {
                                    displaySnackbar(
                                        this,
                                        (exception as? ApiError)?.localizedMessage
                                            ?: getString(R.string.unexpected_error)
                                    )
                                }
                            } catch (ex: Exception) {
                                monitor.notify(ex)
                                displaySnackbar(this, getString(R.string.unexpected_error))
                            }
                        }
                    }
                }
            } else {
                displaySnackbar(this, getString(R.string.invalid_email), SnackbarType.ERROR)
            }
        }
    }

    private fun setProviders() {
        val items = mutableListOf<String>()

        // Make sure the logged-in user is among the providers
        val selectedUser = userProvider.getLoggedInUser()
        // The logged-in user is added at most once; whether a copy counts as already present
        // depends on User equality.
        selectedUser?.let {
            if (!providers.contains(it)) providers.add(it)
        }

        // A provider is listed once for each of its memberships whose division name equals the
        // selected spinner string, so two memberships in the same-named division list the name
        // twice.
        for (provider in providers) {
            for (membership in provider.memberships) {
                if (membership.division.name == binding.division.selectedItem) {
                    items.add(provider.name.orEmpty())
                }
            }
        }
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item).apply {
            addAll(items)
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        binding.provider.adapter = adapter
    }

    private fun setDivisions() {
        for (provider: User in providers) {
            for (membership: Membership in provider.memberships) {
                // Divisions are de-duplicated by id, and inactive ones are never added, so the
                // spinner shows each active division once, in the order its first membership was
                // met.
                if (divisions.any { it.id == membership.division.id }) continue
                if (membership.division.isActive) {
                    divisions.add(membership.division)
                }
            }
        }

        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item).apply {
            addAll(divisions.map { it.name })
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.division.adapter = adapter
    }
}
