package ai.mimeren.app.model

import java.util.ArrayList

/**
 * Every field has a default, so GameItemBean() gives type 0 and nulls.
 */
data class GameItemBean(
  val type: Int? = GameItemType.STRATEGY,
  val article_list: ArticleBean? = null,
  val dialogue_list: ArrayList<Dialogue>? = null
)
