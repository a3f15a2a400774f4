/*
 * Wraps one private SharedPreferences file of string settings: login session values, the company's
 * theme colours and details, and the lookup base URL. init must run before any read or write, and
 * the nested App class does that at application start. Getters fall back to a default when a key
 * is absent, and setters save through apply. Session values are delegated properties, so each read
 * and write goes straight to the file instead of to a cached field.
 */
package app.dialogs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's one preference store: the session values the login stores, the company's theme and
 * details, and the base URL of the domain lookup.
 */
object AppConstants {

    /**
     * Reading or writing any value before init sets this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences = prefs

    /**
     * The elvis turns the platform's nullable result into a non-null string and falls back to the
     * default.
     */
    private fun read(key: String, default: String = "") = prefs.getString(key, default) ?: default

    /**
     * apply updates memory at once and saves to disk in the background; putting a null value
     * removes the key.
     */
    private fun write(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** A session value stored as a string under its key. */
    private class Pref(val key: String) : ReadWriteProperty<AppConstants, String> {
        // Each read goes to the preferences, so a value written elsewhere shows at once; an unset
        // key reads as an empty string.
        override fun getValue(thisRef: AppConstants, property: KProperty<*>) = read(key)
        override fun setValue(thisRef: AppConstants, property: KProperty<*>, value: String) = write(key, value)
    }

    // The domain lookup's server; the "base.url" system property points a run elsewhere.
    @JvmStatic
    fun getBaseUrl(): String = read("BASE_URL", System.getProperty("base.url") ?: "https://retailhub.example/")

    @JvmStatic
    fun setBaseUrl(url: String) = write("BASE_URL", url)

    @JvmStatic
    fun getPrimaryColor(): String = read("PRIMARY_COLOR", "#FEB913")

    @JvmStatic
    fun setPrimaryColor(color: String) = write("PRIMARY_COLOR", color)

    @JvmStatic
    fun setTextColor(color: String) = write("TEXT_COLOR", color)

    @JvmStatic
    fun setBgColor(color: String) = write("BG_COLOR", color)

    @JvmStatic
    fun setBgTextColor(color: String) = write("BG_TEXT_COLOR", color)

    @JvmStatic
    fun getLogo(): String = read("LOGO")

    @JvmStatic
    fun setCompany(company: String) = write("COMPANY", company)

    @JvmStatic
    fun setCompanyEmail(email: String) = write("EMAIL", email)

    @JvmStatic
    fun getCompanyFullAddress(): String = read("COMPANY_ADDRESS")

    @JvmStatic
    fun setCompanyFullAddress(address: String) = write("COMPANY_ADDRESS", address)

    @JvmStatic
    fun getCompanyMobile(): String = read("COMPANY_MOBILE")

    @JvmStatic
    fun setCompanyMobile(mobile: String) = write("COMPANY_MOBILE", mobile)

    @JvmStatic
    fun getCompanyNews(): String = read("COMPANY_NEWS")

    @JvmStatic
    fun setCompanyNews(news: String) = write("COMPANY_NEWS", news)

    // The role id ("1", "2" or "3") the login's role sheet stores.
    @JvmStatic
    fun getUserType(): String = read("ROLE")

    /**
     * Each session property below reads and writes its key through Pref; with JvmStatic, Java
     * calls them as static getters and setters.
     */
    @JvmStatic
    var domain by Pref("DOMAIN")

    @JvmStatic
    var username by Pref("USERNAME")

    @JvmStatic
    var password by Pref("PASSWORD")

    @JvmStatic
    var accessToken by Pref("ACCESS_TOKEN")

    @JvmStatic
    var reqDomainAeps by Pref("REQ_DOMAIN_AEPS")

    @JvmStatic
    var memberId by Pref("MEMBER_ID")

    @JvmStatic
    var deviceId by Pref("DEVICE_ID")

    @JvmStatic
    var agentCode by Pref("AGENT_CODE")

    @JvmStatic
    var pinCode by Pref("PIN_CODE")

    @JvmStatic
    var latitude by Pref("LATITUDE")

    @JvmStatic
    var longitude by Pref("LONGITUDE")

    @JvmStatic
    var macId by Pref("MAC_ID")

    @JvmStatic
    var devKey by Pref("DEV_KEY")

    @JvmStatic
    var appVersion by Pref("APP_VERSION")

    @JvmStatic
    var userIp by Pref("USER_IP")

    @JvmStatic
    var apiKey by Pref("API_KEY")

    /** Opens the store before any screen reads it. */
    class App : Application() {
        // Application.onCreate runs before any activity, service or receiver is created, so init
        // here comes before any screen reads.
        override fun onCreate() {
            super.onCreate()
            init(this)
        }
    }
}
