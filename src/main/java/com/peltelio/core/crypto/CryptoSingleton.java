/*
 * Exposes one shared instance, created once when the class initializes.
 */
package com.peltelio.core.crypto;

public final class CryptoSingleton {
    public static final CryptoSingleton INSTANCE = new CryptoSingleton();
}
