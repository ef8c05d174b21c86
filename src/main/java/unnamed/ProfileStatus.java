package unnamed;

/**
 * The review state of one part of the teacher's profile (identity photo, work card...), as the
 * server lists them for MyProfileViewModel.
 */
public class ProfileStatus {
    public enum State {
        none, success, fail, pending
    }

    public State status;

    public State getStatus() {
        return status;
    }
}
