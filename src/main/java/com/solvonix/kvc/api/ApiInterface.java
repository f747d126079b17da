/*
 * Declares the Retrofit calls for adding events and activities, fetching students and dropdown
 * data, posting messages, reading payment details and loading caller-chosen GET paths. Each method
 * returns a Call that the caller executes or enqueues, and every relative path resolves against
 * the base URL the Retrofit instance was built with.
 */
package com.solvonix.kvc.api;

import com.solvonix.kvc.BuildConfig;
import com.solvonix.kvc.ServerResponseForAddEvent;
import com.solvonix.kvc.model.eventhelper.EventActivitiesDropDownHelper;
import com.solvonix.kvc.model.filterstudenthelper.StudentsHelper;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {


    /**
     * Form-encoded POST, so images and student_list each travel as a single string and any list
     * must be serialized by the caller first.
     */
    @FormUrlEncoded
    @Headers({
            "Accept: application/json"
    })
    @POST("eventactivity-add")
    Call<ServerResponseForAddEvent>  sendDataToServer(@Field("class_filter") String classFilter,
                                                      @Field("other_details") String otherDetails,
                                                      @Field("images") String images,
                                                      @Field("student_list") String studentList
    );

    /**
     * The JSON array in the response is converted into a list of StudentsHelper.
     */
    @FormUrlEncoded
    @POST("eventactivities-class-section")
    Call<List<StudentsHelper>> getStudentList(@Field("class_id") String class_id,
                                         @Field("section_id") String section_id,
                                         @Field("faculty_id") String faculty_id,
                                         @Field("course_id") String course_id,
                                         @Field("level_id") String level_id,
                                         @Field("token") String token);

    @FormUrlEncoded
    @POST("hoi-message-post")
    Call<List<ServerResponseForAddEvent>> sendPostDataToServer(@Field("title") String title,
                                                               @Field("token") String token,
                                                               @Field("imagesList") String imagesList
    );


    /**
     * The response comes back as a raw String, leaving all parsing to the caller.
     */
    @FormUrlEncoded
    @POST("mobile-payment")
    Call<String> getPaymentDetails(@Field("user_id") String user_id,
                                   @Field("token") String token);

    @GET("get-eventactivities-dropdown")
    Call<List<EventActivitiesDropDownHelper>> loadDropDownData(@Query("token") String user_token);

    /**
     * Same endpoint as createEventsAndActivities, but the caller builds the whole request body,
     * including its content type.
     */
    @POST("eventactivity-new-add")
    Call<List<ServerResponseForAddEvent>> createEventsAndActivitiesBody(@Body RequestBody requestBody);

    /**
     * Each RequestBody becomes a named form-data part, while the image parts carry their own names
     * and headers, so the list may be empty.
     */
    @Multipart
    @POST("eventactivity-new-add")
    Call<List<ServerResponseForAddEvent>> createEventsAndActivities(
            @Part("class_filter") RequestBody classFilter,
            @Part("other_details") RequestBody otherDetails,
            @Part("student_list") RequestBody studentlist,
            @Part List<MultipartBody.Part> images
    );

    @GET("{url}")
    Call<String> loadGallaryDetails(@Path(value = "url", encoded = true) String url);

    /**
     * COLLEGE_ID is a compile-time constant, so the template becomes "{url}18" and the college
     * number is appended right after the caller's path; encoded = true keeps slashes in that path
     * unescaped.
     */
    @GET("{url}" + BuildConfig.COLLEGE_ID)
    Call<String> loadPublicProfileData(@Path(value = "url", encoded = true) String url);
}
