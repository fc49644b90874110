/*
 * Squad is a JSON model read and written by LoganSquare, with snake_case keys mapped onto nullable
 * properties. It is also data-binding observable and Serializable. Instances come from parsed JSON
 * or from a SearchResult through the secondary constructor. indexOf finds a squad in a list by
 * squadId, so callers can decide whether to update in place or append. The Bindable getters derive
 * display strings from the statistics object, and transformToSquadChat turns a squad into the
 * ChatSquad form.
 */
package co.seldarel.squadr.data.models.team

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.InsertUpdateIndex
import co.seldarel.squadr.data.models.chat.ChatSquad
import co.seldarel.squadr.data.models.company.Company
import co.seldarel.squadr.data.models.search.SearchResult

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
class Squad(
        @field:JsonField(name = ["squad_id"])
        var squadId: String? = null,

        @field:JsonField
        var name: String? = null,

        @field:JsonField
        var image: ImageInfo? = null,

        @field:JsonField(name = ["members_slots"])
        var membersSlots: Int? = null,

        @field:JsonField(name = ["members_count"])
        var membersCount: Int? = null,

        @field:JsonField
        var rank: Int? = null,

        @field:JsonField(name = ["rank_league_yesterday"])
        var rankLeagueYesterday: Int? = null,

        @field:JsonField(name = ["rank_league"])
        var rankLeague: Int? = null,

        @field:JsonField(name = ["full"])
        var full: Boolean? = null,

        @field:JsonField(name = ["open"])
        var open: Boolean? = null,

        @field:JsonField(name = ["max_capacity"])
        var maxCapacity: Boolean? = null,

        @field:JsonField(name = ["activated"])
        var activated: Int? = null,

        @field:JsonField(name = ["statistics"])
        var statistics: SquadStats? = null,

        @field:JsonField
        var medals: List<MedalAmount>? = ArrayList(),

        @field:JsonField(name = ["company"])
        var company: Company? = null,

        @field:JsonField(name = ["nb_friends_facebook"])
        var nbFbFriends : Int = 0
) : BaseObservable(), Serializable {

    /**
     * Only the id, name, counts, open flag and friend count are copied from the search result;
     * every other property keeps its constructor default of null or an empty medals list.
     */
    constructor(searchResult : SearchResult) : this() {

        this.squadId = searchResult.resultId
        this.name = searchResult.name

        this.membersCount = searchResult.membersCount?.toInt()
        this.membersSlots = searchResult.membersSlots?.toInt()
        this.open = searchResult.open

        // nbFbFriends cannot be null, so a missing count from the search result becomes 0.
        this.nbFbFriends = searchResult.nbFbFriends?.toInt() ?: 0

    }

    companion object {
        /**
         * Linear scan for the first entry with an equal squadId. It returns (true, index) on a
         * match, otherwise (false, array.size), which is the append position; for example, a
         * three-item list with no match gives (false, 3). A result whose squadId is null never
         * matches, because the safe call yields null and ?: false turns that into false.
         */
        fun indexOf(array: List<Squad>, result: Squad) : InsertUpdateIndex {
            for (i in 0..array.size - 1) {

                if (result.squadId?.equals(array[i].squadId) ?: false) {
                    return InsertUpdateIndex(true, i)
                }
            }
            return InsertUpdateIndex(false, array.size)
        }
    }

    @get:Bindable
    val points : String
        get(){
            // League points are shown divided by 100, and a missing statistics object or value
            // gives an empty string.
            return (statistics?.points_league?.div(100)?.toString()) ?: ""
        }

    @get:Bindable
    val totalPoints : String
        get() {
            return (statistics?.total_points?.div(100)?.toString()) ?: ""
        }

    fun transformToSquadChat() : ChatSquad {
        val chatSquad = ChatSquad()
        chatSquad.squad_id = this.squadId
        chatSquad.image = this.image
        chatSquad.name = this.name
        // A null member count is sent as 0, and nb_friends is always set to 0 rather than copied
        // from nbFbFriends.
        chatSquad.members_count = this.membersCount ?: 0
        chatSquad.nb_friends = 0

        return chatSquad
    }
}
