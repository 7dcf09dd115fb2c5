/*
 * Lists every phone record found for one search keyword passed in the intent, and can export them
 * to an .xls file that is then shared. getAttribute reads that keyword entity and sets the title
 * with a share action. loadFromServer calls getNumbers, which fetches pages of up to 10000 rows,
 * appends each one and requests the next until current_page reaches last_page, recording the
 * server's total as it goes. The share action checks storage permissions and login, then
 * exportNumberCount sends that total to the server and receives an allowed count. exportExcel then
 * writes at most that many rows from mList and opens the share dialog.
 */
package app.aldetra.cn.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseInternetActivity
import app.aldetra.cn.constant.Constant
import app.aldetra.cn.http.callback.JsonCallback
import app.aldetra.cn.model.ExportCountEntity
import app.aldetra.cn.model.NumberDetailsEntity
import app.aldetra.cn.model.NumberListEntity
import app.aldetra.cn.ui.adapter.NumberDetailsAdapter
import app.aldetra.cn.util.ExcelUtil
import app.aldetra.cn.util.UserOperateUtil
import app.aldetra.cn.widget.dialog.SharedDialog

import com.blankj.utilcode.util.AntiShakeUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.Urls
import com.lzy.okgo.model.BaseListEntity
import com.lzy.okgo.model.LzyResponse
import com.lzy.okgo.model.Response

import java.io.File

/**
 * 号码详情列表
 */
class NumberDetailsActivity : BaseInternetActivity() {

    /**
     * Collects rows from every fetched page in order; an export takes its rows from the front of
     * this list.
     */
    private var mList: ArrayList<NumberDetailsEntity> = ArrayList()

    private var mAdapter: NumberDetailsAdapter? = null
    // 传入的号码列表对象
    private var mEntity: NumberListEntity? = null
    // 搜索结果的总记录数
    private var mTotalCount: Int = 0

    override fun setLayoutResourceId(): Int = R.layout.activity_number_details

    override fun initAllViews() {

        setRefreshLayout(findViewById(R.id.mNumberSrl))

        mAdapter = NumberDetailsAdapter(mList)

        findViewById<RecyclerView>(R.id.mNumberRv).adapter = mAdapter
    }

    override fun getAttribute(intent: Intent) {
        super.getAttribute(intent)

        // The extra must be present, because casting null to this non-null type throws.
        mEntity = intent.getSerializableExtra("entity") as NumberListEntity

        if (null != mEntity) {
            if (null != mEntity!!.keyword) {
                // The share text is set only through this call, so it only appears when the
                // keyword is non-null.
                setTopTitle(mEntity!!.keyword, rightTitle = "分享", rightTitleColor = R.color.blue)
            }
        }
    }

    override fun initViewsListener() {

    }

    override fun loadFromServer() {
        super.loadFromServer()

        getNumbers()
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View) {
        // Clicks on the same view within 500 ms of the last accepted one are dropped, which stops
        // a double tap from starting two exports.
        if (!AntiShakeUtils.isValid(v, 500)) return

        super.onClick(v)

        if (v.id == app.zhaorenmai.cn.R.id.mBaseRightTitleTv) {// 分享
            PermissionUtils
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(object : PermissionUtils.FullCallback {
                            override fun onGranted(permissionsGranted: MutableList<String>) {
                                // Export starts only when both storage permissions are granted,
                                // the login check passes and at least one row has loaded.
                                if (UserOperateUtil.isCurrentLogin(this@NumberDetailsActivity)) {
                                    if (!mList.isEmpty()) {
                                        exportNumberCount(mTotalCount)
                                    } else {
                                        ToastUtils.showShort("没有要导出的数据")
                                    }
                                }
                            }

                            override fun onDenied(
                                permissionsDeniedForever: MutableList<String>,
                                permissionsDenied: MutableList<String>) {
                                ToastUtils.showShort("缺少存储权限")
                            }
                        }).request()
        }
    }

    /**
     * The server replies with how many rows may be exported; if total is 1500 and it returns 800,
     * only the first 800 rows are written, and zero or less shows the quota message instead.
     */
    private fun exportNumberCount(count: Int) {
        OkGo.post<LzyResponse<ExportCountEntity>>(Urls.MOBILE)// 手机
            .params("way", "export")// 方式：导出
            .params("number", count)// 数量
            .execute(object : JsonCallback<LzyResponse<ExportCountEntity>>(this, showProgressDialog = true) {
                override fun onSuccess(response: Response<LzyResponse<ExportCountEntity>>) {
                    super.onSuccess(response)
                    val number = response.body().data.number
                    if (number > 0) {// 还有可用的导出额度
                        exportExcel(number)
                    } else {
                        ToastUtils.showShort("[个人版Vip] 每天限制导出1W条数据")
                    }

                }
            })
    }

