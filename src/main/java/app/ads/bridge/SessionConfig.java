/*
 * Builds a single process-wide SessionConfig eagerly in the static initializer, holding an id
 * generator, a digest provider built from seven sub-providers, a fixed SdkVersionConfig, a Random,
 * and a decimal session id derived from a random UUID.
 */
package app.ads.bridge;

import app.ads.IdGenerator;
import app.ads.IndexedProvider;
import app.ads.PrimaryProvider;
import app.ads.SdkVersionConfig;
import app.ads.SessionManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

/**
 * session configuration
 */
public final class SessionConfig {

    public final static SessionConfig instance;

    public final Random random;
    public final String sessionId;
    public final IdGenerator idGenerator;
    public final SdkVersionConfig requestConfig;
    public final android.support.v4.media.b_2 digestProvider;

    static {
        final SessionConfig sc;
        try {
            sc = new SessionConfig();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked because a static initializer cannot
            // throw it; class loading would then fail.
            throw new RuntimeException(e);
        }
        instance = sc;
    }

    public SessionConfig()
            throws NoSuchAlgorithmException {
        IdGenerator idGenerator = new IdGenerator();
        android.support.v4.media.b_2 digestProvider = new android.support.v4.media.b_2(
                new PrimaryProvider(),
                new IndexedProvider(1),
                new IndexedProvider(0),
                new IndexedProvider(2),
                new SessionManager(),
                new IndexedProvider(4),
                new IndexedProvider(3)
        );

        String sessionId;
        final UUID uuid = UUID.randomUUID();
        // toByteArray gives the minimal two's-complement bytes, so each long yields between one
        // and eight bytes.
        final byte[] uuidLeastSignificantBits = BigInteger
                .valueOf(uuid.getLeastSignificantBits())
                .toByteArray();
        final byte[] uuidMostSignificantBits = BigInteger
                .valueOf(uuid.getMostSignificantBits())
                .toByteArray();

        // Fallback id used if MD5 is unavailable: the low bytes are read as an unsigned number, so
        // a low half of -1, stored as the single byte 0xFF, becomes 255.
        sessionId = new BigInteger(1, uuidLeastSignificantBits).toString();
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(uuidLeastSignificantBits);
                md5.update(uuidMostSignificantBits);
                final byte[] hashBytes = new byte[8];
                // Only the first 8 of MD5's 16 digest bytes are kept, and reading them as unsigned
                // gives a decimal id from 0 to 2^64-1, at most 20 digits.
                System.arraycopy(md5.digest(), 0, hashBytes, 0, 8);
                sessionId = new BigInteger(1, hashBytes).toString();
            } catch (NoSuchAlgorithmException ignored) {
            }
        }

        SdkVersionConfig requestConfiguration = new SdkVersionConfig(
                0,
                223104_000,
                true,
                false,
                false
        );

        final Random random = new Random();

        this.idGenerator = idGenerator;
        this.digestProvider = digestProvider;
        this.sessionId = sessionId;
        this.requestConfig = requestConfiguration;
        this.random = random;
    }

}
