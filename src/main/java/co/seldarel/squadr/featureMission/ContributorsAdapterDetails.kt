/*
 * Shows mission contributors as rows with avatar, first name, contribution percentage and a value
 * line whose format depends on the mission type. setItems sorts by descending progress and
 * refreshes the whole list. setTypeMission stores the type that onBindViewHolder reads to format
 * each member's value. It does not notify the adapter, so the type should be set before rows are
 * bound, or visible rows keep an empty value until they are rebound. Each row's binding is
 * recovered from its root view, because the holder keeps only the view.
 */
package co.seldarel.squadr.featureMission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.squadr.core.Constants
import co.seldarel.squadr.core.managers.LoggedUserProvider
import co.seldarel.squadr.core.tools.Preferences
import co.seldarel.squadr.core.tools.Utils
import co.seldarel.squadr.data.models.chat.ChatUserProfile
import co.seldarel.squadr.data.models.missions.MissionProgressMember
import co.seldarel.squadr.featureMission.databinding.ItemMembersContributorsAugmentedBinding
import com.norbsoft.typefacehelper.TypefaceHelper
import java.util.Locale
import kotlin.math.roundToInt

class ContributorsAdapterDetails(
    private val loggedUserProvider: LoggedUserProvider
) :
    RecyclerView.Adapter<ContributorsAdapterDetails.ViewHolder>() {

    /**
     * Sorts a copy with first and second swapped in compareValues, so a member at 80 comes before
     * one at 35. notifyDataSetChanged then rebinds every visible row.
     */
    fun setItems(newItems: List<MissionProgressMember>) {
        // Highest contribution first
        this.items = newItems.sortedWith(Comparator { first, second ->
            compareValues(second.progress, first.progress)
        })

        notifyDataSetChanged()
    }

    private var items: List<MissionProgressMember> = listOf()
    private var missionType: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val li = parent.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val binding: ItemMembersContributorsAugmentedBinding =
            DataBindingUtil.inflate(
                li,
                R.layout.item_members_contributors_augmented,
                parent,
                false
            )
        binding.executePendingBindings()
        // Applies the typeface helper to the whole inflated row tree once per holder, so rebinding
        // need not repeat it.
        TypefaceHelper.typeface(binding.root)

        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getBinding finds the binding because onCreateViewHolder inflated the row through
        // DataBindingUtil. The result is nullable, so every write below uses a safe call.
        val binding: ItemMembersContributorsAugmentedBinding? = DataBindingUtil
            .getBinding(holder.itemview)

        // A position beyond the current list leaves the row showing whatever it last held.
        if (items.isNotEmpty() && items.size > position) {

            // Rows are recycled, so image and name are reset first. Otherwise a member without a
            // user, or without a matching profile, would show the previous member's avatar and
            // name.
            binding?.userImage = null
            binding?.userFullName?.text = null
            items[position].user?.let {
                val chatProfile = ChatUserProfile.getCurrentProfile(
                    loggedUserProvider.currentProfile,
                    it.profiles
                )

                binding?.userImage = chatProfile?.image?.imageid
                binding?.userFullName?.text = chatProfile?.firstName
            }
            // String.format without a locale uses the default locale, so 42.26 becomes "42.3" or
            // "42,3" and the row shows " 42.3%" with a leading space.
            val contributionPercentValue = String.format("%.1f", items[position].progress)

            val contributionPercent = " $contributionPercentValue%"
            binding?.contributionPercent?.text = contributionPercent
            // Cleared first so a row whose value or mission type is missing does not keep its
            // previous member's text.
            binding?.contributionValue?.text = ""
            Utils.safeLet(items[position].value, missionType) { value, typeMission ->
                val retval = when(typeMission){
                    "points" -> {
                        val points =
                                binding?.root?.resources?.getString(R.string.home_points_label)

                        "$value$points |"
                    }
                    "distance" -> {
                        val unitPref = Preferences.unitPref
                        // Dividing by 1000 gives kilometres. For example, 5000 becomes "5.00km |"
                        // under the metric preference; otherwise the value goes through
                        // Utils.kmToMi and gets "mi |".
                        val distanceValueInKm = value / 1000f
                        if (unitPref.contentEquals(Constants.UnitSystem.METERS.value))
                            String.format("%.2f", distanceValueInKm) + "km |"
                        else String.format("%.2f", Utils.kmToMi(distanceValueInKm)) + "mi |"
                        }
                    "steps" -> {
                        val steps =
                                binding?.root?.resources?.getString(R.string.steps)
                        // Rounds to the nearest whole step, so 1234.6 prints as "1235" followed by
                        // the steps label.
                        String.format("%d", value.roundToInt()) + " " + steps + " |"
                        }
                    "duration" -> {
                        // value is in seconds
                        // Drops fractional seconds. For example, 93784 s gives 1 day, 26 % 24 = 2
                        // hours and 1563 % 60 = 3 minutes.
                        val duration = value.toInt()
                        val days = duration / 86400
                        val hours = duration / 3600 % 24
                        val minutes = duration / 60 % 60

                        val daysS =
                                binding?.root?.resources
                                    ?.getString(R.string.mission_days)?.lowercase(Locale.getDefault())
                        val hoursS =
                                binding?.root?.resources
                                    ?.getString(R.string.mission_hours)?.lowercase(Locale.getDefault())
                        val minS =
                                binding?.root?.resources
                                    ?.getString(R.string.mission_min)?.lowercase(Locale.getDefault())
                        // Zero leading units are dropped. For example, 3720 s has 0 days and 1
                        // hour, so it prints hours and minutes, and anything under an hour prints
                        // minutes only. Each label follows its number with no space.
                        if (days > 0)
                            "$days$daysS $hours$hoursS $minutes$minS |"
                        else {
                            if (hours > 0)
                                "$hours$hoursS $minutes$minS |"
                            else
                                "$minutes$minS |"
                        }
                    }
                    else -> ""
                }

                // Mission types other than the four handled above yield an empty string, which
                // leaves the value blank.
                binding?.contributionValue?.text = retval
            }

        }
    }

    /**
     * Stores the type that the when block in onBindViewHolder matches; storing it triggers no
     * rebind.
     */
    fun setTypeMission(type: String?) {
        missionType = type
    }

    inner class ViewHolder(var itemview: View) : RecyclerView.ViewHolder(itemview)
}
