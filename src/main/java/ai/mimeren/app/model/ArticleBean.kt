/*
 * Holds one article's fields; only roundId can be reassigned after construction.
 */
package ai.mimeren.app.model

data class ArticleBean(
  val id: String,
  val img: String,
  val summary: String,
  val title: String,
  val url: String,
  var roundId: String,
)
