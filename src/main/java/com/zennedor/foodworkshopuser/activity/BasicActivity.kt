/*
 * Generic base for this app's screens; it only forwards onCreate to BaseActivity, so subclasses
 * behave exactly as BaseActivity defines.
 */
package com.zennedor.foodworkshopuser.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zennedor.library.BaseActivity

abstract class BasicActivity<T : ViewBinding> : BaseActivity<T>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
