package com.tortebex.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device identifier sent as "equipment-sn": a UUID made once from ANDROID_ID (random when there is
 * none) and kept in the preferences.
 */
public class EquipmentUtils {

    private static final String KEY = "deviceUuid";
    private final UUID uuid;

    public EquipmentUtils(Context context) {
        String stored = ShareUtils.getString(context, KEY, "");
        if (!TextUtils.isEmpty(stored)) {
            uuid = UUID.fromString(stored);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            uuid = UUID.randomUUID();
        } else {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        }
        ShareUtils.putString(context, KEY, uuid.toString());
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
