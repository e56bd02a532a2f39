package unnamed;

/**
 * One video profile of a streaming device type (how video is encoded and carried for it), as
 * VideoProfilesModel lists them.
 */
public interface VideoProfileModel {
}
