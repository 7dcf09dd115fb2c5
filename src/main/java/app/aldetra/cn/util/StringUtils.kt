/*
 * Joins values with prefixes and suffixes, where null prints as "null", and formats doubles to two
 * decimals, e.g. 3.14159 becomes "3.14".
 */
package app.aldetra.cn.util

/**
 * 字符串拼接与格式化
 */
object StringUtils {

    fun insertFront(value: Any?, front: String): String = front + value

    fun insertFrontAndBack(value: Any?, front: String, back: String): String = front + value + back

    /**
     * 保留两位小数
     */
    fun keep2Point(value: Double): String = String.format("%.2f", value)
}
