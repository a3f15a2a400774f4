/*
 * Shows ledger entries for a date range, with tabs for all, debit and credit entries. Three
 * backing lists hold the entries by category, and visibleLedgers is the list bound to the adapter;
 * refreshList copies the list chosen by filterType into it. updateFilterTabs restyles the tabs and
 * then calls refreshList, so changing filterType needs only that one call. loadLedger requests the
 * range held in fromDate and toDate, and the listener objects, which receive this activity, share
 * these public fields with it.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LedgerAdapter
import app.dialogs.AppConstants
import app.listeners.EmptyClickListener
import app.listeners.LedgerDateClickListener
import app.listeners.LedgerDebitClickListener
import app.listeners.LedgerErrorHandler
import app.listeners.LedgerCreditClickListener
import app.listeners.LedgerHideProgressTask
import app.listeners.LedgerProgressConsumer
import app.listeners.LedgerRefreshClickListener
import app.listeners.LedgerResponseCallback
import app.remote.api.ApiClient
import com.v2s.r1v2.models.Ledger
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.getBgTextColorStateList
import com.v2s.r1v2.utils.getColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_ledger.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LedgerActivity : BaseActivity() {

    lateinit var ledgerAdapter: LedgerAdapter

    @JvmField
    var allLedgers = ArrayList<Ledger>()
    @JvmField
    var debitLedgers = ArrayList<Ledger>()
    @JvmField
    var creditLedgers = ArrayList<Ledger>()

    /**
     * This list is filled in place and never reassigned here, so the object given to LedgerAdapter
     * is always the one that changes.
     */
    @JvmField
    var visibleLedgers = ArrayList<Ledger>()

    /**
     * Both dates use the request format MM/dd/yyyy. Both are set to today in onCreate, so the
     * first load asks for a single day.
     */
    @JvmField
    var fromDate = ""
    @JvmField
    var toDate = ""

    // 1 = all, 2 = debit, 3 = credit
    @JvmField
    var filterType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ledger)

        setThemeOnToolbar1(R.string.ledger)
        applyStatusBarColor()

        tvDate.setBackgroundColor(getPrimaryColor())

        // The label and the request use different patterns: the label shows day, short month name
        // and year, while the API gets month/day/year. The month name follows the device locale.
        val displayDate =
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
        val requestDate =
            SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
        fromDate = requestDate
        toDate = requestDate
        tvDateRange.text = "$displayDate - $displayDate"

        tvDate.setOnClickListener(LedgerDateClickListener(this))
        tvAll.setOnClickListener(LedgerRefreshClickListener(this))
        tvDebit.setOnClickListener(LedgerDebitClickListener(this))
        tvCredit.setOnClickListener(LedgerCreditClickListener(this))

        ledgerAdapter = LedgerAdapter(visibleLedgers, EmptyClickListener.INSTANCE)
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = ledgerAdapter

        updateFilterTabs()

        loadLedger()
    }

    fun updateFilterTabs() {
        // The selected tab gets the primary background and getBgTextColorStateList text, and the
        // others get a white background with black text. A filterType outside 1 to 3 matches no
        // branch and leaves the colours as they were.
        when (filterType) {
            1 -> {
                tvAll.setBackgroundColor(getPrimaryColor())
                tvAll.setTextColor(getBgTextColorStateList())

                tvDebit.setBackgroundColor(getColor(R.color.colorWhite))
                tvDebit.setTextColor(getColor(R.color.colorBlack))

                tvCredit.setBackgroundColor(getColor(R.color.colorWhite))
                tvCredit.setTextColor(getColor(R.color.colorBlack))
            }
            2 -> {
                tvAll.setBackgroundColor(getColor(R.color.colorWhite))
                tvAll.setTextColor(getColor(R.color.colorBlack))

                tvDebit.setBackgroundColor(getPrimaryColor())
                tvDebit.setTextColor(getBgTextColorStateList())

                tvCredit.setBackgroundColor(getColor(R.color.colorWhite))
                tvCredit.setTextColor(getColor(R.color.colorBlack))
            }
            3 -> {
                tvAll.setBackgroundColor(getColor(R.color.colorWhite))
                tvAll.setTextColor(getColor(R.color.colorBlack))

                tvDebit.setBackgroundColor(getColor(R.color.colorWhite))
                tvDebit.setTextColor(getColor(R.color.colorBlack))

                tvCredit.setBackgroundColor(getPrimaryColor())
                tvCredit.setTextColor(getBgTextColorStateList())
            }
        }

        // This is called last so every tab change also refilters. In onCreate it runs before
        // loadLedger, so ivNoData is shown at first because all three lists are still empty.
        refreshList()
    }

    fun refreshList() {
        visibleLedgers.clear()
        visibleLedgers.addAll(
            when (filterType) {
                1 -> allLedgers
                2 -> debitLedgers
                else -> creditLedgers
            }
        )
        ledgerAdapter.notifyDataSetChanged()

        // When there is nothing to show, the no-data image replaces the empty list.
        if (visibleLedgers.size > 0) {
            ivNoData.hide()
        } else {
            ivNoData.show()
        }
    }

    fun loadLedger() {
        if (isNetworkAvailable(true)) {
            // fromDate and toDate are read at call time, so they must be updated before this is
            // called to load another range. The progress handlers pair up through doOnSubscribe
            // and doFinally on every outcome.
            val subscribe = ApiClient.getApiService().getLedger(
                fromDate, toDate,
                AppConstants.username,
                AppConstants.password,
                "json",
                AppConstants.domain,
                AppConstants.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LedgerProgressConsumer(this))
                .doFinally(LedgerHideProgressTask(this))
                .subscribe(LedgerResponseCallback(this), LedgerErrorHandler(this))

            compositeDisposable.add(subscribe)
        }
    }
}
