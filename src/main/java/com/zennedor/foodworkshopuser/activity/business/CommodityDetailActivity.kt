/*
 * Shows one product's detail screen: it reads a machine id, an item id and a type from the
 * launching intent, fetches the item from one of three endpoints chosen by that type, and renders
 * price, stock, state badges, an image banner and HTML content from the result. Each render also
 * fetches the user's cart for the same machine, which fills in the item's cart quantity, the cart
 * total and the cart popup. The add button sends a cart increment and closes the screen on
 * success. The cart-changed event it posts is also received here and triggers a refetch, so
 * commodity, fromType, machineId and detailId are shared across these async callbacks.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.adapter.BanAdapter
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.ObjBean
import com.zennedor.foodworkshopuser.databinding.ActivityCommodityDetailBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupShopCar
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.WebViewUtil
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

/**
 * 商品详情
 */
class CommodityDetailActivity : BasicActivity<ActivityCommodityDetailBinding>() {

    /**
     * Holds the last detail that was fetched. It stays null until a fetch succeeds and is replaced
     * by each refetch, so the cart quantities that the cart list callback writes go into whichever
     * object is current.
     */
    private var commodity: CommodityBean? = null
    private var popupShopCar: PopupShopCar? = null
    /**
     * Holds the same strings as banImgList, typed as Any for the banner adapter; banImgList is the
     * list used for the image preview.
     */
    private val banList = ArrayList<Any>()
    private var banImgList = ArrayList<String>()//banner列表


    /**
     * Set from the intent in initData, where a missing extra becomes "" rather than "0" and so
     * falls to the generic endpoint. It also decides which price field is shown without a
     * promotion and which endpoint a refetch uses.
     */
    private var fromType: String = "0" //首页商品点击跳转 0，餐具 1，蔬菜 2，肉类 3，半成品 4，套餐 5
    // 加入购物车的参数
    private val paramMapShopCar = HashMap<String, String>()
    /**
     * Both ids come from intent extras and default to "" when missing; they are reused for every
     * refetch after a cart change.
     */
    private var machineId: String = ""
    private var detailId: String = ""

