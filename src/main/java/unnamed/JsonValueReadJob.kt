/*
 * Starts reading one JSON element by choosing a JsonValueReader method from the lexer's peeked
 * token code; any code other than the four handled fails through the lexer.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

class JsonValueReadJob(private val reader: JsonValueReader) {
    suspend fun run(embeddedRootsAsStrings: RecursionScope): JsonElement {
        val l = reader.lexer
        return when (l.peekToken().toInt()) {
            6 -> reader.readObject(embeddedRootsAsStrings)
            8 -> reader.readList()
            1 -> reader.readBoolean(isString = true)
            0 -> reader.readBoolean(isString = false)
            else -> l.fail("Can't begin reading element, unexpected token")
        }
    }
}
