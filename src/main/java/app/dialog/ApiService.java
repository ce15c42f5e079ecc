/*
 * Declares two form-encoded POST calls that take the full URL per call; both send a "string"
 * field, and the category call also sends "category_name".
 */
package app.dialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST
    Call<ResponseBody> fetchVideos(@Url String url, @Field("string") String value);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> fetchVideosByCategory(@Url String url, @Field("category_name") String categoryName, @Field("string") String value);
}
