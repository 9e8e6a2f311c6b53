package certificates;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for play-services-basement's certificates service interface, which basement keeps
 * internal: whether the service is usable.
 */
public interface CertificatesApi extends IInterface {
    boolean isValid() throws RemoteException;
}
