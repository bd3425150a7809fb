package unnamed

/**
 * A conditional write of meta/e2ee.json was refused (HTTP 412): another device created or
 * changed the key box since it was read, so the caller must read it again before writing.
 */
class E2eePreconditionException(message: String) : Exception(message)
