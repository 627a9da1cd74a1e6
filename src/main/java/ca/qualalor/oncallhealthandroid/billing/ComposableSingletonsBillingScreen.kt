/*
 * Holds shared composable lambdas for the billing screen's list spacer and its preview samples, so
 * each one is built once and the same instance is returned every time it is read. From lambda_2 to
 * lambda_51 the fields come in pairs: each even-numbered field draws a sample, and the next
 * odd-numbered field draws that sample's Surface variant. Every field except lambda_16 and
 * lambda_17 wraps its block with composableLambdaInstance under its own key and passes false as
 * the tracked flag. lambda_16 builds its BillingUiState inline each time it runs. Calendar.set
 * with those six fields keeps the milliseconds from the current time, so createdAt and dueBy
 * differ slightly between runs.
 */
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
 * Kotlin initialises an object's fields once, in declaration order, on first access to the object.
 * Every later read returns those same instances, so a caller that passes one as content gives
 * Compose an unchanged reference from one recomposition to the next.
 */
object ComposableSingletonsBillingScreen {
    /**
     * The LazyItemScope receiver lets this field serve as lazy list item content. Inside with,
     * invoke() is resolved against BillingListItemSpacer, and the item scope stays available as
     * the outer implicit receiver.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-54094777, false, @Composable fun LazyItemScope.() { with(BillingListItemSpacer) { invoke() } }) as @Composable LazyItemScope.() -> Unit

    /**
     * When editing, pair each key with its block by name, not by position. The cast only restates
     * the type that callers of these values rely on.
     */
    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-135362326, false, @Composable { BillingScreenOneStatementTwoClientsSample() }) as @Composable () -> Unit

    /**
     * This field passes an existing value instead of a new lambda.
     * billingScreenOneStatementTwoClientsSurfaceSample is read once, while this object
     * initialises, and the wrapper keeps that instance. Blocks like lambda_4's instead call their
     * function again on each run.
     */
    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-1111015770, false, billingScreenOneStatementTwoClientsSurfaceSample) as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(788673803, false, @Composable { BillingScreenSuccessfulPaymentTwoClientsSample() }) as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(-510169401, false, @Composable { BillingScreenSuccessfulPaymentTwoClientsSurfaceSample() }) as @Composable () -> Unit

    /**
     * Reading .content first initialises BillingScreenPendingPaymentTwoClientsSample if it has not
     * been used yet, and its content value at that moment is what gets wrapped.
     */
    internal val lambda_6: @Composable () -> Unit =
        composableLambdaInstance(-16115024, false, BillingScreenPendingPaymentTwoClientsSample.content) as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(1042913908, false, BillingScreenPendingPaymentTwoClientsSurfaceSample.content) as @Composable () -> Unit

    internal val lambda_8: @Composable () -> Unit =
        composableLambdaInstance(-1005952978, false, BillingScreenFailedPaymentTwoClientsSample.content) as @Composable () -> Unit

    internal val lambda_9: @Composable () -> Unit =
        composableLambdaInstance(-556148758, false, BillingScreenFailedPaymentTwoClientsSurfaceSample.content) as @Composable () -> Unit

    /**
     * In this pair the plain sample is passed as a value, while its Surface variant in lambda_11
     * is called from a new block. The two sides of a pair therefore need not use the same form.
     */
    internal val lambda_10: @Composable () -> Unit =
        composableLambdaInstance(-409916885, false, billingScreenLoadingTwoClientsSample) as @Composable () -> Unit

    internal val lambda_11: @Composable () -> Unit =
        composableLambdaInstance(2053085671, false, @Composable { BillingScreenLoadingTwoClientsSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_12: @Composable () -> Unit =
        composableLambdaInstance(158854007, false, @Composable { BillingScreenNoStatementsTwoClientsSample() }) as @Composable () -> Unit

    internal val lambda_13: @Composable () -> Unit =
        composableLambdaInstance(-1755899341, false, BillingScreenNoStatementsTwoClientsSurfaceSample.content) as @Composable () -> Unit

    /**
     * Both sides of this pair take .content from objects, unlike lambda_12, whose block calls its
     * sample function.
     */
    internal val lambda_14: @Composable () -> Unit =
        composableLambdaInstance(672216892, false, BillingScreenUpdatedNoStatementsTwoClientsSample.content) as @Composable () -> Unit

    internal val lambda_15: @Composable () -> Unit =
        composableLambdaInstance(-1242536456, false, BillingScreenUpdatedNoStatementsTwoClientsSurfaceSample.content) as @Composable () -> Unit

    // Billing screen filled with sample clients and one statement around a fixed date
    internal val lambda_16: @Composable () -> Unit = {
        val calendar = Calendar.getInstance()
        calendar.set(1990, 0, 13, 1, 0, 0)
        BillingScreen(
            BillingUiState(
                fallbackLastUpdated = calendar.time,
                clientRecords = listOf(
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
                        dueBy = calendar.time.addMinutes(1440),
                        clientRecord = "fab0d3fc-06f0-47c3-8932-0233f8c8cb24",
                        paymentAttempt = "d2c44832-8be4-4253-b45c-306c3b199d57",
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
     * calendar time, and its clientRecord matches the first sample client's id. lambda_16 is read only
     * when this block runs, so the order of the two declarations does not matter.
     */
    internal val lambda_17: @Composable () -> Unit = {
        Surface(content = lambda_16)
    }

    /**
     * The keyed wrapping resumes here after lambda_16 and lambda_17. Those two are ordinary
     * lambdas, and lambda_17 reads lambda_16 as its Surface content, so it always draws that same
     * inline sample.
     */
    internal val lambda_18: @Composable () -> Unit =
        composableLambdaInstance(1803693083, false, @Composable { BillingScreenTwoStatementsSample() }) as @Composable () -> Unit

    internal val lambda_19: @Composable () -> Unit =
        composableLambdaInstance(-1867766305, false, @Composable { BillingScreenTwoStatementsSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_20: @Composable () -> Unit =
        composableLambdaInstance(-1259070421, false, @Composable { BillingScreenUnpaidStatementSample() }) as @Composable () -> Unit

    internal val lambda_21: @Composable () -> Unit =
        composableLambdaInstance(-1478385681, false, @Composable { BillingScreenUnpaidStatementSurfaceSample() }) as @Composable () -> Unit

    /**
     * lambda_22 and lambda_23 draw the successful payment sample without the TwoClients suffix
     * that lambda_4 and lambda_5 carry. They call different functions, so editing one pair does
     * not change the other.
     */
    internal val lambda_22: @Composable () -> Unit =
        composableLambdaInstance(136640332, false, @Composable { BillingScreenSuccessfulPaymentSample() }) as @Composable () -> Unit

    internal val lambda_23: @Composable () -> Unit =
        composableLambdaInstance(1195669264, false, @Composable { BillingScreenSuccessfulPaymentSurfaceSample() }) as @Composable () -> Unit

    /**
     * lambda_24 through lambda_31 all wrap existing values. Each of those eight samples is read
     * once during this object's initialisation, and the wrappers keep those instances.
     */
    internal val lambda_24: @Composable () -> Unit =
        composableLambdaInstance(-462198769, false, billingScreenPendingPaymentSample) as @Composable () -> Unit

    internal val lambda_25: @Composable () -> Unit =
        composableLambdaInstance(-1762287925, false, billingScreenPendingPaymentSurfaceSample) as @Composable () -> Unit

    internal val lambda_26: @Composable () -> Unit =
        composableLambdaInstance(-1851626769, false, billingScreenFailedPaymentSample) as @Composable () -> Unit

    internal val lambda_27: @Composable () -> Unit =
        composableLambdaInstance(-2032112461, false, billingScreenFailedPaymentSurfaceSample) as @Composable () -> Unit

    internal val lambda_28: @Composable () -> Unit =
        composableLambdaInstance(1643173612, false, billingScreenLoadingOneClientSample) as @Composable () -> Unit

    internal val lambda_29: @Composable () -> Unit =
        composableLambdaInstance(-1605181264, false, billingScreenLoadingOneClientSurfaceSample) as @Composable () -> Unit

    internal val lambda_30: @Composable () -> Unit =
        composableLambdaInstance(-1179790216, false, billingScreenErrorSample) as @Composable () -> Unit

    internal val lambda_31: @Composable () -> Unit =
        composableLambdaInstance(2043641660, false, billingScreenErrorSurfaceSample) as @Composable () -> Unit

    /**
     * From here through lambda_49, every field calls its sample function from a fresh block, so
     * changes to those functions show up without touching this object.
     */
    internal val lambda_32: @Composable () -> Unit =
        composableLambdaInstance(-666427331, false, @Composable { BillingScreenNoStatementsOneClientSample() }) as @Composable () -> Unit

    internal val lambda_33: @Composable () -> Unit =
        composableLambdaInstance(-1737962751, false, @Composable { BillingScreenNoStatementsOneClientSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_34: @Composable () -> Unit =
        composableLambdaInstance(-2072279634, false, @Composable { BillingScreenZeroAmountStatementSample() }) as @Composable () -> Unit

    internal val lambda_35: @Composable () -> Unit =
        composableLambdaInstance(-1178654094, false, @Composable { BillingScreenZeroAmountStatementSurfaceSample() }) as @Composable () -> Unit

    /**
     * The receipts samples start here: a one-client set of populated, empty, loading and error
     * samples, then the same four for two clients, each followed by its Surface variant.
     */
    internal val lambda_36: @Composable () -> Unit =
        composableLambdaInstance(250925045, false, @Composable { BillingScreenReceiptsOneClientSample() }) as @Composable () -> Unit

    internal val lambda_37: @Composable () -> Unit =
        composableLambdaInstance(-1663828303, false, @Composable { BillingScreenReceiptsOneClientSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_38: @Composable () -> Unit =
        composableLambdaInstance(1427883330, false, @Composable { BillingScreenReceiptsEmptyOneClientSample() }) as @Composable () -> Unit

    internal val lambda_39: @Composable () -> Unit =
        composableLambdaInstance(1515744262, false, @Composable { BillingScreenReceiptsEmptyOneClientSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_40: @Composable () -> Unit =
        composableLambdaInstance(-63942991, false, @Composable { BillingScreenReceiptsLoadingOneClientSample() }) as @Composable () -> Unit

    internal val lambda_41: @Composable () -> Unit =
        composableLambdaInstance(-1528933259, false, @Composable { BillingScreenReceiptsLoadingOneClientSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_42: @Composable () -> Unit =
        composableLambdaInstance(914520445, false, @Composable { BillingScreenReceiptsErrorOneClientSample() }) as @Composable () -> Unit

    internal val lambda_43: @Composable () -> Unit =
        composableLambdaInstance(1002381377, false, @Composable { BillingScreenReceiptsErrorOneClientSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_44: @Composable () -> Unit =
        composableLambdaInstance(1029629078, false, @Composable { BillingScreenReceiptsTwoClientsSample() }) as @Composable () -> Unit

    internal val lambda_45: @Composable () -> Unit =
        composableLambdaInstance(73296986, false, @Composable { BillingScreenReceiptsTwoClientsSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_46: @Composable () -> Unit =
        composableLambdaInstance(-862294719, false, @Composable { BillingScreenReceiptsEmptyTwoClientsSample() }) as @Composable () -> Unit

    internal val lambda_47: @Composable () -> Unit =
        composableLambdaInstance(967647229, false, @Composable { BillingScreenReceiptsEmptyTwoClientsSurfaceSample() }) as @Composable () -> Unit

    internal val lambda_48: @Composable () -> Unit =
        composableLambdaInstance(-1901792528, false, @Composable { BillingScreenReceiptsLoadingTwoClientsSample() }) as @Composable () -> Unit

    internal val lambda_49: @Composable () -> Unit =
        composableLambdaInstance(30795436, false, @Composable { BillingScreenReceiptsLoadingTwoClientsSurfaceSample() }) as @Composable () -> Unit

    /**
     * Only this last pair of receipts samples takes .content from objects. Both of those objects
     * are therefore initialised, if they are not already, the first time this object is.
     */
    internal val lambda_50: @Composable () -> Unit =
        composableLambdaInstance(-1375657604, false, BillingScreenReceiptsErrorTwoClientsSample.content) as @Composable () -> Unit

    /**
     * A new sample pair added after this field takes two keys not used above and keeps the
     * even-plain, odd-Surface order.
     */
    internal val lambda_51: @Composable () -> Unit =
        composableLambdaInstance(454284344, false, BillingScreenReceiptsErrorTwoClientsSurfaceSample.content) as @Composable () -> Unit
}
