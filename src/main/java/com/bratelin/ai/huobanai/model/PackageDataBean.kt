/*
 * Wraps one non-null name, serialized under "package" inside GameReportBean.
 */
package com.bratelin.ai.huobanai.model

data class PackageDataBean(val name: String)
