package com.zennedor.foodworkshopuser.fragment

/**
 * File-private keys, so the same names in other fragment files never clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
