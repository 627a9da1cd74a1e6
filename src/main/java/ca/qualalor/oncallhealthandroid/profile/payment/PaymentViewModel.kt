/*
 * Holds the four collaborators the UpdatePaymentMethod contract needs, passing each constructor
 * argument straight through to its overridden property. It also tells the screen whether the
 * logged-in user already has payment info.
 */
package ca.qualalor.oncallhealthandroid.profile.payment

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.payment.PaymentCardManager
import ca.qualalor.oncallhealthandroid.payment.UpdatePaymentMethod
import ca.qualalor.oncallhealthandroid.payment.UpdatePaymentMethodDelegate

class PaymentViewModel
    constructor(userService: UserService,
                userProvider: UserProvider,
                paymentCardManager: PaymentCardManager,
                updatePaymentMethodDelegate: UpdatePaymentMethodDelegate
) : ViewModel(), UpdatePaymentMethod {

    override val userService: UserService = userService
    override val userProvider: UserProvider = userProvider
    override val paymentCardManager: PaymentCardManager = paymentCardManager
    override val updatePaymentMethodDelegate: UpdatePaymentMethodDelegate = updatePaymentMethodDelegate

    // Recomputed on every read from the current logged-in user, so it changes after login or
    // logout; it is false when no user is logged in.
    val hasPaymentInfo: Boolean get() {
        val user = userProvider.getLoggedInUser()
        return user != null && user.hasPaymentInfo
    }
}
