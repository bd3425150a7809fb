package unnamed;

import android.os.SystemClock;

import com.peltelio.core.local.LocalState;
import com.peltelio.core.local.NoteRoute;
import com.peltelio.core.model.ChecklistItem;
import com.peltelio.core.model.Note;
import com.peltelio.core.profile.ProfileEntry;
import com.peltelio.core.profile.ProfilesIndex;
import com.peltelio.core.sync.PendingNoteDeletion;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Creates one value per tag; the unused companion reads force class initialization.
 */
public final class SerializerFactory implements Function0 {

    public final byte tag;

    /**
     * The tag picks the branch in invoke() and cannot change afterwards.
     */
    public SerializerFactory(byte tag) {
        this.tag = tag;
    }

    /** The clock tags' callers read the time under these names; all three are invoke(). */
    public final Object read() {
        return invoke();
    }

    public final Object create() {
        return invoke();
    }

    public final Object now() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        byte tag = this.tag;
        // Tags 0 and 1 build identical serializers.
        switch (tag) {
            case 0: {
                LocalState.Companion companion = LocalState.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer(stringSerializer, stringSerializer);
            }
            case 1: {
                LocalState.Companion companion = LocalState.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer(stringSerializer, stringSerializer);
            }
            case 2: {
                LocalState.Companion companion = LocalState.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer(stringSerializer, NoteRoute.$serializer.INSTANCE);
            }
            case 3: {
                LocalState.Companion companion = LocalState.Companion;
                return new ArrayListSerializer(PendingNoteDeletion.$serializer.INSTANCE);
            }
            case 4: {
                LocalState.Companion companion = LocalState.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new ArrayListSerializer(stringSerializer);
            }
            case 5: {
                LocalState.Companion companion = LocalState.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new LinkedHashSetSerializer(stringSerializer);
            }
            case 6: {
                LocalState.Companion companion = LocalState.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new LinkedHashSetSerializer(stringSerializer);
            }
            // Tags 9 to 12 read Note.Companion first, which initializes the Note class before the
            // serializer is built.
            case 9: {
                Note.Companion companion = Note.Companion;
                return SyncStatus.Companion.serializer();
            }
            case 10: {
                Note.Companion companion = Note.Companion;
                return NoteType.Companion.serializer();
            }
            case 11: {
                Note.Companion companion = Note.Companion;
                return new ArrayListSerializer(ChecklistItem.$serializer.INSTANCE);
            }
            case 12: {
                Note.Companion companion = Note.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new ArrayListSerializer(stringSerializer);
            }
            case 13:
                // Element names pair with NoteType.values() by position, and each null entry in
                // the annotation array means that constant has no annotations.
                return EnumsKt.createMarkedEnumSerializer("com.peltelio.core.model.NoteType", NoteType.values(),
                        new String[]{"TEXT", "CHECKLIST"}, new Annotation[][]{null, null});
            case 22: {
                ProfilesIndex.Companion companion = ProfilesIndex.Companion;
                return new ArrayListSerializer(ProfileEntry.$serializer.INSTANCE);
            }
            case 28:
                // Monotonic time since boot, unaffected by wall-clock changes.
                return Long.valueOf(SystemClock.elapsedRealtime());
            default:
                // Any other tag, including negative bytes, yields wall-clock time, which can jump.
                return Long.valueOf(System.currentTimeMillis());
        }
    }
}
