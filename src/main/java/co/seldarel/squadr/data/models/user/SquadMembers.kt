/*
 * Pairs a squad with its list of member users.
 */
package co.seldarel.squadr.data.models.user

import co.seldarel.squadr.data.models.team.Squad

data class SquadMembers(
        var squad : Squad? = null,

        var members : List<User>? = ArrayList<User>()
)