    /**
     * The registration check matters because EventBus throws if the same subscriber is registered
     * twice.
     */
    override fun initView() {
        //默认不侵入状态栏
        setImmerseLayout(false)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The title bar is 50dp plus the status bar height, and that extra height becomes top
        // padding so its content sits below the status bar.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(50f) + BarUtils.getStatusBarHeight()
        )
        viewBinding?.clTitle?.layoutParams = params
        viewBinding?.clTitle?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        // Makes the banner frame square, with each side equal to the screen width.
        val params1 = LinearLayout.LayoutParams(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenWidth()
        )
        viewBinding?.flBan?.layoutParams = params1
    }

    override fun initData() {
        // The title background starts fully transparent; the scroll listener in addListener raises
        // its alpha.
        viewBinding?.clTitle?.background?.mutate()?.alpha = 0
        popupShopCar = PopupShopCar(this)

        // Loads an empty page before the real HTML content arrives in showData.
        viewBinding?.webView?.loadData(WebViewUtil.getHtmlData(""), "text/html", "UTF-8")

        // Shows ¥0 as a placeholder until a detail loads; showData reuses the same style
        // arguments.
        AppUtils.setTextFont(
            viewBinding?.tvPrice,
            Color.parseColor("#FFFF774E"),
            12f,
            0,
            1,
            "¥0"
        )

        machineId = intent.extras?.getString("machineId") ?: ""
        detailId = intent.extras?.getString("id") ?: ""

        fromType = intent.extras?.getString("type") ?: ""
        // Types "1" to "4" use the tableware endpoint and "5" uses the meal endpoint; anything
        // else, including "0" and "", uses the generic commodity endpoint.
        when (fromType) {
            "1", "2", "3", "4" -> {
                //餐具 蔬菜 肉味 半成品
                getTablewareDetail(machineId, detailId)
            }
            "5" -> {
                //套餐
                getMealDetail(machineId, detailId)
            }
            else -> {
                getCommodityDetail(machineId, detailId)
            }
        }
    }

    override fun addListener() {
        viewBinding?.btnBack?.setOnClickListener { finish() }

        viewBinding?.nestScroll?.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Alpha rises linearly over 80% of the screen width and stays at 255 beyond it. On a
                // 1080 px wide screen the limit is 864 px, so scrollY 432 gives 127. mutate() keeps
                // the change off other views sharing the same drawable state.
                viewBinding?.clTitle?.background?.mutate()
                    ?.setAlpha((255 * (scrollY / (ScreenUtils.getScreenWidth() * 0.8f))).toInt().coerceAtMost(255))
                LogUtils.e("====滑动位置===" + scrollY)
            }
        })

        // Adding happens only when AppUtils.isLoginToLogin returns true. commodity is null until a
        // detail fetch succeeds, and in that case saveShoppingCarUser only shows a toast.
        viewBinding?.btnAdd?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                if (AppUtils.isLoginToLogin(this@CommodityDetailActivity)) {
                    saveShoppingCarUser(commodity, "0")
                }
            }
        })

        // Opens only for a logged-in user and when the popup is not already showing. Its rows are
        // whatever the last cart list fetch passed to updateData.
        viewBinding?.btnCar?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                if (AppUtils.isLoginToLogin(this@CommodityDetailActivity)) {
                    popupShopCar?.let {
                        if (it.isShowing) {
                            return@let
                        }
                        it.showPopupWindow()
                    }
                }
            }
        })
    }


    //轮播图
    private fun initBan(banList: ArrayList<Any>) {
        // Runs after every successful detail fetch, so a new BanAdapter is set each time. Pages
        // loop automatically every 5000 ms, and the lifecycle observer ties the banner to this
        // activity.
        viewBinding?.bannerHome?.addBannerLifecycleObserver(this)?.setAdapter(BanAdapter(banList))
            ?.setIntercept(false)?.isAutoLoop(true)?.setLoopTime(5000)?.addOnPageChangeListener(
                object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Positions are zero-based, so the label counts from 1: position 2 of 5 images
                    // reads "3/5".
                    override fun onPageSelected(position: Int) {
                        viewBinding?.tvBanIndex?.let {
                            it.text = String.format("%s/%s", position + 1, banList.size)
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })?.setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    // The preview opens only when there are images, starting at the tapped
                    // position.
                    if (banImgList.isEmpty()) return
                    AppUtils.perviewImg(
                        this@CommodityDetailActivity,
                        position,
                        banImgList
                    )
                }
            })?.start()
    }

    //商品详情
    private fun getCommodityDetail(machineId: String, id: String) {
        // The result is stored in commodity before showData runs, because the cart fetch that
        // showData starts reads commodity's cookMachineId. A failure only shows a toast and keeps
        // the previous commodity.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getCommodityDetail(machineId, id),
            object : MyObserver<CommodityBean>() {
                override fun onSuccess(data: CommodityBean?) {
                    data?.let {
                        commodity = it
                        showData(commodity)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    //餐具详情
    private fun getTablewareDetail(machineId: String, id: String) {
        // Handles the result the same way as getCommodityDetail; this endpoint serves types "1" to
        // "4", plus "6" when a refetch is triggered by a cart event.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getTablewareDetail(machineId, id),
            object : MyObserver<CommodityBean>() {
                override fun onSuccess(data: CommodityBean?) {
                    data?.let {
                        commodity = it
                        showData(commodity)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    //套餐详情
    private fun getMealDetail(machineId: String, id: String) {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getMealDetail(machineId, id),
            object : MyObserver<CommodityBean>() {
                override fun onSuccess(data: CommodityBean?) {
                    data?.let {
                        commodity = it
                        // Forcing type "5" makes saveShoppingCarUser send cart type "4". Replacing
                        // goodsId with goodsPackageId means both the add request and the cart-list
                        // matching compare against the package id.
                        commodity?.type = "5" //套餐类型
                        commodity?.goodsId =
                            it.goodsPackageId //套餐的id跟商品详情id不一样，这里只是为了区分加入购物车listr类型保持一致

                        showData(commodity)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }


    //展示商品详情
    private fun showData(commodityBean: CommodityBean?) {
        // A null bean does nothing. The cart fetch starts first but is async, so its callback
        // writes into commodity after this render.
        commodityBean?.let {
            getGoodsShoppingCarUserList()

            val promotionPrice = it.promotionPrice
            // A promotion is shown only when promotionPrice is above zero. The struck-through old
            // price uses currentPrice, falling back to price and then 0, and every shown price is
            // truncated to two decimals with ROUND_DOWN, e.g. 12.349 becomes 12.34.
            if (promotionPrice != null && promotionPrice > BigDecimal.ZERO) {
                viewBinding?.tvOldPrice?.let { tv ->
                    val number = it.currentPrice?.setScale(2, BigDecimal.ROUND_DOWN)
                        ?: it.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0

                    tv.text = String.format("¥%s", number)
                }

                // Assigning flags replaces every paint flag with strike-through, which clears
                // anti-aliasing; that is why it is turned back on on the next line.
                viewBinding?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                viewBinding?.tvOldPrice?.paint?.isAntiAlias = true

                val number = promotionPrice.setScale(2, BigDecimal.ROUND_DOWN)
                AppUtils.setTextFont(
                    viewBinding?.tvPrice,
                    Color.parseColor("#FFFF774E"),
                    12f,
                    0,
                    1,
                    "¥${number}"
                )
            } else {
                // Without a promotion the old price is cleared. Meals (fromType "5") show
                // currentPrice, and all other types show price.
                viewBinding?.tvOldPrice?.text = ""

                val number = if (fromType == "5") {
                    it.currentPrice?.setScale(2, BigDecimal.ROUND_DOWN)
                } else {
                    it.price?.setScale(2, BigDecimal.ROUND_DOWN)
                }
                AppUtils.setTextFont(
                    viewBinding?.tvPrice,
                    Color.parseColor("#FFFF774E"),
                    12f,
                    0,
                    1,
                    "¥${String.format("%s", number)}"
                )
            }

            viewBinding?.tvCommodityName?.text = it.name ?: ""
            // Stock shows 0 when num is null.
            viewBinding?.tvStock?.text = String.format("剩余库存：%s", it.num ?: 0)

            viewBinding?.tvDescription?.text = it.description ?: ""

            // State "1" shows only imgType, "2" shows only the discount label, and any other value
            // hides both.
            when (it.state) {
                "1" -> {
                    viewBinding?.imgType?.visibility = View.VISIBLE
                    viewBinding?.tvDiscount?.visibility = View.GONE
                }
                "2" -> {
                    viewBinding?.imgType?.visibility = View.GONE
                    viewBinding?.tvDiscount?.visibility = View.VISIBLE
                }
                else -> {
                    viewBinding?.imgType?.visibility = View.GONE
                    viewBinding?.tvDiscount?.visibility = View.GONE
                }
            }

            //轮播图数据
            banList.clear()
            // banImgList is replaced with a new list, while banList is cleared and refilled in
            // place. The counter resets to the first page, e.g. "1/3" for three images.
            banImgList = AppUtils.str2List(it.img ?: "")
            banList.addAll(banImgList)
            viewBinding?.tvBanIndex?.let { tv ->
                tv.text = String.format("%s/%s", 1, banList.size)
            }
            initBan(banList)

            //网页注入
            WebViewUtil.getInstance(
                viewBinding?.webView,
                object : WebViewUtil.WebViewCallBackLisener {
                    override fun callBack(img: String?) {

                    }
                }
            ).initData(it.content ?: "")
        }
    }


    //加入购物车 0加   1减
    private fun saveShoppingCarUser(bean: CommodityBean?, type: String) {
        // Guards against a click made before any detail has loaded.
        if (bean == null) {
            IToastUtils.showToast("该商品不存在")
            return
        }

        // Type "1" decrements tempNum and does nothing when it is already below 1. An add is
        // refused once tempNum reaches the stock num: with num 3 and tempNum 3 a toast appears and
        // nothing is sent. tempNum changes before the request is sent.
        if (type == "1") {
            if ((bean.tempNum ?: 0) < 1) {
                return
            }
            bean.tempNum = (bean.tempNum ?: 0) - 1
        } else {
            if ((bean.tempNum ?: 0) >= (bean.num ?: 0)) {
                IToastUtils.showToast("当前商品库存不足")
                return
            }
            bean.tempNum = (bean.tempNum ?: 0) + 1
        }

        // Loading starts only after the local checks pass; both callbacks stop it.
        startLoading()

        // operType is inverted relative to the method's type argument: a decrement sends "0" and
        // an add sends "1". num carries the new absolute quantity, so an add from tempNum 2 sends
        // 3.
        if (type == "1") {
            paramMapShopCar["operType"] = "0"
        } else {
            paramMapShopCar["operType"] = "1"
        }
        paramMapShopCar["num"] = (bean.tempNum ?: 1).toString()
        paramMapShopCar["cookMachineId"] = bean.cookMachineId ?: ""
        paramMapShopCar["goodsId"] = bean.goodsId ?: ""  //套餐的统计id
        paramMapShopCar["objId"] = bean.id ?: ""  //套餐和餐具蔬菜是select  非套餐和餐具蔬菜是id  这里只管传 id就可以了
        // Item types "1", "2", "3", "4" and "6" map to cart type "3", meals ("5", set in
        // getMealDetail) map to "4", and every other type maps to "2".
        paramMapShopCar["type"] = when (bean.type) {
            //"餐具 蔬菜 肉味 半成品
            "1", "2", "3", "4", "6" -> {
                "3"
            }
            "5" -> { //套餐
                "4"
            }
            else -> {
                "2"
            }
        }

        // On success the cart-update event is posted while this activity is still registered, so
        // its own eventListener also receives it before finish() closes the screen.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().saveGoodsShoppingCarUser(paramMapShopCar),
            object : MyObserver<String>() {
                override fun onSuccess(data: String?) {
                    ToastUtils.showShort("加入成功")
                    EventBus.getDefault().post(EventBean("action_update_shopcar_list"))

                    stopLoading()
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    stopLoading()
                }
            }
        )
    }

    //购物车获取商品列表
    fun getGoodsShoppingCarUserList() {
        // When the user is not logged in, this returns silently, so the total and the popup keep
        // their defaults.
        if (!AppUtils.isLogin()) {
            return
        }

        val map = HashMap<String, String>()
        // Paging values of 0 and type "2" are fixed; only cookMachineId varies, and it is "" while
        // commodity is null.
        map["limit"] = "0"
        map["offset"] = "0"
        map["type"] = "2" //0餐具 1蔬菜 2鱼肉蛋奶 3半成品 5成品
        map["cookMachineId"] = commodity?.cookMachineId ?: ""

        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getShoppingCarUserList(map),
            object : MyObserver<ObjBean>() {
                override fun onSuccess(data: ObjBean?) {
                    // Drops results that arrive after the screen has begun closing, for example
                    // after a successful add calls finish().
                    if (isFinishing) {
                        return
                    }

                    var totalPrice = BigDecimal.ZERO
                    data?.pageInfo?.list?.let {
                        for (bean in it) {
                            // An entry matches only when both objId and goodsId match (for a meal,
                            // goodsId is the package id). Its num is copied into tempNum and
                            // buyNum; with no match, the values from the detail bean stay.
                            if (bean.objId == commodity?.id && bean.goodsId == commodity?.goodsId) {
                                commodity?.tempNum = bean.num
                                commodity?.buyNum = bean.num
                            }

                            // Each entry adds promotionPrice × num when the promotion is above
                            // zero and price × num otherwise. num defaults to 1 and a null price
                            // adds 0, e.g. promo 8.50 × 2 plus price 3.00 × 1 gives 20.00.
                            if (bean.promotionPrice != null && bean.promotionPrice!! > BigDecimal.ZERO) {
                                totalPrice = totalPrice.add(
                                    bean.promotionPrice?.multiply(BigDecimal(bean.num ?: 1))
                                        ?: BigDecimal.ZERO
                                )
                            } else {
                                totalPrice = totalPrice.add(
                                    bean.price?.multiply(BigDecimal(bean.num ?: 1))
                                        ?: BigDecimal.ZERO
                                )
                            }
                        }
                    }

                    // Only the "¥…" part is coloured red at size 15, and the total is truncated to
                    // two decimals.
                    viewBinding?.tvTotalPrice?.let {
                        AppUtils.setPartColor(
                            this@CommodityDetailActivity,
                            it,
                            15f,
                            R.color.red,
                            "总计：¥${totalPrice.setScale(2, BigDecimal.ROUND_DOWN)}",
                            "¥${totalPrice.setScale(2, BigDecimal.ROUND_DOWN)}"
                        )
                    }

                    // The popup receives the raw list, which may be null, together with the
                    // machine id.
                    popupShopCar?.updateData(
                        commodity?.cookMachineId ?: "",
                        data?.pageInfo?.list
                    )
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    /**
     * Runs on the main thread and reacts only to "action_update_shopcar_list". Types "1" to "4"
     * and "6" refetch from the tableware endpoint, "5" from the meal endpoint, and any other type
     * from the generic one. Each refetch replaces commodity and runs showData, which fetches the
     * cart again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event: EventBean?) {
        when (event?.action) {
            "action_update_shopcar_list" -> {
               //购物车变化后重新获取详情
                when (fromType) {
                    "1", "2", "3", "4", "6" -> {
                        //餐具 蔬菜 肉味 半成品
                        getTablewareDetail(machineId, detailId)
                    }
                    "5" -> {
                        //套餐
                        getMealDetail(machineId, detailId)
                    }
                    else -> {
                        getCommodityDetail(machineId, detailId)
                    }
                }
            }
            else -> {
            }
        }
    }

}
