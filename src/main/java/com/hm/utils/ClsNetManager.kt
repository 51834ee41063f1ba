/*
 * Sends batches of key-value log records for a topic to a remote HTTP service, authenticating with
 * a token that it fetches and caches. init must run first to build the Retrofit client. uploadLog
 * then launches a coroutine that uses the cached token or fetches a new one, posts the batch, and
 * on an HTTP 401 clears the token and retries exactly once. The token's expiry is read from the
 * exp claim of its JWT payload. RxJava calls are bridged into suspend functions that dispose the
 * subscription when the coroutine is cancelled, and callbacks from launched work run on the main
 * dispatcher.
 */
package com.hm.utils

import android.util.Base64
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * ClsLog SDK 网络管理器（单例）。
 *
 * <p>基于 Retrofit + RxJava2，封装了 CLS 协议的 Token 管理与日志上报逻辑。
 */
class ClsNetManager private constructor() {

    companion object {
        private const val TAG = "ClsNetManager"
        private const val DEFAULT_BASE_URL = "https://log-service.example"
        private const val DEFAULT_SECRET = "YOUR_CLS_SECRET"

        /**
         * Created on first access; lazy's default mode is synchronized, so only one instance is
         * ever built.
         */
        @JvmStatic
        val instance: ClsNetManager by lazy { ClsNetManager() }
    }

    private var baseUrl: String = DEFAULT_BASE_URL
    private var retrofit: Retrofit? = null
    /**
     * Callers can read this but only this class writes it: a successful token fetch sets it and
     * clearToken nulls it.
     */
    var cachedToken: String? = null
        private set
    /**
     * Expiry in Unix epoch seconds taken from the token's exp claim; 0 means unknown and forces a
     * refresh on next use.
     */
    private var tokenExpireAt: Long = 0

