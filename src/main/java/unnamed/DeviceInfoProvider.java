package unnamed;

import com.peltelio.core.cloud.CloudDevice;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * Lambda group of the cloud models' lazy serializers: kind selects what invoke builds. Kind 21 is
 * the serializer of CloudDeviceList.devices, a list of CloudDevice.
 */
public final class DeviceInfoProvider implements Function0 {

    public final byte kind;

    public DeviceInfoProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 21:
                return new ArrayListSerializer(CloudDevice.$serializer.INSTANCE);
            default:
                throw new IllegalStateException("DeviceInfoProvider has no kind " + this.kind);
        }
    }
}
