package unnamed

import kotlin.coroutines.Continuation

// Kotlin's function and continuation types under one name each, so that a file can import them
// under the renamer's names (an import alias cannot carry type arguments), e.g.
// `import unnamed.AnyFunction0 as x01`. The lambda groups that the Java code passes implement the
// raw kotlin.jvm.functions.FunctionN, which these accept.
typealias AnyFunction0 = () -> Any?

typealias AnyFunction1 = (Any?) -> Any?

typealias AnyFunction2 = (Any?, Any?) -> Any?

typealias AnySuspendFunction1 = suspend (Any?) -> Any?

typealias AnyContinuation = Continuation<Any?>
