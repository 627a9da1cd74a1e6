/*
 * Holds composable content lambdas as fields of an internal singleton. Several fields only alias
 * lambdas declared elsewhere, while others build content inline: a solid cyan bitmap shown in a
 * Surface, a guardian signature requirement rendered through SignatureComponentCompose, and a
 * Surface wrapping that signature content.
 */
package com.qualalor.oncallformkit.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.qualalor.oncallformkit.models.AdditionalSigner
import com.qualalor.oncallformkit.models.Relationship
import com.qualalor.oncallformkit.models.SignatureRequirement

internal object SignatureComponentLambdas {
    val `lambda-1`: @Composable () -> Unit = sig1
    val `lambda-2`: @Composable () -> Unit = sig2
    val `lambda-3`: @Composable () -> Unit = sig3
    val `lambda-4`: @Composable () -> Unit = label@ {
        // ARGB_8888 uses four bytes per pixel, so this 200x100 bitmap holds 80,000 bytes and is
        // built anew each time the lambda runs.
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.CYAN
        // drawPaint fills the whole canvas, leaving the bitmap solid cyan.
        canvas.drawPaint(paint)

        Surface {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "mySig",
                modifier = Modifier.fillMaxSize()
            )
        }
    }
    val `lambda-5`: @Composable () -> Unit = label@ {
        // The third argument becomes "guardian" after lowercase(), and the signer is a qualifying
        // parent or guardian.
        val sig8 = SignatureRequirement(
            0, 1, "GUARDIAN".lowercase(),
            isQualifyingSigner = true,
            additionalSignerInfo = AdditionalSigner("Sally", "Smith", 2),
            relationshipToClient = Relationship.PARENT_GUARDIAN,
            signerFullName = "Sally",
            signature = "Sally Smith"
        )

        SignatureComponentCompose(
            signatureRequirement = sig8,
            excludedControlShown = false,
        )
    }
    val `lambda-6`: @Composable () -> Unit = label@ {
        // Object properties initialize in declaration order, so lambda-5 must stay above this
        // field or it would still be null here.
        Surface(content = `lambda-5`)
    }
    val `lambda-7`: @Composable () -> Unit = sig12
    val `lambda-8`: @Composable () -> Unit = sig9
    val `lambda-9`: @Composable () -> Unit = sig10
    val `lambda-10`: @Composable () -> Unit = sig4
    val `lambda-11`: @Composable () -> Unit = sig5
    val `lambda-12`: @Composable () -> Unit = sig6
}
