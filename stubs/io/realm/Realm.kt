// Stand-in for Realm, whose native core does not load on a JVM: only the members the app calls,
// each realm holding its objects in memory, one store per configuration name.
package io.realm

import android.content.Context
import java.io.Closeable

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {
    private val objects = stores.getOrPut(configuration.realmFileName) { mutableListOf() }

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun executeTransaction(transaction: Transaction) = transaction.execute(this)

    fun insert(realmObject: Any) {
        objects.add(realmObject)
    }

    fun deleteAll() = objects.clear()

    fun isEmpty(): Boolean = objects.isEmpty()

    override fun close() {}

    companion object {
        private val stores = HashMap<String, MutableList<Any>>()
        private var applicationContext: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null

        @JvmStatic
        fun init(context: Context) {
            applicationContext = context.applicationContext
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm = getInstance(checkNotNull(defaultConfiguration) { "No default configuration" })

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            checkNotNull(applicationContext) { "Call Realm.init(Context) first" }
            return Realm(configuration)
        }
    }
}
