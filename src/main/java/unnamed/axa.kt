/*
 * Registers and unregisters subscribers on the default EventBus; yongshi returns the same object.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event-bus holder. */
object axa {
    fun yongshi(): axa = this

    fun b(subscriber: Any) = EventBus.getDefault().register(subscriber)

    fun g(subscriber: Any) = EventBus.getDefault().unregister(subscriber)
}
