/*
 * Starts Koin with the application context and the app module, then the third-party services, so
 * injected dependencies exist before any activity asks for them.
 */
package ca.qualalor.oncallhealthandroid

import android.app.Application
import ca.qualalor.oncallhealthandroid.di.appModule
import ca.qualalor.oncallhealthandroid.helpers.ConfigUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class OnCallHealthApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@OnCallHealthApplication)
            modules(appModule)
        }
        ConfigUtils().startThirdPartyServices(this)
    }
}
