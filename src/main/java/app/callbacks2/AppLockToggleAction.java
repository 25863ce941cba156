/*
 * Coroutine body that flips the lock flag of one app entry and saves it in the app-lock table. The
 * in-memory model is toggled first. Then the row for its package name is looked up through the
 * DAO. An existing row gets its state rewritten; otherwise a new row is inserted and the generated
 * id is stored on the row object. State is written as 1 for locked and 0 for unlocked.
 */
package app.callbacks2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.database.applock.AppLockDatabaseClient;
import vault.gallery.lock.database.applock.apps;
import vault.gallery.lock.model.AppListModel;

public final class AppLockToggleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppListModel model;
    public final AppLockListActivity activity;

    public AppLockToggleAction(AppListModel model, AppLockListActivity activity, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.activity = activity;
    }

    /**
     * Builds a fresh instance bound to the same model and activity. The value argument is ignored,
     * so each launch works on the captured pair.
     */
    public final Continuation create(Object value, Continuation completion) {
        return new AppLockToggleAction(this.model, this.activity, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((AppLockToggleAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object findingSuspendedCoroutine) {
        int state;
        // Rethrows if the coroutine was resumed with a failure, before any state changes.
        ResultKt.throwOnFailure(findingSuspendedCoroutine);
        AppListModel appListModel = this.model;
        // The toggle comes before the database work, so the rows below store the new value; for
        // example, a locked app becomes unlocked and is saved with state 0.
        appListModel.setLocked(! appListModel.isLocked());
        AppLockListActivity appLockListActivity = this.activity;
        String packageName = this.model.getPackageInfo().packageName;
        apps app_Mode = AppLockDatabaseClient.getInstance(appLockListActivity.getContext()).database.getAppsDao().findByName(packageName);
        // A null lookup means the package has no row yet, and control falls through to the insert
        // path.
        if (app_Mode != null) {
            int i = 1;
            if (! this.model.isLocked()) {
                i = 0;
            }
            app_Mode.state = i;
            AppLockDatabaseClient.getInstance(this.activity.getContext()).database.getAppsDao().update(app_Mode);
            return Unit.INSTANCE;
        }

        if (this.model.isLocked()) {
            state = 1;
        } else {
            state = 0;
        }

        apps app_Mode2 = new apps();
        app_Mode2.name = this.model.getPackageInfo().packageName;
        app_Mode2.state = state;
        AppLockDatabaseClient client = AppLockDatabaseClient.getInstance(this.activity.getContext());
        // The DAO's insert result is narrowed to int and kept as the row's id on the local object
        // only.
        app_Mode2.appId = (int) client.database.getAppsDao().insert(app_Mode2);
        return Unit.INSTANCE;
    }
}
