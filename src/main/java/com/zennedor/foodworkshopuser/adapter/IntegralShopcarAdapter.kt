/*
 * Binds rows of a points-exchange shopping cart and keeps a selection map keyed by list position,
 * which it hands to onCallback after each change. The fromType string picks a layout: values other
 * than "1", "2" and "3" show a checkbox and quantity controls, "2" and "3" show a read-only count
 * in a flat white card, and "1" shows a delete label. The quantity buttons send the new count to
 * the server through saveShoppingCarUser. The delete label asks for confirmation, then
 * deleteShoppingCarUser removes the row once the server succeeds. Outside edit mode, checkTypeOnly
 * limits selection to one bean type, while updateStatus and updateCheck switch edit mode and
 * select or clear all rows.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.integral.IntegralCommodityDetailActivity
import com.zennedor.foodworkshopuser.bean.ShopCarBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ItemIntegralShopcarListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import java.math.BigDecimal

/**
 * 积分兑换购物车
 */
class IntegralShopcarAdapter : CommonRecyclerAdapter<ShopCarBean, ItemIntegralShopcarListBinding> {
    /**
     * Set only by updateCheck and read only inside that method.
     */
    private var isSelectAll = false
    var onCallback: OnCallback<HashMap<Int, ShopCarBean>>? = null
    /**
     * Keys are adapter list positions, not cart ids; the same map instance is passed to onCallback
     * every time, so a listener that keeps it sees later changes.
     */
    internal var map = HashMap<Int, ShopCarBean>()
    private var fromType: String? = null
    private var isEdit = false

    constructor(context: Context, type: String?) : super(context, R.layout.item_integral_shopcar_list) {
        fromType = type
    }

    constructor(context: Context, data: MutableList<ShopCarBean>, type: String?) : super(context, data, R.layout.item_integral_shopcar_list) {
        fromType = type
    }

