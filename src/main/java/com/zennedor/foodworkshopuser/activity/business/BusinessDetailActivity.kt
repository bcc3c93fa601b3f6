/*
 * Shows one machine's detail screen. It loads the machine detail using the device location, then
 * fills a banner, a category list and a commodity list from it. Next it loads the user's cart for
 * that machine, copies cart quantities into the matching commodities and works out a total price.
 * The two lists are linked through selectLeft, and cart edits go through saveShoppingCarUser.
 * EventBus events reload the detail, which chains into a cart reload, or clear the splicing id.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.layout.IQMUILayout
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.msg.GroupNoticeActivity
import com.zennedor.foodworkshopuser.activity.order.CreateOrderActivity
import com.zennedor.foodworkshopuser.activity.order.SplicingOrdersActivity
import com.zennedor.foodworkshopuser.adapter.BanAdapter
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.bean.CategoryBean
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.MqttBean
import com.zennedor.foodworkshopuser.bean.ObjBean
import com.zennedor.foodworkshopuser.custom.CustomCircleIndicator
import com.zennedor.foodworkshopuser.databinding.ActivityBusinessDetailBinding
import com.zennedor.foodworkshopuser.databinding.ItemCabinetCommodityListBinding
import com.zennedor.foodworkshopuser.databinding.ItemSingleNameBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupNavigation
import com.zennedor.foodworkshopuser.popup.PopupShopCar
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.foodworkshopuser.utils.TouchUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.youth.banner.listener.OnBannerListener

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商家详情页
 */
class BusinessDetailActivity : BasicActivity<ActivityBusinessDetailBinding>(), IClickListener {
    /**
     * Set from cookMachineVO when the detail request succeeds and null before that, so the click
     * handlers fall back to empty strings or 0.0 until the first load finishes.
     */
    private var cabinetBean: CabinetBean? = null
    private lateinit var popupNavigation: PopupNavigation
    private var popupShopCar: PopupShopCar? = null
    private var leftLinearManager: LinearLayoutManager? = null
    /**
     * Latest cart response; btnOrder uses its page list to decide whether ordering is allowed.
     */
    private var shopCarBean: ObjBean? = null
    var rightLinearManager: LinearLayoutManager? = null

    /**
     * Category index to highlight. It is taken directly from the right list's first visible
     * position, so the code treats each right-list row as one entry of cateList.
     */
    var selectLeft = 0
    var cateAdapter: CommonRecyclerAdapter<CategoryBean, ItemSingleNameBinding>? = null

    /**
     * Shared backing list of both list adapters. It is cleared and refilled in place rather than
     * replaced, so both adapters keep pointing at the same data.
     */
    private val cateList = ArrayList<CategoryBean>()
    /**
     * Built when the activity is constructed over cateList, unlike cateAdapter, which is created
     * in initData.
     */
    private val dataAdapter = DataAdapter(this, cateList)
    /**
     * Detail request parameters, filled once in initData. Event-driven reloads reuse the id and
     * coordinates captured on the first load.
     */
    private val paramMap:HashMap<String,String> = HashMap()
    /**
     * Reused cart-edit parameters. Each saveShoppingCarUser call overwrites all six keys, so no
     * value from an earlier item carries over.
     */
    private val paramMapShopCar:HashMap<String,String> = HashMap()

    /**
     * Read from the "id" intent extra; it stays empty when the extra is absent.
     */
    var machineId = ""

