/*
 * Binder interface with a single call that delivers a PaidEventParcel. OnPaidEventProxy and
 * OnPaidEventStub implement it.
 */
package app.ads.bridge;

import android.os.IInterface;

public interface IOnPaidEventListener extends IInterface {
    void onPaidEvent(PaidEventParcel paidEventParcel);
}
