package com.belrelia.sdk.core

import android.app.PendingIntent
import android.content.Context
import com.belrelia.sdk.analytics.errors.AXSErrorTracker
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.core.database.provider.AXSContentProvider
import com.belrelia.sdk.core.modules.authModule
import com.belrelia.sdk.core.modules.bankAccountsModule
import com.belrelia.sdk.core.modules.barcodeModule
import com.belrelia.sdk.core.modules.cacheModule
import com.belrelia.sdk.core.modules.contentModule
import com.belrelia.sdk.core.modules.covidModule
import com.belrelia.sdk.core.modules.deviceModule
import com.belrelia.sdk.core.modules.identityModule
import com.belrelia.sdk.core.modules.localesModule
import com.belrelia.sdk.core.modules.locationModule
import com.belrelia.sdk.core.modules.migrationsModule
import com.belrelia.sdk.core.modules.mobileIdModule
import com.belrelia.sdk.core.modules.notificationsModule
import com.belrelia.sdk.core.modules.searchModule
import com.belrelia.sdk.core.modules.ticketsModule
import com.belrelia.sdk.core.modules.userModule
import com.belrelia.sdk.managers.BuildConfig
import com.belrelia.sdk.models.AXSSocialLoginOption
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.migrations.MigrationManager
import com.belrelia.sdk.usecases.notifications.manager.InAppNotificationScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import com.belrelia.sdk.ui.sdkUIAuthModule
import com.belrelia.sdk.ui.sdkUITicketsModule
import com.belrelia.sdk.ui.sdkUIModule
import com.belrelia.sdk.ui.sdkUIAccountModule
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository
import androidx.appcompat.app.AppCompatDelegate
import org.koin.core.module.Module
import androidx.work.Configuration
import androidx.work.WorkManager
import org.koin.dsl.module

/**
 * Entry point of the SDK: [init] keeps the [Config], starts Koin with every SDK module and migrates the cache.
 */
object AXSSDK {

    const val version = BuildConfig.VERSION_NAME

    /**
     * The content provider's authority is the app's package with this suffix (as in the manifest).
     */
    private const val PROVIDER_AUTHORITY_SUFFIX = ".axssdk"

    lateinit var config: Config
        private set

    /**
     * Every module the SDK loads at start.
     */
    private val modules: List<Module>
        get() = listOf(
            module {
                single { config }
                single { AxsApiDelegate(get(), get()) }
                single { AXSErrorTracker() }
                single { AnalyticsProvider() }
            },
            cacheModule,
            deviceModule,
            localesModule,
            authModule,
            userModule,
            identityModule,
            ticketsModule,
            mobileIdModule,
            barcodeModule,
            notificationsModule,
            covidModule,
            locationModule,
            searchModule,
            contentModule,
            migrationsModule,
            sdkUITicketsModule,
            sdkUIAuthModule,
            // The SDK screens' shared parts (their AppViewModel is given this object), the bank accounts.
            module { single { AXSSDK } },
            sdkUIModule,
            sdkUIAccountModule,
            bankAccountsModule,
        )

    @JvmStatic
    fun init(context: Context, config: Config) {
        this.config = config
        AXSContentProvider.setProviderAuthority(context.packageName + PROVIDER_AUTHORITY_SUFFIX)
        // the background savings' scheduler, which the app's manifest doesn't start on its own
        runCatching { WorkManager.getInstance(context) }.onFailure { WorkManager.initialize(context, Configuration.Builder().build()) }
        stopKoin() // a new start (a new application, as in tests) replaces the previous one
        startKoin {
            androidContext(context.applicationContext)
            modules(modules)
        }
        // The appearance the user saved on the SDK's appearance screen.
        AppCompatDelegate.setDefaultNightMode(GlobalContext.get().get<UiPreferencesRepository>().nightMode.configMode)
        migrateCache()
    }

    /**
     * Brings the cache of an older SDK up to this version, in the background, and keeps this version;
     * then schedules the reminder of the user's next event.
     */
    private fun migrateCache() {
        val koin = GlobalContext.get()
        val cache = koin.get<CacheManager>()
        val manager = koin.get<MigrationManager>()
        CoroutineScope(Dispatchers.IO).launch {
            manager.migrate(cache.version, version)
            cache.version = version
            koin.get<InAppNotificationScheduler>().scheduleUpcomingNotification()
        }
    }

    data class Config @JvmOverloads constructor(
        val clientId: String,
        val shortClientId: String,
        val apiUrl: String,
        val webUrl: String,
        val regionId: String,
        val isFlashSupported: Boolean = false,
        val socialLoginOption: List<AXSSocialLoginOption> = emptyList(),
        val axsLogoVisible: Boolean = true,
        val isTicketFAQEnabled: Boolean = false,
        val axsMobileIdMarketPlaceEnabled: Boolean = false,
        val dayOfEventPushNotificationIntent: PendingIntent? = null,
    )
}
