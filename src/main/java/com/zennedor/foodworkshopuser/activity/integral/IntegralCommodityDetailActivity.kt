/*
 * Shows one points-goods item, loaded by the id passed in the launching intent's extras, and lets
 * a logged-in user add it to the cart or exchange it at once. initData reads the id and calls
 * getCookIntegralGoodsDetail, whose success handler stores the bean, fills the banner, price,
 * stock text and web content, hands the bean to the exchange popup and sets number from the stock.
 * Button clicks go through onClickView, which checks the bean, the login token and the stock
 * first. Exchanging opens the order screen with request code 101, and a matching result reloads
 * the detail.
 */
package com.zennedor.foodworkshopuser.activity.integral

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.LoginActivity
import com.zennedor.foodworkshopuser.activity.order.IntegralOrderActivity
import com.zennedor.foodworkshopuser.adapter.BanAdapter
import com.zennedor.foodworkshopuser.bean.GoodsIntegralBean
import com.zennedor.foodworkshopuser.bean.ShopCarBean
import com.zennedor.foodworkshopuser.databinding.ActivityIntegralCommodityDetailBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupExchange
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import com.zennedor.library.utils.WebViewUtil
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.util.ArrayList
import java.util.HashMap

class IntegralCommodityDetailActivity : BasicActivity<ActivityIntegralCommodityDetailBinding>(), IClickListener {
    /**
     * Item id taken from the extras; sent in the detail request and used as both goodsId and objId
     * in the cart request.
     */
    private var id: String = ""

