/*
 * Carries nullable article and dialogue lists; the snake_case property names double as Gson's JSON
 * keys, and either list may be null rather than empty.
 */
package ai.mimeren.app.model

data class RecommendBean(val article_list: ArrayList<ArticleBean>?, val dialogue_list: ArrayList<Dialogue>?)
