/*
 * Top-level Android helpers used across the app: fixed option lists for pickers, view and dialog
 * shortcuts, theme colors read from the shared preferences that AppConstants exposes, Uri-to-file
 * resolution for multipart uploads, input formatting and validation, and session reset. The color
 * getters parse stored preference strings with Color.parseColor, and applyStatusBarColor and
 * loadImage depend on them, so the stored values must be parseable color strings. An upload goes
 * from Uri.toRequestBodyFile to toFile, then resolveFilePath and getDataColumn, and falls back to
 * a cache copy when no path resolves. clearSessionAndLogout and resetAllSettings both wipe
 * preferences with a synchronous commit before they start LoginActivity and call finishAffinity.
 */
@file:JvmName("ExtKt")

package com.v2s.r1v2.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.activities.LoginActivity
import com.v2s.r1v2.models.KeyValue
import com.v2s.storenetapp.R

import app.dialogs.AadhaarTables
import app.dialogs.AppConstants

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

@JvmField
val CITIES = arrayListOf("Andhra Pradesh", "Assam", "Bihar Jharkhand", "Chennai", "Delhi NCR", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu Kashmir", "Karnataka", "Kerala", "Kolkata", "Madhya Pradesh Chhattisgarh", "Maharashtra", "Mumbai", "North East", "Odisha", "Punjab", "Rajasthan", "Tamil Nadu", "UP East", "UP West", "West Bengal")
val RECHARGE_TYPES = arrayListOf("Top up", "Full Talktime", "SMS", "2G Data", "3G/4G Data", "Roaming", "Combo", "Rate Cutter", "FRC", "Best Offer (R-OFFER)")
val PACK_DURATIONS = arrayListOf("Monthly Pack", "3 Month Pack", "6 Month Pack", "1 Year Pack", "5 Year Pack")
val TRANSACTION_STATUSES = arrayListOf("Processing", "Processed", "Success", "Failure", "Rollback")
val USER_ROLES = arrayListOf("Admin", "Master Distributor", "Distributor")
val PAYMENT_MODES = arrayListOf("BY CASH IN BANK", "BY SAME BANK FUND TRANSFER", "BY OTHER BANK FUND TRANSFER", "BY ATM TRANSFER", "BY DEMAND DRAFT", "BY CHEQUE", "BY IMPS", "BY GCC", "BY OTHER")
/**
 * Each entry pairs a shown label with a numeric code string, so "Success" carries "3" and
 * "Cancelled" carries "4".
 */
val STATUS_FILTERS = arrayListOf(KeyValue("All Status", "0"), KeyValue("Requested", "1"), KeyValue("Processed", "2"), KeyValue("Success", "3"), KeyValue("Cancelled", "4"))
/**
 * The codes do not follow list order: Retailer is "3" and Master Distributor is "1". Callers must
 * map a selection by its code, not by its index.
 */
val USER_TYPES = arrayListOf(KeyValue("Select", "0"), KeyValue("Retailer", "3"), KeyValue("Distributor", "2"), KeyValue("Master Distributor", "1"))


/**
 * With the defaults it formats millisecond 0 in the device's time zone, which is 01 Jan 1970 in
 * UTC.
 */
fun formatDate(timeStamp: Long = 0L, format: String = "dd MMM yyyy"): String {
    return formatTimestamp(timeStamp, format)
}

/**
 * The throwable only reaches the log; the user always sees the same generic text, and the Close
 * button runs a no-op action.
 */
fun showErrorDialog(t: Throwable, activity: Activity) {
    t.printStackTrace()
    activity.showMessageDialog("Something went wrong, Please try again!!", {})
}

fun showErrorSnackbar(t: Throwable, root: ConstraintLayout) {
    t.printStackTrace()
    root.showSnackbar("Something went wrong, Please try again!!")
}

/**
 * commit() writes synchronously, so the cleared preferences are on disk before LoginActivity
 * starts and reads them.
 */
fun Activity.clearSessionAndLogout() {
    AppConstants.getPrefs().edit().clear().commit()
    startActivity(Intent(this, LoginActivity::class.java))
    finishAffinity()
}

/**
 * Reads TextView's private mCursorDrawableRes and the cursor drawable field of its mEditor object
 * through reflection, then stores two SRC_IN-tinted copies of that drawable back into the editor.
 * If any field is missing or inaccessible on the running platform, the Throwable is swallowed and
 * the cursor stays as it was.
 */
fun EditText.setCursorColor(color: Int) {
    try {
        val cursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        cursorDrawableRes.isAccessible = true
        val drawableResId = cursorDrawableRes.getInt(this)
        val editor = TextView::class.java.getDeclaredField("mEditor")
        editor.isAccessible = true
        val editorObject = editor.get(this)
        val cursorDrawable = editorObject.javaClass.getDeclaredField("mCursorDrawable")
        cursorDrawable.isAccessible = true
        val drawables = arrayOfNulls<Drawable>(2)
        drawables[0] = context.resources.getDrawable(drawableResId, null)
        drawables[1] = context.resources.getDrawable(drawableResId, null)
        drawables[0]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawables[1]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        cursorDrawable.set(editorObject, drawables)
    } catch (ignored: Throwable) {
    }
}

fun TextInputLayout.setInputColor(color: Int) {
    boxStrokeColor = color
    setEndIconTintList(ColorStateList.valueOf(color))

    // Reflection on the private field "defaultHintTextColor"; if it fails the stroke and end icon colors set above
    // still apply, and the cursor color is skipped.
    try {
        val defaultHintColor = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
        defaultHintColor.isAccessible = true
        // A state spec holding only 0 matches every state, so the hint takes this color whether
        // the field is focused or not.
        defaultHintColor.set(this, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(color)))
        editText?.setCursorColor(color)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The system-bar background flag is cleared only when both bars are already black and set
 * otherwise. The status bar then always gets the primary color with its lightness lowered by 0.3.
 */
fun Activity.applyStatusBarColor() {
    if (window.statusBarColor == Color.BLACK && window.navigationBarColor == Color.BLACK) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
    window.statusBarColor = darkenColor(getPrimaryColor(), 0.3f)
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun TextInputLayout.showError(msg: String) {
    isErrorEnabled = true
    error = msg
}

fun TextInputLayout.hideError() {
    isErrorEnabled = false
}

/**
 * Whitespace-only text counts as empty, so "   " returns true.
 */
fun EditText.isEmpty(): Boolean = text.isNullOrBlank()

/**
 * Hides a transaction dialog's three buttons and shows its progress bar, returned for the request
 * to hide when it ends.
 */
fun View.showDialogProgress(): ProgressBar {
    // The view must contain all three button ids and progressBar. A missing id yields null from
    // findViewById, and hide() or show() would then fail.
    for (id in intArrayOf(R.id.btnPositive, R.id.btnNeutral, R.id.btnNegative)) {
        findViewById<View>(id).hide()
    }
    return findViewById<ProgressBar>(R.id.progressBar).apply { show() }
}

fun ConstraintLayout.showSnackbar(msg: String) {
    Snackbar.make(this, msg, Snackbar.LENGTH_LONG).show()
}

/**
 * Groups typed digits in fours separated by single spaces. onTextChanged works out where the
 * cursor should land, and afterTextChanged rebuilds the spaced text and puts the cursor there.
 * currentText keeps the last formatted text so that a deletion can be compared against it.
 */
fun EditText.addCardNumberFormatter() {
    var currentText = ""
    var cursorPosition = 0

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Skips changes that insert several characters at position 0 while the selection is at
            // 0, such as a replacement of the whole text.
            if (!(start == 0 && count > 1 && selectionStart == 0)) {
                val str = text.toString()
                var trimStart = 0
                // This loop trims characters with code at most 32 from both ends, like
                // String.trim, so " 1234 " becomes "1234".
                var trimEnd = str.length - 1
                var startTrimFound = false

                while (trimStart <= trimEnd) {
                    val charAt = str[if (!startTrimFound) trimStart else trimEnd]
                    val isTrimmed = charAt.toInt() <= 32
                    if (!startTrimFound) {
                        if (!isTrimmed) {
                            startTrimFound = true
                        } else {
                            trimStart++
                        }
                    } else if (!isTrimmed) {
                        break
                    } else {
                        trimEnd--
                    }
                }
                val child = str.subSequence(trimStart, trimEnd + 1).toString()
                // When only whitespace is left, cursorPosition keeps its previous value.
                if (TextUtils.isEmpty(child))
                    return
                // A pure deletion removed characters and inserted none, and the cursor goes to
                // where the deletion started.
                if (before > 0 && count == 0) {
                    cursorPosition = start
                    if (TextUtils.isEmpty(currentText))
                        return

                    val compile = Pattern.compile(" ")
                    // A deleted separator also removes the digit in front of it
                    if (child == compile.matcher(currentText).replaceAll("")) {
                        val text = StringBuilder(currentText)
                        // Example: currentText "1234 5678" with the space at index 4 deleted gives
                        // start 4 and child "12345678". Index 3 is then removed, leaving "123
                        // 5678" with the cursor at 3, and afterTextChanged reformats it to "1235
                        // 678".
                        text.deleteCharAt(cursorPosition - 1)
                        cursorPosition--
                        setText(text.toString())
                    }
                } else {
                    // Example: typing 5 after "1234" gives start 4 and count 1, so the cursor is
                    // 5. Since 5 % 5 is 0 it moves to 6, which lands after the 5 in the
                    // reformatted "1234 5".
                    cursorPosition = start + count
                    // Upto (xxxx)(space)(xxxx)(space)
                    if ((cursorPosition % 5) == 0)
                        cursorPosition += 1
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // The text is read from the view rather than from the Editable argument, so it
            // reflects any setText made in onTextChanged.
            val saved = getText().toString()
            if (TextUtils.isEmpty(saved)) {
                return
            }

            var updatedText = ""
            if (!TextUtils.isEmpty(saved)) {
                val compile = Pattern.compile(" ")
                val replace = compile.matcher(saved).replaceAll("")
                if (!TextUtils.isEmpty(replace)) {
                    val stringBuilder = StringBuilder()
                    var count = 1
                    for (i in 1..replace.length) {
                        // A space follows every fourth digit unless that digit is the last one, so
                        // "12345678" becomes "1234 5678" with no trailing space.
                        if (count % 4 == 0 && count != replace.length) {
                            stringBuilder.append("${replace[i - 1]} ")
                        } else {
                            stringBuilder.append(replace[i - 1])
                        }
                        count++
                    }
                    updatedText = stringBuilder.toString()
                }
            }

            // Stored before the comparison so the next deletion in onTextChanged compares against
            // the newest formatting.
            currentText = updatedText

            // setText below re-enters this watcher; on that second pass the text is already
            // formatted, and this return ends the recursion.
            if (currentText == saved) {
                return
            }

            setText(currentText)
            try {
                // The cursor is clamped to the text length, and any exception from setSelection is
                // ignored.
                setSelection(if (cursorPosition > currentText.length) currentText.length else cursorPosition)
            } catch (e: Exception) {
            }
        }
    })
}

fun String.toPlainRequestBody(): RequestBody =
        toRequestBody("text/plain".toMediaTypeOrNull())

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable reaches the callback as the string "null", because Kotlin's toString
            // on a null receiver returns that text.
            afterTextChanged(editable.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

fun Activity.showConfirmDialog(msg: CharSequence, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit,
                               titleText: String, positiveText: String, negativeText: String) {
    // Every text is passed in explicitly, and either button runs its action as the platform dialog
    // closes.
    AlertDialog
            .Builder(this).apply {
                setTitle(titleText)
                setMessage(msg)
                setPositiveButton(positiveText) { _, _ -> onPositiveClick() }
                setNegativeButton(negativeText) { _, _ -> onNegativeClick() }
            }.show()
}

fun Activity.showMessageDialog(msg: CharSequence, closeDialogAction: () -> Unit = {},
                               negativeText: String = "Close") {

    // Shows the message with a single negative button and no title.
    AlertDialog.Builder(this).apply {
        setMessage(msg)
        setNegativeButton(negativeText) { _, _ -> closeDialogAction() }
    }.show()
}

/**
 * Kotlin picks a matching member over an extension, so a Kotlin call on a Context where the
 * platform getColor(int) member applies runs that member; Java callers reach this one as
 * ExtKt.getColor.
 */
fun Context.getColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.getColorStateList(@ColorRes color: Int): ColorStateList {
    return ColorStateList.valueOf(ContextCompat.getColor(this, color))
}

// Converts the color to HSL, lowers the lightness by factor and converts it back to RGB
fun darkenColor(color: Int, factor: Float): Int {
    var redNum = Color.red(color) / 255f
    var greenNum = Color.green(color) / 255f
    var blueNum = Color.blue(color) / 255f
    var h = 0f
    var s = 0f
    var l = 0f
    val max = Math.max(redNum, Math.max(greenNum, blueNum))
    val min = Math.min(redNum, Math.min(greenNum, blueNum))
    l = (max + min) / 2
    if (max == min) {
        s = 0f
        h = s
    } else {
        var diff = max - min
        // Saturation uses a different divisor depending on whether lightness is above 0.5, which
        // keeps it within 0..1.
        s = if (l > 0.5f) diff / (2 - max - min) else diff / (max + min)

        when (max) {
            // Hue is first measured in sixths of the color wheel. Adding 6 when green is below
            // blue keeps the red case non-negative before the division by 6.
            redNum -> h = (greenNum - blueNum) / diff + (if (greenNum < blueNum) 6 else 0)
            greenNum -> h = (blueNum - redNum) / diff + 2
            blueNum -> h = (redNum - greenNum) / diff + 4
        }

        h /= 6
    }

    // Lightness is clamped to 0..1, so a large factor yields black. Example: pure red (255,0,0)
    // has l 0.5, s 1 and h 0; with factor 0.3, l becomes 0.2 and the result is (102,0,0).
    l = Math.max(0f, Math.min(l - factor, 1f))

    // Wraps the shifted hue back into 0..1 and returns the channel value for the sixth of the
    // wheel it falls in.
    fun hueToRgb(p: Float, q: Float, hue: Float): Float {
        var t = hue
        if (t < 0f) t += 1f
        if (t > 1f) t -= 1f
        return when {
            t < 1f / 6f -> p + (q - p) * 6f * t
            t < 1f / 2f -> q
            t < 2f / 3f -> p + (q - p) * (2f / 3f - t) * 6f
            else -> p
        }
    }

    if (s == 0f) {
        redNum = l
        greenNum = l
        blueNum = l
    } else {
        val q = if (l < 0.5f) l * (1 + s) else l + s - l * s
        val p = 2f * l - q
        redNum = hueToRgb(p, q, h + 1f / 3f)
        greenNum = hueToRgb(p, q, h)
        blueNum = hueToRgb(p, q, h - 1f / 3f)
    }

    // toInt truncates rather than rounds, so 0.4 × 255 = 102.0 gives 102.
    return Color.rgb((255 * redNum).toInt(), (255 * greenNum).toInt(), (255 * blueNum).toInt())
}

fun Context.getAppExternalFilesDir(): File? {
    // This is the Downloads directory in app-specific external storage. It is null when that
    // storage is unavailable, and the result of mkdirs is not checked.
    val files = this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    if (files != null && !files.exists()) {
        files.mkdirs()
    }
    return files
}

/**
 * Retrieve the _id column of the first row the Uri resolves to.
 *
 * @param uri     The source uri.
 * @return        The value of the _id column, could be {@code null}.
 */
@Keep
fun getRealPathFromUri(context: Context, uri: Uri?): String? {
    var cursor: Cursor? = null
    try {
        val projection = arrayOf(MediaStore.Images.Media._ID)
        // A null uri throws at the !! operator. A null cursor returns null, and the finally block
        // still runs.
        cursor = context.contentResolver.query(uri!!, projection, null, null, null) ?: return null
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        return if (cursor.moveToFirst()) cursor.getString(columnIndex) else null
    } finally {
        cursor?.close()
    }
}

/**
 * getString only returns null if the key was stored as null; the elvis then passes "", which
 * parseColor rejects. Any malformed stored color makes these getters throw.
 */
fun getBackgroundColor(): Int = Color.parseColor(AppConstants.getPrefs().getString("BG_COLOR", "#7f8484ad") ?: "")
fun getPrimaryColor(): Int = Color.parseColor(AppConstants.getPrimaryColor())
fun getBgTextColorStateList(): ColorStateList = ColorStateList.valueOf(Color.parseColor(AppConstants.getPrefs().getString("BG_TEXT_COLOR", "#000000") ?: ""))
fun getPrimaryColorStateList(): ColorStateList = ColorStateList.valueOf(getPrimaryColor())
fun getTextColorStateList(): ColorStateList = ColorStateList.valueOf(getTextColor())
fun getTextColor(): Int = Color.parseColor(AppConstants.getPrefs().getString("TEXT_COLOR", "#000000") ?: "")

fun Activity.getFileUri(fileName: String): Uri {
    val destination = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Uri.fromFile(File(getAppExternalFilesDir(), fileName))
    } else {
        FileProvider.getUriForFile(this, "com.v2s.storenetapp.${getString(R.string.file_provider_authority)}",
                File(getAppExternalFilesDir(), fileName))
    }
    return destination
}

/**
 * Get the value of the data column for this Uri.
 *
 * @param context The context.
 * @param uri The Uri to query.
 * @param selection (Optional) Filter used in the query.
 * @param selectionArgs (Optional) Selection arguments used in the query.
 * @return The value of the _data column, which is typically a file path.
 */
fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    try {
        // Any exception during the query is swallowed, so a failed query, a missing _data column
        // and an empty result all return null.
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val index = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(index)
        }
    } catch (e: Exception) {
    } finally {
        cursor?.close()
    }
    return null
}

