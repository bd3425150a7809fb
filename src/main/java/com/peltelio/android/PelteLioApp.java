package com.peltelio.android;

import android.app.Application;
import android.content.SharedPreferences;

import unnamed.AppContextHolder;
import unnamed.BackgroundStartup;
import unnamed.Checks;
import unnamed.RequestTimings;
import unnamed.PelteLioContainer;
import unnamed.TelemetryRegistry;
import unnamed.TimingState;

public final class PelteLioApp extends Application {
    @Override public void onCreate() {
        super.onCreate();
        // Start request timing from the current clock readings.
        RequestTimings timed = TelemetryRegistry.requestTimings;
        timed.timings = new TimingState(((Number) timed.clock.read()).longValue(), (Long) timed.startClock.read(), 4194300);
        // Initialize the shared Android context holder before any feature
        // that resolves it, including on the consent-pending early return below.
        AppContextHolder.context =
                getApplicationContext();
        PelteLioContainer container = PelteLioContainer.INSTANCE;
        // The container is initialized before the consent check, so it exists even when onCreate
        // stops early below.
        PelteLioContainer.init(this);

        // Consent boundary: background work starts only after agreement to
        // the current privacy-agreement version.
        SharedPreferences privacyPrefs =
                getApplicationContext()
                        .getSharedPreferences("peltelio_privacy", android.content.Context.MODE_PRIVATE);
        String agreedVersion = privacyPrefs.getString("privacy_agreed_version", null);
        // Only an exact match counts. A missing preference (null) or any other stored version
        // leaves consent pending.
        boolean consented = Checks.areEqual(agreedVersion, "2026-11-01");

        if (!consented) {
            PelteLioContainer.errorSink
                    .log("privacy: pending consent, background work deferred");
            // onCreate ends here, so BackgroundStartup.start is not called for this process
            // launch.
            return;
        }

        // Consent has been granted for the current agreement version.
        BackgroundStartup.start(this);
    }
}
