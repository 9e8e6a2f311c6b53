package parcels;

/**
 * app.ads.ParcelUtils under the name the certificates proxy uses; loaded is the field it reads to
 * have the class initialised.
 */
public final class ParcelUtils extends app.ads.ParcelUtils {
    public static int loaded;
}
