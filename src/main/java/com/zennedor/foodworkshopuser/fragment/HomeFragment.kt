/*
 * Shows the home screen: a banner, a paged list of nearby cabinets, a city/area filter, and an
 * expiry reminder for the user's coupons. Loading runs as a chain. initData may first wait for a
 * location fix, then getCityList resolves areaBean from the server's city list, getHomeData
 * fetches banners, and its success starts getCabinetList at offset 0. The fields choiceCity,
 * areaBean, city and area are shared by these steps and by the city picker's result, which clears
 * areaBean so the chain resolves it again. Pull-to-refresh re-enters at getCityList, while
 * load-more calls only getCabinetList and appends to businessList.
 */
package com.zennedor.foodworkshopuser.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.activity.home.CityActivity
import com.zennedor.foodworkshopuser.activity.home.KitchenMapActivity
import com.zennedor.foodworkshopuser.activity.home.ScanActivity
import com.zennedor.foodworkshopuser.activity.mine.CouponCenterActivity
import com.zennedor.foodworkshopuser.activity.search.SearchActivity
import com.zennedor.foodworkshopuser.adapter.BanAdapter
import com.zennedor.foodworkshopuser.adapter.BusinessListAdapter
import com.zennedor.foodworkshopuser.bean.BannerBean
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.bean.CityBean
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.bean.ObjBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.custom.CustomCircleIndicator
import com.zennedor.foodworkshopuser.databinding.FragmentHomeBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.foodworkshopuser.utils.LocationMapUtils
import com.zennedor.foodworkshopuser.utils.TouchUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * 首页
 */
class HomeFragment : BasicFragment<FragmentHomeBinding>(), IClickListener {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Backing list handed to BusinessListAdapter. getCabinetList clears or appends to it in place
     * and then calls notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private val businessList: MutableList<CabinetBean> = ArrayList()

    private var businessListAdapter: BusinessListAdapter? = null

