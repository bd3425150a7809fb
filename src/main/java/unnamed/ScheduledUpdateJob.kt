/*
 * Waits a fixed delay, validates the value, then stores it as the primary value when variant is 0
 * and as the secondary otherwise.
 */
package unnamed

class ScheduledUpdateJob(private val validator: Validator, private val value: ValueHolder, private val target: UpdateTarget, private val variant: Byte) {

    suspend fun run() {
        Delays.pause(TimeConstants.updateDelay)
        validator.validate(value)
        if (variant == 0.toByte()) target.primaryValue = value else target.secondaryValue = value
    }
}
