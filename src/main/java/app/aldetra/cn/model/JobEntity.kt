/*
 * Holds an industry keyword with a checked flag for selection lists.
 */
package app.aldetra.cn.model

/**
 * 行业关键词
 */
class JobEntity {
    var word: String? = null
    var isCheck: Boolean = false
}
