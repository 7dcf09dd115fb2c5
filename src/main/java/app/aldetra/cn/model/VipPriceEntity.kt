/*
 * Holds one VIP plan: its title, a price text defaulting to "0", and a selected flag.
 */
package app.aldetra.cn.model

/**
 * VIP套餐价格
 */
class VipPriceEntity {
    var title: String? = null
    var price: String = "0"
    var isSelect: Boolean = false
}
