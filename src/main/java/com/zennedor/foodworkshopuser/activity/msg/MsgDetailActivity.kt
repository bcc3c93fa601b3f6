/*
 * Shows the text passed in the "content" extra, or an empty string if that extra is missing, and
 * closes the screen when the title bar's back area is tapped.
 */
package com.zennedor.foodworkshopuser.activity.msg

import com.zennedor.foodworkshopuser.databinding.ActivityMsgDetailBinding
import com.zennedor.library.BaseActivity

class MsgDetailActivity : BaseActivity<ActivityMsgDetailBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot,true)
    }

    override fun initData() {
        val content = intent.extras?.getString("content")?:""
        viewBinding?.tvContent?.text = content
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
    }


}
