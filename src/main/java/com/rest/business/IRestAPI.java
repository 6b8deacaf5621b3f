/*
 * Declares the Retrofit service for the backend: every method takes its endpoint through @Url, so
 * the caller picks the address on each call. POST methods send a RequestBody the caller has
 * already serialised. GET methods build the query string from @Query arguments, each bound to the
 * key in its annotation rather than to the parameter name. Each method returns an RxJava
 * Observable of a typed response, which needs an Rx call adapter on the Retrofit instance. The
 * request runs when that Observable is subscribed.
 */
package com.rest.business;

import com.rest.response.AreaResponse;
import com.rest.response.BaseResponse;
import com.rest.response.CheckResponse;
import com.rest.response.CollectClassResponse;
import com.rest.response.CollectStudentResponse;
import com.rest.response.CompareFaceResponse;
import com.rest.response.DeviceResponse;
import com.rest.response.FaceResponse;
import com.rest.response.GradeClassResponse;
import com.rest.response.IaBaseResponse;
import com.rest.response.IsTaskDataResponse;
import com.rest.response.LoginResponse;
import com.rest.response.QRCodeResponse;
import com.rest.response.QualifiedResponse;
import com.rest.response.SchoolNameResponse;
import com.rest.response.SchoolResponse;
import com.rest.response.StudentClassResponse;
import com.rest.response.StudentInfoResponse;
import com.rest.response.StudentResponse;
import com.rest.response.TaskListResponse;
import com.rest.response.TaskWorkerResponse;
import com.rest.response.UserInfoResponse;
import com.rest.response.ValidResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Api配置
 */
public interface IRestAPI {

    /**
     * 用户登录
     */
    @POST
    Observable<LoginResponse> login(@Url String url, @Body RequestBody jsonObject);

    /**
     * 头像设置
     */
    @POST
    Observable<QualifiedResponse> updateStudentFirstInfo(@Url String url, @Body RequestBody jsonObject);

    /**
     * 人脸录入
     */
    @POST
    Observable<QualifiedResponse> updateStudentSecondInfo(@Url String url, @Body RequestBody jsonObject);

    /**
     * 更新任务状态
     */
    @POST
    Observable<BaseResponse> updateTask(@Url String url, @Body RequestBody jsonObject);

    /**
     * 修改申请列表
     */
    @POST
    Observable<BaseResponse> accept(@Url String url, @Body RequestBody jsonObject);

    /**
     * 设置采集人员
     */
    @POST
    Observable<BaseResponse> createReview(@Url String url, @Body RequestBody jsonObject);

    /**
     * Only this GET has no query parameters, so any user identification has to come from the URL
     * itself or from headers the HTTP client adds.
     */
    @GET
    Observable<UserInfoResponse> getUserInfo(@Url String url);

