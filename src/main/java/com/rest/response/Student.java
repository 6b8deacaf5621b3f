/*
 * Plain student record shared by the collect, class and student list replies. rightLetterChoose is
 * the only field with an initializer; the rest start at Java defaults.
 */
package com.rest.response;

//学生信息类
public class Student {
    public boolean dataLegal;
    public String classNameStr;
    public String birth;
    public String faceImg;
    public String classId;
    public String studentId;
    public String studentName;
    public String studentSchoolDesc;
    public String prefx;//学校简称
    public int isFinish;//是否完成筛查
    public int type;//筛查类型
    public int isCheck;
    public String letter;

    //选择那个字母，默认选择第一个
    public int rightLetterChoose=0;
}
