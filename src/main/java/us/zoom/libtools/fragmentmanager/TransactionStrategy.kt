package us.zoom.libtools.fragmentmanager

/**
 * Defines the transaction strategy for fragment operations.
 * This sealed interface is used with [SafeTransaction.setTransactionStrategy].
 */
sealed interface TransactionStrategy {

    /**
     * Immediate commit strategy.
     */
    object CommitStrategy : TransactionStrategy

    /**
     * Deferred commit strategy.
     */
    object DeferredStrategy : TransactionStrategy
}
