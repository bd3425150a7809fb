package com.peltelio.core.crypto

/** The "enc:v1:" envelope codec under ConflictManager's name. */
typealias EnvelopeCodec = SingletonHolder
