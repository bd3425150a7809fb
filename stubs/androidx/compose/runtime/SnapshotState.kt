// Stand-in: androidx.compose.runtime's mutableStateOf with a SnapshotMutationPolicy, and neverEqualPolicy; the state is
// the composition stand-in's (unnamed.zv1, MutableState, made as an x42 with that policy).
package androidx.compose.runtime

import unnamed.x42
import unnamed.zv1

/** SnapshotMutationPolicy: whether a new value counts as the same as the current one (then no change is made). */
interface SnapshotMutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
}

private object NeverEqualPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?): Boolean = false
}

/** neverEqualPolicy: every set is a change, even of an equal value. */
@Suppress("UNCHECKED_CAST")
fun <T> neverEqualPolicy(): SnapshotMutationPolicy<T> = NeverEqualPolicy as SnapshotMutationPolicy<T>

/** mutableStateOf: a state holding value; sets go through policy. */
@Suppress("UNCHECKED_CAST")
fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): zv1 =
    x42(value) { a, b -> policy.equivalent(a as T, b as T) }
