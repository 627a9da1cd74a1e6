package ca.qualalor.oncallhealthandroid.login

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview wrapper: EmailScreenLambda10 inside a Surface.
internal object EmailScreenLambda11 {
    @Composable
    operator fun invoke() {
        // Surface gives the previewed screen a themed background and content color.
        Surface(
            content = { EmailScreenLambda10() },
        )
    }
}
