package com.landeza.emojikeyboard.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The key that art lists are read with: a seed from this device, and a 16-character secret
 * derived from the seed and the app.
 */
public final class CryptoUtils {
    public static final byte[] ALGORITHM = "AES".getBytes();

    private CryptoUtils() {
    }

    public static String generateSeed(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + android.os.Build.MODEL;
    }

    public static String deriveSecret(Context context, String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((seed + context.getPackageName()).getBytes());
            StringBuilder secret = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                secret.append(String.format("%02x", digest[i]));
            }
            return secret.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
