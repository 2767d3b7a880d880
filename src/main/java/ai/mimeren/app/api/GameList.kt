/*
 * Retrofit service with suspend endpoints for game data. It fetches guide articles and dialogues,
 * looks up a game by package name and posts action reports. Every response is wrapped in
 * CommonResponse.
 */
package ai.mimeren.app.api

import ai.mimeren.app.model.CommonResponse
import ai.mimeren.app.model.GameByPackageBean
import ai.mimeren.app.model.GameReportBean
import ai.mimeren.app.model.RecommendBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GameList {
    /**
     * Both query parameters default to null, and Retrofit leaves out null query parameters. A
     * caller can therefore send only the game id or only the package name.
     */
    @GET("/api/game/game_guide_article_dialogue_list")
    suspend fun gameGuideList(@Query("mobile_game_id") mobileGameId: Int? = null, @Query("mobile_package_name") packageName: String? = null): CommonResponse<RecommendBean>

    @GET("/api/game/get_game_by_package/{package_name}")
    suspend fun getGameByPackage(@Path("package_name") packageName: String): CommonResponse<GameByPackageBean>

    /**
     * The report returns the same RecommendBean payload type as the guide list.
     */
    @POST("/api/game/action/report")
    suspend fun gameReport(@Body data: GameReportBean): CommonResponse<RecommendBean>
}
