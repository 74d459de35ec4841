/*
 * Checks connectivity before each OkHttp request goes on, throwing NoConnectivityException when
 * the check fails. The check depends on the API level: from 24 on, the first call registers a
 * default-network callback and no request is failed here; on 23 the active network must be
 * validated; below that the legacy network info must report connected.
 */
package dalvivan.me.lightbookkeeping

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean

import dalvivan.me.base.helper.net.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor(
    application: Application
) : Interceptor {

    /**
     * The application context is kept, so the interceptor holds no activity.
     */
    val appContext = application.applicationContext

    private val defaultCallbackRegistered = AtomicBoolean(false)

    override fun intercept(chain: Interceptor.Chain): Response {
        run newRun@{
            this@NetworkConnectivityInterceptor.appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ).let {
                it as ConnectivityManager
            }
        }.apply each_connectivity_manager@{
            // From API 24 on, only a default-network callback is registered here, once, and
            // nothing throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // compareAndSet lets only the first of any concurrent calls register, so the
                // callback is added once per interceptor instance.
                if (defaultCallbackRegistered.compareAndSet(false, true)) {
                    this@each_connectivity_manager.registerDefaultNetworkCallback(NetworkUnavailableCallback())
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = this@each_connectivity_manager.getNetworkCapabilities(
                    this@each_connectivity_manager.activeNetwork
                )
                // A missing active network gives null capabilities and counts as offline, as does
                // a network that is not validated.
                if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    throw NoConnectivityException()
                }
            } else {
                this@each_connectivity_manager.activeNetworkInfo.apply {
                    if (this == null || !this.isConnected) {
                        throw NoConnectivityException()
                    }
                }
            }
        }
        // Reached only when no exception was thrown above.
        return chain.proceed(chain.request())
    }
}
