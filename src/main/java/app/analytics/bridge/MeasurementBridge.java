/*
 * Implements MeasurementApi by forwarding each call to one wrapped m2_2. Setters and event logging
 * build a command object carrying their arguments (m1_2, e1_2, l1_2, a2_2, f1_2) and pass it to b.
 * The String getters also create a q0_2 receiver, put it in their command, then return receiver.Z
 * with 50 or 500. The time, user-property list, map and count methods call d, f, g and c directly
 * and return their results.
 */
package app.analytics.bridge;

import analytics.MeasurementApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.s1_2;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements MeasurementApi {
    
    public final m2_2 service;

    @Override 
    public final void setUserId(String userId) {
        m2_2 sdk = this.service;
        // getClass is called only for its side effect: a null service fails here with
        // NullPointerException before any command object is built, and each queued method repeats
        // this step.
        sdk.getClass();
        sdk.b(new m1_2(sdk, userId));
    }
    
    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        m2_2 sdk = this.service;
        sdk.getClass();
        sdk.b(new e1_2(sdk, bundle));
    }
    
    @Override
    public final void resetAnalyticsData(String value) {
        m2_2 sdk = this.service;
        sdk.getClass();
        sdk.b(new l1_2(sdk, value));
    }

    @Override
    public final void logEventInternal(String origin, String name, Bundle bundle) {
        m2_2 sdk = this.service;
        sdk.getClass();
        // Only this command gets an argument beyond the caller's own, a constant true.
        sdk.b(new a2_2(sdk, origin, name, bundle, true));
    }
    
    @Override
    public final String getAppInstanceId() {
        m2_2 sdk = this.service;
        sdk.getClass();
        q0_2 receiver = new q0_2();
        sdk.b(new p1_2(sdk, receiver));
        // This getter alone passes 50 to Z; getSessionId, getCurrentScreenName and getGmpAppId
        // pass 500, and AppInstanceIdTask passes 120000.
        return receiver.Z(50L);
    }
    
    @Override
    public final String getSessionId() {
        m2_2 sdk = this.service;
        sdk.getClass();
        q0_2 receiver = new q0_2();
        sdk.b(new s1_2(sdk, receiver));
        return receiver.Z(500L);
    }
    
    @Override
    public final void setUserProperty(String name, String value, Bundle location) {
        m2_2 sdk = this.service;
        sdk.getClass();
        sdk.b(new f1_2(sdk, name, value, location));
    }
    
    @Override
    public final String getCurrentScreenName() {
        m2_2 sdk = this.service;
        sdk.getClass();
        q0_2 receiver = new q0_2();
        sdk.b(new r1_2(sdk, receiver));
        return receiver.Z(500L);
    }
    
    @Override
    public final String getGmpAppId() {
        m2_2 sdk = this.service;
        sdk.getClass();
        q0_2 receiver = new q0_2();
        sdk.b(new o1_2(sdk, receiver));
        return receiver.Z(500L);
    }
    
    @Override
    public final long getCurrentTimeMillis() {
        // From here on nothing is queued: each method returns the m2_2 method's result directly.
        return this.service.d();
    }
    
    @Override
    public final List getUserProperties(String origin, String prefix) {
        return this.service.f(origin, prefix);
    }
    
    @Override
    public final Map getUserPropertiesMap(String origin, String prefix, boolean includeInternal) {
        return this.service.g(origin, prefix, includeInternal);
    }
    
    @Override
    public final int getUserPropertyCount(String name) {
        return this.service.c(name);
    }

    /**
     * The m2_2 is stored as given, with no null check, so a null surfaces only on the first method
     * call.
     */
    public MeasurementBridge(m2_2 sdk) {
        this.service = sdk;
    }

}
