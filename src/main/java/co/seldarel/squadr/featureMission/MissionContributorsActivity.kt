/*
 * Shows one mission's contributors, passed in the intent as a serialized list, in two lists built
 * in code: a horizontal avatar row and a details list hidden below it. Both adapters get the same
 * members and the app's LoggedUserProvider. A click on an avatar reveals the details list. Each
 * time the screen resumes, it starts listening on the shared socket and emits the messages event.
 */
package co.seldarel.squadr.featureMission

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.squadr.SquadrApplication
import co.seldarel.squadr.core.managers.SocketManager
import co.seldarel.squadr.data.models.missions.MissionProgressMember

/**
 * A mission's contributors: the avatars in a row; a click on one shows the details list.
 */
class MissionContributorsActivity : Activity() {
    private lateinit var socketManager: SocketManager
    private lateinit var adapterLite: ContributorsAdapterLite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as SquadrApplication
        socketManager = app.socketManager
        // A missing extra or one that is not a list gives an empty list, so both adapters start
        // empty instead of failing.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val members = intent.getSerializableExtra(EXTRA_MEMBERS) as? List<MissionProgressMember> ?: listOf()

        val adapterDetails = ContributorsAdapterDetails(app.loggedUserProvider)
        // The mission type chooses how each member's value is shown in the details list; it is
        // null when the extra is absent.
        adapterDetails.setTypeMission(intent.getStringExtra(EXTRA_TYPE))
        adapterDetails.setItems(members)
        val detailsList = RecyclerView(this)
        detailsList.layoutManager = LinearLayoutManager(this)
        detailsList.adapter = adapterDetails
        detailsList.visibility = View.GONE

        adapterLite = ContributorsAdapterLite(app.loggedUserProvider)
        adapterLite.setItems(members)
        // The listener only makes the details list visible; nothing in this screen hides it again.
        adapterLite.setListener(object : ContributorsAdapterLite.AdapterListener {
            override fun iconClicked() {
                detailsList.visibility = View.VISIBLE
            }
        })
        val liteRow = RecyclerView(this)
        liteRow.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        liteRow.adapter = adapterLite

        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(liteRow)
        content.addView(detailsList)
        setContentView(content)
    }

    override fun onResume() {
        super.onResume()
        socketManager.listenMessages()
        socketManager.emitEventMessages()
    }

    /**
     * Removes the listener before teardown so the adapter stops holding a callback that captures
     * this screen's views.
     */
    override fun onDestroy() {
        adapterLite.removeListener()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TYPE = "mission_type"
        const val EXTRA_MEMBERS = "members"
    }
}
