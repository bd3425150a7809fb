package unnamed;

/** Where the privacy agreement is kept (the one implementation is SharedPrefsStore). */
public interface PrivacyStore {
}
