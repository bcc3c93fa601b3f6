/*
 * Shows a map centred on the user's location, with a marker for each cabinet the server returns
 * and a card for the first one in the list. initData checks location permission and then calls
 * startLocation, either at once or after one location fix. startLocation sets up the location dot
 * and then fetches cabinets through getCabinetList. A successful response replaces businessList,
 * redraws the markers through initMarker and fills the card, whose cabinet is kept in
 * curCabinetBean for the look and navigate buttons. The activity forwards its lifecycle calls to
 * the map view.
 */
package com.zennedor.foodworkshopuser.activity.home

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.LogUtils
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityKitchenMapBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupMarker
import com.zennedor.foodworkshopuser.popup.PopupNavigation
import com.zennedor.foodworkshopuser.utils.LoactionPermissonUtils
import com.zennedor.foodworkshopuser.utils.LocationMapUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils

/**
 * 地图
 */
class KitchenMapActivity : BasicActivity<ActivityKitchenMapBinding>() {

    /**
     * Taken from the map view in initMap; startLocation and initMarker both use it, so it must be
     * assigned before either of them runs.
     */
    private lateinit var aMap: AMap
    /**
     * Created in initData; a marker click fills it with the clicked cabinet and shows it.
     */
    private lateinit var popupMarker: PopupMarker
    private lateinit var popupNavigation: PopupNavigation

    //商家列表
    private val businessList = arrayListOf<CabinetBean>()
    private val markerList = arrayListOf<Marker>()

    //http请求参数
    private val paramDataMap = hashMapOf<String, String>()
    /**
     * The cabinet shown in the card, set to the first list item on each non-empty load; it stays
     * null until then.
     */
    private var curCabinetBean: CabinetBean? = null

    /**
     * Passes the saved state to the map view, which also gets onResume, onPause and onDestroy
     * below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //激活地图
        viewBinding.mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        setImmerseLayout(
            viewBinding.titleBar.layoutRoot,
            true
        )
        initMap()

    }

    override fun initData() {
        popupMarker = PopupMarker(this)
        popupNavigation = PopupNavigation(this)
        // A callback value of -1 starts location display at once; any other value first requests a
        // fix through LocationMapUtils behind a loading indicator.
        LoactionPermissonUtils.checkPermission(object : OnCallback<Int> {
            override fun callback(data: Int) {
                if (-1 == data) {
                    startLocation()
                } else {
                    startLoading()
                    LocationMapUtils.getInstance(this@KitchenMapActivity)
                        .startLocation((object : AMapLocationListener {
                            // The loading indicator is cleared on every callback, but
                            // startLocation only runs when the location is non-null.
                            override fun onLocationChanged(aLocation: AMapLocation?) {
                                stopLoading()
                                aLocation?.apply {
                                    startLocation()
                                }
                            }

                        }))
                }
            }

        })
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { v: View? -> finish() }

        viewBinding.btnLook.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                // Sends the card's cabinet id to the detail screen under the "id" key; before any
                // load this id is null.
                bundle.putString("id", curCabinetBean?.id)
                mystartActivity(BusinessDetailActivity::class.java, bundle)
            }

        })

        viewBinding.btnNav.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // Before any cabinet is loaded, navigation falls back to coordinates 0.0, 0.0 and
                // an empty address.
                popupNavigation.show(
                    curCabinetBean?.lat?.toDouble() ?: 0.0,
                    curCabinetBean?.lon?.toDouble() ?: 0.0,
                    curCabinetBean?.address ?: ""
                )
            }

        })
    }

    //生命周期管理
    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failure while destroying the map view is only logged, so it cannot break the
        // activity's teardown.
        try {
            viewBinding.mapView.onDestroy()
        } catch (e: Exception) {
            LogUtils.e("===移除地图异常==" + e)
        }
    }

    /**
     * Applies the privacy consent calls and takes the AMap instance. It turns off the compass,
     * zoom buttons, scale, location button and rotation, but keeps tilt. The camera listener only
     * logs the latitude where each camera move ends.
     */
    private fun initMap() {
        //隐私合规授权
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)

