package app.listeners

import android.view.View
import android.webkit.JsPromptResult
import com.v2s.r1v2.activities.BaseActivity

/**
 * Closes a web screen's JS prompt, answering it as cancelled.
 */
class PromptCloseListener(val activity: BaseActivity, val promptResult: JsPromptResult?) : View.OnClickListener {
    override fun onClick(v: View?) {
        promptResult?.cancel()
        activity.dismissCallback.invoke()
    }
}
