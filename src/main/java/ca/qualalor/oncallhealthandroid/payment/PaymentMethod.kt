/*
 * The two ways to pay: a card already on file, or card details entered now.
 */
package ca.qualalor.oncallhealthandroid.payment

enum class PaymentMethod {
    ExistingCard,
    NewCard,
}
