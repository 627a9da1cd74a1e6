package ca.qualalor.oncallhealthandroid.login

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview wrapper: EmailScreenLambda6 inside a Surface.
internal object EmailScreenLambda7 {
    @Composable
    operator fun invoke() {
        // Surface gives the previewed screen a themed background and content color.
        Surface(
            content = { EmailScreenLambda6() },
        )
    }
}
