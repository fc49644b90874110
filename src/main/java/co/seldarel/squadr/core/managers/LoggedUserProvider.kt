package co.seldarel.squadr.core.managers

import co.seldarel.squadr.data.models.user.User

/**
 * The logged-in user, and the current profile: the id of the company the user acts in.
 */
class LoggedUserProvider {
    var user: User? = null
    var currentProfile: String? = null
}
