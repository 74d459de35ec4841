package dalvivan.me.lightbookkeeping

import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *
 *  Import Platform Service
 */
interface IpfRemoteApi {
    /**
     * Submit the given IPF list for importing.
     *
     * @param uid the user id.
     * @param ipfs the list of the IPF to be imported.
     */
    @POST("ipf")
    suspend fun getIpfs(@Query("uid") uid: String, @Body ipfs: List<ImportPlatform>): ApiResponse<Long>

    /**
     * Delete the specified IPFs.
     *
     * @param uid the user id.
     * @param ipfids the ID list of the IPFs to be deleted.
     */
    @HTTP(method = "DELETE", path = "ipf", hasBody = true)
    suspend fun deleteIpfs(@Query("uid") uid: String, @Body ipfids: List<Long>): ApiResponse<Long>
}
