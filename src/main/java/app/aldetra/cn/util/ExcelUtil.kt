/*
 * Builds .xls files with jxl. initExcel creates a new file with a header row, and
 * writeObjListToExcel reopens the file and appends rows below the existing ones, so initExcel must
 * run first.
 */
package app.aldetra.cn.util

import android.content.Context
import android.widget.Toast

import java.io.File

import jxl.Workbook
import jxl.write.Label

/**
 * 导出Excel表格（jxl）
 */
object ExcelUtil {

    fun makeDir(dir: File) {
        if (!dir.exists()) dir.mkdirs()
    }

    /**
     * 新建表格并写入标题行
     */
    fun initExcel(fileName: String, filePath: String, titles: Array<String>) {
        val workbook = Workbook.createWorkbook(File(filePath))
        val sheet = workbook.createSheet(fileName, 0)
        for (i in titles.indices) {
            sheet.addCell(Label(i, 0, titles[i]))
        }
        workbook.write()
        workbook.close()
    }

    /**
     * 在标题行下追加数据行
     */
    fun writeObjListToExcel(rows: List<List<String>>, filePath: String, context: Context) {
        val file = File(filePath)
        // jxl workbooks read this way are read-only, so a writable copy is created onto the same
        // file; the read workbook is closed only after writing.
        val old = Workbook.getWorkbook(file)
        val workbook = Workbook.createWorkbook(file, old)
        val sheet = workbook.getSheet(0)
        // rows counts the existing rows, e.g. 1 after initExcel, so new data starts at row 1.
        val start = sheet.rows
        for (r in rows.indices) {
            for (c in rows[r].indices) {
                sheet.addCell(Label(c, start + r, rows[r][c]))
            }
        }
        workbook.write()
        workbook.close()
        old.close()
        Toast.makeText(context, "导出Excel成功", Toast.LENGTH_SHORT).show()
    }
}