    /**
     * Banner items from getHomeData; the banner click handler casts the entry at the tapped
     * position to BannerBean.
     */
    private val bannerList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = requireArguments().getString("param1")
            param2 = requireArguments().getString("param2")
        }
    }

    override fun initView() {

        setImmerseLayout(true)
        // The title bar is 50dp plus the status bar height, padded at the top by that height so
        // its content sits below the status bar. At 3x density with a 72px status bar that is 150
        // + 72 = 222px.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(50f) + BarUtils.getStatusBarHeight()
        )
        viewBinding?.clTitleRoot?.layoutParams = layoutParams
        viewBinding?.clTitleRoot?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        businessListAdapter = BusinessListAdapter(requireContext(), businessList)
        viewBinding?.rvList?.adapter = businessListAdapter
        viewBinding?.rvList?.isFocusable = false
    }

    override fun initData() {
        // Starts in nearby mode: cbNearby checked and cbArea showing the generic area label.
        checkShow(0)
        // With location permission, the city list is requested only after a fix arrives, so its
        // city and district can be matched. Without permission, getCityList runs at once with city
        // and area as they are, which is empty on first load.
        if (PermissionUtils.isGranted(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            LocationMapUtils.getInstance(
                requireActivity()
            ).startLocation(object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    // A null location stops the loading indicator but does not request the city
                    // list.
                    stopLoading()
                    if (location != null) {
                        city = location.city
                        area = location.district
                        // The fix is kept on MyApp so getCabinetList can send its coordinates.
                        MyApp.aMapLocation = location
                        getCityList()
                    }
                }
            })

        } else {
            getCityList()
        }
        // Refresh restarts the chain from getCityList. Once areaBean is set, that call goes
        // straight to getHomeData.
        viewBinding?.refreshLayout?.setOnRefreshListener { refreshLayout: RefreshLayout? -> getCityList() }
        // Load-more skips the city and banner steps and requests the next page, using the number
        // of rows already shown as the offset.
        viewBinding?.refreshLayout?.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            getCabinetList(
                true
            )
        }

        // Runs independently of the loading chain and returns at once when no user is logged in.
        getUserCouponLogList()
    }

    override fun addListener() {
        TouchUtils.move(viewBinding?.btnCustomer, CustomerTouchCallback());
        viewBinding?.btnScan?.setOnClickListener(this);
        viewBinding?.btnSearch?.setOnClickListener(this);
        viewBinding?.btnCity?.setOnClickListener(this);
        viewBinding?.btnKitchenMap?.setOnClickListener(this);
        viewBinding?.cbArea?.setOnClickListener(this);
        viewBinding?.cbNearby?.setOnClickListener(this);
        viewBinding?.btnCoupon?.setOnClickListener(this);
    }


    /**
     * Rebuilt after each successful getHomeData so the banner shows the fresh bannerList. A tap
     * opens WebActivity with the tapped banner's id as content and webType 1.
     */
    private fun initBan() {
        viewBinding?.bannerHome
            ?.addBannerLifecycleObserver(this)
            ?.setAdapter(BanAdapter(1, 10, bannerList))
            ?.setIntercept(false)?.isAutoLoop(true)
        viewBinding?.bannerHome?.setIndicator(CustomCircleIndicator(requireContext()));
        viewBinding?.bannerHome
            ?.setLoopTime(5000)
            ?.addOnPageChangeListener(BannerPageChangeListener())
            ?.setOnBannerListener { data: Any?, position: Int ->
                val itemBean = bannerList[position] as BannerBean?
                val bundle = Bundle()
                bundle.putString("content", itemBean?.id)
                bundle.putString("webType", "1")
                mystartActivity(
                    WebActivity::class.java, bundle
                )
            }
            ?.start()
    }


    override fun onClickView(view: View?) {
        when (view?.id) {
            // Request codes 1 (city picker) and 2 (scanner) are matched in onActivityResult.
            R.id.btnScan -> mystartActivityForResult(ScanActivity::class.java, 2)
            R.id.btnSearch -> mystartActivity(SearchActivity::class.java)
            R.id.btnCity -> mystartActivityForResult(CityActivity::class.java, 1)
            R.id.btnKitchenMap -> mystartActivity(KitchenMapActivity::class.java)
            // Opens the city picker scoped to a city. A chosen district passes its parent id, a
            // chosen city passes its own id, and with nothing chosen the resolved areaBean's
            // parent id is used. The result arrives as request 1.
            R.id.cbArea -> {
                val bundle = Bundle()
                if (choiceCity != null) {
                    if (!TextUtils.isEmpty(choiceCity!!.parentId)) {
                        bundle.putString("cityId", choiceCity!!.parentId)
                    } else {
                        bundle.putString("cityId", choiceCity!!.id)
                    }
                } else {
                    bundle.putString("cityId", areaBean?.parentId)
                }
                mystartActivityForResult(CityActivity::class.java, bundle, 1)
            }

            // Switches back to nearby mode and reloads from offset 0. getCabinetList then drops
            // the city and area filters because cbArea is unchecked.
            R.id.cbNearby -> {
                checkShow(0)
                getCabinetList(false)
            }

            R.id.btnCoupon -> {
                // The coupon center opens only when AppUtils.isLoginToLogin returns true.
                if (!AppUtils.isLoginToLogin(requireContext())) return
                mystartActivity(CouponCenterActivity::class.java)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val cityBean = data?.extras?.getSerializable("city") as CityBean?
                    if (cityBean != null) {
                        LogUtils.e("===选择的城市===" + GsonUtils.toJson(cityBean))
                        choiceCity = cityBean
                        // A CityBean with a parentId is handled as a district: city takes the
                        // parent name, area takes the district name, and area mode is shown.
                        // Otherwise city takes its name, area is emptied, and nearby mode is
                        // shown.
                        if (!TextUtils.isEmpty(cityBean.parentId)) {
                            city = cityBean.parentName ?: ""
                            area = cityBean.name ?: ""
                            checkShow(1)
                        } else {
                            city = cityBean.name ?: ""
                            area = ""
                            checkShow(0)
                        }
                        viewBinding?.btnCity?.setText(city)

                        val location: AMapLocation = AMapLocation("")
                        location.city = city
                        location.district = area
                        location.latitude = cityBean.lat?.toDouble() ?: 0.0
                        location.longitude = cityBean.lon?.toDouble() ?: 0.0

                    }
                    // Clearing areaBean makes getCityList fetch and match the list again against
                    // the new city and area instead of reusing the old match. This runs even when
                    // no CityBean came back.
                    areaBean = null
                    getCityList()
                }

                2 -> {
                    val qrCode: String = data?.extras?.getString("qrCode") ?: ""
                    // Only codes of the form "cgf,<id>" are accepted. "cgf,42" splits into ["cgf",
                    // "42"] and opens BusinessDetailActivity with id "42"; anything else shows the
                    // invalid-code toast.
                    if (qrCode.startsWith("cgf,")) {
                        val arrs = qrCode.split(",")
                        val bundle = Bundle()
                        bundle.putString("id", arrs[1])
                        mystartActivity(BusinessDetailActivity::class.java, bundle)
                    } else {
                        IToastUtils.showToast("无效的二维码")
                    }
                }
            }
        }
    }


    /**
     * 获取首页数据
     */
    private fun getHomeData() {
        if (requireContext() == null) {
            return
        }
        // The home request is scoped by city and area only when the resolved areaBean has a parent
        // id; otherwise the map is sent empty.
        val dataMap: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(areaBean?.parentId)) {
            dataMap["cityId"] = areaBean?.parentId ?: ""
            dataMap["areaId"] = areaBean?.id ?: ""
        }
        HttpRequest.send(
            requireContext(), RetrofitUtils.getApiServer().getHomeData(dataMap),
            object : MyObserver<ObjBean?>() {
                public override fun onSuccess(data: ObjBean?) {
                    // On success the banners are replaced, the banner is rebuilt, and the first
                    // page of cabinets is loaded, which closes the refresh when it finishes. On
                    // failure the refresh is closed here instead.
                    bannerList.clear()
                    val banners = data?.bannerList
                    if (banners != null) {
                        bannerList.addAll(banners)
                    }
                    initBan()
                    getCabinetList(false)
                }

                public override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }

    /**
     * choiceCity is the last pick from CityActivity, areaBean is the entry matched in the server's
     * city list, and city and area are the names used for that matching and for the labels.
     */
    private var choiceCity: CityBean? = null
    private var areaBean: CityBean? = null
    private var city: String = ""
    private var area: String = ""
    /**
     * Reused across calls, so filter keys that no longer apply are removed explicitly rather than
     * left over from the previous request.
     */
    private val paramDataMap: MutableMap<String, String> = HashMap()
    private fun getCabinetList(isLoad: Boolean) {
        // Offset 0 replaces the list. On load-more the offset is the count already held, so with
        // 20 rows shown the request sends offset "20".
        paramDataMap["offset"] = (if (!isLoad) 0 else businessList.size).toString()
        paramDataMap["limit"] = PageBean.PAGE_SIZE.toString()
        // City and area filters are sent only in area mode with a resolved areaBean; nearby mode
        // relies on lat and lon alone.
        if (viewBinding?.cbArea?.isChecked == true) {
            if (areaBean != null) {
                paramDataMap["cityId"] = areaBean?.parentId ?: ""
                paramDataMap["areaId"] = areaBean?.id ?: ""
            } else {
                paramDataMap.remove("cityId")
                paramDataMap.remove("areaId")
            }
        } else {
            paramDataMap.remove("cityId")
            paramDataMap.remove("areaId")
        }
        // Coordinates come from the last stored fix; without one, fixed fallback coordinates are
        // sent.
        if (MyApp.aMapLocation != null) {
            paramDataMap["lat"] = (MyApp.aMapLocation?.latitude ?: 0.0).toString()
            paramDataMap["lon"] = (MyApp.aMapLocation?.longitude ?: 0.0).toString()
        } else {
            paramDataMap["lat"] = "30.60801"
            paramDataMap["lon"] = "104.07528 "
        }
        paramDataMap["state"] = "1"
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getCabinetList(paramDataMap),
            object : MyObserver<PageBean<CabinetBean>?>() {
                public override fun onSuccess(data: PageBean<CabinetBean>?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    // A fresh load clears before appending, so a null page leaves the list empty
                    // after a fresh load and unchanged after load-more.
                    if (!isLoad) {
                        businessList.clear()
                    }
                    val list = data?.list
                    if (list != null) {
                        businessList.addAll(list)
                    }

                    businessListAdapter?.notifyDataSetChanged()
                    // Load-more is disabled once the rows held equal the server total, for example
                    // 40 of 40. A null page turns it back on.
                    viewBinding?.refreshLayout?.setNoMoreData(data != null && businessList.size == data.total)
                }

                public override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }

    /**
     * An already resolved areaBean is reused, going straight to getHomeData. Only when it is null
     * is the level 2 city list fetched and matched.
     */
    private fun getCityList() {
        if (areaBean != null) {
            getHomeData()
            return
        }
        val dataMap: MutableMap<String, String> = HashMap()
        dataMap["level"] = "2"
        dataMap["pageSize"] = "0"
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getCityList(dataMap),
            object : MyObserver<PageBean<CityBean>?>() {
                public override fun onSuccess(data: PageBean<CityBean>?) {
                    val list = data?.list ?: return
                    var matchBean: CityBean? = null
                    var defaultBean: CityBean? = null
                    // Scans in server order and stops at the first match. After a district pick,
                    // area must contain the entry's name and city its parent name; otherwise only
                    // city must contain the parent name. Non-matching entries with isDefault 1 are
                    // remembered, and the last one seen wins.
                    for (cityBean in list) {
                        if (!TextUtils.isEmpty(choiceCity?.parentId)) {
                            //选了地区
                            if (area.contains(cityBean.name ?: "")
                                && city.contains(cityBean.parentName ?: "")
                            ) {
                                matchBean = cityBean
                                break
                            }
                        } else {//未选地区
                            if (city.contains(cityBean.parentName ?: "")) {
                                matchBean = cityBean
                                break
                            }
                        }
                        if (cityBean.isDefault == 1) {
                            defaultBean = cityBean
                        }
                    }
                    // Falls back from the match to the default entry, then to the first entry. An
                    // empty list leaves areaBean null, so getHomeData then sends no city filter.
                    areaBean = matchBean ?: defaultBean
                    if (areaBean == null && list.isNotEmpty()) {
                        areaBean = list[0]
                    }
                    // The city button shows the resolved entry's parent name, replacing the name
                    // set from the picker.
                    viewBinding?.btnCity?.text = areaBean?.parentName ?: ""
                    getHomeData()
                }

                public override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }


    /**
     * 请求优惠券列表
     */
    fun getUserCouponLogList() {
        // Only for logged-in users. It requests coupon logs with pageSize 0 and expirationState 1,
        // and shows them in one reminder dialog when the list is not empty. Failures are ignored
        // silently.
        if (!AppUtils.isLogin()) return
        val paramMap = java.util.HashMap<String, String>()
        paramMap["pageSize"] = "0"
        paramMap["expirationState"] = "1"
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().getUserCouponLogList(paramMap),
            object : MyObserver<PageBean<CouponBean>?>() {
                override fun onSuccess(pageEntity: PageBean<CouponBean>?) {
                    pageEntity?.list?.also {
                        if (it.isNotEmpty()) {
                            CusDialog.showCoupon(
                                requireContext(),
                                "到期提醒",
                                it.toMutableList()
                            );
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                }
            })
    }

    /**
     * Type 1 selects area mode and labels cbArea with the current area name; any other value
     * selects nearby mode and restores the generic label. The two checkboxes are set opposite to
     * each other here, and getCabinetList reads cbArea's state.
     */
    private fun checkShow(type: Int) {
        if (type == 1) {   //按区域查询
            viewBinding?.cbArea?.isChecked = true
            viewBinding?.cbNearby?.isChecked = false
            viewBinding?.cbArea?.text = area
        } else {
            viewBinding?.cbArea?.isChecked = false
            viewBinding?.cbNearby?.isChecked = true
            viewBinding?.cbArea?.text = "区域"
        }

    }


    companion object {

        /**
         * Stores both params under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String
        ) = HomeFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
