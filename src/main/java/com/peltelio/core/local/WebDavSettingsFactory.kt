@file:JvmName("WebDavSettingsFactory")

package com.peltelio.core.local

/** The WebDAV section with Kotlin's named arguments, as WebDavRepository writes it. */
fun WebDavSettings(serverUrl: String, username: String, syncFolder: String, ignoreTls: Boolean, passwordRef: String?): WebDavSettings =
    WebDavSettings(serverUrl, username, syncFolder, ignoreTls, passwordRef, 0)
