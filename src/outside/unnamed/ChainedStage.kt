/*
 * Implements a flow sink whose emit behaviour is picked by kind. Kind 0 filters values through a
 * predicate and forwards them to next while it returns true. Kind 1 runs an action and then
 * forwards the value. Any other kind passes the value to an event dispatcher, with next as the
 * target.
 */
package unnamed

class ChainedStage : FlowSink {
    @JvmField
    val kind: Int

    @JvmField
    val function: Any?

    @JvmField
    val next: Any?

    constructor(next: FlowSink, action: suspend (Any?) -> Unit) {
        // The two-argument constructor always builds the action-then-forward stage.
        this.kind = 1
        this.next = next
        this.function = action
    }

    constructor(kind: Int, function: Any?, next: Any?) {
        this.kind = kind
        this.function = function
        this.next = next
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                if ((function as suspend (Any?) -> Boolean).invoke(value)) {
                    (next as FlowSink).emit(value)
                } else {
                    // The first value that fails the predicate throws with this stage attached, so
                    // no later value reaches next through this stage.
                    throw AbortCollectionException(this)
                }
            }
            1 -> {
                (function as suspend (Any?) -> Any?).invoke(value)
                (next as FlowSink).emit(value)
            }
            else -> {
                (function as EventDispatcher).dispatch(next as EventTarget, value as EventPayload)
            }
        }
    }
}
