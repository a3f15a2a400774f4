/*
 * Shows commission data in three sections, prepaid, postpaid and DTH, each a vertical RecyclerView
 * with its own list and adapter. onCreate first themes the screen and builds the three lists, then
 * gives each section header a click listener. Only when the network check passes does it fetch
 * margins with an RxJava call that runs on the IO scheduler and is observed on the main thread.
 * The progress, response and error objects each receive this activity, and the lists are @JvmField
 * so that such objects can read them as plain public fields.
 */
package com.v2s.r1v2.activities

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommissionAdapter
import app.dialogs.AppConstants
import app.listeners.CommissionClickListener
import app.listeners.CommissionEmptyClickListener
import app.listeners.CommissionErrorHandler
import app.listeners.CommissionHideProgressRunnable
import app.listeners.CommissionNoOpClickListener
import app.listeners.CommissionProgressCallback
import app.listeners.CommissionResponseHandler
import app.listeners.DthClickListener
import app.listeners.PostpaidClickListener
import app.listeners.PrepaidToggleListener
import app.remote.api.ApiClient
import com.v2s.r1v2.models.Commission
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommissionActivity : BaseActivity() {

    /**
     * Each adapter is assigned in onCreate before the margin request starts, so it is already set
     * when the request begins. Reading one before onCreate reaches its assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prepaidAdapter: CommissionAdapter
    lateinit var postpaidAdapter: CommissionAdapter
    lateinit var dthAdapter: CommissionAdapter
    /**
     * The adapter below is constructed with this same list instance.
     */
    @JvmField
    var prepaidList = ArrayList<Commission>()
    @JvmField
    var postpaidList = ArrayList<Commission>()
    @JvmField
    var dthList = ArrayList<Commission>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission)

        // CHANGING makes the root animate size and position changes of its children, not only
        // views being added or removed.
        findViewById<ConstraintLayout>(R.id.root)
            .layoutTransition
            .enableTransitionType(LayoutTransition.CHANGING)

        setThemeOnToolbar1(R.string.commission_slab)
        applyStatusBarColor()

        val primaryColor = getPrimaryColor()
        // One darkened variant of the primary color tints all three section icons.
        val iconTint = darkenColor(primaryColor, 0.2f)
        val colorList = ColorStateList.valueOf(iconTint)

        findViewById<AppCompatImageView>(R.id.ivPrepaid).imageTintList = colorList
        findViewById<AppCompatImageView>(R.id.ivPostpaid).imageTintList = colorList
        findViewById<AppCompatImageView>(R.id.ivDTH).imageTintList = colorList

        // Setup Prepaid RecyclerView
        prepaidAdapter = CommissionAdapter(prepaidList, CommissionEmptyClickListener.INSTANCE)
        findViewById<RecyclerView>(R.id.rvPrepaid).apply {
            layoutManager = LinearLayoutManager(this@CommissionActivity, LinearLayoutManager.VERTICAL, false)
            adapter = prepaidAdapter
        }

        // Setup Postpaid RecyclerView
        postpaidAdapter = CommissionAdapter(postpaidList, CommissionNoOpClickListener.instance)
        findViewById<RecyclerView>(R.id.rvPostpaid).apply {
            layoutManager = LinearLayoutManager(this@CommissionActivity, LinearLayoutManager.VERTICAL, false)
            adapter = postpaidAdapter
        }

        // Setup DTH RecyclerView
        dthAdapter = CommissionAdapter(dthList, CommissionClickListener.instance)
        findViewById<RecyclerView>(R.id.rvDTH).apply {
            layoutManager = LinearLayoutManager(this@CommissionActivity, LinearLayoutManager.VERTICAL, false)
            adapter = dthAdapter
        }

        findViewById<LinearLayout>(R.id.llPrepaid).setOnClickListener(PrepaidToggleListener(this))
        findViewById<LinearLayout>(R.id.llPostpaid).setOnClickListener(PostpaidClickListener(this))
        findViewById<LinearLayout>(R.id.llDTH).setOnClickListener(DthClickListener(this))

        // Nothing is fetched when the check fails, so the lists keep whatever they hold, which is
        // empty on a fresh start.
        if (isNetworkAvailable(true)) {
            // doOnSubscribe runs the progress callback as the subscription starts, and doFinally
            // runs the hide task after success, error or disposal. That keeps the start and end
            // hooks paired on every outcome.
            val disposable = ApiClient.getApiService()
                .getMargin(
                    AppConstants.username,
                    AppConstants.password,
                    AppConstants.domain,
                    AppConstants.accessToken
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    CommissionProgressCallback(this)
                )
                .doFinally(
                    CommissionHideProgressRunnable(this)
                )
                .subscribe(
                    CommissionResponseHandler(this),
                    CommissionErrorHandler(this)
                )

            // The subscription joins BaseActivity's compositeDisposable with the screen's other
            // subscriptions.
            compositeDisposable.add(disposable)
        }
    }

}
