/*
 * Carries two nullable lists, articles and dialogues, either possibly absent.
 */
package com.bratelin.ai.huobanai.model

import java.util.ArrayList

data class RecommendBean(val article_list: ArrayList<ArticleBean>?,val dialogue_list: ArrayList<Dialogue>?)
