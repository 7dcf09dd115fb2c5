/*
 * Holds one video tutorial entry; it is serializable so it can be passed in an Intent.
 */
package app.aldetra.cn.model

import java.io.Serializable

/**
 * 文章（视频教程）
 */
class ArticleEntity : Serializable {
    var id: Int? = null
    var title: String? = null
    var video: String? = null
}
