/*
 * Holds a search keyword with an id and checked flag; serializable for Intents.
 */
package app.aldetra.cn.model

import java.io.Serializable

/**
 * 号码列表（搜索关键词）
 */
class NumberListEntity : Serializable {
    var id: Int = 0
    var keyword: String? = null
    var isCheck: Boolean = false
}
