package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.SharedPreferencesHelper
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

open class OnCallRequest<T>(
    private val context: Context,
    private val userProvider: UserProvider,
    private val serializeNulls: Boolean = false,
    private val maxRequests: Int? = null,
    private val whitelabelHelper: WhitelabelHelper,
    private val apiClass: Class<T>,
) {
    /**
     * Built with the domain that was current at creation; recreateApiService picks up a changed
     * configuration.
     */
    var apiService: T
        private set

    init {
        loadToken(context)
        this.apiService = createApi(apiClass)
    }

    fun recreateApiService() {
        this.apiService = createApi(apiClass)
    }

    private fun createApi(apiClass: Class<T>): T {
        // Kotlin camelCase fields map to snake_case JSON, e.g. totalUnreadMessageCount becomes
        // total_unread_message_count.
        val gsonBuilder = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        if (serializeNulls) {
            gsonBuilder.serializeNulls()
        }
        val retrofit =
            Retrofit.Builder()
                .client(getOnCallClient(maxRequests))
                .baseUrl(whitelabelHelper.configuration.domain)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build()
        return retrofit.create(apiClass)
    }

    private fun getOnCallClient(maxRequests: Int? = null): OkHttpClient {
        val builder =
            OkHttpClient().newBuilder()
        // With null, OkHttp's default dispatcher limits are kept.
        if (maxRequests != null) {
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = maxRequests
            builder.dispatcher(dispatcher)
        }
        return builder
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val newRequest = request.newBuilder()
                // The token is read on each request, so a later saveTokenToKeychain applies
                // without rebuilding. Theme URLs get no auth headers, and the token goes in both
                // headers.
                if (token != null && !request.url.toString().contains("api/theme/")) {
                    newRequest.addHeader("Authorization", "Token $token")
                    newRequest.addHeader("X-Authorization", "Token $token")
                }
                newRequest.addHeader("Content-Type", "application/json")
                chain.proceed(newRequest.build())
            }
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                // Logout only runs when a user is logged in, so a 403 before login does not
                // relaunch the app.
                if (response.code == 403 && userProvider.getLoggedInUser() != null) {
                    logout(context, userProvider)
                }
                response
            }.build()
    }

    companion object {
        /**
         * Shared by every OnCallRequest instance in the process.
         */
        var token: String? = null
            private set

        private const val tokenFile = "token"

        /**
         * Re-reads storage, so the answer reflects the persisted token.
         */
        fun hasToken(context: Context): Boolean {
            loadToken(context)
            return token != null
        }

        fun saveTokenToKeychain(
            context: Context,
            userToken: String?,
        ) {
            // apply() writes in the background, but the in-memory token is updated at once.
            SharedPreferencesHelper.getEncryptedSharedPreferences(context).edit()
                .putString(tokenFile, userToken)
                .apply()
            token = userToken
        }

        fun logout(
            context: Context,
            userProvider: UserProvider,
            restartApp: Boolean = true,
            completion: (() -> Unit)? = null,
        ) {
            userProvider.setLoggedInUser(null)
            token = null
            saveTokenToKeychain(context, null)
            // Relaunching clears the task; completion only runs when restartApp is false.
            if (restartApp) {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    val intent: Intent? = packageManager.getLaunchIntentForPackage(context.packageName)

                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }

                    context.startActivity(intent)
                }
            } else {
                completion?.invoke()
            }
        }

        private fun loadToken(context: Context) {
            token =
                SharedPreferencesHelper.getEncryptedSharedPreferences(context)
                    .getString(tokenFile, null)
        }
    }
}
