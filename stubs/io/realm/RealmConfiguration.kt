// Stand-in for Realm's RealmConfiguration (see Realm.kt): the name and schema version it is built with.
package io.realm

class RealmConfiguration private constructor(val realmFileName: String, val schemaVersion: Long) {

    class Builder {
        private var name = "default.realm"
        private var schemaVersion = 0L

        fun name(name: String) = apply { this.name = name }

        fun modules(baseModule: Any, vararg additionalModules: Any) = this

        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }

        fun deleteRealmIfMigrationNeeded() = this

        fun compactOnLaunch() = this

        fun build() = RealmConfiguration(name, schemaVersion)
    }
}
