package logging;

/**
 * The ads SDK's logger (d3.f0_2) under the name the lightweight ad service uses.
 */
public final class AdLog extends d3.f0_2 {
}
