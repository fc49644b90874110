/*
 * A squad found by search; Squad(SearchResult) copies it, and a null friend count becomes zero.
 */
package co.seldarel.squadr.data.models.search

data class SearchResult(
        var resultId: String? = null,
        var name: String? = null,
        var membersCount: Long? = null,
        var membersSlots: Long? = null,
        var open: Boolean? = null,
        var nbFbFriends: Long? = null
)
