package com.prileren.klondike.host;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for loading libGDX 0.9.9's native library (it ships none for arm64, and the natives
 * the game uses are shadowed in Java here): nothing to load.
 */
@Implements(value = GdxNativesLoader.class, isInAndroidSdk = false)
public class ShadowGdxNativesLoader {
    @Implementation
    protected static void load() {
    }
}
