/*
 * Carries a member id and an AXSRegionData region between screens as a Bundle. toBundle writes
 * them under the keys "flashMemberId" and "region", and fromBundle reads them back under the same
 * keys, so the two methods must stay in step. The region is stored as Parcelable when its class
 * implements that, else as Serializable, and otherwise the call throws. Reading throws
 * IllegalArgumentException for a missing key or a null region instead of falling back to defaults.
 */
package com.belrelia.sdk.ui.content.account.bank

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrelia.sdk.models.AXSRegionData
import java.io.Serializable

data class SalesBalanceFragmentArgs(
    val flashMemberId:Long,
    val region:AXSRegionData) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("flashMemberId", this.flashMemberId)
        // The check is made on the class, not on the instance, and Parcelable is tried first, so a
        // type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AXSRegionData::class.java)) {
            result.putParcelable("region", this.region as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AXSRegionData::class.java)) {
            result.putSerializable("region", this.region as Serializable)
        } else {
            throw UnsupportedOperationException(AXSRegionData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SalesBalanceFragmentArgs {
            // Gives the bundle this class's loader so it can rebuild the stored region object when
            // it is unpacked.
            bundle.setClassLoader(SalesBalanceFragmentArgs::class.java.getClassLoader())
            val __flashMemberId : Long
            // There is no default, so a missing id throws instead of being read as 0.
            if (bundle.containsKey("flashMemberId")) {
                __flashMemberId = bundle.getLong("flashMemberId")
            } else {
                throw IllegalArgumentException("Required argument \"flashMemberId\" is missing and does not have an android:defaultValue")
            }
            val __region : AXSRegionData?
            if (bundle.containsKey("region")) {
                if (Parcelable::class.java.isAssignableFrom(AXSRegionData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AXSRegionData::class.java)) {
                    // bundle.get returns the value in whichever form toBundle stored it, so one
                    // cast covers both the Parcelable and the Serializable branch.
                    __region = bundle.get("region") as AXSRegionData?
                } else {
                    throw UnsupportedOperationException(AXSRegionData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__region == null) {
                    throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
            }
            return SalesBalanceFragmentArgs(__flashMemberId, __region)
        }
    }
}