        //地图
        aMap = viewBinding.mapView.map
        val mapSetting = aMap.uiSettings
        mapSetting.isCompassEnabled = false  //指北针
        mapSetting.isZoomControlsEnabled = false  //缩放按钮
        mapSetting.isScaleControlsEnabled = false  //比例尺
        mapSetting.isMyLocationButtonEnabled = false  //我的位置
        mapSetting.isRotateGesturesEnabled = false  //旋转
        mapSetting.isTiltGesturesEnabled = true  //斜角
        mapSetting.setLogoLeftMargin(-200)  //隐藏logo
        mapSetting.setLogoBottomMargin(-200)  //隐藏logo


        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                cameraPosition.apply {
                    LogUtils.e("====当前经纬度===" + target?.latitude)
                }
            }

        })
    }

    /**
     * Shows a location dot with a transparent accuracy circle, locating every 3000 ms, zooms to
     * level 15 and enables my-location. It then loads the cabinet list.
     */
    fun startLocation() {
        var myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        myLocationStyle.interval(3000) //定位间隔，单位为毫秒
        myLocationStyle.strokeColor(Color.TRANSPARENT) //精度圈
        myLocationStyle.radiusFillColor(Color.TRANSPARENT) //精度圈填充
        myLocationStyle.strokeWidth(0F) //精度圈
        aMap.setMyLocationStyle(myLocationStyle) //设置定位蓝点的Style

        aMap.moveCamera(CameraUpdateFactory.zoomTo(15F))
        aMap.isMyLocationEnabled = true //可触发定位并显示当前位置

        getCabinetList()
    }

    //地图添加 标记位
    private fun initMarker(latlons: List<CabinetBean>) {

        // Removes every marker now on screen, so markers from an earlier load are gone before the
        // new ones are added.
        aMap.mapScreenMarkers?.forEach {
            it.remove()
        }

        val options = arrayListOf<MarkerOptions>()
        // A missing lat or lon becomes 0.0, so such a cabinet is placed at that coordinate.
        for (itemData in latlons) {
            val option = MarkerOptions()
            option.draggable(true)
            option.title("").infoWindowEnable(false)
                .position(
                    LatLng(
                        itemData.lat?.toDouble() ?: 0.0,
                        itemData.lon?.toDouble() ?: 0.0
                    )
                )
            val bitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.icon_mark
            )
            option.icon(
                BitmapDescriptorFactory
                    .fromBitmap(bitmap)
            )
            option.setFlat(true)
            options.add(option)
        }

        // The false argument is the move-to-center flag, so the camera does not jump to fit the
        // markers. The click listener maps index i of markerArray to latlons[i].
        val markerArray = aMap.addMarkers(options, false)

        // Finds the clicked marker's index and loads the cabinet at the same index of latlons into
        // popupMarker, then shows the popup if it is hidden. latlons is businessList itself, so
        // the lookup reads its contents at click time.
        aMap.addOnMarkerClickListener { marker ->
            if (markerArray != null) {
                for (i in 0 until markerArray.size) {
                    if (markerArray[i] == marker) {
                        popupMarker.updateData(latlons[i])
                    }
                }
                if (!popupMarker.isShowing) {
                    popupMarker.showPopupWindow()
                }
            }
            // Returning false leaves the click unconsumed, so the map's default marker handling
            // still runs.
            false
        }
    }


    //获取厨柜列表
    private fun getCabinetList() {
        // paramDataMap is reused, so each call overwrites the same four keys. When
        // MyApp.aMapLocation is null, the safe call gives null and toString sends the text "null"
        // for lat and lon.
        paramDataMap.put("pageSize", "0")
        paramDataMap.put("lat", MyApp.aMapLocation?.latitude.toString())
        paramDataMap.put("lon", MyApp.aMapLocation?.longitude.toString())
        paramDataMap.put("state", "1")
        HttpRequest.send(this,
            RetrofitUtils.getApiServer().getCabinetList(paramDataMap),
            object : MyObserver<PageBean<CabinetBean>>() {
                override fun onSuccess(data: PageBean<CabinetBean>?) {
                    // businessList is cleared and refilled to mirror the latest response. A null
                    // data or list leaves it empty, so initMarker only removes the markers.
                    businessList.clear()
                    data?.list?.forEach {
                        businessList.add(it)
                    }
                    initMarker(businessList)

                    // Only the first cabinet is shown in the card. An empty or missing list hides
                    // the card but keeps the previous curCabinetBean.
                    if (!data?.list.isNullOrEmpty()) {
                        val bean = data!!.list!![0]
                        viewBinding?.rlCabinet?.visibility = View.VISIBLE
                        curCabinetBean = bean
                        viewBinding?.tvName?.text = bean.name ?: ""
                        ImageLoadUtils.showImageViewNomer(
                            this@KitchenMapActivity,
                            bean.coverImg,
                            viewBinding?.ivCover
                        )
                        // The distance is inserted as text, so a distance of 1.5 shows as 1.5km
                        // and a null one shows as 0km.
                        viewBinding?.tvDiscount?.text =
                            String.format("%skm", bean.distance ?: "0")
                        viewBinding?.tvAddress?.text = bean.address ?: ""
                    } else {
                        viewBinding?.rlCabinet?.visibility = View.GONE
                    }
                }

                // A failure only shows the message; the markers, the list and the card keep their
                // previous state.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

}
