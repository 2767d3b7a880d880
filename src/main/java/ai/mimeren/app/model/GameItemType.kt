/*
 * Holds two integer constants, 0 for STRATEGY and 1 for RECOMMEND, that tell item kinds apart.
 */
package ai.mimeren.app.model

object GameItemType {
    const val STRATEGY = 0
    const val RECOMMEND = 1
}
