package androidx.startup;

import org.robolectric.Robolectric;

/**
 * The host's app start under Robolectric: the startup provider runs each initializer that the
 * manifest names.
 */
public final class AppStart {
    private AppStart() {
    }

    public static void start() {
        // AppInitializer is a singleton that outlives a start; each start gets a new one.
        AppInitializer.setDelegate(null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.unity3d.mediation.androidx-startup");
    }
}
