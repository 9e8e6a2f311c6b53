package r3;

/**
 * Stand-in for an unidentified interface of an SDK that is not served; MultiTypeHandler
 * implements it and calls nothing on it.
 */
public interface j_2 {
}
