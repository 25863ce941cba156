/*
 * Turns each request's outcome in a Google API JSON batch into one call on a two-argument Kotlin
 * function: a success flag and an HTTP-style status code. The batch machinery calls onSuccess or
 * onFailure for a request, and both forward to the same stored function.
 */
package app.upload;

import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.http.HttpHeaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class BatchDeleteCallback extends JsonBatchCallback {
    public final Function2<Boolean, Integer, Unit> $callback;

    public BatchDeleteCallback(Function2<Boolean, Integer, Unit> deleteFailureCollector) {
        this.$callback = deleteFailureCollector;
    }

    @Override
    public final void onFailure(GoogleJsonError error, HttpHeaders responseHeaders) {
        Timber.Forest logger2 = Timber.Forest;
        String str = null;
        if (error != null) {
            str = error.getMessage();
        }
        logger2.d(str);
        Function2<Boolean, Integer, Unit> function2 = this.$callback;
        // The code defaults to 404, so a null error still reports a failure code. Otherwise the
        // error's own code replaces it, and a null message is logged as null.
        Integer num = 404;
        if (error != null) {
            num = error.getCode();
        }
        function2.invoke(Boolean.FALSE, num);
    }

    @Override
    public final void onSuccess(Object result, HttpHeaders responseHeaders) {
        // Success always reports 200, whatever the result object holds.
        this.$callback.invoke(Boolean.TRUE, 200);
    }
}
