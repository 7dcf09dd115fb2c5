/*
 * Holds how many rows may still be exported today; defaults to zero.
 */
package app.aldetra.cn.model

/**
 * 今日还可导出的条数
 */
class ExportCountEntity {
    var number: Int = 0
}
