/*
 * Holds one nullable name per language key (en, ja, zh, hant), so any of them may be absent.
 */
package ai.mimeren.app.model

data class NameLan(
    val en: String?,
    val ja: String?,
    val zh: String?,
    val hant: String?
)
