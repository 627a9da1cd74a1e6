/*
 * Provides sample ProfileCard content, and one standalone user icon. The plain samples pass fixed
 * name and subtitle strings to ProfileCard. Each Surface variant calls its matching sample inside
 * a Surface, so the card draws with theme colours. Calls go through the object's invoke(), which
 * runs the stored lambda within the caller's composition.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R

/**
 * Each object keeps one composable in a private val and exposes it through invoke(), so callers
 * can write ProfileCardUserIcon() like a function.
 */
internal object ProfileCardUserIcon {
    /**
     * Size comes before padding, so the padding eats into the 42dp box: 42 − 2×15 leaves 12dp for
     * the glyph itself. With a null contentDescription, accessibility services treat the icon as
     * decorative. The white tint only shows against a darker background.
     */
    private val content: @Composable (() -> Unit) = {
        val res =  painterResource(R.drawable.ic_user_solid)
        Icon(
            painter = res,
            modifier = Modifier
                .size(42.dp)
                .padding(15.dp),
            contentDescription = null,
            tint = colorResource(id = R.color.white)
        )
    }

    @Composable
    operator fun invoke() {
        content()
    }
}

internal object ProfileCardSample {
    private val content: @Composable (() -> Unit) = {
        ProfileCard(
            name = "John Smith",
            subtitle = "domain@email.com",
        )
    }

    @Composable
    operator fun invoke() {
        content()
    }
}

/**
 * Wraps the ProfileCardSample card in a Surface for theme colours.
 */
internal object ProfileCardSampleSurface {
    private val content: @Composable (() -> Unit) = {
        Surface {
            // This name resolves to ProfileCardSample.invoke(), so it draws the same card as that
            // object.
            ProfileCardSample()
        }
    }

    @Composable
    operator fun invoke() {
        content()
    }
}

/**
 * A provider card: doctor name with a specialty as subtitle.
 */
internal object ProfileCardProviderSample {
    private val content: @Composable (() -> Unit) = {
        ProfileCard(
            name = "Dr. John Doe",
            subtitle = "Family Physician",
        )
    }

    @Composable
    operator fun invoke() {
        content()
    }
}

internal object ProfileCardProviderSampleSurface {
    private val content: @Composable (() -> Unit) = {
        Surface {
            ProfileCardProviderSample()
        }
    }

    @Composable
    operator fun invoke() {
        content()
    }
}

/**
 * Same subtitle as ProfileCardSample, but with a very long name.
 */
internal object ProfileCardLongSample {
    /**
     * The name is far longer than one line, which shows how ProfileCard lays out text that
     * overflows. The subtitle stays short for contrast.
     */
    private val content: @Composable (() -> Unit) = {
        ProfileCard(
            name = "Daenerys of House Targaryen, First of her Name, Queen of the Andals, the Rhoynar, and the First Men, Queen of the Seven Kingdoms, Protector of the Realm, Queen of Meereen, Khalessi",
            subtitle = "domain@email.com",
        )
    }

    @Composable
    operator fun invoke() {
        content()
    }
}

internal object ProfileCardLongSampleSurface {
    private val content: @Composable (() -> Unit) = {
        Surface {
            ProfileCardLongSample()
        }
    }

    @Composable
    operator fun invoke() {
        content()
    }
}
