package unnamed;

/**
 * The answer ProfileDataLoader merges; the server sends it as it is.
 */
public class ProfileData {
}
