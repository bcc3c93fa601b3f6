/*
 * Gathers unrelated result fields in one holder: order counts and totals, rankings, notice info, a
 * machine with categories, banners, a paged commodity list and an activity time window. Every
 * field starts as null, so data that is absent stays null.
 */
package com.zennedor.foodworkshopuser.bean

import com.zennedor.foodworkshopkitchen.bean.MsgBean
import java.math.BigDecimal

class ObjBean {

    var myRanking: RankingBean? = null
    var totalNum: Int? = null
    var completeNum: Int? = null
    var backNum: Int? = null
    var totalAmount: BigDecimal? = null

    var noticeCount: MsgBean? = null
    var waitTakeNum: Int? = null

    var cookMachineVO: CabinetBean?= null
    var cookMachineCargoLaneTypeVOList: List<CategoryBean>?= null

    var bannerList: MutableList<BannerBean>? = null
    var pageInfo: PageBean<CommodityBean>? = null

    var rankingCountList: MutableList<RankingBean>? = null
    var totalContributionValue: BigDecimal? = null

    var activityEndTime: String?= null
    var activityStartTime: String?= null

}
