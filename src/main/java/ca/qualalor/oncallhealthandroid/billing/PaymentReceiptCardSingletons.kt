/*
 * Holds fixed sample payments drawn through PaymentReceiptCard, one card per status, each paired
 * with a preview lambda that places that card inside a Material Surface.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.Payment
import ca.qualalor.oncallhealthandroid.models.PaymentStatus

object PaymentReceiptCardSingletons {
	/**
	 * Only this successful sample sets patientReceiptUrl. All three samples share the same id,
	 * currency and amount, so only the status and the receipt link differ between them.
	 */
	internal val successfulReceiptCard: @Composable () -> Unit = {
		val date = calendar.time
		PaymentReceiptCard(
			payment = Payment(
				id = "007644ae-ae92-4657-83d8-95205b20d8c0",
				currency = Currency.USD,
				amount = 21.21f,
				status = PaymentStatus.SUCCESSFUL,
				patientReceiptUrl = "/apigmppayments/007644ae-ae92-4657-83d8-95205b20d8c0/receipt/",
				paymentDate = date,
			)
		)
	}

	/**
	 * Passes the card lambda itself as the Surface content, so the preview shows exactly the
	 * successfulReceiptCard sample.
	 */
	internal val successfulReceiptPreview: @Composable () -> Unit = {
		Surface(
			content = successfulReceiptCard,
		)
	}

	/**
	 * The date is read from calendar.time each time this lambda is composed.
	 */
	internal val pendingReceiptCard: @Composable () -> Unit = {
		val date = calendar.time
		PaymentReceiptCard(
			payment = Payment(
				id = "007644ae-ae92-4657-83d8-95205b20d8c0",
				currency = Currency.USD,
				amount = 21.21f,
				status = PaymentStatus.PENDING,
				paymentDate = date,
			)
		)
	}

	internal val pendingReceiptPreview: @Composable () -> Unit = {
		Surface(
			content = pendingReceiptCard
		)
	}

	internal val failedReceiptCard: @Composable () -> Unit = {
		val date = calendar.time
		PaymentReceiptCard(
			payment = Payment(
				id = "007644ae-ae92-4657-83d8-95205b20d8c0",
				currency = Currency.USD,
				amount = 21.21f,
				status = PaymentStatus.FAILED,
				paymentDate = date,
			)
		)
	}

	internal val failedReceiptPreview: @Composable () -> Unit = {
		Surface(
			content = failedReceiptCard
		)
	}
}
