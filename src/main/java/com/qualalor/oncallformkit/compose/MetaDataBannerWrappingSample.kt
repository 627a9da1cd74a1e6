package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.AdditionalSigner
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormComponent
import com.qualalor.oncallformkit.models.FormSchema
import com.qualalor.oncallformkit.models.FormStatus
import com.qualalor.oncallformkit.models.Relationship
import com.qualalor.oncallformkit.models.Signature
import com.qualalor.oncallformkit.models.SignatureRequirement
import java.util.Date

/**
 * Sample data that stresses the banner. A long title and participantName force wrapping. Only the
 * first of three signature requirements is completed, and the guardian one carries an additional
 * signer. Every Date() is taken anew whenever this lambda runs, finalizedOn
 * included. Roles are lowercased from uppercase literals, and the second component holds its
 * options as one "a|b|c" string.
 */
internal val metaDataBannerWrappingSample: @Composable () -> Unit = {
  MetaDataBanner(
      form = Form(
          id = 1,
          title = "Northwind Clinic Consent to Privacy Policy and Patient Information Transfer [2022]",
          createdAt = Date(),
          completedAt = Date(),
          status = FormStatus.STATUS_COMPLETE,
          participantName = "A participant with a really long name forcing wrapping",
          providerName = "A provider",
          participantEmail = "participant@mail.example",
          skippable = false,
          schema = FormSchema(
              listOf(
                  FormComponent(
                      "mc vertical",
                      null,
                      false,
                      null,
                      null,
                      "This is a question",
                      listOf("a", "b", "c"),
                      false
                  ), FormComponent(
                      "mc vertical",
                      true,
                      true,
                      null,
                      null,
                      "This is a question",
                      listOf("a|b|c"),
                      false
                  )
              )
          ),
          completedBy = "A participant",
          signatureRequirements =
          listOf(
              SignatureRequirement(
                  id = 1,
                  formAssignment = 1,
                  typeString = "CLIENT".lowercase(),
                  signature = Signature(uploader = 1, firstName = "A", lastName = "Participant", signatureUrl = "")
              ),
              SignatureRequirement(
                  id = 2,
                  formAssignment = 2,
                  typeString = "STAFF".lowercase(),
                  signature = null
              ),
              SignatureRequirement(
                  id = 3,
                  formAssignment = 3,
                  typeString = "GUARDIAN".lowercase(),
                  signature = null,
                  relationship = Relationship.ADULT_GUARDIAN,
                  additionalSigner = AdditionalSigner(
                      firstName = "Additional",
                      lastName = "Signer",
                      3
                  )
              )
          ),
          finalizedOn = Date()
      )
  )
}
