/*
 * Builds forms in memory and checks the model's own rules: how configureSchema splits fields into
 * pages and expands signatures, which field and requirement kinds keep canBeOpenedNatively from
 * holding, and when canSeeFormInOnboarding lets a user see a form.
 */
package com.qualalor.oncallformkit

import android.app.Application
import com.qualalor.oncallformkit.api.ApiService
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormComponent
import com.qualalor.oncallformkit.models.FormComponentType
import com.qualalor.oncallformkit.models.FormSchema
import com.qualalor.oncallformkit.models.SignatureRequirement
import com.qualalor.oncallformkit.models.User
import com.qualalor.oncallformkit.models.canSeeFormInOnboarding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The form model's rules the viewer rests on: pages, signature rows, native or web, onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormRulesTest {
    /**
     * Every form shares one id, title and participant e-mail; only its fields, response and
     * signature requirements vary.
     */
    private fun form(vararg fields: FormComponent, response: List<String>? = null, requirements: List<SignatureRequirement> = emptyList()) =
        Form(1, title = "Intake", skippable = false, participantEmail = "pat@example.com", schema = FormSchema(fields.toList()),
            response = response, signatureRequirements = requirements)

    private fun field(type: String, question: String = "") = FormComponent(type, rawQuestion = question)
    /**
     * Each requirement has type client; mine sets whether the user holds signing permission for
     * it.
     */
    private fun requirement(id: Int, mine: Boolean) = SignatureRequirement(id, 1, typeString = "client", hasSigningPermission = mine)

    @Test
    fun pageBreaksSplitPagesAndASignatureFieldBecomesOneRowPerSigner() {
        // This user is state on ApiService, not on the form; set before configureSchema, it
        // supplies the first name of the row the user may sign.
        ApiService.loggedInUser = User(email = "pat@example.com", firstName = "Pat")
        val f = form(field("textfield", "A"), field("page break"), field("textarea", "B"), field("signature"),
            requirements = listOf(requirement(1, mine = true), requirement(2, mine = false)))
        f.configureSchema()
        // With breaks each page starts with a pageBreak entry and the one signature field becomes
        // a row per requirement: four fields give [pageBreak, A] and [pageBreak, B, signature,
        // signature], unnamed fields labelled by type.
        assertEquals(listOf(listOf("pageBreak", "A"), listOf("pageBreak", "B", "signature", "signature")),
            f.pages.map { page -> page.map { it.question.ifEmpty { it.formType.name } } })
        val signatures = f.pages[1].drop(2)
        // Only the row the user may sign is required.
        assertEquals(listOf(true, false), signatures.map { it.isRequired })
        assertEquals("Pat", signatures.first().signatureRequirement!!.firstName)

        // Without page breaks there is one page and no leading bar.
        val single = form(field("textfield"), field("markdown")).apply { configureSchema() }
        // The type strings textfield and markdown map to shortAnswer and markdownText.
        assertEquals(listOf(listOf(FormComponentType.shortAnswer, FormComponentType.markdownText)), single.pages.map { p -> p.map { it.formType } })
    }

    @Test
    fun aFieldTheLibraryLacksOrMediaOfNoKnownKindSendsTheFormToTheWebView() {
        assertTrue(form(field("textfield"), field("mc vertical"), field("file")).canBeOpenedNatively)
        // A date field alone sends the form to the web view.
        assertFalse(form(field("textfield"), field("date")).canBeOpenedNatively)
        assertFalse(form(FormComponent("media", mediaUrl = "https://example.org/a.png")).canBeOpenedNatively)
        // A notary requirement blocks native opening even with only a short-answer field.
        assertFalse(form(field("textfield"), requirements = listOf(SignatureRequirement(1, 1, typeString = "notary"))).canBeOpenedNatively)
    }

    @Test
    fun onboardingShowsTheParticipantsUnansweredOrUnsignedForms() {
        val me = User(id = 7, email = "pat@example.com")
        assertTrue(me.canSeeFormInOnboarding(form(field("textfield"))))
        // Once answered, the form leaves its participant's onboarding.
        assertFalse(me.canSeeFormInOnboarding(form(field("textfield"), response = listOf("x"))))
        // A requirement this user may sign brings the answered form back.
        assertTrue(me.canSeeFormInOnboarding(form(field("textfield"), response = listOf("x"), requirements = listOf(requirement(1, mine = true)))))
        // A user with another id and e-mail does not see the participant's form.
        assertFalse(User(id = 8, email = "other@example.com").canSeeFormInOnboarding(form(field("textfield"))))
    }
}
