package com.zennedor.foodworkshopuser

import android.os.Handler
import android.os.Looper
import com.zennedor.library.payment.alipay.AliPay
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Alipay as the tests see it (registered for all of them in robolectric.properties): the app's
 * AliPay over the real SDK, or, while [cancel] is set, the user cancelling the payment in Alipay,
 * answered on the main thread as the SDK's result is.
 */
@Implements(AliPay::class)
class TestAlipay {

    @RealObject
    private lateinit var real: AliPay

    @Implementation
    fun doPay(orderInfo: String?, callBack: AliPay.AlipayResultCallBack) {
        if (cancel) Handler(Looper.getMainLooper()).post { callBack.onCancel() }
        else reflector(RealAliPay::class.java, real).doPay(orderInfo, callBack)
    }

    @ForType(AliPay::class)
    interface RealAliPay {
        @Direct
        fun doPay(orderInfo: String?, callBack: AliPay.AlipayResultCallBack)
    }

    companion object {
        @JvmStatic
        var cancel = false
    }
}
