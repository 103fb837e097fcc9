/*
 * A money-amount text input. setFormat picks an input configuration for the region, which installs
 * input filters plus either a key listener or an input type. It then attaches one text watcher
 * that adds the currency sign to bare typed amounts and blanks any text the format cannot parse.
 * The watcher and the cursor logic both rely on the symbols array that setFormat fills, so the
 * cursor is unconstrained until setFormat has run. A second setFormat call replaces the earlier
 * watcher instead of stacking another.
 */
package com.belrelia.sdk.ui.base.utils.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.widget.EditText
import com.belrelia.sdk.core.base.CurrencyFormat
import com.belrelia.sdk.models.AXSRegionData
import com.google.android.material.textfield.TextInputEditText

class CurrencyEditText : TextInputEditText {
    /**
     * The watcher installed by the latest setFormat call, kept so that the next call can remove it
     * before adding its own.
     */
    private var formatWatcher: TextWatcher? = null
    /**
     * Digits plus the format's decimal separator. It stays null until setFormat runs, and
     * onSelectionChanged treats null as "not configured".
     */
    private var symbols: CharArray? = null

    constructor(context: Context) : super(context)

    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Each call reinstalls the filters, the key handling and the watcher for the given format and
     * region.
     */
    fun setFormat(
            format: CurrencyFormat,
            currentRegion: AXSRegionData
    ) {
        val currencySign = format.currencySymbol
        // Ten digits plus the decimal separator. The same string feeds the key listener, the SE
        // single-character filter and the cursor bounds.
        val allowedKeys = "0123456789" + format.decimalSeparator
        symbols = allowedKeys.toCharArray()
        // The SE region gets an extra filter and the phone input type, and every other region gets
        // a digits-only key listener.
        val configProvider: (EditText, CurrencyFormat, String, Char) -> CurrencyInputConfiguration =
                if (currentRegion == AXSRegionData.SE) {
                    ::SECurrencyInputConfiguration
                } else {
                    ::DefaultCurrencyInputConfiguration
                }
        val currencyInputConfiguration = configProvider(
                this,
                format,
                allowedKeys,
                format.decimalSeparator
        )
        // setup assigns a whole new filter array, so any filters set on the field earlier are
        // dropped.
        currencyInputConfiguration.setup()

        // Without this removal, repeated setFormat calls would leave several watchers reformatting
        // each edit.
        if (formatWatcher != null) removeTextChangedListener(formatWatcher)
        val newFormatWatcher = object : TextWatcher {

            override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                val sString = s.toString()
                // active blocks re-entry: setText below fires onTextChanged again, and that nested
                // call must return at once.
                if (active && current != sString) {
                    active = false
                    // Typed digits arrive without the sign, so the full text is rebuilt around
                    // them, while text already containing the sign is only validated.
                    val isWithoutCurrency = !sString.contains(currencySign)
                    val resString = when {
                        isWithoutCurrency -> {
                            // Example: with the sign first and input 12, the candidate is the
                            // sign, a space, then 12; with the sign last, it is 12, a space, then
                            // the sign.
                            val formattedString = if (isSignOnStart) {
                                "$currencySign $sString"
                            } else {
                                "$sString $currencySign"
                            }
                            // A candidate the format cannot parse empties the field instead of
                            // keeping invalid text.
                            if (currencyInputConfiguration.isCorrectCurrency(formattedString)) {
                                formattedString
                            } else {
                                ""
                            }
                        }
                        else -> {
                            if (currencyInputConfiguration.isCorrectCurrency(sString)) {
                                sString
                            } else {
                                ""
                            }
                        }
                    }
                    // a lone currency sign clears the field
                    val newText = if (s.trim().toString() == currencySign) "" else resString
                    // Skipping setText when nothing changed avoids moving the cursor and running
                    // another pass.
                    if (sString != newText) {
                        setText(newText)
                    }
                    // After the sign is added, the caret goes right after the typed digits. For
                    // example, with a one-character sign first, input 12 becomes four characters,
                    // indexOf gives 2, and the caret lands at 4.
                    if (isWithoutCurrency && newText.contains(sString)) {
                        setSelection(newText.indexOf(sString) + sString.length)
                    }
                    // This is re-enabled only after setText and setSelection, so the edits made
                    // here are not themselves reformatted.
                    active = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {}

            // The sign position is captured once per setFormat call, so changing it needs another
            // setFormat call.
            val isSignOnStart = format.isSignOnStart
            var active = true
            var current = ""
        }
        formatWatcher = newFormatWatcher
        addTextChangedListener(newFormatWatcher)
    }

    /**
     * Keeps a collapsed cursor between the first allowed symbol and just past the last one. A
     * cursor outside that span jumps to the span's end, not to the nearer edge.
     */
    override fun onSelectionChanged(
            selStart: Int,
            selEnd: Int
    ) {
        super.onSelectionChanged(selStart, selEnd)
        if (symbols == null) return // not initialized yet - can be called from the superclass constructor
        // a selected range is left as it is, only the cursor position is kept within the amount
        if (selStart != selEnd) return

        val text = this.text.toString()
        // If the text has no allowed symbol, the span falls back to the whole text, from 0 to
        // length().
        val firstSymbolIndex = text.indexOfAny(symbols!!).takeIf { it >= 0 } // -1 if not found
                ?: 0
        val lastSymbolEnd = text.lastIndexOfAny(symbols!!).takeIf { it >= 0 }?.plus(1) // -1 if not found
                ?: length()
        // takeIf keeps selStart only when clamping left it unchanged. Example: for a one-character
        // sign, a space and 12, the span is 2..4, so a cursor at 0 yields null and becomes 4.
        val coercedSelection = selStart.coerceIn(
                minimumValue = firstSymbolIndex,
                maximumValue = lastSymbolEnd
        ).takeIf { coerced ->
            coerced == selStart
        }
        val newSelection = coercedSelection ?: lastSymbolEnd
        // Moving the cursor only when the position differs keeps setSelection from triggering this
        // method again without end.
        if (selStart != newSelection) {
            setSelection(newSelection, newSelection)
        }
    }

    /**
     * Per-region input rules. Subclasses add key handling or extra filters on top of the shared
     * decimal-separator filter.
     */
    private abstract class CurrencyInputConfiguration(
            protected val target: EditText,
            protected val format: CurrencyFormat,
            protected val allowedSymbols: String,
            private val decimalSeparator: Char
    ) {

        /**
         * Drops inserted text whose first character is the decimal separator when the field
         * already contains one. Only the first character of the insertion is checked.
         */
        protected open val inputFilters: MutableList<InputFilter> = mutableListOf(object : InputFilter {
            override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
            ): CharSequence {
                return if (source.firstOrNull() == decimalSeparator) {
                    val containsDecimalSeparator = target.text.any { it == decimalSeparator }
                    if (containsDecimalSeparator) {
                        ""
                    } else {
                        source
                    }
                } else {
                    source
                }
            }
        })

        /**
         * Because inputFilters is open, the SE override's list is the one assigned here.
         */
        open fun setup() {
            target.filters = inputFilters.toTypedArray()
        }

        /**
         * A string is valid exactly when the format's parse returns non-null. Both the watcher and
         * the SE paste filter use this test.
         */
        fun isCorrectCurrency(str: String) = format.parse(str) != null
    }

