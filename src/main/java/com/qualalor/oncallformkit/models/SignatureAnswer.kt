package com.qualalor.oncallformkit.models

import android.graphics.Bitmap
import android.net.Uri
import com.qualalor.oncallformkit.compose.signature.SignatureStyle
import com.qualalor.oncallformkit.compose.signature.draw.DrawBoxPayLoad

/**
 * A data class representing an answer for a signature form field.
 *
 * @property value The answer value.
 * @property signatureBitmap The signature bitmap.
 * @property firstName The first name of the signer.
 * @property lastName The last name of the signer.
 * @property signatureStyle The style of the signature for type and draw.
 * @property drawBoxPayLoad The draw box payload for draw style.
 * @property signatureRequirementId The ID of the signature requirement.
 */
data class SignatureAnswer(
    override var value: String,
    val signatureBitmap: Bitmap? = null,
    val firstName: String = "",
    val lastName: String = "",
    val signatureStyle: SignatureStyle = SignatureStyle.DRAW,
    val drawBoxPayLoad: DrawBoxPayLoad = DrawBoxPayLoad(),
    val fileUri: Uri? = null,
    val signatureRequirementId: Int = -1
) : Answer
