/*
 * Wraps a single non-null name string, which GameReportBean nests under its "package" key.
 */
package ai.mimeren.app.model

data class PackageDataBean(
    val name: String,
)
