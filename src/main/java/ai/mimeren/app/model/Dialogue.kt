/*
 * Pairs a dialogue text with its integer id; both are immutable.
 */
package ai.mimeren.app.model

data class Dialogue(
  val content: String,
  val id: Int
)
