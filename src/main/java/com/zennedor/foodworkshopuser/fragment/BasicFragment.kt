/*
 * Gives the app's fragments one common base over BaseFrament, typed by their view binding.
 */
package com.zennedor.foodworkshopuser.fragment

import androidx.viewbinding.ViewBinding

import com.zennedor.library.BaseFrament

abstract class BasicFragment<T : ViewBinding>: BaseFrament<T>() {

}
