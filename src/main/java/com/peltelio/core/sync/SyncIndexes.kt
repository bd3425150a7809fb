@file:JvmName("SyncIndexes")

package com.peltelio.core.sync

import kotlinx.serialization.KSerializer

/** An empty sync index, as SyncIndexStore starts one. */
fun SyncIndex(): SyncIndex = SyncIndex(emptyMap<String, SyncIndexNote>(), emptyMap<String, SyncIndexAsset>(), 0)

@Suppress("UNCHECKED_CAST")
val syncIndexSerializer: KSerializer<SyncIndex> = SyncIndex.`$serializer`.INSTANCE as KSerializer<SyncIndex>
