package ads

import java.util.concurrent.atomic.AtomicInteger

/** A flow rule "screenA,screenB:N": every Nth matching event may show an interstitial. */
class InterstitialRule(val screen: String, val interval: Int) {
    val counter = AtomicInteger()
}
