/*
 * Keeps the state of a suspended FileUtils.moveFileWithCallback call. When resumed, it stores the
 * incoming result and re-enters that method with null arguments, passing itself as the
 * continuation.
 */
package vault.gallery.lock.utils;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {
    public FileUtils repository;
    public File file;
    /**
     * Overwritten on every resume before the re-entry call.
     */
    public Object result;
    public int stateBits;
    public final FileUtils owner;

    public CleanupContinuation(FileUtils fileUtils, Continuation continuation2) {
        super(continuation2);
        this.owner = fileUtils;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Flags the continuation as resumed before re-entering the suspending call
        this.stateBits |= Integer.MIN_VALUE;
        object = this.owner.moveFileWithCallback(null, null, null, this);
        return object;
    }
}
