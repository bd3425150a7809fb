/*
 * Zero-argument function whose byte tag, fixed at construction, picks what invoke() produces. The
 * choices are kotlinx serializers for maps, lists and sets of strings and of note, profile and
 * deletion models, enum serializers, a kotlin.Unit descriptor, several small serializer objects, a
 * scope, a PathMeasure wrapper, a dispatcher, the parsed Java version, or a clock reading.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.os.SystemClock;

import com.peltelio.core.local.LocalState;
import com.peltelio.core.local.NoteRoute;
import com.peltelio.core.model.ChecklistItem;
import com.peltelio.core.model.Note;
import com.peltelio.core.profile.ProfileEntry;
import com.peltelio.core.profile.ProfilesIndex;
import com.peltelio.core.sync.PendingNoteDeletion;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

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

    // Builds the kotlin.Unit descriptor.
    public SerializerFactory(DescriptorMarker marker) {
        // The marker argument is not stored; only the tag is set.
        this.tag = 14;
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
        switch (tag) {
            // Tags 0 and 1 build the same serializer: a String-to-String map decoded into an
            // insertion-ordered LinkedHashMap.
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
            // Tags 5 and 6 both give a String set serializer; a LinkedHashSet keeps first-seen
            // order and drops repeats.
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
            case 7:
                return UnitValueSerializer.instance;
            case 8: {
                // The scope is passed to FloatUtils.close with a null second argument before it is
                // returned.
                Scope scope = FloatUtils.create(DefaultContext.instance);
                FloatUtils.close(scope, null);
                return scope;
            }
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
                // NoteType entries map in values() order to the serial names TEXT and CHECKLIST,
                // and the null arrays mean no per-entry annotations.
                return EnumsKt.createMarkedEnumSerializer("com.peltelio.core.model.NoteType", NoteType.values(),
                        new String[]{"TEXT", "CHECKLIST"}, new Annotation[][]{null, null});
            case 14: {
                // kind is fixed to OBJECT and the name is a non-blank literal, so the descriptor
                // branch is the one taken; the two DebugLog branches would return null if that
                // call returned.
                StructureKinds kind = StructureKinds.OBJECT;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                if (!StringUtils.isBlank("kotlin.Unit")) {
                    if (kind != StructureKinds.CLASS) {
                        DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                        // The element count comes from the freshly built DescriptorBuilder, and
                        // the descriptor list is empty.
                        int size = builder.elementNames.size();
                        List list = ArrayUtils.toList(descriptors);
                        return new BuiltSerialDescriptor("kotlin.Unit", kind, size, list, builder);
                    }
                    DebugLog.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                } else {
                    DebugLog.illegalArgument("Blank serial names are prohibited");
                }
                return null;
            }
            case 15: {
                Accumulator accumulator = new Accumulator();
                return new AccumulatorSerializer(accumulator);
            }
            case 16:
                return new EmptySerializer();
            case 17: {
                // Each call gets its own PathMeasure.
                PathMeasure pathMeasure = new PathMeasure();
                return new MeasureWrapper(pathMeasure);
            }
            // Tags 18, 20, 24 and 26 produce null.
            case 18:
                return null;
            case 19: {
                // defaultDispatcher is only read; the value returned is IoDispatcher.instance.
                TaskDispatcher dispatcher = DispatcherDefaults.defaultDispatcher;
                return IoDispatcher.instance;
            }
            case 20:
                return null;
            case 21: {
                JavaVersion unknown = JavaVersion.UNKNOWN;
                // The property is split on '-' or '_'. Exactly two parts give a prefix and a
                // number, so "1.8.0_202" yields prefix "1.8.0" and number 202; any other part
                // count keeps the whole string with number -1.
                String property = System.getProperty("java.version");
                JavaVersion version;
                try {
                    char[] chars = new char[]{'-', '_'};
                    List split = StringUtils.split(property, chars);
                    if (split.size() == 2) {
                        String prefix = (String) split.get(0);
                        int number = Integer.parseInt((String) split.get(1));
                        version = new JavaVersion(number, prefix);
                    } else {
                        version = new JavaVersion(-1, property);
                    }
                } catch (Throwable e) {
                    version = unknown;
                }
                return version;
            }
            case 22: {
                ProfilesIndex.Companion companion = ProfilesIndex.Companion;
                return new ArrayListSerializer(ProfileEntry.$serializer.INSTANCE);
            }
            case 23:
                return new NoValueSerializer();
            case 24:
                return null;
            case 25:
                return new CounterSerializer(0);
            case 26:
                return null;
            case 27:
                return new DefaultSerializer();
            case 28:
                // Tag 28 reads SystemClock.elapsedRealtime, milliseconds since boot including deep
                // sleep, which wall-clock changes do not affect.
                return Long.valueOf(SystemClock.elapsedRealtime());
            // Every other tag, including negative bytes and 29 and above, returns the wall-clock
            // time from System.currentTimeMillis.
            default:
                return Long.valueOf(System.currentTimeMillis());
        }
    }
}
