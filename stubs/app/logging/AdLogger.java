package app.logging;

/**
 * The ads SDK's logger (d3.f0_2) under the name the bridge's loaders and stubs use.
 */
public final class AdLogger extends d3.f0_2 {
}
