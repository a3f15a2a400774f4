package com.v2s.r1v2.activities

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.v2s.r1v2.models.Balance
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.storenetapp.R

/**
 * Shows a wallet top-up order as it was handed over: the landing page's status and message, and
 * the order's details when they come along.
 */
class AddMoneyUpiDetails : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_money_upi_details)
        setThemeOnToolbar1(R.string.wallet_topup)
        applyStatusBarColor()
        val landing = intent.getSerializableExtra("data") as Balance?
        val details = StringBuilder()
        details.append("Status: ").append(landing?.status).append('\n').append(landing?.message ?: "")
        intent.extras?.keySet()?.filter { it != "data" }?.sorted()?.forEach {
            details.append('\n').append(it).append(": ").append(intent.getStringExtra(it))
        }
        findViewById<AppCompatTextView>(R.id.tvDetails).text = details
    }
}