    /**
     * onResume shows btnSplicing only while this is non-empty, and the event handlers reset it to
     * empty.
     */
    var splicingId = ""//拼单号

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar,true)
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        popupNavigation = PopupNavigation(this)
        //3：底部两角不显示圆角
        viewBinding?.linBottom?.setRadius(SizeUtils.dp2px(20f),IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM)
        // Puts the icon before the title text with a 4dp gap.
        viewBinding?.titleBar?.textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this,R.drawable.icon_gzbx),null,null,null)
        viewBinding?.titleBar?.textView?.compoundDrawablePadding = SizeUtils.dp2px(4f)
        popupShopCar = PopupShopCar(this)
    }

    override fun initData() {
        leftLinearManager = LinearLayoutManager(this)
        rightLinearManager = LinearLayoutManager(this)
        viewBinding?.rvCate?.layoutManager = leftLinearManager
        viewBinding?.rvList?.layoutManager = rightLinearManager
        cateAdapter = CateAdapter(this, cateList)
        viewBinding?.rvCate?.adapter = cateAdapter
        viewBinding?.rvList?.adapter = dataAdapter
        viewBinding?.tvTotalPrice?.let {
            // Shows a zero total until getGoodsShoppingCarUserList writes the real one in the same
            // two-string format.
            AppUtils.setPartColor(this,it,15f,R.color.red,"总计：¥0","¥0")
        }

        // Becomes an empty string when the extras or the id are missing.
        machineId = intent?.extras?.getString("id")?:""
        paramMap["id"] = machineId
        // With no location available, the safe call gives null and toString turns it into the
        // literal text "null" for lat and lon.
        paramMap["lat"] = MyApp.getAMapLocation()?.latitude.toString()
        paramMap["lon"] = MyApp.getAMapLocation()?.longitude.toString()
        // Starts the load chain; the cart request is only issued from this request's success
        // callback.
        getCabinetDetail()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume so that returning from another screen reflects the current
        // splicingId.
        if (splicingId.isNotEmpty()) {
            viewBinding?.btnSplicing?.visibility = View.VISIBLE
        }else {
            viewBinding?.btnSplicing?.visibility = View.GONE
        }
    }

    override fun addListener() {
        //移动客服
        TouchUtils.move(viewBinding?.btnCustomer, MoveCallback())

        viewBinding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step. For example, if row 2 is topmost, selectLeft becomes
                // 2 and the left list scrolls category 2 to its top. It falls back to 0 when the
                // manager is null.
                selectLeft = rightLinearManager?.findFirstVisibleItemPosition()?:0
                // A full refresh of the left adapter on each scroll callback is how the highlight
                // moves.
                cateAdapter?.notifyDataSetChanged()
                leftLinearManager?.scrollToPositionWithOffset(selectLeft,0)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        viewBinding?.btnCar?.setOnClickListener(this)
        viewBinding?.btnOrder?.setOnClickListener(this)
        viewBinding?.linNotice?.setOnClickListener(this)
        viewBinding?.imgRank?.setOnClickListener(this)
        viewBinding?.tvAddress?.setOnClickListener(this)
        viewBinding?.btnSplicing?.setOnClickListener(this)
        viewBinding?.btnFriendOrder?.setOnClickListener(this)

        // Opens the fault report with the cabinet's cover, id, name and address; these are null if
        // the detail has not loaded yet.
        viewBinding?.titleBar?.setRightLayoutClickListener2(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                bundle.putString("img",cabinetBean?.coverImg)
                bundle.putString("machineId",cabinetBean?.id)
                bundle.putString("name",cabinetBean?.name)
                bundle.putString("address",cabinetBean?.address)
                mystartActivity(FaultReportActivity::class.java,bundle)
            }
        })
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
    }

    /**
     * 初始化banner
     */
    private fun initBan(banList:ArrayList<Any>) {
        // start is chained on the result of run, so it is skipped when the binding or banner is
        // null.
        viewBinding?.bannerHome?.run {
            addBannerLifecycleObserver(this@BusinessDetailActivity)
            setAdapter(BanAdapter(1,10,banList))
            setIntercept(false)
            isAutoLoop(true)
            setIndicator(CustomCircleIndicator(this@BusinessDetailActivity))
            // Pages advance every 5000 ms.
            setLoopTime(5*1000L)
            addOnPageChangeListener(PageChangeListener())
            setOnBannerListener(object : OnBannerListener<Any?> {
                // Parses cabinetBean.img again, the same source initBan was given, so the clicked
                // position indexes the same image list.
                override fun OnBannerClick(data: Any?, position: Int) {
                    val list = AppUtils.str2List(cabinetBean?.img?:"")
                    if (list.isNotEmpty()) {
                        AppUtils.perviewImg(this@BusinessDetailActivity, position, list)
                    }
                }

            })
        }?.start()
    }

    /**
     * [onClickView]控件点击事件
     */
    override fun onClickView(view: View?) {
        // Every branch except tvAddress returns early when AppUtils.isLoginToLogin returns false.
        when(view?.id) {
            R.id.btnCar->{
                if (!AppUtils.isLoginToLogin(this)){
                    return
                }
                //显示购物车
                if (popupShopCar?.isShowing == false) {
                    popupShopCar?.showPopupWindow()
                }
            }
            R.id.linNotice->{
                if (!AppUtils.isLoginToLogin(this)){
                    return
                }
                val bundle = Bundle()
                bundle.putString("cookMachineId",cabinetBean?.id?:"")
                mystartActivity(GroupNoticeActivity::class.java,bundle)
            }
            R.id.imgRank->{
                if (!AppUtils.isLoginToLogin(this)){
                    return
                }
                val bundle = Bundle()
                bundle.putString("cookMachineId",cabinetBean?.id?:"")
                mystartActivity(MonthRankingActivity::class.java,bundle)
            }
            R.id.tvAddress->{
                // Missing coordinates or address fall back to 0.0 and an empty string.
                popupNavigation.show(
                    cabinetBean?.lat?.toDouble()?:0.0,
                    cabinetBean?.lon?.toDouble()?:0.0,
                    cabinetBean?.address?:""
                )
            }
            R.id.btnSplicing->{//拼单/支付
                if (!AppUtils.isLoginToLogin(this)){
                    return
                }
                val bundle = Bundle()
                bundle.putString("splicingId",splicingId)
                bundle.putString("machineId",machineId)
                mystartActivity(SplicingOrdersActivity::class.java,bundle)
            }
            R.id.btnFriendOrder->{//好友拼单
                if (!AppUtils.isLoginToLogin(this)){
                    return
                }
                createSplicingOrder()
            }
            R.id.btnOrder->{//下单
                if (!AppUtils.isLoginToLogin(this)){
                    return
                }
                // Ordering needs at least one row in the cached cart; otherwise only the toast is
                // shown.
                if (shopCarBean?.pageInfo?.list.isNullOrEmpty()) {
                    IToastUtils.showToast("请先添加购买商品")
                }else {
                    val bundle = Bundle()
                    bundle.putString("machineId",machineId)
                    mystartActivity(CreateOrderActivity::class.java,bundle)
                }
            }
        }
    }

    /**
     * 获取驿站详情
     */
    private fun getCabinetDetail() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCabinetDetail(paramMap), object :
            MyObserver<ObjBean>() {
            override fun onSuccess(data: ObjBean?) {
                data?.noticeCount?.let {
                    viewBinding?.tvNoticeMsg?.text = data.noticeCount?.content?:""
                    // The unread badge appears only for a count above zero; a null count counts as
                    // 0.
                    if ((data.noticeCount?.unreadNoticeNum?:0) > 0) {
                        viewBinding?.rlUnread?.visibility = View.VISIBLE
                    }else {
                        viewBinding?.rlUnread?.visibility = View.GONE
                    }
                }
                data?.cookMachineVO?.let {
                    cabinetBean = it
                    // The flag is compared as the string "1"; any other value, including null,
                    // hides the ranking image.
                    if (it.hasActivity == "1") {
                        viewBinding?.imgRank?.visibility = View.VISIBLE
                        ImageLoadUtils.showImageViewNomer(this@BusinessDetailActivity,it.activityImg,viewBinding?.imgRank)
                    }else {
                        viewBinding?.imgRank?.visibility = View.GONE
                    }
                    viewBinding?.tvMachineName?.text = it.name?:""
                    // For address "A St" and distance "1.2" this gives "A St 1.2km"; a missing
                    // distance shows "-km".
                    viewBinding?.tvAddress?.text = String.format("%s %skm",it.address?:"",it.distance?:"-")
                    val list = AppUtils.str2List(it.img?:"")
                    // Copies the parsed image strings into an ArrayList<Any> for the banner
                    // adapter.
                    initBan(ArrayList<Any>().apply {
                        addAll(list)
                    })
                }
                // Cleared even when the response has no category list, so a null payload empties
                // both lists.
                cateList.clear()
                data?.cookMachineCargoLaneTypeVOList?.let {
                    cateList.addAll(it)
                }
                cateAdapter?.notifyDataSetChanged()
                dataAdapter.notifyDataSetChanged()
                // The cart request runs only after cateList is filled, because its merge walks
                // cateList.
                getGoodsShoppingCarUserList()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 保存购物车商品数量
     */
    internal fun saveShoppingCarUser(bean: CommodityBean?, type:String, pos:Int, adapter: CommonRecyclerAdapter<CommodityBean, ItemCabinetCommodityListBinding>) {
        // Type "1" decrements and any other type increments. The bean's tempNum changes before the
        // request is sent. With tempNum 2 and stock num 2, an add shows the stock toast and
        // returns. With tempNum 0, a reduce returns silently.
        if (bean == null) {
            IToastUtils.showToast("该商品不存在")
            return
        }
        if (type == "1") {
            if ((bean.tempNum?:0)<1){
                return
            }
            bean.tempNum = (bean.tempNum?:0) - 1
        }else {
            if ((bean.tempNum?:0)>=(bean.num?:0)) {
                IToastUtils.showToast("当前商品库存不足")
                return
            }
            bean.tempNum = (bean.tempNum?:0) + 1
        }
        // Loading starts only after validation passes, so the early returns never start it.
        startLoading()
        // Reduce sends operType "0" and add sends "1".
        if (type == "1") {
            paramMapShopCar["operType"] = "0"
        } else {
            paramMapShopCar["operType"] = "1"
        }
        // Sends the new absolute count, not a delta: tempNum 3 plus one sends "4".
        paramMapShopCar["num"] = (bean.tempNum?:1).toString()
        paramMapShopCar["cookMachineId"] = bean.cookMachineId?:""
        //商品主键
        paramMapShopCar["goodsId"] = bean.goodsId ?: ""
        //货道主键
        paramMapShopCar["objId"] = bean.id ?: ""
        // Bean type "5" maps to "4"; "1" to "4" and "6" map to "3"; anything else, including null,
        // maps to "2".
        when (bean.type) {
            "1" -> paramMapShopCar["type"] = "3"
            "2" -> paramMapShopCar["type"] = "3"
            "3" -> paramMapShopCar["type"] = "3"
            "4" -> paramMapShopCar["type"] = "3"
            "5" -> paramMapShopCar["type"] = "4"
            "6" -> paramMapShopCar["type"] = "3"
            else -> paramMapShopCar["type"] = "2"
        }
        // The observer gets the bean, adapter and row position of the edited item.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().saveGoodsShoppingCarUser(paramMapShopCar),
            SaveShoppingCarUserObserver(bean,adapter,pos,this)
        )
    }

    /**
     * 商品购物车列表
     */
    fun getGoodsShoppingCarUserList() {
        // Does nothing when the user is not logged in, so the total stays at zero and shopCarBean
        // stays null.
        if (!AppUtils.isLogin()) {
            return
        }
        val map = HashMap<String,String>()
        map["limit"] = "0"
        map["offset"] = "0"
        // The type sent here is fixed at "2", whatever type saveShoppingCarUser sent.
        map["type"] = "2"
        map["cookMachineId"] = machineId
        HttpRequest.send(this, RetrofitUtils.getApiServer().getShoppingCarUserList(map), object :MyObserver<ObjBean>(){
            override fun onSuccess(data: ObjBean?) {
                var priceTotal = BigDecimal.ZERO
                shopCarBean = data
                // For each commodity in each category, every cart row is scanned. A match needs
                // the same goodsId, the same cookMachineId, and objId equal to the commodity id.
                // Commodities with no match are not reset here.
                for (categoryBean in cateList) {
                    val commodityBeans: List<CommodityBean?>? = categoryBean.cookMachineCargoLaneVOList
                    if (commodityBeans != null) {
                        for (commodityBean in commodityBeans) {
                            data?.pageInfo?.list?.let {
                                for (resultBean in it) {
                                    if (resultBean.goodsId == commodityBean?.goodsId
                                        && resultBean.cookMachineId == commodityBean?.cookMachineId
                                        && resultBean.objId == commodityBean?.id) {
                                        // A cart row with a null num counts as 1 for both tempNum
                                        // and buyNum.
                                        commodityBean?.tempNum = resultBean.num?:1
                                        commodityBean?.buyNum = resultBean.num?:1
                                    }
                                }
                            }
                        }
                    }
                }
                dataAdapter.notifyDataSetChanged()
                data?.pageInfo?.list?.let {
                    for (resultBean in it) {
                        // promotionPrice is used only when it is strictly above zero; otherwise
                        // price is used. For example, promo 8.50 × 2 plus price 3 × 1 gives 20.00.
                        // A null price adds zero.
                        priceTotal = if (resultBean.promotionPrice!=null&&resultBean.promotionPrice!!.compareTo(BigDecimal.ZERO)==1) {
                            priceTotal.add(resultBean.promotionPrice?.multiply(BigDecimal(resultBean.num?:1))?:BigDecimal.ZERO)
                        }else {
                            priceTotal.add(resultBean.price?.multiply(BigDecimal(resultBean.num?:1))?:BigDecimal.ZERO)
                        }
                    }
                }

                viewBinding?.tvTotalPrice?.let {
                    // ROUND_DOWN truncates to two decimals, so 12.349 shows as ¥12.34.
                    AppUtils.setPartColor(this@BusinessDetailActivity,it,15f,R.color.red, "总计：¥${priceTotal?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0}", "¥${priceTotal?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0}")
                }

                // Skips the popup update when the activity is finishing, after the labels are
                // already set.
                if (isFinishing) return
                popupShopCar?.updateData(machineId,data?.pageInfo?.list)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 创建拼单
     */
    private fun createSplicingOrder() {
        // The response is handled by CreateSplicingOrderObserver with this activity passed in.
        HttpRequest.send(this, RetrofitUtils.getApiServer().createSplicingOrder(machineId), CreateSplicingOrderObserver(this))
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event:EventBean?) {
        when(event?.action) {
            "action_update_shopcar_list"->{//更新购物车列表
                // Reloads the full detail, which also rebuilds the banner and then reloads the
                // cart.
                getCabinetDetail()
            }
            "action_update_splicing_orders_id"->{
                // Hides the splicing button at once rather than waiting for onResume, then
                // reloads.
                splicingId = ""
                viewBinding?.btnSplicing?.visibility = View.GONE
                getCabinetDetail()
            }
            "action_update_splicing_orders"->{
                // Only MqttBean payloads of type "1" or "3" clear the splicing id; any other
                // payload or type is ignored.
                if (event?.data is MqttBean) {
                    val bean = event?.data as MqttBean
                    if (bean.type == "1") {
                        splicingId = ""
                        viewBinding?.btnSplicing?.visibility = View.GONE
                    }else if (bean.type == "3"){
                        splicingId = ""
                        viewBinding?.btnSplicing?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * [getDragDirection] 设置支持滑动返回的方向
     */
    override fun getDragDirection(swipeBackLayout: SwipeBackLayout, viewMoveAction: SwipeBackLayout.ViewMoveAction, downX: Float, downY: Float, dx: Float, dy: Float, slopTouch: Float): Int {
        // Returning DRAG_DIRECTION_NONE turns off swipe-back on this screen.
        return SwipeBackLayout.DRAG_DIRECTION_NONE
    }

    /**
     * Binds commodity rows from the given list and hands itself, the holder and the item to the
     * click listener classes.
     */
    inner class CommodityAdapter(val list: List<CommodityBean>
    ) : CommonRecyclerAdapter<CommodityBean, ItemCabinetCommodityListBinding>(
        this@BusinessDetailActivity,
        list,
        R.layout.item_cabinet_commodity_list
    ) {
        override fun convert(
            holder: CommonRecyclerHolder?,
            viewBinding: ItemCabinetCommodityListBinding?,
            t: CommodityBean?
        ) {
            t?.let {
                viewBinding?.imgCover?.let {
                    Glide.with(mContext)
                        .asBitmap()
                        .load(t.goodsCoverImg)
                        .thumbnail()
                        .into(it)
                }
                viewBinding?.tvName?.text = t.goodsName?:""
                // A null stock shows as 0.
                viewBinding?.tvBusinessName?.text = String.format("剩余库存：%s",t.num?:0)

                // State "1" shows the hot-item icon. State "2" shows the discount truncated to one
                // decimal, so 8.56 becomes "8.5折". Any other state hides both.
                when(t.state) {
                    "1"->{//爆款
                        viewBinding?.imgType?.visibility = View.VISIBLE
                        viewBinding?.tvDiscount?.visibility = View.GONE
                    }
                    "2"->{//折扣

                        viewBinding?.imgType?.visibility = View.GONE
                        viewBinding?.tvDiscount?.visibility = View.VISIBLE
                        viewBinding?.tvDiscount?.text = String.format("%s折", t.discount?.setScale(1, BigDecimal.ROUND_DOWN) ?: 0)
                        viewBinding?.tvDiscount?.setTextColor(Color.parseColor("#FFFFD54A"))
                        viewBinding?.tvDiscount?.setBackgroundResource(R.drawable.shape_round_2_yellow)
                    }
                    else->{
                        viewBinding?.imgType?.visibility = View.GONE
                        viewBinding?.tvDiscount?.visibility = View.GONE
                    }
                }

                // Elvis binds tighter than ==, so a null num counts as 0. Out-of-stock rows hide
                // the discount label even for state "2".
                if (t.num?:0 == 0) {
                    viewBinding?.tvDiscount?.visibility = View.GONE
                    viewBinding?.btnNoStock?.visibility = View.VISIBLE
                }else {
                    viewBinding?.btnNoStock?.visibility = View.GONE
                }

                // Uses the same strictly-positive promotion rule as the cart total.
                if (t.promotionPrice!=null&&t.promotionPrice!!.compareTo(BigDecimal.ZERO)==1) {
                    viewBinding?.tvOldPrice?.visibility = View.VISIBLE
                    viewBinding?.tvOldPrice?.text = String.format("¥%s",t.price?.setScale(2, BigDecimal.ROUND_DOWN)?:0)
                    // Assigning flags replaces all paint flags with strike-through, which is why
                    // anti-aliasing is set again on the next line.
                    viewBinding?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    viewBinding?.tvOldPrice?.paint?.isAntiAlias = true
                    viewBinding?.tvPrice?.text = String.format("¥%s",t.promotionPrice?.setScale(2, BigDecimal.ROUND_DOWN)?:0)
                }else {
                    viewBinding?.tvOldPrice?.visibility = View.GONE
                    viewBinding?.tvPrice?.text = String.format("¥%s",t.price?.setScale(2, BigDecimal.ROUND_DOWN)?:0)
                }

                // Visibility follows buyNum, not tempNum. INVISIBLE keeps the space of the reduce
                // button and count, so the row layout does not shift.
                if ((t.buyNum?:0)>0) {
                    viewBinding?.btnReduce?.visibility = View.VISIBLE
                    viewBinding?.tvNum?.visibility = View.VISIBLE
                    viewBinding?.tvNum?.text = String.format("%s",t.buyNum?:0)
                }else {
                    viewBinding?.btnReduce?.visibility = View.INVISIBLE
                    viewBinding?.tvNum?.visibility = View.INVISIBLE
                }
            }

            //减少数量
            viewBinding?.btnReduce?.setOnClickListener(ReduceClickListener(
                this@BusinessDetailActivity,
                t,
                holder,
                this
            ))

            //添加数量
            viewBinding?.btnAdd?.setOnClickListener(AddClickListener(
                t,
                this@BusinessDetailActivity,
                holder,
                this
            ))

            // The reduce, add and root listeners are set outside the null check on every bind. A
            // recycled row therefore always gets fresh listener objects for its current item, even
            // when that item is null.
            viewBinding?.btnRoot?.setOnClickListener(RootClickListener(t,this@BusinessDetailActivity))
        }
    }

}
