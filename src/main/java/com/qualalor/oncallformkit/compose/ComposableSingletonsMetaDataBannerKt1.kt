package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.AdditionalSigner
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormComponent
import com.qualalor.oncallformkit.models.FormSchema
import com.qualalor.oncallformkit.models.Relationship
import com.qualalor.oncallformkit.models.SignatureRequirement
import java.util.Date

/**
 * Sample data that stresses the banner. A long formName and mediaTypeIn force wrapping, and title
 * is empty. Only the first of three signature requirements is completed, and the guardian one
 * carries an additional signer. Every Date() is taken anew whenever this lambda runs, expiredDate
 * included. Roles are lowercased from uppercase literals, and the second component holds its
 * options as one "a|b|c" string.
 */
internal val metaDataBannerLambda1: @Composable () -> Unit = {
  MetaDataBanner(
      form = Form(
          id = 1,
          title = "",
          formName = "Northwind Clinic Consent to Privacy Policy and Patient Information Transfer [2022]",
          createdDate = Date(),
          updatedDate = Date(),
          completedDate = Date(),
          completed = true,
          mediaTypeIn = "A participant with a really long name forcing wrapping",
          mediaTypeOut = "A provider",
          senderName = "participant@mail.example",
          isMultipleFormsLeft = false,
          model = FormSchema(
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
          receiverName = "A participant",
          requirements = emptyList(),
          signatureRequirements =
          listOf(
              SignatureRequirement(
                  id = 1,
                  order = 1,
                  role = "CLIENT".lowercase(),
                  completed = true
              ),
              SignatureRequirement(
                  id = 2,
                  order = 2,
                  role = "STAFF".lowercase(),
                  completed = false
              ),
              SignatureRequirement(
                  id = 3,
                  order = 3,
                  role = "GUARDIAN".lowercase(),
                  completed = false,
                  relationship = Relationship.ADULT_GUARDIAN,
                  additionalSigner = AdditionalSigner(
                      firstName = "Additional",
                      lastName = "Signer",
                      3
                  )
              )
          ),
          expiredDate = Date()
      )
  )
}