    @POST
    Observable<BaseResponse> updateUserInfo(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<BaseResponse> updatePassword(@Url String url, @Body RequestBody jsonObject);

    /**
     * The area, school-name, school, grade and class lookups below all POST a body. getSchool,
     * getGrade and getClass share SchoolResponse, so only the URL the caller passes tells them
     * apart.
     */
    @POST
    Observable<AreaResponse> getAreaByLevel(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<TaskWorkerResponse> getTaskWorker(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<SchoolNameResponse> getSchoolName(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<SchoolResponse> getSchool(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<SchoolResponse> getGrade(@Url String url, @Body RequestBody jsonObject);

    /**
     * Because it takes two arguments, it overloads the no-argument Object.getClass rather than
     * clashing with it.
     */
    @POST
    Observable<SchoolResponse> getClass(@Url String url, @Body RequestBody jsonObject);

    @GET
    Observable<StudentResponse> getStudentList(@Url String url, @Query("taskId") String taskId, @Query("classId") String classNo, @Query("status") String studentStatus, @Query("studentName") String selectText, @Query("pageSize") int pageSize);

    @POST
    Observable<BaseResponse> saveStudent(@Url String url, @Body RequestBody jsonObject);

    /**
     * studentNo is sent under the key studentId. taskId comes first here, while getStudentInfoQG
     * and getStudentInfoSL take studentId first; both are Strings, so swapped arguments still
     * compile.
     */
    @GET
    Observable<StudentInfoResponse> getStudentInfo(@Url String url, @Query("taskId") String taskId, @Query("studentId") String studentNo);

    @GET
    Observable<StudentInfoResponse> getStudentInfoQG(@Url String url, @Query("studentId") String studentId, @Query("taskId") String taskId);

    @GET
    Observable<StudentInfoResponse> getStudentInfoSL(@Url String url, @Query("studentId") String studentId, @Query("taskId") String taskId);

    /**
     * Takes ten String arguments in a fixed order. The name, idcard and stuType keys are filled
     * from studentName, idCard and type, and the first key is spelled prefx.
     */
    @GET
    Observable<ValidResponse> validStudent(@Url String url, @Query("prefx") String prefx, @Query("orgId") String orgId, @Query("name") String studentName, @Query("idcard") String idCard, @Query("sex") String sex, @Query("birth") String birth, @Query("stuType") String type, @Query("isAdd") String isAdd, @Query("classId") String classId, @Query("classYear") String classYear);

    /**
     * deviceType is a long, so unlike the String filters it can never be left out.
     */
    @GET
    Observable<DeviceResponse> getDevices(@Url String url, @Query("deviceType") long type);

    /**
     * pageNum and pageSize are ints and always sent, while status, taskName, taskId and userId
     * drop out when null.
     */
    @GET
    Observable<TaskListResponse> getTaskList(@Url String url, @Query("status") String status, @Query("taskName") String taskName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("taskId") String taskId, @Query("userId") String userId);

    @GET
    Observable<IsTaskDataResponse> isTask(@Url String url, @Query("taskId") String taskId);

    @POST
    Observable<IsTaskDataResponse> isPerm(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<CheckResponse> getCheck(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<BaseResponse> saveCheck(@Url String url, @Body RequestBody jsonObject);

    @GET
    Observable<QRCodeResponse> getQRCode(@Url String url, @Query("taskId") final String taskId);

    @GET
    Observable<GradeClassResponse> getGradeClass(@Url String url, @Query("taskId") final String taskId, @Query("status") final int status, @Query("pageSize") final int pageSize);

    /**
     * taskId is a long here but a String in getCollectClassList, so the same id has to be passed
     * as different types to the two collection lists.
     */
    @GET
    Observable<CollectStudentResponse> getCollectStudentList(@Url String url, @Query("isFinish") String isFinish, @Query("classId") String classId, @Query("studentName") String studentName, @Query("taskId") long taskId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET
    Observable<CollectClassResponse> getCollectClassList(@Url String url, @Query("isFinish") String isFinish, @Query("studentName") String studentName, @Query("taskId") String taskId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * This save pair mirrors updateStudentFirstInfo and updateStudentSecondInfo at the top and
     * returns the same QualifiedResponse.
     */
    @POST
    Observable<QualifiedResponse> saveStudentFirstInfo(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<QualifiedResponse> saveStudentSecondInfo(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<IaBaseResponse> getSchoolIdByName(@Url String url, @Body RequestBody jsonObject);

    @POST
    Observable<StudentClassResponse> getStudentById(@Url String url, @Body RequestBody jsonObject);

    /**
     * 获取二级域名
     */
    @GET
    Observable<IaBaseResponse> getDomainName(@Url String url, @Query("account") String account);

    /**
     * 人脸解析
     */
    @POST
    Observable<FaceResponse> detectFace(@Url String url, @Body RequestBody jsonObject);

    /**
     * 人脸更新
     */
    @POST
    Observable<FaceResponse> updateFace(@Url String url, @Body RequestBody jsonObject);


    /**
     * 人脸重置
     */
    @POST
    Observable<FaceResponse> resetFace(@Url String url, @Body RequestBody jsonObject);

    /**
     * 人脸校验
     */
    @POST
    Observable<CompareFaceResponse> compareFace(@Url String url, @Body RequestBody jsonObject);

    /**
     * 检查是否是合格学生
     */
    @POST
    Observable<BaseResponse> isQualified(@Url String url, @Body RequestBody jsonObject);


}