@SuppressLint("NewApi")
fun resolveFilePath(context: Context, uri: Uri): String? {
    // Media document ids look like "type:id", e.g. "image:42" gives id "42". The type prefix is
    // not used and the id is always looked up in the images table, and an id without a colon makes
    // split[1] throw.
    if (DocumentsContract.isDocumentUri(context, uri))
        return when {
            "com.android.providers.media.documents" == uri.authority -> {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val id = split[1]
                val selection = MediaStore.Images.Media._ID + "=?"
                val selectionArgs = arrayOf(id)
                getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs)
            }
            "com.android.providers.downloads.documents" == uri.authority -> {
                // Download document ids are looked up as a number; a non-numeric id gives no path.
                DocumentsContract.getDocumentId(uri).toLongOrNull()?.let {
                    // The numeric download id is appended to the public downloads content Uri and
                    // resolved through its _data column.
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it)
                    getDataColumn(context, contentUri, null, null)
                }
            }
            else ->
                null
        }
    else if ("content".equals(uri.scheme, ignoreCase = true)) {
        // Plain content Uris are queried directly; file Uris return their path; any other scheme
        // gives null.
        return getDataColumn(context, uri, null, null)
    } else if ("file" == uri.scheme) {
        return uri.path
    }
    return null
}

fun View.hide() {
    this.visibility = View.GONE
}

