package j4;

/**
 * Stand-in for the play-services-measurement (not served) holder whose field s is the log owner.
 */
public class s2_2 {
    public Object s;

    public s2_2(Object s) {
        this.s = s;
    }
}
