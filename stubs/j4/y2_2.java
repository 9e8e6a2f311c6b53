package j4;

/**
 * Stand-in for the play-services-measurement (not served) object that owns the log channels;
 * j0() hands them out.
 */
public class y2_2 {
    public final e2_2 channels = new e2_2();

    public e2_2 j0() {
        return channels;
    }
}
