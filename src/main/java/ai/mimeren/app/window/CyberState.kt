package ai.mimeren.app.window

/**
 * These are plain Int codes, not an enum. Note that singing is 6, not 4.
 */
object CyberState {
    const val idle = 0      // 待机
    const val listening = 1    // 聆听
    const val thinking = 2     // 思考
    const val saying = 3       // 输出
    const val singing = 6      // 唱歌
}
