package app.ads;

/**
 * ParcelUtils under the name some proxies and stubs use.
 */
public final class ParcelHelper extends ParcelUtils {
}
