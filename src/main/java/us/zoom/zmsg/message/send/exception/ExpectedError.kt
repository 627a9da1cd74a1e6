package us.zoom.zmsg.message.send.exception

/**
 * During the validation of data or environment, this may throw
 * if somehow not expected.
 */
class ExpectedError : RuntimeException {

    companion object {

        /**
         * Fixed serialization id; changing it stops older serialized instances from reading back.
         */
        private const val serialVersionUID = -5207826011468783817L

    }

    constructor() : super()

    constructor(msg: String) : super(msg)

}
