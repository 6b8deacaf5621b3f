/*
 * Plain data holder for one student's eye record: a numeric id, seven strings for the right (od)
 * and left (os) eye readings, and three glasses flags. StudentInfoDao reads and writes it through
 * the getters, setters and full constructor, in STUDENT_INFO column order.
 */
package qdsg.com.entity;

/**
 * 有关学生的眼睛信息
 */
public class StudentInfo {
    /**
     * Primitive long, so it is never null; StudentInfoDao.updateKeyAfterInsert overwrites it with
     * the row id after an insert.
     */
    public long id;
    public String odEyesight;
    public String osEyesight;
    public String odVision;
    public String osVision;

    public String isOkglasses;//是否戴镜
    public String isContactlenses;//是否戴隐形眼镜
    public String isFrameglass;//是否戴框架眼镜

    /**
     * The argument order matches the DAO column order, and StudentInfoDao.readEntity depends on
     * it: id first, then columns 1 to 7.
     */
    public StudentInfo(long id, String odEyesight, String osEyesight, String odVision, String osVision,
                       String isOkglasses, String isContactlenses, String isFrameglass) {
        this.id = id;
        this.odEyesight = odEyesight;
        this.osEyesight = osEyesight;
        this.odVision = odVision;
        this.osVision = osVision;
        this.isOkglasses = isOkglasses;
        this.isContactlenses = isContactlenses;
        this.isFrameglass = isFrameglass;
    }

    /**
     * Leaves id at 0 and every string null.
     */
    public StudentInfo() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOdEyesight() {
        return this.odEyesight;
    }

    public void setOdEyesight(String odEyesight) {
        this.odEyesight = odEyesight;
    }

    public String getOsEyesight() {
        return this.osEyesight;
    }

    public void setOsEyesight(String osEyesight) {
        this.osEyesight = osEyesight;
    }

    public String getOdVision() {
        return this.odVision;
    }

    public void setOdVision(String odVision) {
        this.odVision = odVision;
    }

    public String getOsVision() {
        return this.osVision;
    }

    public void setOsVision(String osVision) {
        this.osVision = osVision;
    }

    public String getIsOkglasses() {
        return this.isOkglasses;
    }

    public void setIsOkglasses(String isOkglasses) {
        this.isOkglasses = isOkglasses;
    }

    public String getIsContactlenses() {
        return this.isContactlenses;
    }

    public void setIsContactlenses(String isContactlenses) {
        this.isContactlenses = isContactlenses;
    }

    public String getIsFrameglass() {
        return this.isFrameglass;
    }

    public void setIsFrameglass(String isFrameglass) {
        this.isFrameglass = isFrameglass;
    }

}