    //加入购物车   立即兑换
    private var action: String = ""
    /**
     * Created in initView, so addListener must run after it for setCallBack to attach. The
     * callback reads action, which is "1" after btnAdd and "2" after btnBuy, to route the chosen
     * quantity.
     */
    var popupExchange: PopupExchange? = null
    /**
     * Null until the detail request succeeds; onClickView ignores every click while it is null.
     */
    var bean: GoodsIntegralBean? = null
    /**
     * Banner URLs kept for the full-screen preview; cleared and refilled on each detail load.
     */
    var banImgList: ArrayList<String> = arrayListOf()
    /**
     * Stock parsed from the bean's num; zero or less blocks both buttons.
     */
    var number = 0
    override fun initView() {
        setImmerseLayout(false)
        // The title bar is 50dp plus the status bar height, with the status bar height as top
        // padding, so its content sits below the status bar in the immersive layout.
        viewBinding?.clTitle?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f) + BarUtils.getStatusBarHeight())
        viewBinding?.clTitle?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Square banner frame with the screen width as both sides.
        viewBinding?.flBan?.layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth())
        popupExchange = PopupExchange(this)
    }


    override fun initData() {
        // mutate stops the alpha change from reaching other views that share the same drawable;
        // the title background starts fully transparent.
        viewBinding?.clTitle?.background?.mutate()?.alpha = 0

        // With no extras, no request is sent and the screen stays empty; a missing "id" key gives
        // an empty id.
        intent?.extras?.apply {
            id = getString("id","")
            getCookIntegralGoodsDetail()
        }
    }

    override fun addListener() {
        viewBinding?.btnBack?.setOnClickListener { finish() }
        viewBinding?.btnAdd?.setOnClickListener(this)
        viewBinding?.btnBuy?.setOnClickListener(this)
        popupExchange?.setCallBack {
            if ("1" == action) {
                // A null quantity from the popup is sent to the cart as "0".
                saveShoppingCarUser(if (it != null) {
                    it.toString()
                } else {
                    "0"
                })
            } else {
                gotoBuyOrder(it.toString())
            }
        }
    }


    fun initBan(imgs: ArrayList<Any>) {
        viewBinding?.bannerHome?.addBannerLifecycleObserver(this)?.setAdapter(BanAdapter(imgs))
            ?.setIntercept(false)
            ?.isAutoLoop(true)
            ?.setLoopTime(5000)
            ?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the label adds one: position 2 of 5 images shows
                // "3/5".
                viewBinding?.tvBanIndex?.text = String.format("%s/%s", position+1, imgs.size)
            }

        })?.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // position indexes banImgList, which holds the same URLs in the same order as
                // imgs.
                if (!banImgList.isNullOrEmpty()) {
                    AppUtils.perviewImg(this@IntegralCommodityDetailActivity, position, banImgList)
                }
            }
        })?.start()
    }

    override fun onClickView(view: View?) {
        // Checks run in order: item loaded, then login token, then stock, and only then the
        // clicked button.
        if (bean == null) {
            return
        }
        if (TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "").toString())) {
            mystartActivity(LoginActivity::class.java)
            return
        }
        if (number <= 0) {
            IToastUtils.showToast("库存不足")
            return
        }
        when (view?.id) {
            R.id.btnAdd -> {// 添加购物车
                // Type "1" skips the quantity popup and always uses quantity "1".
                if ("1" == bean?.type) {
                    saveShoppingCarUser("1")
                } else {
                    action = "1"
                    // takeIf keeps an already open popup from being shown again.
                    popupExchange?.takeIf {
                        !it.isShowing
                    }?.showPopupWindow()
                }
            }
            R.id.btnBuy -> {// 立即兑换
                if ("1" == bean?.type) {
                    gotoBuyOrder("1")
                } else {
                    action = "2"
                    popupExchange?.takeIf {
                        !it.isShowing
                    }?.showPopupWindow()
                }
            }
        }

    }

    /**
     * Wraps the item in a one-entry cart list, with an empty cart id and the given quantity, and
     * passes it to the order screen.
     */
    fun gotoBuyOrder(num: String) {
        ArrayList<ShopCarBean>().apply {
            add(ShopCarBean().apply {
                id = ""
                img = bean?.img
                name = bean?.name
                price = bean?.price
                this@apply.num = num
                goodsId = bean?.id
                type = bean?.type
            })
        }.let { list ->
            mystartActivityForResult(IntegralOrderActivity::class.java, Bundle().apply {
                putSerializable("list", list)
                putString("from", "ljdh")
            },101)
        }
    }

    /**
     * Sends the item id. It runs from initData and again after a matching order result, replacing
     * the bean, the banner and the stock each time.
     */
    private fun getCookIntegralGoodsDetail() {
        HashMap<String, String>().apply {
            put("id", id)
        }.apply {
            HttpRequest.send(this@IntegralCommodityDetailActivity, RetrofitUtils.getApiServer().getCookIntegralGoodsDetail(this), object : MyObserver<GoodsIntegralBean>(this@IntegralCommodityDetailActivity) {
                override fun onSuccess(data: GoodsIntegralBean?) {
                    data?.apply {
                        bean = this
                        val imgList = mutableListOf<String>()
                        banImgList.clear()
                        // Splits the comma-separated banner, so "a.jpg,b.jpg" gives two entries
                        // and the label "1/2"; a null banner leaves both lists empty and the label
                        // reads "1/0".
                        banner?.split(",")?.forEach {
                            imgList.add(it)
                            banImgList.add(it)
                        }
                        viewBinding?.tvBanIndex?.text = String.format("%s/%s", 1, imgList.size)
                        initBan(imgList as ArrayList<Any>)
                        FontUtils.setTextFontSizeAndColor(
                            this@IntegralCommodityDetailActivity,
                            viewBinding.tvPrice, 12f, Color.parseColor("#FFFF774E"), price + "积分", "积分"
                        )
                        viewBinding.tvNum.text = "剩余" + num + "件"
                        viewBinding.tvName.text = name
                        WebViewUtil.getInstance(viewBinding?.webView, null)
                            .initData(content ?: "")
                        // The popup receives the bean, which it can use to build its quantity
                        // choice.
                        popupExchange?.setDate(this)
                        // A null num counts as zero stock.
                        number = (num ?: "0").toInt()
                    }
                }
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
        }
    }

    /**
     * 加入购物车
     */
    private fun saveShoppingCarUser(num: String) {
        HashMap<String, String>().apply {
            put("goodsId", id)
            put("objId", id)
            put("num", num)
            // A missing type is sent as an empty string.
            put("type", bean?.type?:"")
            // operType is always "1" for this add-to-cart call.
            put("operType", "1")
        }.apply {
            HttpRequest.send(
                this@IntegralCommodityDetailActivity,
                RetrofitUtils.getApiServer().saveGoodsShoppingCarUser(this),
                object : MyObserver<String>(this@IntegralCommodityDetailActivity) {
                    override fun onSuccess(data: String?) {
                        IToastUtils.showToast("加入成功")
                    }

                    override fun onFailure(error: Throwable?, errorMsg: String?) {
                        IToastUtils.showToast(errorMsg)
                    }
                })
        }
    }

    /**
     * 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only when the request code and the result code are both 101 is the detail reloaded, so
        // the stock shown reflects the exchange.
        if (101 == requestCode && 101 == resultCode) {//  刷新商品数据
            getCookIntegralGoodsDetail()
        }
    }
}
