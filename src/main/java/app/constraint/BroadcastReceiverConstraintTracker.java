/*
 * Base for constraint trackers that learn their state from system broadcasts. Subclasses supply
 * the intent filter and handle each received intent, while this class owns one receiver. It
 * registers that receiver on the application context when tracking starts and unregisters it when
 * tracking stops. The calls must come in pairs: start before stop.
 */
package app.constraint;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.k0_2;
import androidx.work.Logger;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

public abstract class BroadcastReceiverConstraintTracker
extends ConstraintTracker {
    public final k0_2 receiver;

    public BroadcastReceiverConstraintTracker(Context context, WorkManagerTaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // One receiver instance is built per tracker and kept, because stopTracking must
        // unregister the same object that startTracking registered.
        this.receiver = new k0_2(this, 1);
    }

    @Override
    public final void startTracking() {
        Logger.get().debug(BroadcastReceiverConstraintLogTag.TAG, this.getClass().getSimpleName().concat(": registering receiver"));
        IntentFilter intentFilter = this.getIntentFilter();
        Context context = this.appContext;
        // The receiver is registered on the application context taken from the base class, so it
        // is not bound to any activity's lifetime.
        context.registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public final void stopTracking() {
        Logger.get().debug(BroadcastReceiverConstraintLogTag.TAG, this.getClass().getSimpleName().concat(": unregistering receiver"));
        Context context = this.appContext;
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must follow a matching startTracking.
        context.unregisterReceiver(this.receiver);
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void onBroadcastReceived(Intent intent);
}
