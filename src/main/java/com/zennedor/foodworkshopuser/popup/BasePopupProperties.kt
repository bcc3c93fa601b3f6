package com.zennedor.foodworkshopuser.popup

import razerdp.basepopup.BasePopupWindow
import java.util.WeakHashMap

/*
 * Property forms of BasePopupWindow's setters, which the popups assign (isBackPressEnable = true, ...).
 * BasePopupWindow has the setters but no public getters for them, so each getter returns the
 * value last set here (or the library's default when none was set).
 */

private val backPressEnable = WeakHashMap<BasePopupWindow, Boolean>()
private val alignBackground = WeakHashMap<BasePopupWindow, Boolean>()
private val maxHeights = WeakHashMap<BasePopupWindow, Int>()

var BasePopupWindow.isBackPressEnable: Boolean
    get() = backPressEnable[this] ?: true
    set(value) {
        backPressEnable[this] = value
        setBackPressEnable(value)
    }

var BasePopupWindow.isOutSideDismiss: Boolean
    get() = isAllowDismissWhenTouchOutside
    set(value) {
        setOutSideDismiss(value)
    }

var BasePopupWindow.isAlignBackground: Boolean
    get() = alignBackground[this] ?: false
    set(value) {
        alignBackground[this] = value
        setAlignBackground(value)
    }

var BasePopupWindow.maxHeight: Int
    get() = maxHeights[this] ?: 0
    set(value) {
        maxHeights[this] = value
        setMaxHeight(value)
    }
