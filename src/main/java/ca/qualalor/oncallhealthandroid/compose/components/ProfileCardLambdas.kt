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
 * can write ProfileCardLambda1() like a function.
 */
internal object ProfileCardLambda1 {
    /**
     * size comes before padding, so the padding sits inside the 42dp box and the glyph gets 42 -
     * 2×15 = 12dp. A null contentDescription means screen readers skip it.
     */
    private val lambda1: @Composable (() -> Unit) = {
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
        lambda1()
    }
}

internal object ProfileCardLambda2 {
    private val lambda2: @Composable (() -> Unit) = {
        ProfileCard(
            name = "John Smith",
            subtitle = "domain@email.com",
        )
    }

    @Composable
    operator fun invoke() {
        lambda2()
    }
}

/**
 * Wraps the ProfileCardLambda2 card in a Surface for theme colours.
 */
internal object ProfileCardLambda3 {
    private val lambda3: @Composable (() -> Unit) = {
        Surface {
            ProfileCardLambda2()
        }
    }

    @Composable
    operator fun invoke() {
        lambda3()
    }
}

/**
 * A provider card: doctor name with a specialty as subtitle.
 */
internal object ProfileCardLambda4 {
    private val lambda4: @Composable (() -> Unit) = {
        ProfileCard(
            name = "Dr. John Doe",
            subtitle = "Family Physician",
        )
    }

    @Composable
    operator fun invoke() {
        lambda4()
    }
}

internal object ProfileCardLambda5 {
    private val lambda5: @Composable (() -> Unit) = {
        Surface {
            ProfileCardLambda4()
        }
    }

    @Composable
    operator fun invoke() {
        lambda5()
    }
}

/**
 * Same subtitle as ProfileCardLambda2, but with a very long name.
 */
internal object ProfileCardLambda6 {
    private val lambda6: @Composable (() -> Unit) = {
        ProfileCard(
            name = "Daenerys of House Targaryen, First of her Name, Queen of the Andals, the Rhoynar, and the First Men, Queen of the Seven Kingdoms, Protector of the Realm, Queen of Meereen, Khalessi",
            subtitle = "domain@email.com",
        )
    }

    @Composable
    operator fun invoke() {
        lambda6()
    }
}

internal object ProfileCardLambda7 {
    private val lambda7: @Composable (() -> Unit) = {
        Surface {
            ProfileCardLambda6()
        }
    }

    @Composable
    operator fun invoke() {
        lambda7()
    }
}
