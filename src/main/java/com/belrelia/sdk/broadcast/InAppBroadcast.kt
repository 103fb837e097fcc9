package com.belrelia.sdk.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Events the SDK's screens send one another inside the app.
 */
enum class InAppBroadcast {
    NavigateToMyAccount;

    /** Tells the registered receivers of this event. */
    fun send(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION).putExtra(KEY_EVENT, name))
    }

    companion object {
        private const val ACTION = "com.belrelia.sdk.broadcast.IN_APP"
        private const val KEY_EVENT = "event"

        /** Calls [onEvent] with each event broadcast until the receiver is unregistered. */
        fun registerReceiver(context: Context, onEvent: (InAppBroadcast) -> Unit): BroadcastReceiver {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    intent.getStringExtra(KEY_EVENT)?.let { name -> values().find { it.name == name } }?.let(onEvent)
                }
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(ACTION))
            return receiver
        }

        fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }
}
