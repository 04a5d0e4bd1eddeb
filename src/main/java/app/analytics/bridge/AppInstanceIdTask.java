/*
 * Runs as a Callable, so it can be handed to an executor: it queues a y1_2 command holding a fresh
 * q0_2 receiver through the m2_2 held in analytics.a, then returns receiver.Z(120000L), far above
 * the 50 or 500 MeasurementBridge passes.
 */
package app.analytics.bridge;

import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {

    public final FirebaseAnalytics analytics;

    @Override
    public final Object call() throws Exception {
        m2_2 sdk = this.analytics.a;
        sdk.getClass();
        q0_2 receiver = new q0_2();
        sdk.b(new y1_2(sdk, receiver));
        return receiver.Z(120000L);
    }

    public AppInstanceIdTask(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

}
