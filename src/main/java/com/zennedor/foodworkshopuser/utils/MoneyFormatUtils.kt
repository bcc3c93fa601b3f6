/*
 * Parses a money string and formats it with at most two decimals, grouped in threes, rounding
 * half-up or flooring.
 */
package com.zennedor.foodworkshopuser.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object MoneyFormatUtils {
    // 去掉小数点后面位数 最多两位 分别四舍五入和向下取整
    fun formatPrice(money: String, halfUp: Boolean): String? {
        val parse = money.toDouble()
        val format = DecimalFormat()
        format.maximumFractionDigits = 2
        format.groupingSize = 3
        if (halfUp) {
            format.roundingMode = RoundingMode.HALF_UP
        } else {
            // FLOOR rounds toward negative infinity: "12.349" gives 12.34 and "-1.231" gives
            // -1.24.
            format.roundingMode = RoundingMode.FLOOR
        }
        return format.format(parse)
    }
}
