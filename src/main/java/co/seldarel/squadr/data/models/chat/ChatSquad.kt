/*
 * The squad fields a chat needs, filled by Squad.transformToSquadChat; counts start at zero.
 */
package co.seldarel.squadr.data.models.chat

import co.seldarel.squadr.data.models.ImageInfo

class ChatSquad {
    var squad_id: String? = null
    var image: ImageInfo? = null
    var name: String? = null
    var members_count: Int = 0
    var nb_friends: Int = 0
}
