package unnamed

import com.peltelio.core.model.FolderMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

/**
 * The server's meta/folders.json: the folder list, written as a JSON array of FolderMeta
 * objects (the same form as the local folders.json). [FoldersMeta()] is the list of a server
 * that has none yet.
 */
data class FoldersMeta(val folders: List<FolderMeta> = emptyList()) {
    companion object {
        fun serializer(): KSerializer<FoldersMeta> = FoldersMetaSerializer
    }
}

/**
 * Writes the list as a JSON array. Reads it with DavParserKt.parseFolderList, as folders.json is
 * read: a bare string is a folder of that name, other array elements are dropped, and a value
 * that is not an array is an empty list.
 */
private object FoldersMetaSerializer : KSerializer<FoldersMeta> {
    @Suppress("UNCHECKED_CAST")
    private val folderSerializer = FolderMeta.`$serializer`.INSTANCE as KSerializer<FolderMeta>
    private val listSerializer = ListSerializer(folderSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: FoldersMeta) {
        listSerializer.serialize(encoder, value.folders)
    }

    override fun deserialize(decoder: Decoder): FoldersMeta {
        if (decoder !is JsonDecoder) return FoldersMeta(listSerializer.deserialize(decoder))
        @Suppress("UNCHECKED_CAST")
        return FoldersMeta(DavParserKt.parseFolderList(decoder.decodeJsonElement().toString()) as List<FolderMeta>)
    }
}
