/*
 * Serializes the object with Java serialization, Base64-encodes the bytes and saves the text under
 * the key in the private "yh_sdk" preferences. Any failure is only logged, so the caller cannot
 * tell it happened.
 */
package com.evvavio.sdk.utils.sp;

import android.content.Context;
import android.util.Base64;

import com.evvavio.sdk.YHLogger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把可序列化的对象以Base64文本存进SharedPreferences
 */
public class YHSharedPreferencess {

    private static final String SP_NAME = "yh_sdk";

    public static void saveSharedPreferencesByObject(Context context, String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffer into bytes. It has to happen before
            // toByteArray, or the tail of the data is lost.
            out.close();
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            YHLogger.getInstance().e("saveSharedPreferencesByObject:" + e.getMessage());
        }
    }
}
