/*
 * Holds three integer resource id constants in one final class.
 */
package unnamed;

public final class ResourceIds {

    public static final int firstResourceId = 2131428613;

    public static final int secondResourceId = 2131429073;

    public static final int thirdResourceId = 2131429074;

}
