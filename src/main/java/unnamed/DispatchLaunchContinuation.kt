/*
 * Suspend lambda that starts a collection. h binds a copy of itself to the given CoroutineScope
 * through p and runs that copy's first step. That step builds an oq1 collector from the scope,
 * owner and variant, hands the collector on, and reports COROUTINE_SUSPENDED.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DispatchLaunchContinuation(
    val owner: zv1,
    completion: m80?,
    val variant: Byte,
) : ix2(2, completion), m11 {
    var started = false
    var scope: Any? = null

    override fun h(o: Any?, o1: Any?): Any? {
        val source = o as CoroutineScope
        (p(o1 as m80, source) as DispatchLaunchContinuation).s(Unit)
        return z90.COROUTINE_SUSPENDED
    }

    override fun p(m: m80, k: Any?): m80 {
        val copy = DispatchLaunchContinuation(owner, m, variant)
        copy.scope = k
        return copy
    }

    override fun s(o: Any?): Any? {
        val suspended = z90.COROUTINE_SUSPENDED
        if (started) {
            // The collection never completes normally.
            ji1.x(o)
            c.n()
            return null
        }
        ji1.x(o)
        val source = scope as CoroutineScope
        val collector = oq1(source, owner, variant)
        // Clearing scope and setting started sends any later resume to the branch above, so a
        // second collector is never built.
        scope = null
        started = true
        if (variant.toInt() == 0) {
            sy2.d.a(collector, this)
        } else {
            rp2.j(sy2.b, collector, this)
        }
        return suspended
    }
}
