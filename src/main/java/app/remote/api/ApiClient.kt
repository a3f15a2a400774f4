package app.remote.api

import app.dialogs.AppConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one ApiService, built over the base URL that AppConstants holds, and built again when that
 * setting changes.
 */
object ApiClient {

    private var baseUrl = ""
    private lateinit var service: ApiService

    @Synchronized
    fun getApiService(): ApiService {
        val url = AppConstants.getBaseUrl()
        if (url != baseUrl) {
            service = Retrofit.Builder()
                .baseUrl(url)
                .client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
            baseUrl = url
        }
        return service
    }
}
