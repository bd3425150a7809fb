// Stand-in: androidx.activity.result.ActivityResultCallback (AndroidX activity is not served here).
package androidx.activity.result;

/** Receives the parsed result of an activity-result launch. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
