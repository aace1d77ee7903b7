// Stand-in for FirebaseInstanceIdInternal (the optional instance-id token source of FirebaseMessaging) under the
// name instanceid.InstanceIdSource. The FirebaseMessaging stand-in has none (field b is null), as on current SDKs.
package instanceid;

import com.google.android.gms.tasks.Task;

public interface InstanceIdSource {
    Task getTokenTask();
}