    /**
     * SupervisorJob keeps one failed upload from cancelling the others; destroy replaces this
     * scope.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Calling this again rebuilds the HTTP client and Retrofit instance but keeps any cached
     * token.
     */
    fun init(baseUrl: String = DEFAULT_BASE_URL) {
        this.baseUrl = baseUrl.trimEnd('/')

        val logging = HttpLoggingInterceptor { message ->
            HmLogUtils.i(TAG, message)
        }.apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

        // Interceptors run in the order they are added, so the logging interceptor records each
        // request as ClsAuthInterceptor passes it on.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(ClsAuthInterceptor())
            .addInterceptor(logging)
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(this.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        HmLogUtils.i(TAG, "Retrofit configured, baseUrl: ${this.baseUrl}")
    }

    /**
     * 获取有效 Token（优先返回缓存，否则重新获取）。
     */
    private suspend fun fetchOrGetCachedToken(): String? {
        val cached = cachedToken
        // The cache is used only when a token exists and is more than 60 seconds from expiry.
        if (!cached.isNullOrEmpty() && !isTokenNearExpiry()) {
            return cached
        }

        if (!cached.isNullOrEmpty()) {
            HmLogUtils.i(TAG, "fetchOrGetCachedToken: cached token expired or near expiry (exp=${tokenExpireAt}), refreshing...")
            clearToken()
        }
        HmLogUtils.i(TAG, "fetchOrGetCachedToken: no valid cached token, fetching...")

        // The network wait happens on the IO dispatcher, and the result comes back on the caller's
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                suspendCancellableCoroutine<String?> { cont ->
                    val disposable = clsService()
                        .getToken(DEFAULT_SECRET)
                        .subscribe(
                            { response ->
                                val token = response.body?.token
                                if (!token.isNullOrEmpty()) {
                                    cachedToken = token
                                    tokenExpireAt = parseJwtExp(token)
                                    HmLogUtils.i(TAG, "fetchOrGetCachedToken: obtained, expireAt=$tokenExpireAt")
                                } else {
                                    HmLogUtils.e(TAG, "fetchOrGetCachedToken: token is empty in response")
                                }
                                cont.resume(token)
                            },
                            { error ->
                                HmLogUtils.e(TAG, "fetchOrGetCachedToken error: ${error.message}")
                                // Fetch failures resume with null instead of throwing, so callers
                                // see a failure only as a null token.
                                cont.resume(null)
                            }
                        )
                    // Cancelling the waiting coroutine disposes the Rx subscription so the request
                    // is dropped.
                    cont.invokeOnCancellation { disposable.dispose() }
                }
            } catch (e: Exception) {
                // This also catches the IllegalStateException that clsService throws when init was
                // not called, turning it into a null token.
                HmLogUtils.e(TAG, "fetchOrGetCachedToken error: ${e.message}")
                null
            }
        }
    }

    private fun isTokenNearExpiry(): Boolean {
        // Covers both a token with no exp claim and a cleared token.
        if (tokenExpireAt <= 0) return true
        val bufferSeconds = 60
        val nowSeconds = System.currentTimeMillis() / 1000
        // Example: with exp = 1000 the cutoff is 940, so at now = 939 the token is still used and
        // at now = 940 it is refreshed.
        return nowSeconds >= tokenExpireAt - bufferSeconds
    }

    private fun parseJwtExp(token: String): Long {
        return try {
            val parts = token.split(".")
            if (parts.size >= 2) {
                // The second dot-separated segment is the payload, decoded as URL-safe Base64 and
                // read as JSON. Any decode or parse failure yields 0, which isTokenNearExpiry
                // treats as expired, so such a token is fetched again on every upload.
                val payload = String(Base64.decode(parts[1], Base64.URL_SAFE), Charsets.UTF_8)
                JSONObject(payload).optLong("exp", 0L)
            } else 0L
        } catch (e: Exception) {
            HmLogUtils.e(TAG, "parseJwtExp error: ${e.message}")
            0L
        }
    }

    fun clearToken() {
        cachedToken = null
        tokenExpireAt = 0
        HmLogUtils.i(TAG, "Token cleared")
    }

    /**
     * 上报日志。
     *
     * @param topicId Topic ID
     * @param logs 日志内容列表
     * @param callback 结果回调 (success, errorMsg?)
     */
    fun uploadLog(
        topicId: String,
        logs: List<Map<String, Any?>>,
        callback: ((success: Boolean, errorMsg: String?) -> Unit)? = null
    ) {
        // The empty list is rejected before any coroutine starts, so this callback runs
        // synchronously on the caller's thread.
        if (logs.isEmpty()) {
            HmLogUtils.i(TAG, "uploadLog skipped: logs list is empty")
            callback?.invoke(false, "Logs list is empty")
            return
        }

        scope.launch {
            try {
                val validToken = fetchOrGetCachedToken()
                if (validToken == null) {
                    HmLogUtils.e(TAG, "uploadLog failed: cannot obtain valid token")
                    callback?.invoke(false, "Failed to obtain valid token")
                    return@launch
                }

                val request = ClsUploadLogRequest(logs = logs, topicId = topicId)
                HmLogUtils.i(TAG, "uploadLog body length=${logs.size}")

                try {
                    uploadLogRequest(request)
                    callback?.invoke(true, null)
                } catch (e: HttpException) {
                    // Only a 401 triggers a retry, done once with a freshly fetched token and the
                    // same request object.
                    if (e.code() == 401) {
                        HmLogUtils.i(TAG, "uploadLog got 401, retrying with new token...")
                        clearToken()

                        val retryToken = fetchOrGetCachedToken()
                        if (retryToken == null) {
                            callback?.invoke(false, "401 and failed to refresh token")
                            return@launch
                        }

                        try {
                            uploadLogRequest(request)
                            callback?.invoke(true, null)
                        } catch (retryError: Exception) {
                            if (retryError is CancellationException) throw retryError
                            HmLogUtils.e(TAG, "uploadLog retry error: ${retryError.message}")
                            callback?.invoke(false, retryError.message)
                        }
                    } else {
                        // Rethrowing from this catch block skips the sibling catch below, so the
                        // outer catch handles it.
                        throw e
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine ends instead of reporting a
                    // failure through the callback.
                    if (e is CancellationException) throw e
                    HmLogUtils.e(TAG, "uploadLog error: ${e.message}")
                    callback?.invoke(false, e.message)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                HmLogUtils.e(TAG, "uploadLog error: ${e.message}")
                callback?.invoke(false, e.message)
            }
        }
    }

    /**
     * Returns when the service call succeeds and throws the call's error otherwise, which is how
     * uploadLog receives HttpException status codes.
     */
    private suspend fun uploadLogRequest(request: ClsUploadLogRequest) {
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Unit> { cont ->
                val disposable = clsService()
                    .uploadLog(request)
                    .subscribe(
                        { cont.resume(Unit) },
                        { error -> cont.resumeWithException(error) }
                    )
                cont.invokeOnCancellation { disposable.dispose() }
            }
        }
    }

    /**
     * Builds a new service proxy from the current Retrofit instance on each call, and throws if
     * init has not run.
     */
    private fun clsService(): ClsService {
        val currentRetrofit = retrofit
            ?: throw IllegalStateException("ClsNetManager not initialized, call init() first")
        return currentRetrofit.create(ClsService::class.java)
    }

    /**
     * Cancels in-flight uploads and installs a fresh scope so that uploadLog still works
     * afterwards; the cached token is kept.
     */
    fun destroy() {
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        HmLogUtils.i(TAG, "ClsNetManager destroyed")
    }
}
