package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import java.util.Calendar

/**
 * Shared composable lambdas for the billing screen. Each value is built once, when the object is
 * first used, and the same instance goes to every caller. So none of them may depend on arguments
 * or state from a particular call site.
 */
object `ComposableSingletons$BillingScreenKt` {
    /**
     * This is the only entry with a LazyItemScope receiver, so it can be used only as item content
     * inside a lazy list. The first argument to composableLambdaInstance is the group key the
     * Compose runtime keeps for this lambda. Changing the key makes the runtime treat the content
     * as new and drop any state remembered inside it. The false flag leaves the instance
     * untracked, which holds because the block never changes after creation.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-54094777, false, `ComposableSingletons$BillingScreenKt$1`.INSTANCE) as @Composable LazyItemScope.() -> Unit

    /**
     * The INSTANCE suffixes do not follow the lambda numbers: lambda_2 uses $12 and lambda_10 uses
     * $2. When editing, pair each key with its block by name, not by position. The cast only
     * restates the type that callers of these values rely on.
     */
    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-135362326, false, `ComposableSingletons$BillingScreenKt$12`.INSTANCE) as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-1111015770, false, `ComposableSingletons$BillingScreenKt$23`.INSTANCE) as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(788673803, false, `ComposableSingletons$BillingScreenKt$34`.INSTANCE) as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(-510169401, false, `ComposableSingletons$BillingScreenKt$45`.INSTANCE) as @Composable () -> Unit

    internal val lambda_6: @Composable () -> Unit =
        composableLambdaInstance(-16115024, false, `ComposableSingletons$BillingScreenKt$48`.INSTANCE) as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(1042913908, false, `ComposableSingletons$BillingScreenKt$49`.INSTANCE) as @Composable () -> Unit

    internal val lambda_8: @Composable () -> Unit =
        composableLambdaInstance(-1005952978, false, `ComposableSingletons$BillingScreenKt$50`.INSTANCE) as @Composable () -> Unit

    internal val lambda_9: @Composable () -> Unit =
        composableLambdaInstance(-556148758, false, `ComposableSingletons$BillingScreenKt$51`.INSTANCE) as @Composable () -> Unit

    internal val lambda_10: @Composable () -> Unit =
        composableLambdaInstance(-409916885, false, `ComposableSingletons$BillingScreenKt$2`.INSTANCE) as @Composable () -> Unit

    internal val lambda_11: @Composable () -> Unit =
        composableLambdaInstance(2053085671, false, `ComposableSingletons$BillingScreenKt$3`.INSTANCE) as @Composable () -> Unit

    internal val lambda_12: @Composable () -> Unit =
        composableLambdaInstance(158854007, false, `ComposableSingletons$BillingScreenKt$4`.INSTANCE) as @Composable () -> Unit

    internal val lambda_13: @Composable () -> Unit =
        composableLambdaInstance(-1755899341, false, `ComposableSingletons$BillingScreenKt$5`.INSTANCE) as @Composable () -> Unit

    internal val lambda_14: @Composable () -> Unit =
        composableLambdaInstance(672216892, false, `ComposableSingletons$BillingScreenKt$6`.INSTANCE) as @Composable () -> Unit

    internal val lambda_15: @Composable () -> Unit =
        composableLambdaInstance(-1242536456, false, `ComposableSingletons$BillingScreenKt$7`.INSTANCE) as @Composable () -> Unit

    // Billing screen filled with sample clients and one statement around a fixed date
    internal val lambda_16: @Composable () -> Unit = {
        val calendar = Calendar.getInstance()
        calendar.set(1990, 0, 13, 1, 0, 0)
        BillingScreen(
            BillingUiState(
                date = calendar.time,
                clients = listOf(
                    ClientRecord("fab0d3fc-06f0-47c3-8932-0233f8c8cb24", "John", "Smith"),
                    ClientRecord("fab0d3fc-06f0-47c3-8932-0233f8c8cb25", "Jane", "Doe"),
                ),
                statements = listOf(
                    GmpStatement(
                        "f5d3acce-fc46-42bc-b59c-ea9f867ef39f",
                        "1",
                        "john",
                        0.0f,
                        "John Smith",
                        Currency.USD,
                        createdAt = calendar.time.addMinutes(-1440),
                        dueAt = calendar.time.addMinutes(1440),
                        clientId = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        providerId = "d2c44832-8be4-4253-b45c-306c3b199d57",
                    )
                ),
            ),
            emptyPaymentsPagingDataFlow,
        )
    }

    /**
     * Puts the sample screen inside a Surface so it draws with the Material surface background and
     * content colour. In lambda_16, Calendar months count from zero, so month 0 is January. The
     * sample statement's createdAt and dueAt sit 1440 minutes, one day, either side of that
     * calendar time, and its clientId matches the first sample client's id. lambda_16 is read only
     * when this block runs, so the order of the two declarations does not matter.
     */
    internal val lambda_17: @Composable () -> Unit = {
        Surface(content = lambda_16)
    }

    internal val lambda_18: @Composable () -> Unit =
        composableLambdaInstance(1803693083, false, `ComposableSingletons$BillingScreenKt$10`.INSTANCE) as @Composable () -> Unit

    internal val lambda_19: @Composable () -> Unit =
        composableLambdaInstance(-1867766305, false, `ComposableSingletons$BillingScreenKt$11`.INSTANCE) as @Composable () -> Unit

    internal val lambda_20: @Composable () -> Unit =
        composableLambdaInstance(-1259070421, false, `ComposableSingletons$BillingScreenKt$13`.INSTANCE) as @Composable () -> Unit

    internal val lambda_21: @Composable () -> Unit =
        composableLambdaInstance(-1478385681, false, `ComposableSingletons$BillingScreenKt$14`.INSTANCE) as @Composable () -> Unit

    internal val lambda_22: @Composable () -> Unit =
        composableLambdaInstance(136640332, false, `ComposableSingletons$BillingScreenKt$15`.INSTANCE) as @Composable () -> Unit

    internal val lambda_23: @Composable () -> Unit =
        composableLambdaInstance(1195669264, false, `ComposableSingletons$BillingScreenKt$16`.INSTANCE) as @Composable () -> Unit

    internal val lambda_24: @Composable () -> Unit =
        composableLambdaInstance(-462198769, false, `ComposableSingletons$BillingScreenKt$17`.INSTANCE) as @Composable () -> Unit

    internal val lambda_25: @Composable () -> Unit =
        composableLambdaInstance(-1762287925, false, `ComposableSingletons$BillingScreenKt$18`.INSTANCE) as @Composable () -> Unit

    internal val lambda_26: @Composable () -> Unit =
        composableLambdaInstance(-1851626769, false, `ComposableSingletons$BillingScreenKt$19`.INSTANCE) as @Composable () -> Unit

    internal val lambda_27: @Composable () -> Unit =
        composableLambdaInstance(-2032112461, false, `ComposableSingletons$BillingScreenKt$20`.INSTANCE) as @Composable () -> Unit

    internal val lambda_28: @Composable () -> Unit =
        composableLambdaInstance(1643173612, false, `ComposableSingletons$BillingScreenKt$21`.INSTANCE) as @Composable () -> Unit

    internal val lambda_29: @Composable () -> Unit =
        composableLambdaInstance(-1605181264, false, `ComposableSingletons$BillingScreenKt$22`.INSTANCE) as @Composable () -> Unit

    internal val lambda_30: @Composable () -> Unit =
        composableLambdaInstance(-1179790216, false, `ComposableSingletons$BillingScreenKt$24`.INSTANCE) as @Composable () -> Unit

    internal val lambda_31: @Composable () -> Unit =
        composableLambdaInstance(2043641660, false, `ComposableSingletons$BillingScreenKt$25`.INSTANCE) as @Composable () -> Unit

    internal val lambda_32: @Composable () -> Unit =
        composableLambdaInstance(-666427331, false, `ComposableSingletons$BillingScreenKt$26`.INSTANCE) as @Composable () -> Unit

    internal val lambda_33: @Composable () -> Unit =
        composableLambdaInstance(-1737962751, false, `ComposableSingletons$BillingScreenKt$27`.INSTANCE) as @Composable () -> Unit

    internal val lambda_34: @Composable () -> Unit =
        composableLambdaInstance(-2072279634, false, `ComposableSingletons$BillingScreenKt$28`.INSTANCE) as @Composable () -> Unit

    internal val lambda_35: @Composable () -> Unit =
        composableLambdaInstance(-1178654094, false, `ComposableSingletons$BillingScreenKt$29`.INSTANCE) as @Composable () -> Unit

    internal val lambda_36: @Composable () -> Unit =
        composableLambdaInstance(250925045, false, `ComposableSingletons$BillingScreenKt$30`.INSTANCE) as @Composable () -> Unit

    internal val lambda_37: @Composable () -> Unit =
        composableLambdaInstance(-1663828303, false, `ComposableSingletons$BillingScreenKt$31`.INSTANCE) as @Composable () -> Unit

    internal val lambda_38: @Composable () -> Unit =
        composableLambdaInstance(1427883330, false, `ComposableSingletons$BillingScreenKt$32`.INSTANCE) as @Composable () -> Unit

    internal val lambda_39: @Composable () -> Unit =
        composableLambdaInstance(1515744262, false, `ComposableSingletons$BillingScreenKt$33`.INSTANCE) as @Composable () -> Unit

    internal val lambda_40: @Composable () -> Unit =
        composableLambdaInstance(-63942991, false, `ComposableSingletons$BillingScreenKt$35`.INSTANCE) as @Composable () -> Unit

    internal val lambda_41: @Composable () -> Unit =
        composableLambdaInstance(-1528933259, false, `ComposableSingletons$BillingScreenKt$36`.INSTANCE) as @Composable () -> Unit

    internal val lambda_42: @Composable () -> Unit =
        composableLambdaInstance(914520445, false, `ComposableSingletons$BillingScreenKt$37`.INSTANCE) as @Composable () -> Unit

    internal val lambda_43: @Composable () -> Unit =
        composableLambdaInstance(1002381377, false, `ComposableSingletons$BillingScreenKt$38`.INSTANCE) as @Composable () -> Unit

    internal val lambda_44: @Composable () -> Unit =
        composableLambdaInstance(1029629078, false, `ComposableSingletons$BillingScreenKt$39`.INSTANCE) as @Composable () -> Unit

    internal val lambda_45: @Composable () -> Unit =
        composableLambdaInstance(73296986, false, `ComposableSingletons$BillingScreenKt$40`.INSTANCE) as @Composable () -> Unit

    internal val lambda_46: @Composable () -> Unit =
        composableLambdaInstance(-862294719, false, `ComposableSingletons$BillingScreenKt$41`.INSTANCE) as @Composable () -> Unit

    internal val lambda_47: @Composable () -> Unit =
        composableLambdaInstance(967647229, false, `ComposableSingletons$BillingScreenKt$42`.INSTANCE) as @Composable () -> Unit

    internal val lambda_48: @Composable () -> Unit =
        composableLambdaInstance(-1901792528, false, `ComposableSingletons$BillingScreenKt$43`.INSTANCE) as @Composable () -> Unit

    internal val lambda_49: @Composable () -> Unit =
        composableLambdaInstance(30795436, false, `ComposableSingletons$BillingScreenKt$44`.INSTANCE) as @Composable () -> Unit

    internal val lambda_50: @Composable () -> Unit =
        composableLambdaInstance(-1375657604, false, `ComposableSingletons$BillingScreenKt$46`.INSTANCE) as @Composable () -> Unit

    internal val lambda_51: @Composable () -> Unit =
        composableLambdaInstance(454284344, false, `ComposableSingletons$BillingScreenKt$47`.INSTANCE) as @Composable () -> Unit
}
