package co.seldarel.squadr.data.realmmodels

/**
 * The module naming the app's realm models, handed to each RealmConfiguration.
 */
class RealmDataModule
