/*
 * Holds one name in four language variants, each possibly null.
 */
package com.bratelin.ai.huobanai.model

data class NameLan(
    val en: String?,
    val ja: String?,
    val zh: String?,
    val hant: String?
)
