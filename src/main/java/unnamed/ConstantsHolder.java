/*
 * Exposes yi2.z as DEFAULT_SPEC to any type that implements this interface.
 */
package unnamed;

public interface ConstantsHolder {

    final static yi2 DEFAULT_SPEC = yi2.z;

}
