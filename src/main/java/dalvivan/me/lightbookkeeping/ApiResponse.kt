package dalvivan.me.lightbookkeeping

/** The envelope of every reply of the app's server: a status code, a message and the payload. */
data class ApiResponse<T>(val code: Int, val message: String?, val data: T)
