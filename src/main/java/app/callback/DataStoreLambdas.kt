/*
 * Runs one of several two-argument callbacks chosen by kind: failing a dropped update's ack,
 * folding coroutine contexts (joining names, adding an element, counting or collecting
 * thread-context elements), binding an album list row, and ordering folders by modification time.
 * The companion holds one shared instance per kind, and the instances keep no state beyond the
 * kind, so the same object can be passed as a fold operation or comparator many times. Kinds 2 and
 * 3 both go through combineContext, where only kind 2 moves the interceptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callback

import app.callbacks2.ListItem
import android.view.View
import app.databinding.AlbumItemBinding
import java.util.concurrent.CancellationException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import vault.gallery.lock.model.FolderModel

// Several two-argument lambdas merged into one class; [kind] selects the body that runs.
class DataStoreLambdas(@JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Each kind casts p1 and p2 to the types it expects, so passing the wrong kind of argument
     * fails with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val x: Unit = Unit
        when (kind) {
            0 -> {
                // Kind 0 runs when a queued message is dropped. A waiting update is failed with
                // the drop cause, or with a cancellation when no cause is given. Other messages
                // have no ack to complete.
                // The message types are private to DataStore, so only an update's ack, a
                // CompletableDeferred, can be reached here.
                val ack = p1 as? kotlinx.coroutines.CompletableDeferred<*>
                val cause = p2 as Throwable?
                ack?.completeExceptionally(
                    cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                )
                return x
            }
            1 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folding from an empty seed gives "" then "A" then "A, B", so no leading
                // separator appears.
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            2 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return combineContext(element, acc)
            }
            3 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return combineContext(element, acc)
            }
            4 -> {
                val count = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                return count
            }
            5 -> {
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                return count + 1
            }
            6 -> {
                val count = p1
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Anything that is not an Int counts as 1; a count of 0 is replaced by the element itself
                    val current = count as? Int ?: 1
                    // For example, a count of 2 meeting a thread element returns 3, while an
                    // element that is not a ThreadContextElement leaves the count unchanged.
                    return if (current == 0) element else current + 1
                }
                return count
            }
            7 -> {
                val seed = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Once a seed is found it is returned as is, so the first ThreadContextElement in
                // fold order wins; a null seed with a non-thread element stays null.
                return seed ?: element as? ThreadContextElement<*>
            }
            8 -> {
                val seed = p1 as ThreadState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val typed = element as ThreadContextElement<Any?>
                    // updateThreadContext installs this element's value on the current thread and
                    // returns the previous value, which is saved in values so it can be restored
                    // later.
                    val value = typed.updateThreadContext(seed.context)
                    val index = seed.i
                    // values and elements are written at the same index before i advances, so the
                    // arrays must have room for every thread element in the context.
                    seed.values[index] = value
                    seed.i = index + 1
                    seed.elements[index] = typed
                }
                return seed
            }
            9 -> {
                val item = p1 as ListItem
                val itemView = p2 as View
                val itemBinding: AlbumItemBinding = AlbumItemBinding.bind(itemView)
                itemBinding.titleText.text = item.name
                // A count of 5 shows as "5 items".
                itemBinding.countText.text = "${item.count} items"
                return x
            }
            else -> {
                val model = p1 as FolderModel
                // p2 is compared against p1, so newer folders sort first: with p1 modified at 100
                // and p2 at 200 the result is 1, placing p1 after p2.
                return (p2 as FolderModel).file.lastModified().compareTo(model.file.lastModified())
            }
        }
    }

    // Kind 2 adds the element while keeping the interceptor last; any other kind uses plain plus.
    fun combineContext(element: CoroutineContext.Element, acc: CoroutineContext): CoroutineContext {
        when (kind) {
            2 -> {
                // Any existing element with the same key is dropped first, so the result never
                // holds two elements under one key.
                val removed = acc.minusKey(element.key)
                // When acc held only that key, the element alone is the whole result.
                if (removed === EmptyCoroutineContext) {
                    return element
                }
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    return CombinedContext(removed, element)
                }
                // With acc = [Job, Dispatcher] and element Name, left is Job and the result is
                // ((Job, Name), Dispatcher), keeping the interceptor rightmost.
                val left = removed.minusKey(ContinuationInterceptor)
                return if (left === EmptyCoroutineContext) {
                    CombinedContext(element, interceptor)
                } else {
                    CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
            else -> return acc.plus(element)
        }
    }

    companion object {
        @JvmField
        val cancelHandler = DataStoreLambdas(0)
        @JvmField
        val joinNames = DataStoreLambdas(1)
        @JvmField
        val foldContext = DataStoreLambdas(2)
        @JvmField
        val foldContextPlus = DataStoreLambdas(3)
        @JvmField
        val countElements = DataStoreLambdas(4)
        @JvmField
        val incrementInt = DataStoreLambdas(5)
        @JvmField
        val pickFirstTyped = DataStoreLambdas(6)
        @JvmField
        val checkTyped = DataStoreLambdas(7)
        @JvmField
        val collectTypedRecords = DataStoreLambdas(8)
        @JvmField
        val formatItemCount = DataStoreLambdas(9)
        @JvmField
        val folderLastModifiedCompare = DataStoreLambdas(10)
    }
}
