/*
 * Single page of the image viewer: it shows one image from a URL passed in its arguments, closes
 * the host activity on a tap and caps the image's maximum scale at 4.0. newInstance stores the URL
 * in the arguments, onCreate reads it back and initView loads it.
 */
package com.raltenia.youxian.view.enlarge_picture

import android.os.Bundle
import android.view.View

import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentPhotoLookBinding
import com.raltenia.youxian.fragment.vm.MineModel
import com.raltenia.youxian.util.GlideUtil

class PictureEnlargeFragment : BaseVmFragment<FragmentPhotoLookBinding, MineModel>() {

    private var imageUrl : String ?= null
    private val IMAGE_URL = "imageList"

    companion object {
        /**
         * 创建一个实例
         * @param imageUrl 图片地址
         * @return 图片浏览Fragment
         */
        @JvmStatic
        fun newInstance(imageUrl: String): PictureEnlargeFragment {
            val fragment = PictureEnlargeFragment()
            val args = Bundle()
            // The key is an instance field, so it is read through the new instance. onCreate reads
            // the URL back with the same key.
            args.putString(fragment.IMAGE_URL, imageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindView(): FragmentPhotoLookBinding =
        FragmentPhotoLookBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imageUrl = "${arguments?.getString(IMAGE_URL)}"
        }
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        // When no arguments were set, imageUrl stays null and no image is loaded.
        imageUrl?.let { GlideUtil.setImage(context, it, mBinding.image) }
        // A tap on the image ends the whole viewer activity, not just this page.
        mBinding.image.setOnClickListener {
            mActivity.finish()
        }
        mBinding.image.setMaximumScale(4.0f)
    }

    override fun initEvent() {

    }
}
