/*
 * Binds CommodityBean items into list rows showing image, name, stock, a badge, prices and a
 * quantity, and lets the user step a cart quantity up or down or open a detail screen. The
 * fromType string given to the second constructor decides which controls appear and which bean
 * fields are read. convert renders each row and wires its click listeners. The add and reduce
 * buttons call saveShoppingCarUser, which first changes tempNum and sends it to the server. On
 * success it copies the value into buyNum, redraws the row and posts an action_update_shopcar_list
 * EventBus event; on failure it restores tempNum.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.business.CommodityDetailActivity
import com.zennedor.foodworkshopuser.activity.order.OrderKitchenInfoActivity
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.databinding.ItemCommodityAddToCarListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class CommodityAddAdapter : CommonRecyclerAdapter<CommodityBean, ItemCommodityAddToCarListBinding> {
    /**
     * One request map shared by every cart change from this adapter; each call overwrites all six
     * keys, so no value from an earlier request survives.
     */
    private var paramMapShopCar = HashMap<String, String>()

    constructor(context: Context?, data: List<CommodityBean>?) : super(
            context,
            data,
            R.layout.item_commodity_add_to_car_list
    ) {
    }

    constructor(context: Context?, data: List<CommodityBean>?, t: String) : super(
            context,
            data,
            R.layout.item_commodity_add_to_car_list
    ) {
        // The `= null` initializer below runs before this constructor body, so the value assigned
        // here is the one kept.
        fromType = t
    }

    /**
     * Stays null with the two-argument constructor, so every fromType check falls to its default
     * branch.
     */
    private var fromType: String? = null

    override fun convert(holder: CommonRecyclerHolder?, vh: ItemCommodityAddToCarListBinding?, item: CommodityBean?) {
        if (item != null) {
            ImageLoadUtils.showImageViewNomer(mContext, item.goodsCoverImg, vh?.imgCover)
            vh?.tvName?.text = item.goodsName ?: ""
            vh?.tvBusinessName?.text = String.format("剩余库存：%s", item.num ?: 0)

            // For fromType "2" the badge reads goodsState; for every other type it reads state.
            val state = if (fromType == "2") item.goodsState else item.state
            when (state) {
                "1" -> {
                    vh?.imgType?.visibility = View.VISIBLE
                    vh?.tvDiscount?.visibility = View.GONE
                }
                "2" -> {
                    vh?.imgType?.visibility = View.GONE
                    vh?.tvDiscount?.visibility = View.VISIBLE
                    // The discount is cut to one decimal without rounding up, for example 8.75
                    // shows as 8.7 followed by the suffix. A null discount prints 0.
                    vh?.tvDiscount?.text = String.format("%s折", item.discount?.setScale(1, BigDecimal.ROUND_DOWN) ?: 0)
                    vh?.tvDiscount?.setTextColor(Color.parseColor("#FFFFD54A"))
                    vh?.tvDiscount?.setBackgroundResource(R.drawable.shape_round_2_yellow)
                }
                else -> {
                    vh?.imgType?.visibility = View.GONE
                    vh?.tvDiscount?.visibility = View.GONE
                }
            }

            // compareTo returning 1 means strictly above zero. A null or zero promotionPrice takes
            // the else branch and shows only the normal price.
            if (item.promotionPrice?.compareTo(BigDecimal.ZERO) == 1) {
                vh?.tvOldPrice?.visibility = View.VISIBLE
                // Prices are truncated to two decimals, so 12.999 is shown as ¥12.99.
                vh?.tvOldPrice?.text = String.format("¥%s", item.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                // Assigning flags replaces the paint's whole flag set, which is why anti-aliasing
                // is switched back on in the next line.
                vh?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                vh?.tvOldPrice?.paint?.isAntiAlias = true
                vh?.tvPrice?.text = String.format("¥%s", item.promotionPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
            } else {
                vh?.tvOldPrice?.visibility = View.GONE
                vh?.tvPrice?.text = String.format("¥%s", item.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
            }

            // A positive buyNum is shown; otherwise the row falls back to num.
            if ((item.buyNum ?: 0) > 0) {
                vh?.tvNum?.text = String.format("%s", item.buyNum ?: 0)
            } else {
                vh?.tvNum?.text = String.format("%s", item.num ?: 0)
            }

            // These branches run after the generic rendering and override it. For "2", "4" and "5"
            // the row becomes read-only: the steppers are hidden and the count is shown as x plus
            // num.
            when (this.fromType) {
                "1" -> {
                    vh?.tvBusinessName?.visibility = View.INVISIBLE
                }
                "2", "4", "5" -> {
                    vh?.tvBusinessName?.visibility = View.INVISIBLE
                    vh?.btnReduce?.visibility = View.GONE
                    vh?.btnAdd?.visibility = View.GONE
                    vh?.tvNum?.text = String.format("x%s", item.num ?: 0)
                    if (this.fromType == "4" || this.fromType == "5") {
                        // Types "4" and "5" re-render the name from name and the prices from
                        // activityPrice, replacing what the promotionPrice branch drew above.
                        vh?.tvName?.text = item.name ?: ""
                        if (item.activityPrice?.compareTo(BigDecimal.ZERO) == 1) {
                            vh?.tvOldPrice?.visibility = View.VISIBLE
                            vh?.tvOldPrice?.text = String.format("¥%s", item.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                            vh?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            vh?.tvOldPrice?.paint?.isAntiAlias = true
                            vh?.tvPrice?.text = String.format("¥%s", item.activityPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        } else {
                            vh?.tvOldPrice?.visibility = View.GONE
                            vh?.tvPrice?.text = String.format("¥%s", item.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        }
                    }
                }
                else -> {
                    vh?.tvBusinessName?.visibility = View.VISIBLE
                }
            }
        }

        //最后一项隐藏分割线
        if (holder?.getListPosition() == data.size - 1) vh?.vSplit2?.visibility = View.INVISIBLE else vh?.vSplit2?.visibility = View.VISIBLE

        // The row position is read when the click happens, and 0 is used if the holder is null.
        vh?.btnReduce?.setOnClickListener { saveShoppingCarUser(item, "1", holder?.getListPosition() ?: 0, this@CommodityAddAdapter) }
        vh?.btnAdd?.setOnClickListener {
            // This only blocks adding when laneGoodsNum is missing, not positive, or already equal
            // to buyNum. saveShoppingCarUser then repeats the stock check against tempNum.
            if (item?.laneGoodsNum == null || (item.laneGoodsNum ?: 0) <= 0 || item.laneGoodsNum == item.buyNum) {
                IToastUtils.showToast("库存不足")
            } else {
                saveShoppingCarUser(item, "0", holder?.getListPosition() ?: 0, this@CommodityAddAdapter)
            }
        }

        // Types "2" and "5" return before any navigation. Type "4" opens the order kitchen screen
        // with objId. Type "1" opens the detail screen with objId and goodsType, and every other
        // type uses id and type; both of these also pass cookMachineId.
        vh?.btnRoot?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                if (fromType == "5" || fromType == "2") {
                    return //不允许进入
                }

                if (fromType == "4") {
                    bundle.putString("id", item?.objId)
                    mContext.startActivity(Intent(mContext, OrderKitchenInfoActivity::class.java).putExtras(bundle))
                } else {
                    bundle.putString("machineId", item?.cookMachineId)
                    if (fromType == "1") {
                        bundle.putString("id", item?.objId)
                        bundle.putString("type", item?.goodsType)
                    } else {
                        bundle.putString("id", item?.id)
                        bundle.putString("type", item?.type)
                    }
                    mContext.startActivity(Intent(mContext, CommodityDetailActivity::class.java).putExtras(bundle))
                }
            }
        })
    }

    /**
     * A type of "1" means reduce and anything else means add. tempNum changes before the request
     * and is only copied into buyNum on success, so buyNum always holds the last quantity the
     * server accepted.
     */
    private fun saveShoppingCarUser(bean: CommodityBean?, type: String, pos: Int, adapter: CommonRecyclerAdapter<CommodityBean, ItemCommodityAddToCarListBinding>) {
        if (bean == null) {
            IToastUtils.showToast("该商品不存在")
            return
        }

        if (type == "1") {
            // Reducing from 0 does nothing, with no toast and no request.
            if ((bean.tempNum ?: 0) < 1) return else bean.tempNum = (bean.tempNum ?: 0) - 1
        } else {
            // Example: with tempNum 3 and laneGoodsNum 3, the add is refused. With tempNum 2,
            // tempNum becomes 3 and the request is sent.
            if ((bean.tempNum ?: 0) >= (bean.laneGoodsNum ?: 0)) {
                IToastUtils.showToast("当前商品库存不足")
                return
            } else bean.tempNum = (bean.tempNum ?: 0) + 1
        }

        // The button type maps to the opposite operType code: reduce ("1") sends "0", and add
        // sends "1".
        if (type == "1") paramMapShopCar["operType"] = "0" else paramMapShopCar["operType"] = "1"
        paramMapShopCar["num"] = (bean.tempNum ?: 1).toString()
        paramMapShopCar["cookMachineId"] = bean.cookMachineId ?: ""
        paramMapShopCar["goodsId"] = bean.goodsId ?: ""
        paramMapShopCar["objId"] = bean.objId ?: ""
        paramMapShopCar["type"] = bean.type ?: ""
        val observable = RetrofitUtils.getApiServer().saveGoodsShoppingCarUser(paramMapShopCar)
        HttpRequest.send(mContext, observable, object : MyObserver<String>(ActivityUtils.getTopActivity()) {
            override fun onSuccess(result: String) {
                bean.buyNum = bean.tempNum
                // Only the tapped row is redrawn, and it now shows the committed buyNum.
                adapter.notifyItemChanged(pos)
                EventBus.getDefault().post(EventBean("action_update_shopcar_list", ""))
            }

            override fun onFailure(e: Throwable, msg: String?) {
                // The failure path rolls the optimistic change back to the last committed
                // quantity.
                bean.tempNum = bean.buyNum
                IToastUtils.showToast(msg)
            }
        })
    }
}
