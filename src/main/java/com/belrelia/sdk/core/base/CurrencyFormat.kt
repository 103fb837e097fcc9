package com.belrelia.sdk.core.base

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Currency
import java.util.Locale

/**
 * Money amounts of one currency as the region writes them: "$ 12.50", "12,50 kr".
 */
class CurrencyFormat(locale: Locale, currency: Currency) {

    private val amountFormat = (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).apply { this.currency = currency }
    private val numberFormat = NumberFormat.getNumberInstance(locale)

    val currencySymbol: String = currency.getSymbol(locale)

    val decimalSeparator: Char = amountFormat.decimalFormatSymbols.monetaryDecimalSeparator

    val isSignOnStart: Boolean = amountFormat.positivePrefix.isNotEmpty()

    fun format(amount: Number): String = amountFormat.format(amount)

    /** The amount written in [text], with or without the currency sign; null when it is no amount. */
    fun parse(text: String?): Float? {
        val number = text.orEmpty().replace(currencySymbol, "").trim()
        if (number.isEmpty()) return null
        val position = ParsePosition(0)
        val amount = numberFormat.parse(number, position)
        return if (position.index == number.length) amount?.toFloat() else null
    }
}
