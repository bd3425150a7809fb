/*
 * Serialization error listing the required fields that were absent, with a message built from
 * their names and the type's serial name.
 */
package unnamed;

import java.util.ArrayList;

public final class MissingFieldsException extends SerializationError {
    public final ArrayList missingFields;

    public MissingFieldsException(ArrayList arrayList, String str) {
        // With exactly one field the message quotes its name; otherwise it prints the list's
        // toString, so two fields read as "Fields [a, b] are required...".
        this(arrayList, arrayList.size() == 1
                ? "Field '" + (String) arrayList.get(0) + "' is required for type with serial name '" + str
                + "', but it was missing"
                : "Fields " + arrayList + " are required for type with serial name '" + str + "', but they were missing", null);
    }

    public MissingFieldsException(ArrayList arrayList, String message, MissingFieldsException cause) {
        super(message, cause);
        this.missingFields = arrayList;
    }
}
