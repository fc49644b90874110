/*
 * Drives MissionContributorsActivity under Robolectric with four members whose profiles sit in two
 * companies, with c1 as the current profile. The details list, opened by clicking an avatar, must
 * order members by progress and format each value by mission type and unit. The avatar row must
 * keep the caller's order, tint the first mask white, and call the listener only while one is set.
 */
package co.seldarel.squadr.featureMission

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.squadr.SquadrApplication
import co.seldarel.squadr.core.Constants
import co.seldarel.squadr.core.tools.Preferences
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.chat.ChatUserProfile
import co.seldarel.squadr.data.models.missions.MissionProgressMember
import co.seldarel.squadr.data.models.user.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MissionContributorsActivityTest {
    private val application = RuntimeEnvironment.getApplication() as SquadrApplication

    /**
     * Each member's c1 profile comes second, so seeing its name and image shows the current
     * profile was chosen, not the first one.
     */
    private fun member(name: String, progress: Double, value: Double?) = MissionProgressMember(
        User(name, listOf(ChatUserProfile("other", "$name-other"), ChatUserProfile("c1", name, ImageInfo("img-$name")))),
        progress, value)

    /**
     * 2500 m is 2.50 km or 1.55 mi; 93784 s is 1 d 2 h 3 min 4 s.
     */
    private val members = arrayListOf(member("Ann", 12.345, 2500.0), member("Bob", 40.0, 93784.0),
        member("Cid", 30.0, 7380.0), member("Dee", 5.0, 59.0))

    /** Starts the screen; gives the lite row and the details list. */
    private fun start(type: String?): List<RecyclerView> {
        // Makes c1 current before launch, so the rows show each member's c1 name and image.
        application.loggedUserProvider.currentProfile = "c1"
        val intent = Intent(application, MissionContributorsActivity::class.java)
            .putExtra(MissionContributorsActivity.EXTRA_TYPE, type)
            .putExtra(MissionContributorsActivity.EXTRA_MEMBERS, members)
        val activity = Robolectric.buildActivity(MissionContributorsActivity::class.java, intent).setup().get()
        // The content view is the LinearLayout from onCreate: the avatar row first, the details
        // list second.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return listOf(content.getChildAt(0) as RecyclerView, content.getChildAt(1) as RecyclerView)
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /** Opens the details list with a click on the first icon of the lite row; gives its rows. */
    private fun details(type: String?): List<View> {
        val (liteRow, detailsList) = start(type)
        assertEquals(View.GONE, detailsList.visibility)
        liteRow.getChildAt(0).performClick()
        // Lets queued main-thread work, such as laying out the now visible list, run before its
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, detailsList.visibility)
        return rows(detailsList)
    }

    private fun detailValues(type: String?) = details(type).map { text(it, R.id.contributionValue) }

    @Test
    fun detailsListByProgressWithValueForTheMissionType() {
        val details = details("points")
        assertEquals(listOf("Bob", "Cid", "Ann", "Dee"), details.map { text(it, R.id.userFullName) })
        // 12.345 shows as 12.3: progress gets one decimal after a leading space.
        assertEquals(listOf(" 40.0%", " 30.0%", " 12.3%", " 5.0%"), details.map { text(it, R.id.contributionPercent) })
        assertEquals("img-Bob", (details[0] as ViewGroup).getChildAt(0).contentDescription)
        assertEquals("93784.0pts |", text(details[0], R.id.contributionValue))

        assertEquals("2.50km |", detailValues("distance")[2])
        // The unit preference persists, so every later check in this test runs in miles.
        Preferences.unitPref = Constants.UnitSystem.MILES.value
        assertEquals("1.55mi |", detailValues("distance")[2])
        assertEquals(listOf("93784 steps |", "7380 steps |", "2500 steps |", "59 steps |"), detailValues("steps"))
        // Seconds are dropped: 2500 s is 41 min 40 s, shown as 41min, and 59 s shows as 0min.
        assertEquals(listOf("1d 2h 3min |", "2h 3min |", "41min |", "0min |"), detailValues("duration"))
        assertEquals(listOf("", "", "", ""), detailValues("relay"))
    }

    @Test
    fun liteRowInCallersOrderWithMaskAndListener() {
        val liteRow = start("points")[0]
        val icons = rows(liteRow)
        assertEquals(listOf("img-Ann", "img-Bob", "img-Cid", "img-Dee"),
            icons.map { (it as ViewGroup).getChildAt(0).contentDescription })
        // SRC_ATOP paints white only where the mask is drawn, so its shape stays and its colours
        // are replaced.
        assertEquals(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
            icons[0].findViewById<ImageView>(R.id.mask)!!.colorFilter)

        val adapter = liteRow.adapter as ContributorsAdapterLite
        // getItem follows the caller's order, unlike the details list, which is sorted by
        // progress.
        assertEquals(members[2], adapter.getItem(2))
        var clicks = 0
        adapter.setListener(object : ContributorsAdapterLite.AdapterListener {
            override fun iconClicked() {
                clicks++
            }
        })
        icons[1].performClick()
        // After removeListener, a click reaches no listener, so the count stays at one.
        adapter.removeListener()
        icons[1].performClick()
        assertEquals(1, clicks)
    }
}
