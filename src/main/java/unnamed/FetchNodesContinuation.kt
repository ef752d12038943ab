/*
 * Runs each node request in turn, and suspends on each one until a fetch callback resumes it with
 * a (list, error) pair. Each request that is handled adds one NodeResult, in input order. Once the
 * scope is no longer active, the remaining requests are still iterated but produce nothing, so the
 * result can be shorter than the input list. After each result is added, the optional listener
 * receives the number of results so far and the total number of requests.
 */
package unnamed

import java.util.Objects
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.Pair as ValuePair
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.isActive
import unnamed.BleSession as NodeConnector
import unnamed.ErrorInfo as RequestError

class FetchNodesContinuation(
    private val inputs: List<NodeRequest>,
    private val connector: NodeConnector,
    private val listener: ((Int, Int) -> Unit)?,
) {
    suspend operator fun invoke(scope: TaskScope): MutableList<NodeResult> {
        val results = ArrayList<NodeResult>()
        val nodeIterator = inputs.iterator()
        while (nodeIterator.hasNext()) {
            val request = nodeIterator.next()
            if (scope.isActive) {
                Objects.toString(request)
                val node = request.node
                val recursive = request.recursive
                val refresh = request.refresh
                // Suspends until NodeFetchCallback or the missing-entry branch resumes the
                // continuation; the value is then cast to a pair whose first part is the list and
                // whose second part is the error.
                val outcome = suspendCoroutine<Any?> { continuation ->
                    val client = connector.findEntryFor(node)
                    if (client != null) {
                        client.openFile(node.path, recursive, refresh, NodeFetchCallback(continuation))
                    } else {
                        // With no entry for the node, the continuation resumes at once with error
                        // code 0, so allowMissing never turns this case into an empty result.
                        val message = "Node ${node.hsop} not found"
                        val error = RequestError(message, 0)
                        continuation.resume(ValuePair(null, error))
                    }
                } as ValuePair<*, *>
                val list = outcome.first as List<*>?
                val error = outcome.second as RequestError?
                // A missing node (error code 1) counts as empty when the request allows it.
                if (error != null && request.allowMissing && error.code == 1) {
                    results.add(NodeResult(request.node, emptyList<Any?>(), null))
                } else {
                    results.add(NodeResult(request.node, list, error))
                }
                // For example, after the second of five requests is handled, the listener receives
                // (2, 5).
                listener?.invoke(results.size, inputs.size)
            }
        }
        return results
    }
}