fun Activity.hideKeyboard() {
    try {
        // Check if no view has focus:
        var view = this.currentFocus
        // When nothing has focus, a new unattached view stands in so that there is a view to take
        // a window token from.
        if (view == null) view = View(this)

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: Exception) {
    }
}

/**
 * attachToRoot is false, so the parent supplies the layout params but the caller must add the view
 * itself.
 */
fun ViewGroup.inflateView(@LayoutRes resource: Int): View =
        LayoutInflater.from(context).inflate(resource, this, false)

/** The file this Uri names, or a copy of its content in the cache when it names no file path. */
fun Uri.toFile(context: Context): File = resolveFilePath(context, this)?.let { File(it) }
    ?: File.createTempFile("upload", null, context.cacheDir).also { copy ->
        context.contentResolver.openInputStream(this)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
    }

@Keep
fun Uri.toRequestBodyFile(context: Context, partName: String): MultipartBody.Part {
    // A Uri with no file path is sent from a copy of its content; the MIME type comes from the
    // resolver, else from the file's extension, else the part has no media type.
    val file = toFile(context)
    val mimeType = context.contentResolver.getType(this) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: ""
    val requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, file.name, requestBody)
}

fun String.isInvalidAadhaarNumber(): Boolean {
    var invalid = true

    // Only twelve digits are checked; a valid number has a Verhoeff checksum of 0.
    if (Pattern.compile("\\d{12}").matcher(this).matches()) {
        // After the twelve-digit match, each character is parsed to an int, and the array is then
        // reversed for the checksum, which runs from the last digit.
        val intArray = IntArray(this.length)
        for (i in this.indices) {
            intArray[i] = this.substring(i, i + 1).toInt()
        }

        val c = IntArray(intArray.size)
        for (i in c.indices) {
            c[i] = intArray[c.size - 1 - i]
        }

        var checksum = 0
        for (i in c.indices) {
            // Each step indexes the permutation table by position mod 8 and the digit, then folds
            // the result into the running checksum through the multiplication table. An 11-digit
            // string never reaches this loop and is reported invalid.
            checksum = AadhaarTables.MULTIPLICATION[checksum][AadhaarTables.PERMUTATION[i % 8][c[i]]]
        }
        if (checksum == 0) {
            invalid = false
        }
    }
    return invalid
}

