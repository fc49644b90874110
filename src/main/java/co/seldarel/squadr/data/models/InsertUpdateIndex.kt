package co.seldarel.squadr.data.models

/**
 * update: the item is already at index; else index is where to insert it.
 */
data class InsertUpdateIndex(val update: Boolean, val index: Int)