    override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemIntegralShopcarListBinding?, bean: ShopCarBean?) {
        bean?.run {
            ImageLoadUtils.showImageView(mContext, bean.img, viewBinding?.ivCover)
            viewBinding?.tvName?.text = bean.name
            // The price is followed by a two-character suffix, and setTextFont styles the range
            // length-2 to length; for price "120" the string has length 5, so characters 3 to 5
            // get the given colour at 12f.
            val valueStr = "${bean.price}积分"
            AppUtils.setTextFont(viewBinding?.tvIntegralPrice,
                    Color.parseColor("#FFFF774E"), 12f, valueStr.length - 2, valueStr.length, valueStr)
        }
        // Default mode, used when fromType is null or any value other than "1", "2" or "3".
        if (fromType != "1" && fromType != "2" && fromType != "3") {
            // 默认
            if (isEdit) {
                // The checkbox state comes from whether this position is a key in the selection
                // map.
                viewBinding?.cbStatus?.isChecked = map[holder?.listPosition ?: 0] != null
                viewBinding?.linNum?.visibility = View.GONE
                viewBinding?.tvSingleNum?.visibility = View.VISIBLE
                viewBinding?.tvSingleNum?.text = "X${bean?.num}"
                // In edit mode every row shows a fixed "X n" count instead of the stepper,
                // whatever its type.
                if (bean?.type == "0") {
                    viewBinding?.imgType?.setImageResource(R.drawable.icon_sp)
                } else if (bean?.type == "1") {
                    viewBinding?.imgType?.setImageResource(R.drawable.icon_yhj)
                }
            } else {
                viewBinding?.cbStatus?.isChecked = map[holder?.listPosition ?: 0] != null
                // Outside edit mode, type "0" rows get the +/- stepper and type "1" rows get a
                // fixed count.
                if (bean?.type == "0") {
                    viewBinding?.imgType?.setImageResource(R.drawable.icon_sp)
                    viewBinding?.tvSingleNum?.visibility = View.GONE
                    viewBinding?.linNum?.visibility = View.VISIBLE
                    viewBinding?.tvNum?.apply {
                        // A null count is shown as "0".
                        text = String.format("%s", bean!!.num ?: "0")
                    }
                } else if (bean?.type == "1") {
                    viewBinding?.imgType?.setImageResource(R.drawable.icon_yhj)
                    viewBinding?.linNum?.visibility = View.GONE
                    viewBinding?.tvSingleNum?.visibility = View.VISIBLE
                    viewBinding?.tvSingleNum?.text = "X${bean?.num}"
                }
            }
        } else {
            // Modes "1", "2" and "3" hide selection, type icon and stepper, so those rows can only
            // be opened or deleted.
            viewBinding?.btnCb?.visibility = View.GONE
            viewBinding?.imgType?.visibility = View.GONE
            viewBinding?.linNum?.visibility = View.GONE
            if (fromType == "2" || fromType == "3") {
                if (fromType == "2") {
                    // Mode "2" reuses the price view for the count, replacing the price text set
                    // above.
                    viewBinding?.tvIntegralPrice?.text = "X${bean?.num}"
                    viewBinding?.tvIntegralPrice?.textSize = 14f
                    viewBinding?.tvIntegralPrice?.setTextColor(Color.parseColor("#333333"))
                    viewBinding?.tvSingleNum?.visibility = View.GONE
                } else {
                    viewBinding?.tvSingleNum?.visibility = View.VISIBLE
                    viewBinding?.tvSingleNum?.text = "X${bean?.num}"
                }
                viewBinding?.linRoot?.setBackgroundColor(Color.WHITE)
                viewBinding?.linRoot?.setPadding(0, 0, 0, 0)
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.setMargins(SizeUtils.dp2px(5f), SizeUtils.dp2px(8f), SizeUtils.dp2px(5f), SizeUtils.dp2px(8f))
                viewBinding?.linRoot?.layoutParams = lp
            } else {
                // The click handler on tvSingleNum compares against this exact label, so only mode
                // "1" rows can be deleted.
                viewBinding?.tvSingleNum?.visibility = View.VISIBLE
                viewBinding?.tvSingleNum?.text = "删除"
                viewBinding?.linRoot?.setBackgroundColor(Color.parseColor("#F8F8F8"))
            }
            // Removes the shadow so these modes draw as flat cards.
            viewBinding?.linRoot?.translationZ = 0f
            viewBinding?.linRoot?.let {
                it.elevation = 0f
            }
        }
        // Any row click opens the detail screen with the bean's goodsId under the key "id".
        viewBinding?.linRoot?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                val bundle = Bundle()
                bundle.putString("id", bean?.goodsId)
                mContext.startActivity(Intent(mContext, IntegralCommodityDetailActivity::class.java).putExtras(bundle))
            }
        })
        viewBinding?.tvSingleNum?.setOnClickListener {
            val str = viewBinding?.tvSingleNum?.text
            // In other modes this view shows "X n", so a tap does nothing.
            if (str?.toString() == "删除") {
                CusDialog.showAlert(mContext, "确认删除?", object: OnCallback<String> {
                    override fun callback(t: String?) {
                        // Only the "1" result from the dialog triggers the delete.
                        if (t == "1")
                            // Uses layoutPosition at tap time, which becomes the row removed after
                            // the server succeeds.
                            deleteShoppingCarUser(bean?.id ?: "", holder?.layoutPosition ?: 0)
                    }
                })
            }
        }
        viewBinding?.btnCb?.setOnClickListener {
            // Outside edit mode, rows that checkTypeOnly marked unselectable are refused with a
            // toast and the map is left unchanged.
            if (!isEdit && bean != null && !bean.isCanSelect()) {
                IToastUtils.showToast("请选择同一类型")
                return@setOnClickListener
            }
            // Toggles membership for this position, then reports the map and redraws the row.
            if (map[holder?.listPosition ?: 0] != null) {
                map?.remove(holder?.listPosition ?: 0)
            } else {
                if (bean != null) {
                    map?.put(holder?.listPosition ?: 0, bean)
                }
            }
            onCallback?.callback(map)

            notifyItemChanged(holder?.listPosition ?: 0)
            // Recomputes selectability from the clicked row's type after the toggle; edit mode
            // skips this, so mixed types can be selected there.
            if (!isEdit) {
                checkTypeOnly(bean?.type ?: "")
            }
        }
        viewBinding?.btnReduce?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                if (bean != null) {
                    // A count below zero stops here; a null count reads as 0 and passes.
                    if (bean.num?.toInt() ?: 0 < 0) {
                        return
                    }
                    // A null count is treated as 1; if the result falls below 1 nothing is sent,
                    // so "1" stops at 0, while "3" sends "2" with operType "0".
                    val num = BigDecimal(bean.num ?: "1")
                    val afterNum = num.subtract(BigDecimal.ONE)
                    if (afterNum?.compareTo(BigDecimal.ONE) == -1) {
                        return
                    }
                    val operType = "0"
                    // Scale 0 with ROUND_DOWN drops any fraction, so "2.5" minus one is sent as
                    // "1".
                    val str = afterNum.setScale(0, BigDecimal.ROUND_DOWN).toString()
                    saveShoppingCarUser(bean, operType, str)

                    // 更新本地数据
                    val beanClick = map[holder?.listPosition ?: 0]
                    if (beanClick != null) {
                        beanClick.num = afterNum.setScale(0, BigDecimal.ROUND_DOWN).toString()
                        onCallback?.callback(map)
                    }
                }
            }
        })
        viewBinding?.btnAdd?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                if (bean != null) {
                    // No upper limit is checked; a null count becomes 1 and is sent as "2" with
                    // operType "1".
                    val num = BigDecimal(bean.num ?: "1")
                    val afterNum = num.add(BigDecimal.ONE)
                    val operType = "1"
                    val str = afterNum.setScale(0, BigDecimal.ROUND_DOWN).toString()
                    saveShoppingCarUser(bean, operType, str)

                    // 更新本地数据
                    val beanClick = map[holder?.listPosition ?: 0]
                    if (beanClick != null) {
                        beanClick.num = afterNum.setScale(0, BigDecimal.ROUND_DOWN).toString()
                        onCallback?.callback(map)
                    }
                }
            }
        })
    }

    fun updateCheck(isAll: Boolean) {
        isSelectAll = isAll
        if (isSelectAll) { // 全选
            // Select-all replaces keys 0 to size-1 but leaves each bean's selectable flag as it
            // was.
            for (i in 0 until data.size) {
                map[i] = data[i]
            }
        } else { // 反选
            // Clearing also resets every bean to selectable, undoing any checkTypeOnly blocking.
            for (bean in data) {
                bean.setCanSelect(true)
            }
            map.clear()
        }
        notifyDataSetChanged()
        onCallback?.callback(map)
    }

    fun updateStatus(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    /**
     * Resets every bean to selectable, then, if the map is still non-empty, blocks beans of the
     * other type; clicking a type "0" row blocks all type "1" rows. Any type other than "0" or "1"
     * leaves every row selectable.
     */
    fun checkTypeOnly(type: String) {
        for (bean in data) {
            bean.setCanSelect(true)

            if ("0" == type) {
                if ("1" == bean.type) {
                    if (!map.isEmpty()) {
                        bean.setCanSelect(false)
                    }
                }
            }
            if ("1" == type) {
                if ("0" == bean.type) {
                    if (!map.isEmpty()) {
                        bean.setCanSelect(false)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 保存购物车数量
     */
    internal fun saveShoppingCarUser(bean: ShopCarBean, operType: String, num: String) {
        // A local map that shadows the selection field; it holds only the request parameters.
        val map = HashMap<String, String>()
        map["id"] = bean?.id ?: ""
        map["goodsId"] = bean?.goodsId ?: ""
        // objId is sent with the same value as goodsId.
        map["objId"] = bean?.goodsId ?: ""
        map["num"] = num
        map["type"] = bean?.type ?: ""
        map["operType"] = operType
        val apiObservable = RetrofitUtils.getApiServer().saveGoodsShoppingCarUser(map)
        HttpRequest.send(mContext, apiObservable, object : MyObserver<String>(mContext) {
            // The bean's count is set only after the server accepts it, and then every row is
            // redrawn; a failure only shows the server message.
            override fun onSuccess(data: String?) {
                bean.num = num
                notifyDataSetChanged()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 购物车(商品)删除
     */
    internal fun deleteShoppingCarUser(id: String, position: Int) {
        // The delete request always sends type "0", whatever the bean's own type.
        val map = HashMap<String, String>()
        map["id"] = id
        map["type"] = "0"
        val apiObservable = RetrofitUtils.getApiServer().deleteShoppingCarUser(map)
        HttpRequest.send(mContext, apiObservable, object : MyObserver<String>(mContext) {
            override fun onSuccess(data: String?) {
                // Removes the row at the position captured when the label was tapped; the
                // selection map is not changed here.
                removeData(position)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }
}
