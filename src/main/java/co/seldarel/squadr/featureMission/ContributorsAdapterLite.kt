/*
 * Shows mission contributors as avatar-only rows, in the order setItems receives them. Each bind
 * resets the avatar and reloads it from the member's current profile, then tints the mask white.
 * Taps go to an optional AdapterListener that setListener installs and removeListener clears. The
 * listener receives no position, so a caller that needs a member uses getItem.
 */
package co.seldarel.squadr.featureMission

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.squadr.core.managers.LoggedUserProvider
import co.seldarel.squadr.data.models.chat.ChatUserProfile
import co.seldarel.squadr.data.models.missions.MissionProgressMember
import co.seldarel.squadr.featureMission.databinding.ItemMembersContributorsBinding

class ContributorsAdapterLite(
    private val loggedUserProvider: LoggedUserProvider
) :
    RecyclerView.Adapter<ContributorsAdapterLite.ViewHolder>() {

    fun setItems(newItems: List<MissionProgressMember>) {
        this.items = newItems

        notifyDataSetChanged()
    }

    private var items: List<MissionProgressMember> = listOf()
    private var mListener: AdapterListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int): MissionProgressMember {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val li = parent.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val binding: ItemMembersContributorsBinding =
            DataBindingUtil.inflate(
                li,
                R.layout.item_members_contributors,
                parent,
                false
            )
        binding.executePendingBindings()

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding: ItemMembersContributorsBinding? = DataBindingUtil
            .getBinding(holder.itemview)

        if (items.isNotEmpty() && items.size > position) {
            // Cleared before loading, because a recycled row would otherwise keep the previous
            // member's image when the user or matching profile is missing.
            binding?.imageId = null
            items[position].user?.let {
                val chatProfile = ChatUserProfile.getCurrentProfile(
                    loggedUserProvider.currentProfile,
                    it.profiles
                )
                binding?.imageId = chatProfile?.image?.imageid
            }
        }

        // The lambda reads mListener at click time, so a listener set or removed after binding
        // still takes effect. With none set, taps do nothing.
        holder.itemView.setOnClickListener { mListener?.iconClicked() }

        // SRC_ATOP paints white only over the mask's non-transparent pixels, so its shape stays.
        // This runs on every bind, even for a position outside the list.
        binding?.mask?.setColorFilter(
            PorterDuffColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    fun setListener(listener: AdapterListener) {
        mListener = listener
    }

    fun removeListener() {
        mListener = null
    }

    inner class ViewHolder(var itemview: View) : RecyclerView.ViewHolder(itemview)


    interface AdapterListener {
        fun iconClicked()
    }
}
