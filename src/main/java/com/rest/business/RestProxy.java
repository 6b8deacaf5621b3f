/*
 * Each public method pairs an IRestAPI method with a full URL and sometimes a JSON body from
 * json(), then passes the resulting Observable to subscribe(). subscribe() is the shared path: it
 * rejects replies whose business code fails, runs the request on the io scheduler and delivers
 * results to the given Observer on the main thread. Calls that read an image file or parse an id
 * wrap that work in Observable.defer, so it runs at subscription on the io thread and its
 * exceptions reach onError. The single instance is built lazily on top of the OkHttp client that
 * RestClient provides.
 */
package com.rest.business;

import android.util.Base64;

import com.google.gson.Gson;
import com.rest.client.RestClient;
import com.rest.code.BusinessCode;
import com.rest.constant.Constant;
import com.rest.converter.ApiException;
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
import com.rest.response.StudentClassResponse;
import com.rest.response.StudentInfoResponse;
import com.rest.response.StudentResponse;
import com.rest.response.TaskListResponse;
import com.rest.response.TaskWorkerResponse;
import com.rest.response.UserInfoResponse;
import com.rest.response.ValidResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import qdsg.com.base.BaseApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One method per server call. Paths are joined to Constant.USER_HOST when the call is made; a
 * reply whose code is not 200 arrives as ApiException in onError; results arrive on the main
 * thread. Token arguments are not sent again: RestClient puts the token in every request.
 */
public class RestProxy {

    /**
     * The charset here decides how RequestBody.create encodes the JSON string from json().
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Lists are fetched in a single request of up to this many rows, and rows past 1000 are never
     * asked for.
     */
    private static final int PAGE_SIZE = 1000;

    /**
     * One Gson instance serves every json() call. With its defaults it leaves out map entries
     * whose value is null, so a null argument drops that key from the body.
     */
    private final Gson gson = new Gson();
    /**
     * Retrofit's generated implementation, whose methods return Observables that make the HTTP
     * call only when subscribed.
     */
    private final IRestAPI api;

    /**
     * GsonConverterFactory parses each reply body into the declared response class, and
     * RxJava2CallAdapterFactory lets IRestAPI methods return Observable.
     */
    private RestProxy() {
        // Every call passes its full URL, so the base URL is never used.
        api = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(RestClient.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IRestAPI.class);
    }

