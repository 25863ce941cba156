/*
 * Coroutine body that tells the user the device is not on the same network and then closes
 * ScannerActivity through finishWithAds. invoke uses create to build a fresh instance bound to the
 * same activity and runs it at once, so each call starts clean. invoke returns Unit no matter what
 * invokeSuspend yields.
 */
package app.ftp;

import android.widget.Toast;

import app.callbacks2.BaseActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import vault.gallery.lock.ftp.ScannerActivity;

public final class ScannerLookupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScannerActivity activity;

    public ScannerLookupLambda(ScannerActivity scannerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = scannerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScannerLookupLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScannerLookupLambda scannerLookupLambda = (ScannerLookupLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scannerLookupLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any UI work.
        ResultKt.throwOnFailure(obj);
        int mode = ScannerActivity.defaultMode;
        BaseActivity scannerActivity = this.activity;
        // getClass serves only as a null check: a null activity throws here, before the toast.
        scannerActivity.getClass();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(scannerActivity, "Device not connected to same network", 0).show();
        scannerActivity.finishWithAds();
        return Unit.INSTANCE;
    }
}
