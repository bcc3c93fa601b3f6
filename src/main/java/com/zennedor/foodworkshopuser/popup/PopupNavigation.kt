/*
 * Bottom sheet that offers three map apps for routing to one destination. show stores the target
 * latitude, longitude and name in fields, and each app's click handler later reads those fields,
 * so a click uses whatever the last show call stored. onViewCreated checks each app through
 * NavigationUtils and relabels any missing one as not installed, but it still attaches that app's
 * click handler. The sheet slides in from the bottom and out to the bottom.
 */
package com.zennedor.foodworkshopuser.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.databinding.PopMapNavigationBinding
import com.zennedor.foodworkshopuser.utils.NavigationUtils
import com.zennedor.library.callback.IClickListener
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class PopupNavigation(context: Context) : BasePopupWindow(context) {
    /**
     * Destination shared between show and the click handlers; it starts at 0.0, 0.0 with an empty
     * name until the first show call.
     */
    private var dlat: Double=0.0
    private var dlon: Double=0.0
    private var dname: String=""

    lateinit var bindingView: PopMapNavigationBinding

    init {
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setAlignBackground(false)
        popupGravity=Gravity.BOTTOM

        bindingView = PopMapNavigationBinding.bind(LayoutInflater.from(context).inflate(R.layout.pop_map_navigation, null))
        contentView = bindingView.root
    }


    fun show(dlat: Double, dlon: Double, dname: String){
        this.dlat=dlat
        this.dlon=dlon
        this.dname=dname

        // Acts as a toggle: a call while the sheet is visible saves the new destination but hides
        // the sheet rather than refreshing it, so a second call is needed to show it again.
        if (isShowing){
            dismiss()
        }else{
            showPopupWindow()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        // The install checks run in onViewCreated rather than on each show; each replacement label
        // reads as that map app's name followed by "not installed".
        if (!NavigationUtils.isInstallGD()){
            bindingView.tvGDMap.text="高德地图(未安装)"
        }
        if (!NavigationUtils.isInstallTE()){
            bindingView.tvTEMap.text="腾讯地图(未安装)"
        }
        if (!NavigationUtils.isInstallBD()){
            bindingView.tvBDMap.text="百度地图(未安装)"
        }

        bindingView.tvGDMap.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                // All three handlers pass an origin of 0.0, 0.0 with a null name; only the
                // destination comes from the fields.
                NavigationUtils.openGaoDeNavi(context,0.0,0.0,null,dlat,dlon,dname)
            }
        })
        bindingView.tvTEMap.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                NavigationUtils.openTencentMap(context,0.0,0.0,null,dlat,dlon,dname)
            }
        })
        bindingView.tvBDMap.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                NavigationUtils.openBaiDuNavi(context,0.0,0.0,null,dlat,dlon,dname)
            }
        })
        bindingView.btnCancel.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                dismiss()
            }
        })
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }
}