    private class DefaultCurrencyInputConfiguration(
            target: EditText,
            format: CurrencyFormat,
            allowedSymbols: String,
            decimalSeparator: Char
    ) : CurrencyInputConfiguration(
            target,
            format,
            allowedSymbols,
            decimalSeparator
    ) {
        override fun setup() {
            super.setup()
            // DigitsKeyListener restricts key input to the allowed digits and separator.
            target.keyListener = DigitsKeyListener.getInstance(allowedSymbols)
        }
    }

    private class SECurrencyInputConfiguration(
            target: EditText,
            format: CurrencyFormat,
            allowedSymbols: String,
            decimalSeparator: Char
    ) : CurrencyInputConfiguration(
            target,
            format,
            allowedSymbols,
            decimalSeparator
    ) {

        /**
         * Inserts its filter at index 0 of the base list, so it runs before the decimal-separator
         * filter.
         */
        override val inputFilters: MutableList<InputFilter> = super.inputFilters.apply {
            add(
                    0,
                    object : InputFilter {
                        override fun filter(
                                source: CharSequence,
                                start: Int,
                                end: Int,
                                dest: Spanned?,
                                dstart: Int,
                                dend: Int
                        ): CharSequence {
                            // allow a single digit or decimal separator
                            if ((source.length == 1) && allowedSymbols.contains(source[0])) {
                                return source
                            }

                            // A lone '.' is turned into ','. This branch is reached only when '.'
                            // is not among the allowed symbols.
                            if ((source.length == 1) && source[0] == '.') {
                                return ","
                            }

                            // allow pasting string
                            return if (isCorrectCurrency(source.toString())) {
                                // Longer input, such as pasted text, is kept only if the whole
                                // chunk parses as currency; otherwise nothing is inserted.
                                source
                            } else {
                                ""
                            }
                        }
                    }
            )
        }

        override fun setup() {
            super.setup()
            // Uses the phone input type instead of a DigitsKeyListener, leaving the character
            // checks to the filters.
            target.inputType = InputType.TYPE_CLASS_PHONE
        }
    }
}
