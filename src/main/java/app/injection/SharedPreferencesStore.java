/*
 * Configuration service that opens the app's private SharedPreferences file named after the
 * package name plus "_preferences", the name Android's default shared preferences use, and keeps
 * it alongside the context that opened it.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.youtube.Listener;

public final class SharedPreferencesStore implements Listener {

    public final Context context;
    public final SharedPreferences preferences;

    public SharedPreferencesStore(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else {
            this.context = context;
            this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
    }
}
