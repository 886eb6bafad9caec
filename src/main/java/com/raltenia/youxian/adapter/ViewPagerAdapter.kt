/*
 * Supplies a fixed list of fragments to ViewPager2, where each page position is an index into
 * list.
 */
package com.raltenia.youxian.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    activity: FragmentActivity,
    var list: List<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(activity.supportFragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the stored instance rather than a new one, so position must be below list.size.
     */
    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
