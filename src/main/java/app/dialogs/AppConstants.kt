package app.dialogs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preference store: the session values the login stores, the company's theme and
 * details, and the base URL of the domain lookup.
 */
object AppConstants {

    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences = prefs

    private fun read(key: String, default: String = "") = prefs.getString(key, default) ?: default

    private fun write(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    // The domain lookup's server; the "base.url" system property points a run elsewhere.
    @JvmStatic
    fun getBaseUrl(): String = read("BASE_URL", System.getProperty("base.url") ?: "http://retailhub.example/")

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

    @JvmStatic
    var domain: String
        get() = read("DOMAIN")
        set(value) = write("DOMAIN", value)

    @JvmStatic
    var username: String
        get() = read("USERNAME")
        set(value) = write("USERNAME", value)

    @JvmStatic
    var password: String
        get() = read("PASSWORD")
        set(value) = write("PASSWORD", value)

    @JvmStatic
    var accessToken: String
        get() = read("ACCESS_TOKEN")
        set(value) = write("ACCESS_TOKEN", value)

    @JvmStatic
    var reqDomainAeps: String
        get() = read("REQ_DOMAIN_AEPS")
        set(value) = write("REQ_DOMAIN_AEPS", value)

    @JvmStatic
    var memberId: String
        get() = read("MEMBER_ID")
        set(value) = write("MEMBER_ID", value)

    @JvmStatic
    var deviceId: String
        get() = read("DEVICE_ID")
        set(value) = write("DEVICE_ID", value)

    @JvmStatic
    var agentCode: String
        get() = read("AGENT_CODE")
        set(value) = write("AGENT_CODE", value)

    @JvmStatic
    var pinCode: String
        get() = read("PIN_CODE")
        set(value) = write("PIN_CODE", value)

    @JvmStatic
    var latitude: String
        get() = read("LATITUDE")
        set(value) = write("LATITUDE", value)

    @JvmStatic
    var longitude: String
        get() = read("LONGITUDE")
        set(value) = write("LONGITUDE", value)

    @JvmStatic
    var macId: String
        get() = read("MAC_ID")
        set(value) = write("MAC_ID", value)

    @JvmStatic
    var devKey: String
        get() = read("DEV_KEY")
        set(value) = write("DEV_KEY", value)

    @JvmStatic
    var appVersion: String
        get() = read("APP_VERSION")
        set(value) = write("APP_VERSION", value)

    @JvmStatic
    var userIp: String
        get() = read("USER_IP")
        set(value) = write("USER_IP", value)

    @JvmStatic
    var apiKey: String
        get() = read("API_KEY")
        set(value) = write("API_KEY", value)

    /** Opens the store before any screen reads it. */
    class App : Application() {
        override fun onCreate() {
            super.onCreate()
            init(this)
        }
    }
}
