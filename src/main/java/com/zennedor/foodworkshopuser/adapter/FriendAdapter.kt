/*
 * Shows each participant of a splicing order as a head image in a RecyclerView row. An entry whose
 * userHeadImg is "add" is a sentinel for an add-friend slot. The sentinel shows a local drawable
 * and forwards taps to onAddUserCallback. Every other entry loads its userHeadImg with the
 * library's default head drawable.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.SplicingOrderObjBean
import com.zennedor.foodworkshopuser.databinding.ItemFriendListBinding
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.imageload.ImageLoadUtils

class FriendAdapter(
    context: Context?,
    data: MutableList<SplicingOrderObjBean.SplicingOrderUserInfo>?
) : CommonRecyclerAdapter<SplicingOrderObjBean.SplicingOrderUserInfo, ItemFriendListBinding>(
    context,
    data,
    R.layout.item_friend_list
) {

    /**
     * Receives "1" when the add slot is tapped. While it is null, the tap is ignored.
     */
    var onAddUserCallback: OnCallback<String>? = null

    override fun convert(
        holder: CommonRecyclerHolder?,
        viewBinding: ItemFriendListBinding?,
        t: SplicingOrderObjBean.SplicingOrderUserInfo?
    ) {
        t?.let {
            if (t.userHeadImg == "add") {
                ImageLoadUtils.showImageViewNomer(
                    mContext,
                    R.drawable.icon_tj_friend, viewBinding?.imgItemHead
                )
            } else {
                // A null userHeadImg is passed as an empty string, together with the default head
                // drawable.
                ImageLoadUtils.showImageViewNomer(
                    mContext,
                    com.zennedor.library.R.drawable.default_head,
                    t.userHeadImg ?: "", viewBinding?.imgItemHead
                )
            }

            // The listener is set on every bound row because rows are recycled, but only the add
            // sentinel reacts to a tap.
            viewBinding?.imgItemHead?.setOnClickListener {
                if (t.userHeadImg == "add") {
                    onAddUserCallback?.callback("1")
                }
            }
        }
    }

}
