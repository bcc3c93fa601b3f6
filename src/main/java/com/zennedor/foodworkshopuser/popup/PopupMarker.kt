/*
 * Shows a centred card for one cabinet on a map. updateData fills in the name, cover image,
 * distance and address, and it keeps the bean so the two buttons can read it later. The look
 * button opens BusinessDetailActivity with the bean's id under the "id" extra. The nav button
 * passes the bean's coordinates and address to a PopupNavigation that init creates once. Showing
 * and dismissing use a 100 ms scale animation from and toward the centre.
 */
package com.zennedor.foodworkshopuser.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.databinding.PopKitchenMapBinding
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.imageload.ImageLoadUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.ScaleConfig

class PopupMarker(context: Context) : BasePopupWindow(context) {
    private lateinit var popupNavigation: PopupNavigation
    lateinit var bindingView: PopKitchenMapBinding

    /**
     * Holds the last non-null bean given to updateData and stays null until then; in that case the
     * look button sends a null id and the nav button sends zero coordinates with an empty address.
     */
    private var curCabinetBean: CabinetBean? = null

    init {
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setBackgroundColor(Color.TRANSPARENT)
        setAlignBackground(false)
        popupGravity=Gravity.CENTER

        // The layout is inflated with no parent, and its root becomes the popup's contentView, so
        // the views held by bindingView are the ones shown and wired up in onViewCreated.
        bindingView = PopKitchenMapBinding.bind(LayoutInflater.from(context).inflate(R.layout.pop_kitchen_map, null))
        contentView = bindingView.root

        popupNavigation=PopupNavigation(context)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        bindingView.btnLook.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                var bundle = Bundle()
                bundle.putString("id",curCabinetBean?.id)
                context.startActivity(Intent(context, BusinessDetailActivity::class.java).putExtras(bundle))
            }
        })

        bindingView.btnNav.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                // Each missing value falls back separately: a bean with no lat but a lon of 113.3
                // calls show(0.0, 113.3, address), and a null address becomes "".
                popupNavigation.show(curCabinetBean?.lat?.toDouble()?:0.0,curCabinetBean?.lon?.toDouble()?:0.0,curCabinetBean?.address?:"")
            }
        })
    }

    fun updateData(data: CabinetBean?) {
        // A null argument changes nothing, so the previous bean and texts stay on screen and the
        // buttons keep acting on the previous bean.
        data?.let {
            curCabinetBean=it
            bindingView.tvName.text=it.name?:""
            ImageLoadUtils.showImageViewNomer(context!!, it.coverImg, bindingView.ivCover)
            // The distance is inserted as given with a km suffix, so 1.2 shows "1.2km"; because %s
            // formats null as "null", a missing distance shows "nullkm".
            bindingView.tvDiscount.text=String.format("%skm",it.distance)
            bindingView.tvAddress.text=it.address?:""
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig().from(Direction.CENTER).to(Direction.IDLE).duration(100)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig().from(Direction.IDLE).to(Direction.CENTER).duration(100)).toShow()
    }
}
