package co.seldarel.squadr.data.models

/**
 * Carries a value that may be null through RxJava, which takes no null.
 */
data class Optional<T>(val value: T?)
