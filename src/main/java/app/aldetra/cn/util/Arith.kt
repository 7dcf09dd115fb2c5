/*
 * Divides using BigDecimal built from each value's decimal string, e.g. div(2.0, 3.0, 2) = 0.67; a
 * v2 of 0 throws.
 */
package app.aldetra.cn.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 精确的除法：保留scale位小数，四舍五入
 */
object Arith {

    fun div(v1: Double, v2: Double, scale: Int): Double =
            BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP).toDouble()
}
