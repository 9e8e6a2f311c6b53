package keys;

import java.security.GeneralSecurityException;

import app.ads.ByteSequence;
import app.ads.ProtoMessage;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a key manager's key
 * factory of its bundled crypto library, which parses, checks and fulfils a key format.
 */
public interface KeyFormatFactory {
    ProtoMessage parseKeyFormat(ByteSequence serialized) throws GeneralSecurityException;

    void validateKeyFormat(ProtoMessage format) throws GeneralSecurityException;

    ProtoMessage createKey(ProtoMessage format) throws GeneralSecurityException;
}
