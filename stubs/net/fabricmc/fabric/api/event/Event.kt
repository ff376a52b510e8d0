// Stand-in for Fabric API's events (not served here).
package net.fabricmc.fabric.api.event

class Event<T>(type: Class<in T>, private val invokerFactory: (Array<T>) -> T) {
    private var listeners = java.lang.reflect.Array.newInstance(type, 0) as Array<T>
    private var invoker = invokerFactory(listeners)
    fun invoker() = invoker
    /**
     * No listener phases here, unlike Fabric's events.
     */
    fun register(listener: T) { listeners += listener; invoker = invokerFactory(listeners) }
}

object EventFactory { fun <T> createArrayBacked(type: Class<in T>, invokerFactory: (Array<T>) -> T) = Event(type, invokerFactory) }
