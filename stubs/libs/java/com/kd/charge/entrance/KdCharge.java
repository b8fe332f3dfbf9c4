/*
 * Stand-in for the KdCharge EV charging SDK (not served): accepts and records the calls, opens
 * nothing. The last configuration given to init and the last parameters given to startService
 * stay in public fields for a test to read.
 */
package com.kd.charge.entrance;

import com.kd.charge.entrance.config.ChargeConfiguration;

import java.util.HashMap;
import java.util.Map;

public class KdCharge {

    private static final KdCharge INSTANCE = new KdCharge();

    public ChargeConfiguration configuration;
    public Map<String, String> serviceParams;

    public static KdCharge getInstance() {
        return INSTANCE;
    }

    public void init(ChargeConfiguration configuration) {
        this.configuration = configuration;
    }

    public void startService(Map<String, String> params) {
        serviceParams = new HashMap<>(params);
    }
}
