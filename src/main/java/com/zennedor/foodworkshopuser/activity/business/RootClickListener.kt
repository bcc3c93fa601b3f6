/*
 * Holds one goods bean and starts its detail screen from the given activity on click.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.content.Intent
import android.view.View
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.library.callback.IClickListener

/**
 * Opens the lane's goods detail with the same extras CommodityListAdapter gives.
 */
class RootClickListener(
    private val commodity: CommodityBean?,
    private val activity: BusinessDetailActivity
) : IClickListener {
    override fun onClickView(view: View?) {
        // cookMachineId comes from the goods when present, else from the activity's machineId;
        // with a null goods, id and type go out as null.
        activity.startActivity(
            Intent(activity, CommodityDetailActivity::class.java)
                .putExtra("machineId", commodity?.cookMachineId ?: activity.machineId)
                .putExtra("id", commodity?.id)
                .putExtra("type", commodity?.type)
        )
    }
}
