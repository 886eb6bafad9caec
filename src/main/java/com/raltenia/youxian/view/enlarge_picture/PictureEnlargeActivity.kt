/*
 * Full-screen pager for browsing a list of images, one page per URL, starting at a given index.
 * prepareData reads the start index and the URL list from the intent extras. initView then sets a
 * transparent status bar and, if any URLs arrived, builds the pages. A page-change callback keeps
 * the current index and an "n/total" counter in step with the pager. The callback is removed in
 * onDestroy.
 */
package com.raltenia.youxian.view.enlarge_picture

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.vm.MainModel
import com.raltenia.youxian.adapter.ViewPagerAdapter
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityPhotoLookBinding

class PictureEnlargeActivity: BaseVmActivity<ActivityPhotoLookBinding, MainModel>() {

    private val fragments: MutableList<Fragment> by lazy { arrayListOf() }
    private val mImageUrl: MutableList<String> by lazy { arrayListOf() }
    private var mCurIndex = 0

    override fun bindView(): ActivityPhotoLookBinding = ActivityPhotoLookBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
        mCurIndex = intent!!.getIntExtra("position", 0)
        intent.getStringArrayListExtra("imageUrl")?.let { mImageUrl.addAll(it) }
    }

    override fun initData() {

    }

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()

        // With no URLs no pager is built. This also keeps offscreenPageLimit in setFragment at one
        // or more.
        if (mImageUrl.isEmpty()) return

        setFragment()
    }

    private fun setFragment() {
        repeat(mImageUrl.size) { fragments.add(PictureEnlargeFragment.newInstance(mImageUrl[it])) }

        // The callback is registered before the adapter and current item are set, so the selection
        // made by those calls also updates the counter.
        mBinding.viewPager.registerOnPageChangeCallback(changeCallback)
        mBinding.viewPager.adapter = ViewPagerAdapter(mActivity, fragments, lifecycle)
        mBinding.viewPager.currentItem = mCurIndex
        // A limit equal to the page count keeps every page alive once it has been created.
        mBinding.viewPager.offscreenPageLimit = fragments.size
    }

    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            mCurIndex = position
            // Example: position 2 with five URLs shows "3/5".
            mBinding.tvSize.text = "${position + 1}/${mImageUrl.size}"
        }
    }

    override fun onDestroy() {
        mBinding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        super.onDestroy()
    }

    override fun initEvent() {

    }

}
