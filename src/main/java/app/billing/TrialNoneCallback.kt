/*
 * Adapts a feature callback to a no-argument function that reports PremiumFeature.NONE on either
 * branch.
 */
package app.billing

class TrialNoneCallback(val branch: Int, val callback: (PremiumFeature) -> Unit) : () -> Any? {
    override fun invoke(): Any? {
        val callback = callback
        when (branch) {
            1 -> callback.invoke(PremiumFeature.NONE)
            else -> callback.invoke(PremiumFeature.NONE)
        }
        return Unit
    }
}
