// Stand-in for com.google.firebase.iid.internal.FirebaseInstanceIdInternal (the optional instance-id token source
// of FirebaseMessaging). The FirebaseMessaging stand-in has none (field iid is null), as on current SDKs.
package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstanceIdInternal {
    Task getTokenTask();
}
