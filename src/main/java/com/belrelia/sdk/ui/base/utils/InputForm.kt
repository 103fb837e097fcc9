package com.belrelia.sdk.ui.base.utils

/**
 * A form of input items. Each item has requirements (all must hold for the form to be ready) and
 * validators (each may give an error code); [validate] publishes every item's error code.
 */
class InputForm {

    private val items = mutableListOf<FormItem<*>>()
    private var onChangeListener: (() -> Unit)? = null
    private val onValidatedListeners = mutableListOf<() -> Unit>()

    /** Whether every requirement holds now. */
    val ready = AppLiveData(false)

    /** Whether any item differs from the value it was registered with. */
    val modified = AppLiveData(false)

    fun <T> register(initial: T?): FormItem<T> = FormItem(this, initial).also {
        items += it
        onItemChanged()
    }

    /** Publishes each item's error code; returns whether the form is valid. */
    fun validate(): Boolean {
        items.forEach { it.validate() }
        onValidatedListeners.forEach { it() }
        return isValid()
    }

    fun isValid(): Boolean = items.all { it.error.value == null && it.isReady() }

    fun isReady(): Boolean = items.all { it.isReady() }

    fun setOnChangeListener(listener: () -> Unit) {
        onChangeListener = listener
    }

    fun addOnValidatedListener(listener: () -> Unit) {
        onValidatedListeners += listener
    }

    private fun onItemChanged() {
        ready.value = isReady()
        modified.value = items.any { it.isModified() }
        onChangeListener?.invoke()
    }

    /** What a rule sees: the item's value, plus the error code a failed requirement reports. */
    class Rules<T>(val value: T) {
        internal var code: Int? = null

        fun notNull(code: Int? = null): Boolean {
            this.code = code
            return value != null
        }

        fun check(code: Int, predicate: (T) -> Boolean): Int? = if (predicate(value)) null else code
    }

    class FormItem<T> internal constructor(private val form: InputForm, private val initial: T?) : AppLiveData<T>(initial) {

        val error = AppLiveData<Int?>(null)
        private val requirements = mutableListOf<Rules<T>.(T) -> Boolean>()
        private val validators = mutableListOf<Rules<T>.(T) -> Int?>()

        fun require(rule: Rules<T>.(T) -> Boolean): FormItem<T> = apply {
            requirements += rule
            form.onItemChanged()
        }

        fun validateBy(rule: Rules<T>.(T) -> Int?): FormItem<T> = apply { validators += rule }

        /** Read as the item's type: the form's values are set from the start. */
        @Suppress("UNCHECKED_CAST")
        override fun getValue(): T = super.getValue() as T

        override fun setValue(value: T?) {
            super.setValue(value)
            if (error.value != null) error.value = null
            form.onItemChanged()
        }

        /** Puts the registered value back. */
        @Suppress("UNCHECKED_CAST")
        fun reset() {
            value = initial as T
        }

        private val current: T get() = value

        /** An item not given yet (null) meets no requirement: rules are written for a value. */
        internal fun isReady(): Boolean = requirements.all { rule -> value != null && current.let { Rules(it).rule(it) } }

        internal fun isModified(): Boolean = value != initial

        internal fun validate() {
            val value = current
            val failed = requirements.asSequence().map { rule -> Rules(value).let { rules -> rules to (value != null && rules.rule(value)) } }
                .firstOrNull { !it.second }?.first
            error.value = if (failed != null) failed.code else validators.asSequence()
                .mapNotNull { rule -> if (value == null) null else Rules<T>(value).rule(value) }.firstOrNull()
        }
    }
}
