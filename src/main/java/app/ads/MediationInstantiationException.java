/*
 * kl0 exception built with code 3 and a fixed instantiation-failure message.
 */
package app.ads;

import app.ads.kl0;

public final class MediationInstantiationException extends kl0 {
    public MediationInstantiationException() {
        super(3, "Unable to instantiate mediation adapter class.");
    }
}
