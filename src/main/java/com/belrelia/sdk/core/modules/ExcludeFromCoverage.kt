package com.belrelia.sdk.core.modules

/**
 * Marks declarations that coverage reports leave out.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ExcludeFromCoverage
