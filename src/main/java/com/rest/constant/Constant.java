/*
 * Holds the request paths and server bases for the screening backend as static strings, which
 * callers combine into request URLs. Most entries are paths that start with a slash, but
 * METHOD_FACE_ID is a full absolute URL. USER_HOST and HOST are the only non-final fields, so they
 * can be reassigned at runtime while the rest stay fixed.
 */
package com.rest.constant;

/**
 * <p>Constants</p>
 */
public class Constant {
    /**
     * Because this field is non-final, any code may replace it. It is not a compile-time constant,
     * so readers always get the current value rather than an inlined copy.
     */
    public static String USER_HOST = "https://api.screening.example";
    /**
     * A static final String literal is a compile-time constant that javac inlines into callers.
     * Changing it therefore requires recompiling every class that uses it, and the same holds for
     * all the final paths below.
     */
    public static final String DOMAIN_HOST = "https://api.screening.example/accountdc";
    public static final String BASE_URL = "/basic";




    public static final String METHOD_LOGIN = "/auth/system/appLogin";
    public static final String METHOD_GET_DOMAIN_NAME = "/dataCenter/getDomainName";
    public static final String METHOD_LIST_TASK = "/business/queryTaskList";
    /**
     * Unlike the path constants, this base ends with a slash, and it is the second mutable field.
     * Reassigning it affects later reads only, not values already copied elsewhere.
     */
    public static String HOST = "http://192.168.1.33:8083/";//系统ip
    public static final String METHOD_IS_PERM = "/business/hasPerm";
    public static final String METHOD_GET_USER_INFO = "/auth/system/appUserInfo";
    public static final String METHOD_IS_TASK = "/business/isTaskStarted";
    public static final String METHOD_GET_QR_CODE = "/business/generate2DC";
    public static final String METHOD_UPDATE_PASSWORD = "/auth/system/resetPwdInApp";
    public static final String METHOD_UPDATE_USER_INFO = "/auth/system/editAppUserInfo";
    public static final String METHOD_GET_STUDENT_LIST = "/business/queryStudentList";
    public static final String METHOD_GET_AREA_LEVEL = "/business/queryArea";
    public static final String METHOD_UPDATE_TASK = "/screening/task/editTaskStatusForApp";
    public static final String METHOD_CREATE_REVIEW = "/task/review/createReviewTask";
    public static final String METHOD_GET_COLLECT_CLASS_LIST = "/student/face/classLists";
    public static final String METHOD_GET_COLLECT_STUDENT_LIST = "/student/face/studentsLists";
    public static final String METHOD_GET_STUDENT_INFO ="/student/face/getStudentInfos";
    public static final String METHOD_DETECT_FACE = "/student/face/identifyStuFace";
    public static final String METHOD_ADD_VALID_STUDENT = "/student/validChangeStu";
    public static final String METHOD_UPDATE_FACE = "/student/face/collectionStuFace";
    public static final String METHOD_RESET_FACE = "/student/face/resetStuFace";
    public static final String MEHTOD_IS_QUALITFIED = "/business/isQualified";





    /**
     * This is already an absolute URL, so it is used as it stands rather than appended to
     * DOMAIN_HOST, USER_HOST or HOST.
     */
    public static final String METHOD_FACE_ID = "https://api-cn.faceplusplus.com/facepp/v3/search";

    public static final String METHOD_GET_SCHOOL = "/business/querySchool";//获取学校
    public static final String METHOD_GET_CLASS = "/business/queryClass";//获取学校对应的班级列表
    public static final String METHOD_GET_GRADE = "/business/queryGrade";//获取班级对应的年级列表
    public static final String METHOD_GET_ALL_CLASS =  "/business/queryTaskClassList";//获取当前任务中学生信息
    public static final String METHOD_GET_STUDENT_BY_ID = "/business/queryStudentGradeClass";//根据学生id获取学生信息

    public static final String METHOD_SAVE_STUDENT = "/business/addStudent";//保存学生信息
    /**
     * The Add and Edit endpoints for the SL and QG records come in pairs, and each pair has a
     * matching query path further down.
     */
    public static final String METHOD_SAVE_STUDENT_FIRST_INFO = "/business/AddStudentInfoSL";//自助验光仪传入的学生信息
    public static final String METHOD_UPDATE_STUDENT_FIRST_INFO="/business/EditStudentInfoSL";//编辑自助验光仪



    public static final String METHOD_SAVE_STUDENT_SECOND_INFO = "/business/AddStudentInfoQG";//电脑验光仪传入的学生信息
    public static final String METHOD_UPDATE_STUDENT_SECOND_INFO="/business/EditStudentInfoQG";//编辑电脑验光仪
    public static final String METHOD_GET_STUDENT_INFO_SL = "/business/queryStudentInfoSL";//自助验光仪后传入的学生信息
    public static final String METHOD_GET_STUDENT_INFO_QG = "/business/queryStudentInfoQG";//电脑验光仪后传入的学生信息
    public static final String METHOD_SAVE_CHECK = "/business/saveCheckDiagnose";

    public static final String METHOD_GET_SCHOOOL_ID_BY_NAME = "/business/getAreaId";//根据学校名字获取id
    public static final String METHOD_GET_SCHOOL_NAME = "/business/getClassDetail";

    public static final String METHOD_GET_TASK_WORKER = "/business/getTaskWorkers";
    public static final String METHOD_GET_CHECK ="/business/queryCheckDiagnose";
    public static final String METHOD_UPLOAD_PAYMENT_FILE ="/picture/uploadFile";

    public static final String METHOD_ACCEPT = "/business/inviteScreening";//接受筛查邀请

    public static final String METHOD_GET_DEVICES = "/business/queryDevices";

}
