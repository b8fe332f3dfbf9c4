/*
 * Stand-in for the KdCharge EV charging SDK (not served): its settings, kept as given so a test
 * can read them.
 */
package com.kd.charge.entrance.config;

import android.content.Context;

public class ChargeConfiguration {

    public final Context context;
    public final boolean debug;

    private ChargeConfiguration(Builder builder) {
        context = builder.context;
        debug = builder.debug;
    }

    public static class Builder {

        private Context context;
        private boolean debug;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ChargeConfiguration build() {
            return new ChargeConfiguration(this);
        }
    }
}
