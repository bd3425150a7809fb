// Adapter: FinalStatic marks a generated serializer, as kotlin.Deprecated(level = HIDDEN) does.
package unnamed;

public @interface FinalStatic {}