fun Context.isNetworkAvailable(showMessage: Boolean): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 the active network counts as connected if its capabilities report any of the
    // five listed transports. Older versions use the deprecated activeNetworkInfo.isConnected.
    val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                || actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
    } else {
        @Suppress("DEPRECATION")
        val networkInfo = connectivityManager.activeNetworkInfo
        @Suppress("DEPRECATION")
        networkInfo != null && networkInfo.isConnected
    }

    if (showMessage && !isConnected) {
        // The value is a string resource id, so the Int branch is the one that shows the toast.
        val message: Any = R.string.message_string_no_network_message
        when (message) {
            is Int -> Toast.makeText(this@isNetworkAvailable, message, Toast.LENGTH_SHORT).show()
            is String -> Toast.makeText(this@isNetworkAvailable, message, Toast.LENGTH_SHORT).show()
        }
    }

    return isConnected
}

@JvmOverloads
fun ImageView.loadImage(url: String?, circleCrop: Boolean = false) {
    if (url.isNullOrBlank()) return
    val circularProgressDrawable = CircularProgressDrawable(context)
    circularProgressDrawable.strokeWidth = 5f
    circularProgressDrawable.centerRadius = 30f
    circularProgressDrawable.start()
    val options: RequestOptions = RequestOptions().placeholder(circularProgressDrawable).priority(Priority.HIGH)
    Glide.with(context)
            .asBitmap()
            .apply(options)
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(this) {
                override fun setResource(resource: Bitmap?) {
                    val srcBmp = resource
                    if (srcBmp != null) {
                        // Tints a copy of the bitmap with the primary color
                        val finalBitmap = if (circleCrop) {
                            val colorFilterColor = getPrimaryColor()
                            // The copy is drawn with SRC_IN, so every drawn pixel takes the
                            // primary color and only the source's alpha survives.
                            val result = srcBmp.copy(srcBmp.config, true)
                            val canvas = Canvas(result)
                            val paint = Paint()
                            val filter = PorterDuffColorFilter(colorFilterColor, PorterDuff.Mode.SRC_IN)
                            paint.colorFilter = filter
                            canvas.drawBitmap(srcBmp, 0f, 0f, paint)
                            result
                        } else
                            srcBmp
                        setImageBitmap(finalBitmap)
                    }
                }
            })
}

