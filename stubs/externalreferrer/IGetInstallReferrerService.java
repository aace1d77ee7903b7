// Stand-in for Play Store's IGetInstallReferrerService AIDL interface, its Stub and Proxy.
package externalreferrer;

import android.os.IBinder;
import android.os.IInterface;

public interface IGetInstallReferrerService extends IInterface {
    abstract class Stub {
        public static int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Holds the binder only, while a generated AIDL proxy sends transactions through it.
         */
        public static final class Proxy implements IGetInstallReferrerService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