    // 获取某个搜索条件下的所有号码
    private fun getNumbers() {
        // A keyword_id of null is sent when no entity was passed in; the high limit keeps the
        // number of chained page requests small.
        OkGo.post<LzyResponse<BaseListEntity<ArrayList<NumberDetailsEntity>>>>(Urls.MOBILE)// 手机
            .params("way", "lists")// 方式：明细
            .params("member_id", UserOperateUtil.getUserId())// 用户ID
            .params("limit", 10000)// 每页数量
            .params("page", mCurrentPage)// 页数
            .params("keyword_id", if (mEntity != null) mEntity!!.id.toString() else null)// 关键词ID
            .execute(object : JsonCallback<LzyResponse<BaseListEntity<ArrayList<NumberDetailsEntity>>>>(this, showLoadingView = true) {
                override fun onSuccess(response: Response<LzyResponse<BaseListEntity<ArrayList<NumberDetailsEntity>>>>) {
                    super.onSuccess(response)

                    mTotalCount = response.body().data.total

                    // Clearing and notifying before the insert makes the following range insert
                    // start at position 0.
                    if (mCurrentPage == 1) {
                        mList.clear()
                        mAdapter?.notifyDataSetChanged()
                    }

                    // Read before addAll so the inserted range covers only the new rows; with
                    // 10000 shown and 10000 added, the range is start 10000, count 10000.
                    val itemCount = mAdapter?.itemCount

                    response.body()?.data?.data?.let { mList.addAll(it) }

                    mAdapter?.notifyItemRangeInserted(itemCount!!, mList.size - itemCount)

                    // Each finished page raises mCurrentPage before the next request, so a later
                    // refresh has to set it back to 1 to clear the list.
                    if (response.body().data.current_page < response.body().data.last_page) {
                        mCurrentPage += 1
                        getNumbers()
                    }
                }

                // An empty first page clears the list, while an empty later page keeps the rows
                // already loaded.
                override fun onEmpty(response: Response<LzyResponse<BaseListEntity<ArrayList<NumberDetailsEntity>>>>) {
                    super.onEmpty(response)
                    if (mCurrentPage == 1) {
                        mList.clear()
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            })
    }

    // EXCEL写入
    private fun exportExcel(count: Int) {
        // 准备表格的标题
        val title = arrayOf("名字", "地址", "电话")

        // The directory is created before the workbook is initialised at a path inside it.
        ExcelUtil.makeDir(File(Constant.EXCEL_PATH))

        // The name comes from the keyword; a null keyword or entity produces "null.xls", because
        // Kotlin's nullable plus turns null into text.
        val fileName = mEntity?.keyword + ".xls"

        // Creates the file with the title row first; the data rows are then written to the same
        // path, which is also the one shared below.
        ExcelUtil.initExcel(fileName, Constant.EXCEL_PATH + fileName, title)

        ExcelUtil.writeObjListToExcel(getRecordData(count), Constant.EXCEL_PATH + fileName, this)

        // 分享
        SharedDialog()
            .shareType(1, Constant.EXCEL_PATH + fileName)
            .show(supportFragmentManager, "share")
    }

    // 把表格的行数据生成为二维数组
    private fun getRecordData(count: Int): ArrayList<ArrayList<String>> {
        val beans = ArrayList<ArrayList<String>>()

        val list = ArrayList<NumberDetailsEntity>()

        // Caps the export at count rows: count 800 with 1500 loaded takes indexes 0 to 799, and a
        // count at or above the size takes every row.
        if (count < mList.size) {
            list.addAll(mList.subList(0, count))
        } else {
            list.addAll(mList)
        }

        for (i in list) {
            // Each row keeps the title order of name, address, mobile.
            val bean = ArrayList<String>()

            bean.add(i.name)
            bean.add(i.address)
            bean.add(i.mobile)

            beans.add(bean)
        }

        return beans
    }

    // list 所有数据集合
    // 取出 fromIndex 到 toIndex 的数据，并从原集合中移除
    fun getSubList(list: ArrayList<NumberDetailsEntity>, fromIndex: Int, toIndex: Int): ArrayList<NumberDetailsEntity> {
        // subList is a view, so the rows are copied before clearing it, and clearing the view
        // removes them from list itself; with five items and a range of 1 to 3, items 1 and 2 are
        // returned and three remain.
        val returnList = list.subList(fromIndex, toIndex)
        val newList = ArrayList(returnList)
        returnList.clear()
        return newList
    }

    /**
     * Enables the base activity's loading view that getNumbers also requests.
     */
    override fun needLoadingView(): Boolean = true
}
