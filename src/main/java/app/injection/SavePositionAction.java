/*
 * Two-argument Kotlin function that saves an x and y pair into the preferences of the controller's
 * store, which must be a SharedPreferencesStore, under keys "x" and "y".
 */
package app.injection;

import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SavePositionAction extends Lambda implements Function2 {

    public SavePositionAction(final PlaybackController controller) {
         super(2);
         this.controller = controller;
    }
    @Override
    public Object invoke(final Object object, final Object object2) {
        // Both arguments must be Numbers; intValue truncates, so 12.7 is stored as 12.
        final int intValue = ((Number) object).intValue();
        final int intValue2 = ((Number) object2).intValue();
        final Point point = new Point(intValue, intValue2);
        ((SharedPreferencesStore) this.controller.store).preferences.edit()
            .putInt("x", point.x).putInt("y", point.y).apply();
        return Unit.INSTANCE;
    }

    public final PlaybackController controller;
}
