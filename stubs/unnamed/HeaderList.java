// Stand-in: HeaderList is OkHttp's Headers (not served here): the header names and values in one
// flat array, each name followed by its value.
package unnamed;

public final class HeaderList {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
