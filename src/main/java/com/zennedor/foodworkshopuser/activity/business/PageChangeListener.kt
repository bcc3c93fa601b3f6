package com.zennedor.foodworkshopuser.activity.business

/**
 * The banner's page listener: same as the home page's.
 */
typealias PageChangeListener = com.zennedor.foodworkshopuser.fragment.BannerPageChangeListener