fun Activity.resetAllSettings() {
    // Everything to keep is read before the clear, because clear().commit() erases it. The base
    // URL, the company details and all four colors are written back, and ENTERED_DOMAIN only if it
    // was non-blank; every other preference stays cleared.
    val tempUrl = AppConstants.getBaseUrl()
    val tempEnteredDomain = AppConstants.getPrefs().getString("ENTERED_DOMAIN", "") ?: ""
    val tempCompany = AppConstants.getPrefs().getString("COMPANY", "") ?: ""
    val tempCompanyEmail = AppConstants.getPrefs().getString("EMAIL", "") ?: ""
    val tempCompanyFullAddress = AppConstants.getCompanyFullAddress()
    val tempCompanyMobile = AppConstants.getCompanyMobile()
    val tempPrimaryColor = AppConstants.getPrimaryColor()
    val tempTextColor = AppConstants.getPrefs().getString("TEXT_COLOR", "#000000") ?: ""
    val tempBgColor = AppConstants.getPrefs().getString("BG_COLOR", "#7f8484ad") ?: ""
    val tempBgTextColor = AppConstants.getPrefs().getString("BG_TEXT_COLOR", "#000000")
            ?: ""

    AppConstants.getPrefs().edit().clear().commit()

    AppConstants.setBaseUrl(tempUrl)

    if (tempEnteredDomain.isNotBlank())
        AppConstants.getPrefs().edit().putString("ENTERED_DOMAIN", tempEnteredDomain).apply()

    AppConstants.setCompany(tempCompany)
    AppConstants.setCompanyEmail(tempCompanyEmail)
    AppConstants.setCompanyFullAddress(tempCompanyFullAddress)
    AppConstants.setCompanyMobile(tempCompanyMobile)

    AppConstants.setPrimaryColor(tempPrimaryColor)
    AppConstants.setTextColor(tempTextColor)
    AppConstants.setBgColor(tempBgColor)
    AppConstants.setBgTextColor(tempBgTextColor)

    startActivity(Intent(this, LoginActivity::class.java))
    finishAffinity()
}

fun formatTimestamp(timeStamp: Long, fmt: String): String {
    val c = Calendar.getInstance()
    c.timeInMillis = timeStamp
    // Locale.US keeps month names in English whatever the device locale is. A new formatter is
    // built on each call.
    val formatter = SimpleDateFormat(fmt, Locale.US)
    return formatter.format(c.time)
}

@Keep
fun File.toRequestBodyFile(context: Context, partName: String): MultipartBody.Part {
    // The type comes from the file's extension; an unknown one leaves the part without a media type.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
    val requestBody = asRequestBody(mimeType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, name, requestBody)
}
