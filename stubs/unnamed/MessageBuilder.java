// Adapter: MessageBuilder stands for the StringBuilder concatenation that Kotlin string templates compile to.
package unnamed;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** prefix + value + suffix, as a template "prefix$value suffix" builds it. */
    public static String concat(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix).toString();
    }
}
