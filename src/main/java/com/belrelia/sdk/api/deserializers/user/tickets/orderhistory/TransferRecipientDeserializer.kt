/*
 * Gson deserializer that turns a transfer recipient JSON object into an AXSTransferRecipient by
 * reading five string fields.
 */
package com.belrelia.sdk.api.deserializers.user.tickets.orderhistory

import com.belrelia.sdk.api.deserializers.string
import com.belrelia.sdk.models.AXSTransferRecipient
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * `{email, firstName, lastName, message, transferActionId}`
 */
class TransferRecipientDeserializer : JsonDeserializer<AXSTransferRecipient> {
    /**
     * asJsonObject throws IllegalStateException when the element is not a JSON object.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSTransferRecipient {
        val recipient = json.asJsonObject
        // The arguments are positional, so they must keep the constructor's order: email, first
        // name, last name, message, transferActionId.
        return AXSTransferRecipient(
            recipient.string("email"),
            recipient.string("firstName"),
            recipient.string("lastName"),
            recipient.string("message"),
            recipient.string("transferActionId"),
        )
    }
}
