/*
 * Pages a fixed list of fragments in a ViewPager. Each fragment is added to fm when its page is
 * first needed, and its view is placed straight into the container. The view itself serves as the
 * page key.
 */
package com.zennedor.foodworkshopuser.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

class MyFragmentPagerAdapter(val fm: FragmentManager, val fragments: List<Fragment>) :
    PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var fragment = fragments[position]
        if (!fragment.isAdded) { // 如果fragment还没有added
            // add without a container id leaves the view detached from any parent, so the code
            // below attaches it itself.
            val ft = fm.beginTransaction()
            ft.add(fragment, fragment.javaClass.name)
            ft.commitAllowingStateLoss()
            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中, 用异步的方式来执行。
             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             */
            fm.executePendingTransactions();
        }
        // The parent check avoids adding the view twice. requireView throws if the fragment
        // created no view.
        if (fragment.view?.parent == null) {
            container.addView(fragment.view)
        }
        return fragment.requireView()
    }

    /**
     * instantiateItem returns the view as the key, so a plain equality check matches a page to its
     * view.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only the view is removed. The fragment stays added, and its view is reattached when the
        // page comes back.
        container.removeView(fragments[position].view)
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
