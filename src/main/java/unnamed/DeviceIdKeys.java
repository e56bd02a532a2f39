/*
 * Holds one mutable public static string used as a key name.
 */
package unnamed;

public class DeviceIdKeys {
    public static String uniqueShortDeviceIdKey = "vmxUniqueShortDeviceId";
}
