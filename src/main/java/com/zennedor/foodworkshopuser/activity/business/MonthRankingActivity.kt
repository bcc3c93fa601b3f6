/*
 * Shows a monthly ranking for one cook machine, read from the intent extras, and fetches it again
 * on pull-to-refresh. Each response fills the summary header and replaces every list row. It also
 * shows or hides the user's own rank row. All UI access goes through null-safe calls, so a missing
 * binding or adapter skips updates instead of failing.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.os.Bundle
import android.view.View

import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.bean.ObjBean
import com.zennedor.foodworkshopuser.bean.RankingBean
import com.zennedor.foodworkshopuser.databinding.ActivityMonthRankingBinding
import com.zennedor.foodworkshopuser.databinding.ItemRankListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.BaseActivity
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

import java.math.RoundingMode

class MonthRankingActivity : BaseActivity<ActivityMonthRankingBinding>() {



    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot,true)
        // Load-more is off because each fetch replaces the whole list; there is no paging.
        viewBinding?.refreshLayout?.setEnableLoadMore(false)

        rankAdapter = object :CommonRecyclerAdapter<RankingBean,ItemRankListBinding>(this@MonthRankingActivity,R.layout.item_rank_list){
            override fun convert(
                holder: CommonRecyclerHolder?,
                viewBinding: ItemRankListBinding?,
                t: RankingBean?
            ) {
                t ?: return
                // DOWN truncates rather than rounds, so 12.349 shows as "12.34"; a null value
                // shows as "0".
                viewBinding?.tvRebate?.text = String.format("%s",t.rebates?.setScale(2, RoundingMode.DOWN) ?: 0)
                // Contribution is cut to a whole number, so 7.9 shows as "7".
                viewBinding?.tvContribution?.text = String.format("%s",t.contributionValue?.setScale(0, RoundingMode.DOWN) ?: 0)
                viewBinding?.tvTotalNum?.text = String.format("%s",t.totalQuantity ?: "0")
                viewBinding?.tvTotalPrice?.text = String.format("%s",t.totalAmount?.setScale(2, RoundingMode.DOWN) ?: 0)
                viewBinding?.tvUserId?.text = String.format("%s",t.userNumber ?: "")
                viewBinding?.tvSort?.text = String.format("No.%s",t.ranking ?: "")
            }

        }
        viewBinding?.rvList?.adapter = rankAdapter
    }


    override fun initData() {
        // A missing extra becomes an empty id, and the request is still sent with it.
        val cookMachineId = intent.extras?.getString("cookMachineId") ?: ""
        getRankList(cookMachineId)
        viewBinding?.refreshLayout?.setOnRefreshListener {
            getRankList(cookMachineId)
        }
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
        // Opens WebActivity with a fixed title and key in its bundle.
        viewBinding?.btnRule?.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                bundle.putString("title", "活动规则")
                bundle.putString("key", "22")
                mystartActivity(WebActivity::class.java,bundle)
            }
        })
    }

    /**
     * Stays null until initView assigns it; convert returns early on null items.
     */
    private var rankAdapter: CommonRecyclerAdapter<RankingBean, ItemRankListBinding>? = null

    private fun getRankList(id: String?){
        HttpRequest.send(this,RetrofitUtils.getApiServer().getRankList(id ?: ""),object : MyObserver<ObjBean>(){
            override fun onSuccess(data: ObjBean?) {
                // Refresh is closed before the null check, so the spinner stops even when the body
                // is empty.
                closeRefresh(viewBinding?.refreshLayout)
                data ?: return
                viewBinding?.tvMoney?.text = String.format("¥%s",data.totalContributionValue?.setScale(2, RoundingMode.DOWN) ?: 0)
                viewBinding?.tvActiveTime?.text = String.format("活动时间:%s~%s",data.activityStartTime ?: "",data.activityEndTime ?: "")
                //排行榜
                val newDataList = arrayListOf<RankingBean>()
                // A new list is always passed, so a null ranking list clears old rows instead of
                // leaving them shown.
                data.rankingCountList?.let { newDataList.addAll(it) }
                rankAdapter?.setData(newDataList)
                //我的排名
                if (data.myRanking != null){
                    viewBinding?.rlMyRank?.visibility = View.VISIBLE
                    viewBinding?.tvMyId?.text = data.myRanking?.userNumber ?: ""
                    viewBinding?.tvMyRank?.text = String.format("NO.%s",data.myRanking?.ranking ?: "0")
                }else{
                    viewBinding?.rlMyRank?.visibility = View.GONE
                }
            }

            // On failure the rows already shown are kept, and only the toast and refresh state
            // change.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg ?: "")
                closeRefresh(viewBinding?.refreshLayout)
            }

        })
    }


}
