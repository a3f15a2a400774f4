/*
 * Shows an AEPS mini statement that arrives as a serialized response under the "resp" intent
 * extra. The balance fills a text view, and the response's arrData JSON string is parsed with Gson
 * into Transaction rows for a vertical, divided RecyclerView. The print button draws the statement
 * layout into a bitmap and stretches it onto one fixed-size PDF page. It saves the page under a
 * fixed file name in the app's external files directory and opens it with a view intent. The close
 * button only finishes the activity.
 */
package com.v2s.r1v2.aeps

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StatementAdapter
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.activities.BaseActivity
import com.v2s.r1v2.aeps.models.AepsResp
import com.v2s.r1v2.aeps.models.Transaction
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.getAppExternalFilesDir
import com.v2s.r1v2.utils.getFileUri
import com.v2s.storenetapp.R
import java.io.File
import java.io.FileOutputStream

class MiniStatementActivity : BaseActivity() {
    private lateinit var adapter : StatementAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mini_statement)
        setThemeOnToolbar1(R.string.mini_statement)
        applyStatusBarColor()
        // Without the extra, the balance and list stay empty and the adapter is never created, but
        // both buttons still work.
        if (intent.hasExtra("resp")) {
            val resp = intent.getSerializableExtra("resp") as AepsResp
            val balanceValue =  findViewById<AppCompatTextView>(R.id.tvBalance)
            balanceValue.text = getString(R.string.balance, resp.balance)
            val listType = object : TypeToken<ArrayList<Transaction>>() {}.type
            // arrData must hold a JSON array string; the TypeToken keeps the element type so Gson
            // builds Transaction objects rather than generic maps.
            val transactions = Gson().fromJson<ArrayList<Transaction>>(resp.arrData, listType)
            adapter = StatementAdapter(transactions,View.OnClickListener { })
            findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.rvList).adapter = adapter
            findViewById<RecyclerView>(R.id.rvList).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        }
        val buttonClose = findViewById<MaterialButton>(R.id.btnClose)
        buttonClose.setOnClickListener { finish() }
        val buttonPrint = findViewById<MaterialButton>(R.id.btnPrint)
        // Renders the statement layout into a one-page PDF and opens it in a viewer
        buttonPrint.setOnClickListener {
            val layout = findViewById<ConstraintLayout>(R.id.clStatement)
            val file = File(getAppExternalFilesDir(), "MiniStatement.pdf")
            // Any earlier export under the same fixed name is removed first; the result is only
            // logged and does not stop the export.
            if (file.exists()) {
                val deleted = file.delete()
                if (deleted) println("file Deleted :" + "MiniStatement.pdf") else println(
                    "file not Deleted :" + "MiniStatement.pdf"
                )
            }
            // The bitmap matches the layout's current on-screen size, so the snapshot contains
            // only what the layout has already measured and drawn.
            val b = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            layout.draw(c)
            // 595 by 842 points is an A4 page; the snapshot is stretched to it without keeping its
            // aspect ratio, e.g. a 1080×1500 layout is scaled by about 0.55 across and 0.56 down.
            val V_W = 595
            val V_H = 842
            val bm = Bitmap.createScaledBitmap(b, V_W, V_H, true)
            val doc = PdfDocument()
            val pageInfo = PdfDocument.PageInfo.Builder(V_W, V_H, 1).create()
            val page = doc.startPage(pageInfo)
            page.canvas.drawBitmap(bm, 0f, 0f, null)
            doc.finishPage(page)
            val fOut = File(getAppExternalFilesDir(), "MiniStatement.pdf")
            // use closes the stream even if writeTo throws; the document is closed afterwards to
            // free its page resources.
            FileOutputStream(fOut).use { doc.writeTo(it) }
            doc.close()
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The URI is looked up by the same file name just written, and the read-permission
            // flag lets the external viewer open it.
            intent.setDataAndType(getFileUri("MiniStatement.pdf"), "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
    }
}