    /**
     * The JVM initialises SingletonHolder on the first call here, so the Retrofit setup runs once,
     * lazily and without locking.
     */
    public static RestProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RestProxy INSTANCE = new RestProxy();
    }

    /**
     * The body keys keep argument order, e.g. {"username":"a","password":"b"}, because map() fills
     * a LinkedHashMap.
     */
    public void login(String username, String password, Observer<LoginResponse> observer) {
        subscribe(api.login(url(Constant.METHOD_LOGIN), json("username", username, "password", password)), observer);
    }

    public void getDomainName(String account, Observer<IaBaseResponse> observer) {
        // Unlike the url() calls, this request goes to the host in the screening.domainHost system
        // property, or Constant.DOMAIN_HOST if that property is not set.
        String host = System.getProperty("screening.domainHost", Constant.DOMAIN_HOST);
        subscribe(api.getDomainName(host + Constant.METHOD_GET_DOMAIN_NAME, account), observer);
    }

    public void getUserInfo(Observer<UserInfoResponse> observer) {
        subscribe(api.getUserInfo(url(Constant.METHOD_GET_USER_INFO)), observer);
    }

    public void getTaskList(String status, String taskName, String taskId, String userId, Observer<TaskListResponse> observer) {
        // The literal 1 is the page number, and with PAGE_SIZE the whole task list comes back as
        // that one page.
        subscribe(api.getTaskList(url(Constant.METHOD_LIST_TASK), status, taskName, 1, PAGE_SIZE, taskId, userId), observer);
    }

    public void isTask(String taskId, Observer<IsTaskDataResponse> observer) {
        subscribe(api.isTask(url(Constant.METHOD_IS_TASK), taskId), observer);
    }

    public void updateTask(String taskId, Observer<BaseResponse> observer) {
        subscribe(api.updateTask(url(Constant.METHOD_UPDATE_TASK), json("taskId", taskId)), observer);
    }

    public void createReview(String taskId, Observer<BaseResponse> observer) {
        subscribe(api.createReview(url(Constant.METHOD_CREATE_REVIEW), json("taskId", taskId)), observer);
    }

    public void getTaskWorkers(String token, String taskId, Observer<TaskWorkerResponse> observer) {
        subscribe(api.getTaskWorker(url(Constant.METHOD_GET_TASK_WORKER), json("taskId", taskId)), observer);
    }

    public void getQRCode(String taskId, Observer<QRCodeResponse> observer) {
        subscribe(api.getQRCode(url(Constant.METHOD_GET_QR_CODE), taskId), observer);
    }

    /**
     * The user named in the scanned invitation asked this account to join taskId.
     */
    public void accept(String taskId, String userId, Observer<BaseResponse> observer) {
        subscribe(api.accept(url(Constant.METHOD_ACCEPT), json("taskId", taskId, "userId", userId)), observer);
    }

    public void getAllClasses(String taskId, int type, Observer<GradeClassResponse> observer) {
        // Only the page size is sent here, with no page number.
        subscribe(api.getGradeClass(url(Constant.METHOD_GET_ALL_CLASS), taskId, type, PAGE_SIZE), observer);
    }

    public void getStudentList(String taskId, String classId, String status, String studentName, Observer<StudentResponse> observer) {
        subscribe(api.getStudentList(url(Constant.METHOD_GET_STUDENT_LIST), taskId, classId, status, studentName, PAGE_SIZE), observer);
    }

    public void getStudentById(String studentId, String token, Observer<StudentClassResponse> observer) {
        subscribe(api.getStudentById(url(Constant.METHOD_GET_STUDENT_BY_ID), json("studentId", studentId)), observer);
    }

    public void getStudentInfo(String taskId, String studentId, Observer<StudentInfoResponse> observer) {
        subscribe(api.getStudentInfo(url(Constant.METHOD_GET_STUDENT_INFO), taskId, studentId), observer);
    }

    public void getStudentInfoSL(String studentId, String taskId, Observer<StudentInfoResponse> observer) {
        subscribe(api.getStudentInfoSL(url(Constant.METHOD_GET_STUDENT_INFO_SL), studentId, taskId), observer);
    }

    public void getStudentInfoQG(String studentId, String taskId, Observer<StudentInfoResponse> observer) {
        subscribe(api.getStudentInfoQG(url(Constant.METHOD_GET_STUDENT_INFO_QG), studentId, taskId), observer);
    }

    public void saveStudentFirstInfo(String studentId, String isFrameglass, String isContactlenses, String isOkglasses,
                                     String osVision, String odVision, String osEyesight, String odEyesight, String odOk,
                                     String osOk, String taskId, String remark, String source, String device,
                                     Observer<QualifiedResponse> observer) {
        Map<String, Object> map = map("studentId", studentId, "isFrameglass", isFrameglass, "isContactlenses", isContactlenses,
                "isOkglasses", isOkglasses, "osVision", osVision, "odVision", odVision, "osEyesight", osEyesight,
                "odEyesight", odEyesight, "odOk", odOk, "osOk", osOk, "taskId", taskId, "remark", remark,
                "source", source, "device", device);
        subscribe(api.saveStudentFirstInfo(url(Constant.METHOD_SAVE_STUDENT_FIRST_INFO), json(map)), observer);
    }

    public void updateStudentFirstInfo(String id, String studentId, String isFrameglass, String isContactlenses,
                                       String isOkglasses, String osVision, String odVision, String osEyesight,
                                       String odEyesight, String odOk, String osOk, String taskId, String remark,
                                       String source, String device, Observer<QualifiedResponse> observer) {
        // This body matches saveStudentFirstInfo's except for the leading "id" key.
        Map<String, Object> map = map("id", id, "studentId", studentId, "isFrameglass", isFrameglass,
                "isContactlenses", isContactlenses, "isOkglasses", isOkglasses, "osVision", osVision, "odVision", odVision,
                "osEyesight", osEyesight, "odEyesight", odEyesight, "odOk", odOk, "osOk", osOk, "taskId", taskId,
                "remark", remark, "source", source, "device", device);
        subscribe(api.updateStudentFirstInfo(url(Constant.METHOD_UPDATE_STUDENT_FIRST_INFO), json(map)), observer);
    }

    /**
     * The caller builds the map, so its keys and their order are sent exactly as given; nothing is
     * added or checked.
     */
    public void saveStudentSecondInfo(Map<String, Object> map, Observer<QualifiedResponse> observer) {
        subscribe(api.saveStudentSecondInfo(url(Constant.METHOD_SAVE_STUDENT_SECOND_INFO), json(map)), observer);
    }

    public void updateStudentSecondInfo(Map<String, Object> map, Observer<QualifiedResponse> observer) {
        subscribe(api.updateStudentSecondInfo(url(Constant.METHOD_UPDATE_STUDENT_SECOND_INFO), json(map)), observer);
    }

    public void isQualified(String token, Observer<BaseResponse> observer) {
        // json() with no pairs sends an empty JSON object.
        subscribe(api.isQualified(url(Constant.MEHTOD_IS_QUALITFIED), json()), observer);
    }

    public void validStudent(String prefx, String orgId, String name, String idcard, String sex, String birth,
                             String stuType, String isAdd, String classId, String classYear, Observer<ValidResponse> observer) {
        // All ten values go straight to IRestAPI as arguments, with no JSON body.
        subscribe(api.validStudent(url(Constant.METHOD_ADD_VALID_STUDENT), prefx, orgId, name, idcard, sex, birth, stuType,
                isAdd, classId, classYear), observer);
    }

    public void saveStudent(String name, String hometown, String nation, String birth, String sex, String idcard,
                            String passport, String orgId, String classId, String taskId, String stuType,
                            Observer<BaseResponse> observer) {
        subscribe(api.saveStudent(url(Constant.METHOD_SAVE_STUDENT), json("name", name, "hometown", hometown, "nation", nation,
                "birth", birth, "sex", sex, "idcard", idcard, "passport", passport, "orgId", orgId, "classId", classId,
                "taskId", taskId, "stuType", stuType)), observer);
    }

    public void getCollectClass(String isFinish, String studentName, String taskId, Observer<CollectClassResponse> observer) {
        // 1 and PAGE_SIZE again ask for a single page holding the whole class list.
        subscribe(api.getCollectClassList(url(Constant.METHOD_GET_COLLECT_CLASS_LIST), isFinish, studentName, taskId, 1, PAGE_SIZE), observer);
    }

    public void getCollectStudentList(final String isFinish, final String studentName, final String taskId, final String classId,
                                      Observer<CollectStudentResponse> observer) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric taskId, e.g.
        // "abc", while "12" becomes 12L. Inside defer that throw happens at subscription on the io
        // thread and arrives in observer.onError instead of at the caller.
        subscribe(Observable.defer(new Callable<Observable<CollectStudentResponse>>() {
            @Override
            public Observable<CollectStudentResponse> call() {
                return api.getCollectStudentList(url(Constant.METHOD_GET_COLLECT_STUDENT_LIST), isFinish,
                        classId, studentName, Long.parseLong(taskId), 1, PAGE_SIZE);
            }
        }), observer);
    }

    public void updateFace(final String studentId, final File file, Observer<FaceResponse> observer) {
        // The file is read and encoded only when subscribe() subscribes, on the io thread, so the
        // read stays off the caller's thread and an IOException reaches onError.
        subscribe(Observable.defer(new Callable<Observable<FaceResponse>>() {
            @Override
            public Observable<FaceResponse> call() throws IOException {
                return api.updateFace(url(Constant.METHOD_UPDATE_FACE),
                        json("studentId", studentId, "image", base64(file)));
            }
        }), observer);
    }

    public void resetFace(final String studentId, final File file, Observer<FaceResponse> observer) {
        // The body has the same shape as updateFace's ("studentId", "image") but goes to
        // METHOD_RESET_FACE.
        subscribe(Observable.defer(new Callable<Observable<FaceResponse>>() {
            @Override
            public Observable<FaceResponse> call() throws IOException {
                return api.resetFace(url(Constant.METHOD_RESET_FACE),
                        json("studentId", studentId, "image", base64(file)));
            }
        }), observer);
    }

    public void detectFace(final String taskId, final File file, Observer<FaceResponse> observer) {
        // This sends the face with a taskId in place of a studentId; the file is read at
        // subscription, as in updateFace.
        subscribe(Observable.defer(new Callable<Observable<FaceResponse>>() {
            @Override
            public Observable<FaceResponse> call() throws IOException {
                return api.detectFace(url(Constant.METHOD_DETECT_FACE),
                        json("taskId", taskId, "image", base64(file)));
            }
        }), observer);
    }

    /**
     * Searches the outside face service's face set for the face in image (a file path, or the
     * image already in base64).
     */
    public void compareFace(final String image, final String outerId, Observer<CompareFaceResponse> observer) {
        subscribe(Observable.defer(new Callable<Observable<CompareFaceResponse>>() {
            @Override
            public Observable<CompareFaceResponse> call() throws IOException {
                // Constant.METHOD_FACE_ID is used as the whole URL, without url(). If image names
                // an existing regular file, that file is read and encoded; any other string is
                // sent unchanged as image_base64.
                return api.compareFace(Constant.METHOD_FACE_ID, json("api_key", BaseApplication.API_KEY,
                        "api_secret", BaseApplication.API_SECRET, "outer_id", outerId,
                        "image_base64", new File(image).isFile() ? base64(new File(image)) : image));
            }
        }), observer);
    }

    public void getDevices(long deviceType, Observer<DeviceResponse> observer) {
        subscribe(api.getDevices(url(Constant.METHOD_GET_DEVICES), deviceType), observer);
    }

    public void saveCheck(String eyesightId, String diopterId, String diagnoseInit, String docAdvice, String reviewDepart,
                          String other, String id, String token, Observer<BaseResponse> observer) {
        subscribe(api.saveCheck(url(Constant.METHOD_SAVE_CHECK), json("eyesightId", eyesightId, "diopterId", diopterId,
                "diagnoseInit", diagnoseInit, "docAdvice", docAdvice, "reviewDepart", reviewDepart, "other", other,
                "id", id)), observer);
    }

    public void getCheck(String eyesightId, String diopterId, String token, Observer<CheckResponse> observer) {
        subscribe(api.getCheck(url(Constant.METHOD_GET_CHECK), json("eyesightId", eyesightId, "diopterId", diopterId)), observer);
    }

    /**
     * This is plain concatenation: no slash is added, so USER_HOST and each method constant must
     * join as they are.
     */
    private static String url(String method) {
        return Constant.USER_HOST + method;
    }

    /**
     * Reads keyValues in pairs, taking each even index as a String key and the next element as its
     * value, e.g. ("a",1,"b",2) gives {a=1, b=2} in that order. An odd count throws
     * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated
     * key keeps its last value at its first position.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * This varargs form builds the ordered map first, then serialises it.
     */
    private RequestBody json(Object... keyValues) {
        return json(map(keyValues));
    }

    private RequestBody json(Map<String, Object> map) {
        // Gson writes each value by its runtime type, so strings become JSON strings and numbers
        // in a caller's map stay numbers.
        return RequestBody.create(JSON, gson.toJson(map));
    }

    /**
     * readFully either fills the whole buffer sized from file.length() or throws EOFException, and
     * the finally block closes the stream on both paths. NO_WRAP gives a single line with no
     * newlines, e.g. 3 bytes become 4 characters.
     */
    private static String base64(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Every reply other than a CompareFaceResponse must be a BaseResponse, or the cast throws
     * ClassCastException. RxJava turns any throw inside map into onError, so a failed business
     * code reaches the observer the same way a network error does.
     */
    private static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        // subscribeOn runs the subscription, and with it the HTTP call and any defer body, on
        // Schedulers.io(). observeOn then moves onNext, onError and onComplete to the main thread.
        observable.map(new Function<T, T>() {
            @Override
            public T apply(T t) {
                int code = t instanceof CompareFaceResponse ? ((CompareFaceResponse) t).code : ((BaseResponse) t).code;
                // Only BusinessCode.SUCCESS passes; any other code and its message are carried
                // into the ApiException.
                if (code != BusinessCode.SUCCESS) {
                    throw new ApiException(code, t instanceof CompareFaceResponse
                            ? ((CompareFaceResponse) t).message : ((BaseResponse) t).message);
                }
                return t;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
