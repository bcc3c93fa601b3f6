/*
 * Lets the user pick an area and hands it back to the caller as a Serializable "city" extra with
 * RESULT_OK. With no "cityId" extra, each list row shows one top-level area. With a "cityId"
 * extra, the row hides its own name and shows that area's children in a nested list. initData
 * checks location permission, optionally waits for an AMap fix stored in MyApp.aMapLocation, then
 * getCityList refills the shared cityList and picks tempArea or defArea for the header. Tapping
 * the header returns tempArea, or defArea when tempArea is null.
 */
package com.zennedor.foodworkshopuser.activity.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.view.isVisible

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.CityBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.FloatingItemDecoration
import com.zennedor.foodworkshopuser.databinding.ActivityCityBinding
import com.zennedor.foodworkshopuser.databinding.ItemCityListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.LoactionPermissonUtils
import com.zennedor.foodworkshopuser.utils.LocationMapUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.gson.GsonUtils
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.entity.ProvinceEntity
import com.zennedor.library.utils.FileUtils
import com.zennedor.library.utils.IToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityActivity : BasicActivity<ActivityCityBinding>() {

    /**
     * The adapter holds this same list instance, so getCityList clears and refills it in place and
     * then calls notifyDataSetChanged instead of replacing it.
     */
    private val cityList = ArrayList<CityBean>()
    /**
     * The area matching the current location, or a fallback first child; the header tap returns it
     * in preference to defArea.
     */
    var tempArea: CityBean? = null
    /**
     * An area flagged isDefault == 1, used for the header and the result only when tempArea is
     * null.
     */
    var defArea: CityBean? = null
    /**
     * Each addItemDecoration call stacks another decoration, so this flag keeps repeated fetches
     * from adding the floating headers twice.
     */
    private var isAddItem = false
    private var cityAdapter: CommonRecyclerAdapter<CityBean, ItemCityListBinding>? = null
    /**
     * Runs on IO and is cancelled in onDestroy.
     */
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var cityId = ""

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        // A missing extra becomes an empty string, which selects top-level mode everywhere below.
        cityId = intent.extras?.getString("cityId") ?: ""
        cityAdapter = object : CommonRecyclerAdapter<CityBean, ItemCityListBinding>(
            this,
            cityList,
            R.layout.item_city_list
        ) {
            override fun convert(
                holder: CommonRecyclerHolder?,
                viewBinding: ItemCityListBinding?,
                t: CityBean?
            ) {
                // This listener is set in both modes, but in nested mode tvProvince is hidden just
                // below, so it only takes taps in top-level mode.
                viewBinding?.tvProvince?.setOnClickListener {
                    //勾选城市
                    val bundle = Bundle()
                    bundle.putSerializable("city", t)
                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                // Top-level mode: the row shows only the area name and returns early, so any
                // sonList is ignored.
                if (TextUtils.isEmpty(cityId)) {
                    viewBinding?.tvProvince?.isVisible = true
                    viewBinding?.vSplit?.isVisible = true
                    viewBinding?.tvProvince?.text = t?.name
                    return
                }
                viewBinding?.tvProvince?.isVisible = false
                viewBinding?.vSplit?.isVisible = false
                // A null or empty sonList becomes a new empty list, so the inner adapter is never
                // given null.
                val childList = if (t?.sonList.isNullOrEmpty()) ArrayList() else t?.sonList

                // Each bound row builds its own inner adapter over that area's children, reusing
                // the same row layout.
                viewBinding?.rvData?.adapter = object : CommonRecyclerAdapter<CityBean, ItemCityListBinding>(
                    this@CityActivity,
                    childList,
                    R.layout.item_city_list
                ) {
                    override fun convert(
                        holder: CommonRecyclerHolder?,
                        viewBinding: ItemCityListBinding?,
                        t: CityBean?
                    ) {
                        // Inner rows use a lighter grey, non-bold style to set them apart from
                        // outer rows.
                        viewBinding?.tvProvince?.text = t?.name ?: ""
                        viewBinding?.tvProvince?.setTextColor(Color.parseColor("#666666"))
                        viewBinding?.tvProvince?.typeface = Typeface.DEFAULT
                        // Hiding the inner row's own rvData stops the nesting at one level.
                        viewBinding?.rvData?.isVisible = false
                        viewBinding?.vSplit?.isVisible = true
                        viewBinding?.rvData?.isVisible = false
                        // Picking a child returns that child area, not its parent.
                        viewBinding?.tvProvince?.setOnClickListener(object : IClickListener {
                            override fun onClickView(view: View?) {
                                //勾选城市
                                val bundle = Bundle()
                                bundle.putSerializable("city", t)
                                val intent = Intent()
                                intent.putExtras(bundle)
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        })
                    }
                }

            }
        }
        viewBinding?.rvList?.setHasFixedSize(true)
        viewBinding?.rvList?.adapter = cityAdapter
    }

    override fun initData() {
        initLocation()
    }

    /**
     * 开始定位
     */
    private fun initLocation() {
        // A callback value of -1 skips locating and fetches at once, showing MyApp.city; any other
        // value starts a location request first.
        LoactionPermissonUtils.checkPermission(object : OnCallback<Int> {
            override fun callback(t: Int) {
                if (-1 == t) {
                    viewBinding?.tvCity?.text = MyApp.city
                    getCityList()
                } else {//Location
                    startLoading()
                    LocationMapUtils.getInstance(this@CityActivity)
                        .startLocation(object : AMapLocationListener {
                            override fun onLocationChanged(aMapLocation: AMapLocation?) {
                                stopLoading()
                                // The loading indicator is stopped first, so a null fix leaves the
                                // list unfetched without a spinner stuck on screen.
                                if (aMapLocation == null) {
                                    return
                                }
                                // Stored globally because getCityList matches area names against
                                // this fix.
                                MyApp.aMapLocation = aMapLocation
                                getCityList()
                            }
                        })
                }
            }
        })
    }

    internal fun getCityList() {
        val map = HashMap<String, String>()
        map["level"] = "1"
        map["pageSize"] = "0"
        HttpRequest.send(
            this@CityActivity,
            RetrofitUtils.getApiServer().getCityTreeList(map),
            object : MyObserver<PageBean<CityBean>?>() {
                override fun onSuccess(data: PageBean<CityBean>?) {
                    // Clearing first keeps a re-location refetch from duplicating rows.
                    cityList.clear()
                    val itemDecoration = FloatingItemDecoration(
                        this@CityActivity,
                        Color.parseColor("#EEEEEE"),
                        1f, 1f
                    )
                    // Maps adapter position to header title; index only advances when a row is
                    // added, so each key lines up with its position in cityList.
                    val keys = HashMap<Int?, String?>()
                    var index = 0
                    // Reset so a match from an earlier fetch cannot outlive a new one.
                    tempArea = null
                    defArea = null
                    data?.list?.forEach {
                        if (TextUtils.isEmpty(cityId)) {
                            keys[index++] = it.name ?: ""
                            // Top-level rows carry no children, so the returned CityBean has no
                            // sonList.
                            it.sonList = null
                            cityList.add(it)
                            // defArea is only set on the same item as tempArea here. For example,
                            // if the location city equals the item name and isDefault is 1, both
                            // are set, and tempArea wins.
                            if (it.name == MyApp.aMapLocation?.city) {
                                tempArea = it
                                if (it.isDefault == 1) {
                                    defArea = it
                                }
                            }
                        } else {
                            // Nested mode keeps only the area whose id equals cityId. A later
                            // child that matches overwrites an earlier one.
                            if (it.id == cityId) {
                                keys[index++] = it.name ?: ""
                                cityList.add(it)
                                //所属区域只展开拥有定位区域
                                it.sonList?.forEach { item ->
                                    //当前定位区域
                                    if (item.name == MyApp.aMapLocation?.district) {
                                        tempArea = item
                                    } else if (item.isDefault == 1) {
                                        defArea = item
                                    }
                                }
                            }
                        }
                    }
                    // Header precedence: tempArea's name; else defArea's parentName in nested mode
                    // or its name in top-level mode; else the first child of the first row; else
                    // the located city.
                    if (tempArea != null) {
                        viewBinding?.tvCity?.text = tempArea?.name
                    } else if (defArea != null) {
                        if (!TextUtils.isEmpty(cityId)) {
                            viewBinding?.tvCity?.text = defArea?.parentName
                        } else {
                            viewBinding?.tvCity?.text = defArea?.name
                        }
                    } else {
                        // In top-level mode every sonList was nulled, so this first-child fallback
                        // only applies in nested mode. It also sets tempArea, so the header tap
                        // returns that child.
                        if (cityList.isNotEmpty() && !cityList[0].sonList.isNullOrEmpty()) {
                            tempArea = cityList[0].sonList!![0]
                            viewBinding?.tvCity?.text = cityList[0].sonList!![0].name
                        } else {
                            viewBinding?.tvCity?.text = MyApp.aMapLocation?.city ?: ""
                        }
                    }
                    // Floating group headers, 40dp tall, are used only in nested mode and added at
                    // most once.
                    if (!TextUtils.isEmpty(cityId) && !isAddItem) {
                        itemDecoration.setKeys(keys)
                        itemDecoration.setmTitleHeight(SizeUtils.dp2px(40f))
                        viewBinding?.rvList?.addItemDecoration(itemDecoration)
                        isAddItem = true
                    }
                    cityAdapter?.notifyDataSetChanged()
                }

                // On failure only a toast is shown, and the list and header keep their previous
                // content.
                override fun onFailure(e: Throwable?, errorMsg: String) {
                    IToastUtils.showToast(errorMsg)
                }

            })
    }

    /**
     * 加载城市数据
     */
    private fun loadCityData() {
        // The file is read and parsed on the IO scope, and the decoration is built there with an
        // empty key map.
        startLoading()
        coroutineScope.launch {
            val jsonData = FileUtils.getContent(this@CityActivity, "province_data_new.json")
            val pasedData = GsonUtils.gsonToList(
                jsonData,
                ProvinceEntity::class.java
            )
            val itemDecoration = FloatingItemDecoration(
                this@CityActivity,
                Color.parseColor("#EEEEEE"),
                1f, 1f
            )
            val keys = HashMap<Int?, String?>()
            itemDecoration.setKeys(keys)

            // Adding the decoration and refreshing the adapter touch views, so they run on the
            // main thread.
            withContext(Dispatchers.Main) {
                itemDecoration.setmTitleHeight(SizeUtils.dp2px(40f))
                viewBinding?.rvList?.addItemDecoration(itemDecoration)
                cityAdapter?.notifyDataSetChanged()
                stopLoading()
            }
        }

    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        // Re-locating reruns the whole permission, location and fetch flow, and replaces cityList.
        viewBinding?.btnLocation?.setOnClickListener {
            //重新定位
            initLocation()
        }
        viewBinding?.linCity?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                //勾选当前的城市
                val bundle = Bundle()
                val intent = Intent()
                // If both tempArea and defArea are null, the result carries a null "city" extra.
                if (tempArea != null) {
                    bundle.putSerializable("city", tempArea)
                } else {
                    bundle.putSerializable("city", defArea)
                }
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending coroutine before it can touch views after destruction.
        coroutineScope.cancel()
    }
}
